package com.viewstreetvr.net.net;

import com.viewstreetvr.net.net.common.CommonApiService;

/**
 * Stand-in for the maker's library com.viewstreetvr.net.net (not to be had): hands out the server
 * API. Its one service, CommonApiService, is answered on this device by LocalApiService.
 */
public class HttpUtils {
    private static final HttpUtils INSTANCE = new HttpUtils();

    public static HttpUtils getInstance() {
        return INSTANCE;
    }

    public <T> T getService(Class<T> service) {
        if (service == CommonApiService.class) {
            return service.cast(new LocalApiService());
        }
        throw new IllegalArgumentException("No service " + service.getName());
    }
}
