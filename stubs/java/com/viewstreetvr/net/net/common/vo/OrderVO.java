package com.viewstreetvr.net.net.common.vo;

import com.viewstreetvr.net.net.constants.PayStatusEnum;
import com.viewstreetvr.net.net.constants.PayTypeEnum;

import java.math.BigDecimal;

/**
 * Stand-in for the maker's library com.viewstreetvr.net.net (not to be had): an order and its
 * payment state.
 */
public class OrderVO {
    private String orderNo;
    private String sku;
    private BigDecimal price;
    private PayTypeEnum payType;
    private PayStatusEnum payStatus;

    public OrderVO(String orderNo, String sku, BigDecimal price, PayTypeEnum payType, PayStatusEnum payStatus) {
        this.orderNo = orderNo;
        this.sku = sku;
        this.price = price;
        this.payType = payType;
        this.payStatus = payStatus;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public PayStatusEnum getPayStatus() {
        return payStatus;
    }
}
