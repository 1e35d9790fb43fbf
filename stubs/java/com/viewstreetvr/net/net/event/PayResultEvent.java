package com.viewstreetvr.net.net.event;

/**
 * Stand-in for the maker's library com.viewstreetvr.net.net (not to be had): the outcome of an
 * order once the server has settled it.
 */
public class PayResultEvent {
    private boolean success;
    private String result;

    public PayResultEvent setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public PayResultEvent setResult(String result) {
        this.result = result;
        return this;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getResult() {
        return result;
    }
}
