/*
 * Wraps Android logging behind a static flag that starts false, so nothing is logged until
 * setEnabled(true). debug always uses the fixed tag "breeze".
 */
package com.daltevel.utils;

import android.util.Log;

public class Logger {
    private static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static void debug(String msg) {
        if (enabled) Log.d("breeze", msg);
    }

    public static void error(String tag, String msg) {
        if (enabled) Log.e(tag, msg);
    }

}
