/*
 * Rewrites a URL only when its lowercased host is in HOSTS. A trailing slash on the base is
 * dropped so the base and path join with one slash, and a malformed URL is returned unchanged.
 */
package stubserver;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

/**
 * Part of the local stand-in for the remote data services (real-time-bus city list, subway city
 * list, street-view lookup by point). When the system property stubserver.url holds a base URL
 * such as http://127.0.0.1:8765, a URL on one of those services' hosts is sent there with its
 * path and query kept. Unset (the default), every URL stays as it is.
 */
public class LocalHosts {
    public static final String PROPERTY = "stubserver.url";
    public static final List<String> HOSTS = Arrays.asList("web.chelaile.net.cn", "webapi.amap.com", "sv.map.baidu.com");

    public static String rewrite(String url) {
        String base = System.getProperty(PROPERTY);
        if (base == null || base.isEmpty()) {
            return url;
        }
        try {
            URL parsed = new URL(url);
            if (!HOSTS.contains(parsed.getHost().toLowerCase())) {
                return url;
            }
            String file = parsed.getFile().isEmpty() ? "/" : parsed.getFile();
            return (base.endsWith("/") ? base.substring(0, base.length() - 1) : base) + file;
        } catch (MalformedURLException e) {
            return url;
        }
    }
}
