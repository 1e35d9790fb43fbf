package com.viewstreetvr.net.net.constants;

/**
 * Stand-in for the maker's library com.viewstreetvr.net.net (not to be had): the unit of a
 * product feature's validity.
 */
public enum ExpireUnitEnum {
    DAY("天"), MONTH("个月"), YEAR("年");

    private final String desc;

    ExpireUnitEnum(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
