package com.viewstreetvr.net.net.event;

/**
 * Stand-in for the maker's library com.viewstreetvr.net.net (not to be had): the answer of the
 * payment provider for an order, posted on EventBus.
 */
public class PayEvent {
    private final boolean succeed;
    private final String orderNo;
    private final String msg;

    public PayEvent(boolean succeed, String orderNo, String msg) {
        this.succeed = succeed;
        this.orderNo = orderNo;
        this.msg = msg;
    }

    public boolean isSucceed() {
        return succeed;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getMsg() {
        return msg;
    }
}
