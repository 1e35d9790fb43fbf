package com.viewstreetvr.net.net.common.vo;

import com.viewstreetvr.net.net.constants.ExpireUnitEnum;
import com.viewstreetvr.net.net.constants.FeatureEnum;

/**
 * Stand-in for the maker's library com.viewstreetvr.net.net (not to be had): a feature a product
 * grants, with its limits on amount and time.
 */
public class ProductFeatureVO {
    private FeatureEnum feature;
    private boolean limitAmount;
    private String amountDesc;
    private boolean limitExpireTime;
    private int expireLength;
    private ExpireUnitEnum expireUnit;

    public FeatureEnum getFeature() {
        return feature;
    }

    public boolean isLimitAmount() {
        return limitAmount;
    }

    public String getAmountDesc() {
        return amountDesc;
    }

    public boolean isLimitExpireTime() {
        return limitExpireTime;
    }

    public int getExpireLength() {
        return expireLength;
    }

    public ExpireUnitEnum getExpireUnit() {
        return expireUnit;
    }
}
