package com.yingyongduoduo.ad.bean;

/**
 * Stand-in for the ad SDK com.yingyongduoduo.ad (not to be had): texts from the
 * remote ad config. Empty here.
 */
public class ConfigBean {
    /** Text put before a shared link. */
    public String fenxiangInfo;
}
