package com.viewstreetvr.net.net;

/**
 * Stand-in for the maker's library com.viewstreetvr.net.net (not to be had): the account saved on
 * this device for auto login (user name and a hash of the password).
 */
public class UserPassword {
    private String userName;
    private String passwordHash;

    public UserPassword(String userName, String passwordHash) {
        this.userName = userName;
        this.passwordHash = passwordHash;
    }

    public String getUserName() {
        return userName;
    }

    String getPasswordHash() {
        return passwordHash;
    }
}
