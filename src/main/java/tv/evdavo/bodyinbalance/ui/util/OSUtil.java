package tv.evdavo.bodyinbalance.ui.util;

import android.os.Build;

/**
 * Tells which vendor ROM the device runs, from the public Build fields.
 */
public class OSUtil {

    public enum ROM_TYPE {
        MIUI,
        FLYME,
        OTHER
    }

    public static ROM_TYPE getRomType() {
        if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return ROM_TYPE.MIUI;
        }
        if (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme")) {
            return ROM_TYPE.FLYME;
        }
        return ROM_TYPE.OTHER;
    }
}
