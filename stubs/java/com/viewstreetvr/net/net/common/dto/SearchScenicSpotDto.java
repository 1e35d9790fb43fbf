package com.viewstreetvr.net.net.common.dto;

import com.viewstreetvr.net.net.BaseDto;

/**
 * Stand-in for the maker's library com.viewstreetvr.net.net (not to be had): a scenic-spot
 * query. Pages count from 0 and hold PAGE_SIZE spots; countryId 0 means any country.
 */
public class SearchScenicSpotDto extends BaseDto {
    public static final int PAGE_SIZE = 20;

    private boolean international;
    private boolean userUpload;
    private String keyword;
    private String tag;
    private int pageIndex;
    private long countryId;

    public boolean isInternational() {
        return international;
    }

    public void setInternational(boolean international) {
        this.international = international;
    }

    public boolean isUserUpload() {
        return userUpload;
    }

    public void setUserUpload(boolean userUpload) {
        this.userUpload = userUpload;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public long getCountryId() {
        return countryId;
    }

    public void setCountryId(long countryId) {
        this.countryId = countryId;
    }
}
