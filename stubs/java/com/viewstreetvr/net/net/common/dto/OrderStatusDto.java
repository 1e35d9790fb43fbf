package com.viewstreetvr.net.net.common.dto;

import com.viewstreetvr.net.net.BaseDto;

/**
 * Stand-in for the maker's library com.viewstreetvr.net.net (not to be had): asks for the state
 * of one order.
 */
public class OrderStatusDto extends BaseDto {
    private String orderNo;

    public OrderStatusDto(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
