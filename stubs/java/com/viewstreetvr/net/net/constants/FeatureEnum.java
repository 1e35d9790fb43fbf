package com.viewstreetvr.net.net.constants;

/**
 * Stand-in for the maker's library com.viewstreetvr.net.net (not to be had): the paid features
 * a user can hold.
 */
public enum FeatureEnum {
    BEIDOU("导航服务");

    private final String desc;

    FeatureEnum(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
