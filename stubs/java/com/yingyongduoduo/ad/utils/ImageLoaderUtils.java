/*
 * Ignores all its arguments.
 */
package com.yingyongduoduo.ad.utils;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the ad SDK com.yingyongduoduo.ad (not to be had): remote image
 * loading. Nothing is fetched: the view keeps its placeholder.
 */
public class ImageLoaderUtils {
    public static void loadImage(Context context, String url, ImageView imageView) {
    }
}
