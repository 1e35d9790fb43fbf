package com.yingyongduoduo.ad.config;

import android.content.Context;

/**
 * Stand-in for the ad SDK com.yingyongduoduo.ad (not to be had): the notice switch
 * of the remote config. Off, with no text.
 */
public class AdConfig {
    public static boolean isShowNotice() {
        return false;
    }

    public static String getNoticeText(Context context) {
        return "";
    }
}
