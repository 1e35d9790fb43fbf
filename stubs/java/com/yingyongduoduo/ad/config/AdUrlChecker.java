/*
 * Each method ignores its arguments, other than echoing the id, and returns a fixed value without
 * reading adConfig or configBean.
 */
package com.yingyongduoduo.ad.config;

import android.content.Context;

import com.yingyongduoduo.ad.bean.AdConfigBean;
import com.yingyongduoduo.ad.bean.ConfigBean;

/**
 * Stand-in for the ad SDK com.yingyongduoduo.ad (not to be had): the switches and
 * values of the remote ad config. Every switch answers off, texts are empty, no URL counts as an
 * ad, and view ids resolve to themselves.
 */
public class AdUrlChecker {
    public static AdConfigBean adConfig = new AdConfigBean();
    public static ConfigBean configBean = new ConfigBean();

    public static boolean isAdEnabled() {
        return false;
    }

    public static String getAdUrl(Context context) {
        return "";
    }

    public static boolean isAdUrl(String url) {
        return false;
    }

    public static boolean isSelfLogoEnabled() {
        return false;
    }

    public static boolean isGrayTheme() {
        return false;
    }

    public static boolean isShowExtraEntry() {
        return false;
    }

    public static String getExtraEntryTitle(Context context) {
        return "";
    }

    public static boolean isShareInfoEnabled() {
        return false;
    }

    public static int resolveNaviId(int id) {
        return id;
    }

    public static int resolveFootId(int id) {
        return id;
    }
}
