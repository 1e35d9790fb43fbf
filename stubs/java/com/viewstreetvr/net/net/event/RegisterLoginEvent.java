package com.viewstreetvr.net.net.event;

/**
 * Stand-in for the maker's library com.viewstreetvr.net.net (not to be had): the result of
 * register-and-login, posted on EventBus.
 */
public class RegisterLoginEvent {
    private final boolean success;
    private final String msg;

    public RegisterLoginEvent(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
