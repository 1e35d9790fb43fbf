package com.viewstreetvr.net.net;

/**
 * Stand-in for the maker's library com.viewstreetvr.net.net (not to be had): base of the request
 * bodies.
 */
public class BaseDto {
}
