package com.viewstreetvr.net.net.constants;

/**
 * Stand-in for the maker's library com.viewstreetvr.net.net (not to be had): the states of an
 * order.
 */
public enum PayStatusEnum {
    PENDING, PAID, REFUNDED, CLOSED
}
