/*
 * Shared activity setup that colors the status bar, applies a ROM-dependent status bar mode and
 * locks every subclass to portrait. On Lollipop and later the window draws the bar background in
 * the primary color directly. On older versions the bar is made translucent and a colored view as
 * tall as the status bar, measured by getStatusBarHeight, is inserted at the top of the content.
 * Subclasses get all of this by calling super.onCreate.
 */
package tv.evdavo.bodyinbalance.ui.base;

import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import fj.com.walesi.swiftcmsapp.R;

import tv.evdavo.bodyinbalance.ui.util.L;
import tv.evdavo.bodyinbalance.ui.util.OSUtil;
import tv.evdavo.bodyinbalance.ui.util.StatusBarUtil;

public class BaseActivity extends AppCompatActivity {

    private static final String LOG_TAG = "BaseActivity";

    /**
     * Set in onCreate from R.bool.is_tablet, which is true on sw600dp screens.
     */
    public boolean tablet = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tablet = getResources().getBoolean(R.bool.is_tablet);
        Window window = this.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        } else {
            // Pre-Lollipop: translucent status bar with a colored view placed underneath it
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Looked up before a subclass's setContentView has run, so the content may have no
            // child yet; the null checks still let the colored view be added at index 0, ahead of
            // any content added later.
            ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
            View statusView = new View(this);
            // Full width and exactly the status bar's height, so it fills the strip the
            // translucent bar leaves uncovered.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, getStatusBarHeight());
            statusView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            if (contentView != null) {
                if (contentView.getChildAt(0) != null) {
                    contentView.getChildAt(0).setFitsSystemWindows(true);
                }
                contentView.addView(statusView, 0, lp);
            }
        }

        // The detected ROM type picks the mode value passed to StatusBarUtil; any type other than
        // MIUI or FLYME takes the default branch.
        switch (OSUtil.getRomType()) {
            case MIUI:
                StatusBarUtil.StatusBarDarkMode(this, 1);
                break;
            case FLYME:
                StatusBarUtil.StatusBarDarkMode(this, 2);
                break;
            default:
                StatusBarUtil.StatusBarDarkMode(this, 3);
                break;
        }

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private int getStatusBarHeight() {
        Resources resources = this.getResources();
        // Reads the platform's status_bar_height dimension by name; if it were absent,
        // getIdentifier would return 0 and getDimensionPixelSize would throw
        // Resources.NotFoundException.
        int height = resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
        L.i(LOG_TAG + "Status height:" + height);
        return height;
    }

    public boolean isTablet(){
        return tablet;
    }
}
