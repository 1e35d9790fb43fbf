// Stand-in for the AMap SDK's AMapUtils: distance between two points and area of a polygon on
// the earth's sphere, computed for real.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public final class AMapUtils {

    /** Mean earth radius, metres. */
    private static final double EARTH_RADIUS = 6371008.8;

    private AMapUtils() {
    }

    /** Great-circle (haversine) distance in metres; 0 when either point is null. */
    public static float calculateLineDistance(LatLng a, LatLng b) {
        if (a == null || b == null) {
            return 0f;
        }
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (float) (2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(h))));
    }

    /**
     * Area in square metres of the polygon through the points (closed back to the first), on the
     * sphere; 0 for fewer than three points.
     */
    public static float calculateArea(List<LatLng> points) {
        if (points == null || points.size() < 3) {
            return 0f;
        }
        double sum = 0;
        int n = points.size();
        for (int i = 0; i < n; i++) {
            LatLng p1 = points.get(i);
            LatLng p2 = points.get((i + 1) % n);
            double dLng = Math.toRadians(p2.longitude - p1.longitude);
            // Keeps each edge on the short way round the globe.
            if (dLng > Math.PI) dLng -= 2 * Math.PI;
            if (dLng < -Math.PI) dLng += 2 * Math.PI;
            sum += dLng * (2 + Math.sin(Math.toRadians(p1.latitude)) + Math.sin(Math.toRadians(p2.latitude)));
        }
        return (float) Math.abs(sum * EARTH_RADIUS * EARTH_RADIUS / 2.0);
    }
}
