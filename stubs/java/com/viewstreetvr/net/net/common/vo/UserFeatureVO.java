package com.viewstreetvr.net.net.common.vo;

import com.viewstreetvr.net.net.constants.FeatureEnum;

/**
 * Stand-in for the maker's library com.viewstreetvr.net.net (not to be had): a feature a user
 * holds.
 */
public class UserFeatureVO {
    private FeatureEnum feature;

    public UserFeatureVO(FeatureEnum feature) {
        this.feature = feature;
    }

    public FeatureEnum getFeature() {
        return feature;
    }
}
