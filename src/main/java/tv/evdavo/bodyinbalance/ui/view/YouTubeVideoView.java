/*
 * The floating player container: a vertical LinearLayout whose first child is the player and whose
 * other children are the detail under it. Maximized, the player sits full width at the top; minimized,
 * it is shrunk into the bottom-right corner (the callbacks let the activity hide the detail). A
 * vertical drag on the player minimizes (down) or maximizes (up), a sideways drag on the minimized
 * player dismisses it, and a tap on the player is a click (performClick), passed on as onVideoClick.
 */
package tv.evdavo.bodyinbalance.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class YouTubeVideoView extends LinearLayout {

    public interface Callback {
        /**
         * The minimized player was swiped away.
         */
        void onVideoViewHide();

        /**
         * The player was tapped.
         */
        void onVideoClick();

        /**
         * The player starts to go full size.
         */
        void onVideoNowGoMax();

        /**
         * The player is now minimized.
         */
        void onVideoGoMin();

        /**
         * The player is now full size.
         */
        void onVideoGoMax();

        /**
         * The player started being dragged up or down.
         */
        void onVideoScroll();
    }

    /**
     * Size of the minimized player against the full one, and its margin from the corner in dp.
     */
    private static final float MIN_SCALE = 0.5f;
    private static final int MIN_MARGIN_DP = 8;

    private static final int DRAG_NONE = 0;
    private static final int DRAG_VERTICAL = 1;
    private static final int DRAG_HORIZONTAL = 2;

    private Callback mCallback;
    private View mPlayer;
    private boolean mIsMin;
    /** The bottom margin the layout gives, for portrait. */
    private int mBottomMargin = -1;

    private int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mDownInPlayer;
    private int mDrag = DRAG_NONE;

    public YouTubeVideoView(Context context) {
        super(context);
        init(context);
    }

    public YouTubeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YouTubeVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mPlayer = getChildAt(0);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public boolean isViewMin() {
        return mIsMin;
    }

    public void goMin() {
        mIsMin = true;
        placePlayer();
        if (mCallback != null) {
            mCallback.onVideoGoMin();
        }
    }

    public void goMax() {
        if (mCallback != null) {
            mCallback.onVideoNowGoMax();
        }
        mIsMin = false;
        placePlayer();
        if (mCallback != null) {
            mCallback.onVideoGoMax();
        }
    }

    /**
     * Scales the player from its top-left corner and moves it to the bottom-right corner when
     * minimized; clears both when maximized.
     */
    private void placePlayer() {
        if (mPlayer == null) {
            return;
        }
        mPlayer.setPivotX(0);
        mPlayer.setPivotY(0);
        if (mIsMin) {
            float margin = MIN_MARGIN_DP * getResources().getDisplayMetrics().density;
            mPlayer.setScaleX(MIN_SCALE);
            mPlayer.setScaleY(MIN_SCALE);
            mPlayer.setTranslationX(getWidth() - mPlayer.getLeft()
                    - mPlayer.getWidth() * MIN_SCALE - margin);
            mPlayer.setTranslationY(getHeight() - mPlayer.getTop()
                    - mPlayer.getHeight() * MIN_SCALE - margin);
        } else {
            mPlayer.setScaleX(1f);
            mPlayer.setScaleY(1f);
            mPlayer.setTranslationX(0);
            mPlayer.setTranslationY(0);
        }
    }

    /**
     * The activity handles rotation itself, so the layout is not inflated again. The bottom margin
     * the layout gives (above the tabs) is kept for portrait; landscape is full screen, covering the tabs too.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        fitOrientation(newConfig);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        fitOrientation(getResources().getConfiguration());
    }

    private void fitOrientation(Configuration config) {
        MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
        if (mBottomMargin < 0) {
            mBottomMargin = params.bottomMargin;
        }
        params.bottomMargin = config.orientation == Configuration.ORIENTATION_LANDSCAPE ? 0 : mBottomMargin;
        setLayoutParams(params);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The corner depends on the sizes, which change with rotation.
        if (mIsMin) {
            placePlayer();
        }
    }

    /**
     * A tap on the player, by touch or from accessibility, is passed on as onVideoClick.
     */
    @Override
    public boolean performClick() {
        super.performClick();
        if (mCallback != null) {
            mCallback.onVideoClick();
        }
        return true;
    }

    private boolean isInPlayer(float x, float y) {
        if (mPlayer == null) {
            return false;
        }
        float left = mPlayer.getLeft() + mPlayer.getTranslationX();
        float top = mPlayer.getTop() + mPlayer.getTranslationY();
        return x >= left && x < left + mPlayer.getWidth() * mPlayer.getScaleX()
                && y >= top && y < top + mPlayer.getHeight() * mPlayer.getScaleY();
    }

    /**
     * Starts a drag once the finger has moved past the touch slop: vertical on the player,
     * sideways only when minimized.
     */
    private boolean checkDrag(MotionEvent ev) {
        if (!mDownInPlayer || mDrag != DRAG_NONE) {
            return mDrag != DRAG_NONE;
        }
        float dx = Math.abs(ev.getX() - mDownX);
        float dy = Math.abs(ev.getY() - mDownY);
        if (dy > mTouchSlop && dy > dx) {
            mDrag = DRAG_VERTICAL;
            if (mCallback != null) {
                mCallback.onVideoScroll();
            }
        } else if (mIsMin && dx > mTouchSlop && dx > dy) {
            mDrag = DRAG_HORIZONTAL;
        }
        return mDrag != DRAG_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownInPlayer = isInPlayer(mDownX, mDownY);
                mDrag = DRAG_NONE;
                return false;
            case MotionEvent.ACTION_MOVE:
                return checkDrag(ev);
            default:
                return false;
        }
    }

    /**
     * Gets the gestures that start on the player and that no child (a control button) took.
     * Touches elsewhere are left to the views underneath.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return mDownInPlayer;
            case MotionEvent.ACTION_MOVE:
                checkDrag(ev);
                return true;
            case MotionEvent.ACTION_UP:
                if (mDrag == DRAG_VERTICAL) {
                    if (ev.getY() > mDownY) {
                        goMin();
                    } else {
                        goMax();
                    }
                } else if (mDrag == DRAG_HORIZONTAL) {
                    if (mCallback != null) {
                        mCallback.onVideoViewHide();
                    }
                } else if (mDownInPlayer) {
                    performClick();
                }
                mDrag = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDrag = DRAG_NONE;
                return true;
            default:
                return true;
        }
    }
}
