/*
 * Converts dp to pixels by multiplying by screen density and rounding half up.
 */
package com.yingyongduoduo.ad.utils;

import android.content.Context;

/**
 * Stand-in for the ad SDK com.yingyongduoduo.ad (not to be had): dp to px.
 */
public class DensityUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
