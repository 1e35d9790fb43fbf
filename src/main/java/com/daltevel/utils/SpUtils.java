/*
 * Typed wrappers over the "app_data" preferences file, the same file PreferenceHelper uses. put
 * picks the typed setter from the value's class, and get picks the typed getter from the default's
 * class, so both sides must agree. For example, reading a stored int with a String default fails
 * in SharedPreferences with a ClassCastException.
 */
package com.daltevel.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltevel.MyApplication;

/**
 * The app's key-value store (SharedPreferences). A value is read back with a default of the type
 * it was stored as.
 */
public class SpUtils {
    private static final String FILE_NAME = "app_data";

    private static SharedPreferences prefs() {
        return MyApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores a String, Integer, Long, Float or Boolean; any other value is stored as its text.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Other types, such as Double, go in as text: 1.5 is stored as "1.5" and reads back
            // only with a String default. A null value removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply commits in the background, while the in-memory value changes at once.
        editor.apply();
    }

    /**
     * Returns the stored value, or defaultValue when the key is not set. The default's type picks
     * how the value is read.
     */
    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = prefs();
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
