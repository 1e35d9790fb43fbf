/*
 * Keeps a static reference to the running Application, set in onCreate, plus one location bean
 * shared by every screen.
 */
package com.daltevel;

import android.app.Application;
import android.content.Context;

import com.daltevel.model.PoiBean;

/**
 * The application: holds the app context and the current location shared by all screens.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    /**
     * The one current-location bean. The map writes each fix into it and the screens read it
     * under two names, so both point to this same object.
     */
    public static final PoiBean myLocation = new PoiBean();
    public static final PoiBean currentLocation = myLocation;

    /**
     * Returns null if called before onCreate.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        // instance is null until onCreate runs, so calling this earlier throws a
        // NullPointerException.
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
