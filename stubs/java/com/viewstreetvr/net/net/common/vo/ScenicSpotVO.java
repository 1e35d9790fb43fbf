package com.viewstreetvr.net.net.common.vo;

import com.viewstreetvr.net.net.common.dto.OpenTypeEnum;

import java.io.Serializable;

/**
 * Stand-in for the maker's library com.viewstreetvr.net.net (not to be had): a scenic spot or
 * panorama. tags is its source: "baidu", "google" or "720yun".
 */
public class ScenicSpotVO implements Serializable {
    private long id;
    private String title;
    private String description;
    private String tags;
    private OpenTypeEnum openType;
    private String url;
    private String poster;
    private double latitude;
    private double longitude;
    private String panoId;
    private boolean vip;
    private boolean international;
    private boolean userUpload;
    private long countryId;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getTags() {
        return tags;
    }

    public OpenTypeEnum getOpenType() {
        return openType;
    }

    public String getUrl() {
        return url;
    }

    public String getPoster() {
        return poster;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPanoId() {
        return panoId;
    }

    public boolean isVip() {
        return vip;
    }

    public boolean isInternational() {
        return international;
    }

    public boolean isUserUpload() {
        return userUpload;
    }

    public long getCountryId() {
        return countryId;
    }
}
