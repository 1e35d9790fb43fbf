/*
 * Supplies the donation screen's default preset amount, kept as text.
 */
package com.daltevel.utils;

/**
 * Defaults of the donation screen.
 */
public class DashangDefaults {
    /** The smallest preset amount, in yuan. */
    private static final String DEFAULT_PRICE = "6";

    public static String getDefaultPrice() {
        return DEFAULT_PRICE;
    }
}
