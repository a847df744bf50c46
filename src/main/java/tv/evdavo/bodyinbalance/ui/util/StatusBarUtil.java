package tv.evdavo.bodyinbalance.ui.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Status bar icon mode for the colored status bar that BaseActivity sets.
 */
public class StatusBarUtil {

    /**
     * Dark mode: light status bar icons over a dark bar color. The type names the ROM (1 MIUI,
     * 2 FLYME, 3 other); all of them take the platform flag, available from Android 6.0.
     */
    public static void StatusBarDarkMode(Activity activity, int type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
