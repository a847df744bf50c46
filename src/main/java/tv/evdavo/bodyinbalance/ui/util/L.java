package tv.evdavo.bodyinbalance.ui.util;

import android.util.Log;

/**
 * Log shortcuts under one fixed tag; callers put their own class tag at the start of the message.
 */
public class L {

    private static final String TAG = "App";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
