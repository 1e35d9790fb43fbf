package com.viewstreetvr.net.net;

/**
 * Stand-in for the maker's library com.viewstreetvr.net.net (not to be had): the account signed in
 * on this device (its user name).
 */
public class UserPassword {
    private String userName;

    public UserPassword(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
