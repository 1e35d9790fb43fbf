package com.viewstreetvr.net.net.constants;

/**
 * Stand-in for the maker's library com.viewstreetvr.net.net (not to be had): the server config
 * keys the app reads, with their defaults.
 */
public enum SysConfigEnum {
    /** Free navigation uses before payment is asked for. */
    FREE_TRIALS("free_trials", "0"),
    /** Street-view server handed to the local panorama page. */
    MAPVR_STREETVIEW_SERVER("mapvr_streetview_server", "");

    private final String keyName;
    private final String defaultValue;

    SysConfigEnum(String keyName, String defaultValue) {
        this.keyName = keyName;
        this.defaultValue = defaultValue;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getDefaultValue() {
        return defaultValue;
    }
}
