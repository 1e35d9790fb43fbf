package com.yingyongduoduo.ad;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK com.yingyongduoduo.ad (not to be had): an ad slot of a
 * content page. It shows nothing.
 */
public class AdHelper {
    public void showAd(ViewGroup container, Activity activity) {
    }
}
