/*
 * Static helpers that read the app's label, icon and manifest meta-data through MyApplication's
 * context, plus number formatting and rounding for display. getConfigValue and getString are plain
 * aliases of getMetaValue, and formatNumber and formatCoordinate go through formatDecimal.
 */
package com.daltevel.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.daltevel.MyApplication;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * The app's name, icon and manifest meta-data, and number formatting for display.
 */
public class AppInfo {

    public static String getAppName() {
        Context context = MyApplication.getContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * Resource id of the launcher icon.
     */
    public static int getAppIcon() {
        return MyApplication.getContext().getApplicationInfo().icon;
    }

    /**
     * A meta-data value of the application in the manifest, "" when it is not there.
     */
    public static String getMetaValue(String key) {
        Context context = MyApplication.getContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get(key) != null) {
                // Meta-data can hold numbers or booleans, and String.valueOf turns them into text;
                // for example, an integer 5 becomes "5".
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package falls through to the empty result below.
            e.printStackTrace();
        }
        return "";
    }

    public static String getConfigValue(String key) {
        return getMetaValue(key);
    }

    public static String getString(String key) {
        return getMetaValue(key);
    }

    /**
     * Fixed decimals: 2.5 with 2 gives "2.50".
     */
    public static String formatDecimal(double value, int decimals) {
        // Locale.US keeps the decimal mark a dot whatever the device language, so 2.5 never comes
        // out as "2,50".
        return String.format(Locale.US, "%." + decimals + "f", value);
    }

    public static String formatNumber(double value, int decimals) {
        return formatDecimal(value, decimals);
    }

    /**
     * A latitude or longitude with six decimals (about 0.1 m).
     */
    public static String formatCoordinate(double value) {
        return formatDecimal(value, 6);
    }

    /**
     * Rounds half up: 12.345 with 2 gives 12.35.
     */
    public static double round(double value, int decimals) {
        // Going through Double.toString rounds the printed value: new BigDecimal(12.345) holds
        // 12.3449999..., which would round down to 12.34.
        return new BigDecimal(Double.toString(value)).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
    }
}
