package com.viewstreetvr.net.net.constants;

/**
 * Stand-in for the maker's library com.viewstreetvr.net.net (not to be had): the ways to pay.
 */
public enum PayTypeEnum {
    ALIPAY_APP, WXPAY_APP
}
