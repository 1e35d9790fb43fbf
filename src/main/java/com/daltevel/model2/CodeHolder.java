/*
 * Immutable event wrapper around one int; subscribers read getCode to tell which case was posted.
 */
package com.daltevel.model2;

/**
 * EventBus message carrying a code: 1 when the navigation page is left, 2 when navigation starts.
 */
public class CodeHolder {
    private final int code;

    public CodeHolder(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
