package com.daltevel.web;

import android.net.Uri;
import android.text.TextUtils;

import com.daltevel.MyApplication;
import com.viewstreetvr.net.net.constants.SysConfigEnum;
import com.yingyongduoduo.ad.config.AdUrlChecker;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Map Urls
 */
public class MapUrls {
    /**
     * 查询地点接口地址
     *
     * @param text   关键字
     * @param region 区域
     * @return 查询地址
     */
    public static String buildPlaceSearchUrl(String text,String region) {
        // The configured template takes the keyword as the first %s and the region as the second,
        // the same order as the fallback. The keyword is URL-encoded, so a space, '&' or '#' in it
        // stays part of the keyword.
        if(AdUrlChecker.adConfig!=null&&!TextUtils.isEmpty(AdUrlChecker.adConfig.searchbaidudomestic)){
            return String.format(AdUrlChecker.adConfig.searchbaidudomestic, Uri.encode(text), region);
        }else {
            // The fallback asks for at most 20 suggestions in JSON.
            return String.format("http://api.map.baidu.com/place/v2/suggestion?query=%s&region=%s&output=json&page_size=20&ak=YOUR_BAIDU_AK",
                   Uri.encode(text), region);

        }

    }




    /**
     * This is evaluated when MapUrls is first loaded, so MyApplication.getInstance() must already
     * return an instance by then.
     */
    public static final String nickFilePath = MyApplication.getInstance().getCacheDir().getAbsolutePath() + "/nick.txt";
    public static final String[] filterWords = {"骗", "幌", "妈", "晃","死"};

    /**
     * The cached config value wins over the ad config. The result is URL-encoded so it can go
     * straight into a query string. It is "" when neither value is set or encoding fails.
     */
    public static String getStreetViewServer() {
        try {
            if (!TextUtils.isEmpty(com.viewstreetvr.net.net.CacheUtils.getConfig(SysConfigEnum.MAPVR_STREETVIEW_SERVER))) {
                return URLEncoder.encode(com.viewstreetvr.net.net.CacheUtils.getConfig(SysConfigEnum.MAPVR_STREETVIEW_SERVER), "UTF-8");
            } else if (AdUrlChecker.adConfig != null && !TextUtils.isEmpty(AdUrlChecker.adConfig.googlestreetip)) {
                return URLEncoder.encode(AdUrlChecker.adConfig.googlestreetip, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * @param lat
     * @param lng
     * @param panoid 空就是用的经纬度
     * @return
     */
    public static String buildPanoramaUrl(double lat, double lng, String panoid) {
        // Longitude comes first. For lat 39.9 and lng 116.4 this gives
        // "...?longitude=116.4&latitude=39.9".
        String panoramPath = "file:///android_asset/web/panorama/google.html?longitude=";
        panoramPath += lng + "&latitude=" + lat;
        if (!TextUtils.isEmpty(panoid)) {
            panoramPath += "&panoId=" + panoid;
        }
        if (!TextUtils.isEmpty(getStreetViewServer())) {
            panoramPath += "&server=" + getStreetViewServer();
        }
        return panoramPath;

    }
}
