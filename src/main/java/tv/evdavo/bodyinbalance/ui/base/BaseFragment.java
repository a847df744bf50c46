package tv.evdavo.bodyinbalance.ui.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Keeps the host activity in mActivity from onAttach on, for subclasses that use it as a Context,
 * for runOnUiThread and getWindowManager, and to call back into MainActivity or UserActivity.
 */
public class BaseFragment extends Fragment {

    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        } else {
            mActivity = getActivity();
        }
    }
}
