/*
 * Maps raw device-rotation degrees to one of four activity orientation constants. It passes the
 * constant to a callback only when it differs from the activity's current requested orientation.
 * The context must be an Activity, and a callback must be set before rotation events arrive.
 */
package tv.evdavo.bodyinbalance.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

public class ScreenOrientationListener extends OrientationEventListener {

    private static String LOG_TAG = ScreenOrientationListener.class.getSimpleName();

    private Context mContext;

    private ScreenOrientationCallback mCallback;

    public ScreenOrientationListener(Context context) {
        super(context);
        mContext = context;
    }

    public ScreenOrientationListener(Context context, int rate) {
        super(context, rate);
        mContext = context;
    }

    public void setScreenOrientationListener(ScreenOrientationCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Each branch compares against this value, so the callback fires only on a real change,
        // not on every sensor event.
        int oldOrientation = ((Activity) mContext).getRequestedOrientation();
        // Degrees below 45 or above 315 mean portrait, 225–315 landscape, 45–135 reverse landscape
        // and 135–225 reverse portrait. Exactly 45, 135, 225 or 315, and -1 for an unknown angle,
        // match no branch and change nothing.
        if (orientation >= 0 && orientation < 45 || orientation > 315) {
            //重新调整为竖屏
            if (oldOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                mCallback.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else if (orientation > 225 && orientation < 315) {
            //重新调整为横屏
            if (oldOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                mCallback.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (orientation > 45 && orientation < 135) {
            //重新调整为反向横屏
            if (oldOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                mCallback.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            }
        } else if (orientation > 135 && orientation < 225) {
            //重新调整为反向竖屏
            if (oldOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                mCallback.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
            }
        }
    }

}
