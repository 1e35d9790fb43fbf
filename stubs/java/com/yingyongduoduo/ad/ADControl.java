package com.yingyongduoduo.ad;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK com.yingyongduoduo.ad (not to be had): the ad slots of a
 * screen. Ads show nothing: the containers are left as they are.
 */
public class ADControl {
    public void showAd(ViewGroup container, Activity activity) {
    }

    public void addBannerAd(ViewGroup container, Activity activity) {
    }

    public void showBannerAd(ViewGroup container, Activity activity) {
    }

    public void destroy() {
    }
}
