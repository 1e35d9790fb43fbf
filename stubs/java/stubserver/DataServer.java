/*
 * Serves every request through handle, which picks the answer by path and the qt parameter and
 * replies with JSON, or with 404 for any other path. Data files are read again on each request, so
 * editing them needs no restart. The nearest panorama is found by scanning every row for the
 * smallest straight-line distance, and a missing or non-numeric x or y, or an empty table, gives
 * error 1. start binds only to loopback, is synchronized and reuses a running server, and runs
 * handlers on daemon threads so they don't keep the JVM alive.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Local stand-in for the remote data services that the app fetches from, on 127.0.0.1, answering
 * from the data files beside this class:
 * <ul>
 * <li>GET /cdatasource/citylist: the real-time-bus city list (realtime_cities.json, CityBean)</li>
 * <li>GET /subway/data/citylist.json: the subway city list (subway_cities.json, CityCodeBean)</li>
 * <li>GET /?qt=qsdata&amp;x=..&amp;y=..: the street-view panorama nearest to the Baidu Mercator
 * point x, y (panoramas.txt), as {"result":{"error":0},"content":[{"ID":..}]}</li>
 * </ul>
 * Point the app at it with the system property stubserver.url (see LocalHosts).
 */
public class DataServer {
    private static HttpServer server;

    /** Starts the server (port 0 = any free port) and returns the bound port; once only. */
    public static synchronized int start(int port) throws IOException {
        if (server == null) {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.createContext("/", DataServer::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            server = s;
        }
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("DataServer on http://127.0.0.1:" + port
                + "  (run the app with -D" + LocalHosts.PROPERTY + "=http://127.0.0.1:" + port + ")");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        int code = 200;
        String body;
        if ("/cdatasource/citylist".equals(path)) {
            body = readResource("realtime_cities.json");
        } else if ("/subway/data/citylist.json".equals(path)) {
            body = readResource("subway_cities.json");
        } else if ("/".equals(path) && "qsdata".equals(query.get("qt"))) {
            body = nearestPanorama(query.get("x"), query.get("y"));
        } else {
            code = 404;
            body = "{\"error\":\"not found\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The panorama whose x, y lies closest to the asked point; error 1 with no content if x or y is bad. */
    static String nearestPanorama(String xText, String yText) throws IOException {
        double x;
        double y;
        try {
            x = Double.parseDouble(xText);
            y = Double.parseDouble(yText);
        } catch (NullPointerException | NumberFormatException e) {
            return "{\"result\":{\"error\":1},\"content\":[]}";
        }
        String[] best = null;
        double bestDistance = Double.MAX_VALUE;
        for (String[] pano : panoramas()) {
            double distance = Math.hypot(Double.parseDouble(pano[1]) - x, Double.parseDouble(pano[2]) - y);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = pano;
            }
        }
        if (best == null) {
            return "{\"result\":{\"error\":1},\"content\":[]}";
        }
        return "{\"result\":{\"error\":0},\"content\":[{\"ID\":\"" + escape(best[0]) + "\",\"X\":" + best[1]
                + ",\"Y\":" + best[2] + ",\"Name\":\"" + escape(best[3]) + "\"}]}";
    }

    /** Rows of panoramas.txt: id, x, y, name (tab-separated; # starts a comment line). */
    private static List<String[]> panoramas() throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : readResource("panoramas.txt").split("\n")) {
            String[] cells = line.trim().split("\t");
            if (!line.startsWith("#") && cells.length >= 4) {
                rows.add(cells);
            }
        }
        return rows;
    }

    private static String readResource(String name) throws IOException {
        try (InputStream in = DataServer.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IOException("Missing data file " + name);
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static String escape(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
