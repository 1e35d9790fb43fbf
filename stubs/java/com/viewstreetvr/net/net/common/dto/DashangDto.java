package com.viewstreetvr.net.net.common.dto;

import com.viewstreetvr.net.net.BaseDto;

/**
 * Stand-in for the maker's library com.viewstreetvr.net.net (not to be had): the donor's
 * nickname and note sent with a donation.
 */
public class DashangDto extends BaseDto {
    private String nickName;
    private String remark;

    public DashangDto setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public DashangDto setRemark(String remark) {
        this.remark = remark;
        return this;
    }
}
