/*
 * Stores and reads boolean flags through a SharedPreferences handle opened once in the
 * constructor.
 */
package com.daltevel.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags kept in the app's key-value file (the same file as SpUtils).
 */
public class PreferenceHelper {
    private final SharedPreferences prefs;

    public PreferenceHelper(Context context) {
        // The application context is used so that the helper does not hold on to an activity.
        prefs = context.getApplicationContext().getSharedPreferences("app_data", Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes in the background, and a read right after already sees the new value.
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }
}
