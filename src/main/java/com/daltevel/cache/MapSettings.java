/*
 * Reads and writes map preferences through SpUtils, one static getter and setter per key, each
 * getter supplying the default used before anything is stored. Several getters are second names
 * for the same key, so code using either name sees the same value. The getters cast what SpUtils
 * returns, so each key must always be written with the type its getter expects.
 */
package com.daltevel.cache;

import com.daltevel.utils.SpUtils;

/**
 * The user's map settings, kept in SpUtils under one key each. The drawer writes some of them
 * under one name and the maps read them under another; both names use the same key.
 */
public class MapSettings {
    /**
     * Changing one of these strings makes stored values invisible to the getters, which then fall
     * back to their defaults.
     */
    private static final String TRAFFIC = "map_traffic";
    private static final String SCREEN_LIGHT = "map_screen_light";
    private static final String ZOOM = "map_zoom_gestures";
    private static final String ROTATE = "map_rotate_gestures";
    private static final String OVERLOOK = "map_tilt_gestures";
    private static final String SATELLITE = "map_satellite";
    private static final String MAP_STYLE = "map_style";
    private static final String NAVIGATION_MODE = "navigation_mode";
    private static final String SCALE_CONTROLS = "map_scale_controls";
    private static final String CONTROLS_ON_RIGHT = "map_controls_right";
    private static final String SEARCH_NEARBY = "search_nearby";

    public static boolean isTrafficEnabled() {
        // Traffic is off until set.
        return (Boolean) SpUtils.get(TRAFFIC, false);
    }

    public static void setTrafficEnabled(boolean enabled) {
        SpUtils.put(TRAFFIC, enabled);
    }

    /**
     * Keep the screen on while the app shows a map.
     */
    public static boolean isScreenLightOn() {
        return (Boolean) SpUtils.get(SCREEN_LIGHT, false);
    }

    public static boolean isKeepScreenOn() {
        return isScreenLightOn();
    }

    public static void setScreenLightOn(boolean on) {
        SpUtils.put(SCREEN_LIGHT, on);
    }

    public static boolean isZoomEnabled() {
        // Zoom, rotate and tilt gestures default to on, unlike traffic, screen light and
        // satellite.
        return (Boolean) SpUtils.get(ZOOM, true);
    }

    public static boolean isZoomGesturesEnabled() {
        return isZoomEnabled();
    }

    public static void setZoomEnabled(boolean enabled) {
        SpUtils.put(ZOOM, enabled);
    }

    public static boolean isRotateEnabled() {
        return (Boolean) SpUtils.get(ROTATE, true);
    }

    public static boolean isRotateGesturesEnabled() {
        return isRotateEnabled();
    }

    public static void setRotateEnabled(boolean enabled) {
        SpUtils.put(ROTATE, enabled);
    }

    /**
     * Overlook is the map's tilt (3D angle) gesture.
     */
    public static boolean isOverlookEnabled() {
        // The stored key names this setting a tilt, matching isTiltGesturesEnabled.
        return (Boolean) SpUtils.get(OVERLOOK, true);
    }

    public static boolean isTiltGesturesEnabled() {
        return isOverlookEnabled();
    }

    public static void setOverlookEnabled(boolean enabled) {
        SpUtils.put(OVERLOOK, enabled);
    }

    public static boolean isSatelliteEnabled() {
        return (Boolean) SpUtils.get(SATELLITE, false);
    }

    public static void setSatelliteMap(boolean satellite) {
        SpUtils.put(SATELLITE, satellite);
    }

    /**
     * Map style: 2 is the night map.
     */
    public static int getMapStyle() {
        // The cast unboxes an Integer; a value stored under this key with another type would throw
        // ClassCastException here.
        return (int) SpUtils.get(MAP_STYLE, 0);
    }

    public static int getMapType() {
        // Returns the style value, not a separate type setting; 0 until set.
        return getMapStyle();
    }

    public static void setMapStyle(int style) {
        SpUtils.put(MAP_STYLE, style);
    }

    /**
     * 0 picks by distance; 1 walk, 2 bus, 3 bike, 4 drive.
     */
    public static int getNavigationMode() {
        // Default 0, so until the user chooses, the mode is picked by distance.
        return (int) SpUtils.get(NAVIGATION_MODE, 0);
    }

    public static void setNavigationMode(int mode) {
        SpUtils.put(NAVIGATION_MODE, mode);
    }

    public static boolean isScaleControlsEnabled() {
        // Scale controls and right-side controls both default to on.
        return (Boolean) SpUtils.get(SCALE_CONTROLS, true);
    }

    public static void setScaleControlsEnabled(boolean enabled) {
        SpUtils.put(SCALE_CONTROLS, enabled);
    }

    public static boolean isControlsOnRight() {
        return (Boolean) SpUtils.get(CONTROLS_ON_RIGHT, true);
    }

    public static void setControlsOnRight(boolean right) {
        SpUtils.put(CONTROLS_ON_RIGHT, right);
    }

    /**
     * This class has no getter for this key; reading it means going to SpUtils with the same key.
     */
    public static void setSearchNearby(boolean nearby) {
        SpUtils.put(SEARCH_NEARBY, nearby);
    }
}
