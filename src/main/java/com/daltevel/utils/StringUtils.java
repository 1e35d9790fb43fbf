/*
 * Null-tolerant string helpers: an emptiness test, a join over TextUtils, and a split that treats
 * the separator as a literal string rather than a regular expression.
 */
package com.daltevel.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * String helpers for the stored lists.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * Joins the parts with the separator between them.
     */
    public static String join(Collection<String> parts, String separator) {
        return TextUtils.join(separator, parts);
    }

    /**
     * Splits on the whole separator (not on each of its characters), leaving out empty parts:
     * "a<#>b" with "<#>" gives {"a", "b"}, "3#楼" stays whole, and "" gives an empty array.
     */
    public static String[] split(String s, String separator) {
        List<String> parts = new ArrayList<>();
        if (s != null) {
            int start = 0;
            int index;
            // indexOf matches the separator literally, so regex characters in it need no escaping;
            // each match moves start past the whole separator.
            while ((index = s.indexOf(separator, start)) >= 0) {
                // Adjacent separators give index == start and add nothing, so "a<#><#>b" still
                // gives {"a", "b"}.
                if (index > start) {
                    parts.add(s.substring(start, index));
                }
                start = index + separator.length();
            }
            if (start < s.length()) {
                parts.add(s.substring(start));
            }
        }
        return parts.toArray(new String[0]);
    }
}
