package com.yingyongduoduo.ad.bean;

/**
 * Stand-in for the ad SDK com.yingyongduoduo.ad (not to be had): service addresses
 * from the remote ad config. Empty here: the real values come from that remote config.
 */
public class AdConfigBean {
    /** Place-suggestion URL template: keyword, then region. */
    public String searchbaidudomestic;
    /** Street-view server address. */
    public String googlestreetip;
}
