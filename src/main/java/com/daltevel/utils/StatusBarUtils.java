/*
 * Looks up the platform's status bar height dimension by name at run time and converts it to whole
 * pixels, returning 0 when the lookup finds nothing.
 */
package com.daltevel.utils;

import android.content.Context;

/**
 * Status bar helpers.
 */
public class StatusBarUtils {

    /**
     * Height of the system status bar in pixels, 0 when the system names none.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
