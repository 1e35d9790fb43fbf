/*
 * Builds a plain-text send intent with the app name as subject and opens the system chooser.
 * shareAppLink adds a download link taken from the login data's config.
 */
package com.daltevel.utils;

import android.app.Activity;
import android.content.Intent;

import com.viewstreetvr.net.net.CacheUtils;

/**
 * Shares the app through the system share sheet.
 */
public class ShareUtils {

    /** Recommends the app by name. */
    public static void shareText(Activity activity) {
        share(activity, "推荐一款好用的软件：" + AppInfo.getAppName());
    }

    /** Recommends the app with its download link. */
    public static void shareAppLink(Activity activity) {
        // The link defaults to empty, so without that config entry the text ends right after its
        // label.
        share(activity, "推荐一款好用的软件：" + AppInfo.getAppName() + "，下载地址："
                + CacheUtils.getLoginData().getConfig("app_download_url", ""));
    }

    private static void share(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, AppInfo.getAppName());
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }
}
