package com.viewstreetvr.net.net.event;

/**
 * Stand-in for the maker's library com.viewstreetvr.net.net (not to be had): posted on EventBus
 * when the login data has been reset to the signed-out state (after exit or account deletion).
 */
public class ResetLoginEvent {
    private final boolean success;

    public ResetLoginEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
