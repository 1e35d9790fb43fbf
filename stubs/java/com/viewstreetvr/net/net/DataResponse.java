package com.viewstreetvr.net.net;

/**
 * Stand-in for the maker's library com.viewstreetvr.net.net (not to be had): a server answer, its
 * success flag, message and data.
 */
public class DataResponse<T> {
    private boolean success;
    private String msg;
    private T data;

    public static <T> DataResponse<T> ok(T data) {
        DataResponse<T> r = new DataResponse<>();
        r.success = true;
        r.data = data;
        return r;
    }

    public static <T> DataResponse<T> fail(String msg) {
        DataResponse<T> r = new DataResponse<>();
        r.msg = msg;
        return r;
    }

    public boolean success() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
