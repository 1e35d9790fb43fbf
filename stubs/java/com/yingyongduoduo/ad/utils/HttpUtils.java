/*
 * Sends one GET per call to the URL after LocalHosts may redirect it, and always disconnects, even
 * when the status check or the read throws.
 */
package com.yingyongduoduo.ad.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.LocalHosts;

/**
 * Stand-in for the ad SDK com.yingyongduoduo.ad (not to be had): a plain HTTP GET.
 * When the system property stubserver.url is set, the data services' hosts are sent to that local
 * server instead (see stubserver.LocalHosts).
 */
public class HttpUtils {
    /** The body of a GET as UTF-8 text; IOException on a failed request or a non-2xx answer. */
    public static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(LocalHosts.rewrite(url)).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(15000);
        try {
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
