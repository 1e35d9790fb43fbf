// Stand-in for the AMap SDK's MyLocationStyle: how the map shows and follows the device's
// position, and how often the map takes a new fix.
package com.amap.api.maps.model;

public final class MyLocationStyle {

    /** Each fix moves the camera to it and turns the map with the device. */
    public static final int LOCATION_TYPE_MAP_ROTATE = 3;
    /** Fixes move the dot only; the camera stays where it is. */
    public static final int LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER = 5;

    // 4: each fix moves the camera to it (the dot turns with the device).
    private int myLocationType = 4;
    private long interval = 1000;
    private BitmapDescriptor myLocationIcon;
    private int radiusFillColor;
    private int strokeColor;

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.myLocationIcon = icon;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

}
