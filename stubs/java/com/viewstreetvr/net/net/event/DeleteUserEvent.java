package com.viewstreetvr.net.net.event;

/**
 * Stand-in for the maker's library com.viewstreetvr.net.net (not to be had): the result of deleting
 * the account, posted on EventBus.
 */
public class DeleteUserEvent {
    private final boolean success;
    private final String msg;

    public DeleteUserEvent(boolean success, String msg) {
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
