package com.daltevel.utils;

import android.content.pm.PackageManager;

/**
 * Reads the results of a runtime permission request.
 */
public class PermissionUtils2 {

    /**
     * True when every requested permission was granted; an empty result (a cancelled request)
     * counts as not granted.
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
