package com.viewstreetvr.net.net.common.dto;

/**
 * Stand-in for the maker's library com.viewstreetvr.net.net (not to be had): how a scenic spot
 * opens (Google street view by coordinates, a Baidu page, or a plain URL).
 */
public enum OpenTypeEnum {
    GOOGLE, BAIDU, URL
}
