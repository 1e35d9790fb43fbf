package com.daltevel.model2;

/**
 * EventBus message from the navigation page's callback: 1 when navigation is left for the route
 * page, 2 when navigation starts.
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
