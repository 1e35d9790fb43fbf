package com.daltevel.utils;

import android.content.pm.PackageManager;

/**
 * Permission result helpers.
 */
public class PermissionUtils2 {

    /**
     * True when every result is PERMISSION_GRANTED (an empty result, as from a cancelled
     * request, is not).
     */
    public static boolean allGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
