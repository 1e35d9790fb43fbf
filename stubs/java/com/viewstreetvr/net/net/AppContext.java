package com.viewstreetvr.net.net;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the maker's library com.viewstreetvr.net.net (not to be had): the Application that
 * its local stores use. Most calls carry no Context, so it is the running Application
 * (ActivityThread.currentApplication), else the last Context a caller handed in.
 */
public class AppContext {
    private static Context fallback;

    /** Remembers the application of a Context a caller passed in (null is ignored). */
    static void remember(Context context) {
        if (context != null) {
            fallback = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context get() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) {
                return (Context) app;
            }
        } catch (Exception ignored) {
        }
        if (fallback == null) {
            throw new IllegalStateException("No application context yet");
        }
        return fallback;
    }

    /** The library's own preferences file. */
    static SharedPreferences prefs() {
        return get().getSharedPreferences("viewstreetvr_net", Context.MODE_PRIVATE);
    }
}
