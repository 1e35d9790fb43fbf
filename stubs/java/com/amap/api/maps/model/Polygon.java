// Stand-in for the AMap SDK's Polygon: an area added to the map, kept until remove().
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {

    private final List<LatLng> points;
    private boolean removed;

    /** Made by AMap.addPolygon. */
    public Polygon(PolygonOptions options) {
        this.points = new ArrayList<>(options.points);
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void remove() {
        removed = true;
    }

    /** True after remove(): the map no longer holds it. */
    public boolean isRemoved() {
        return removed;
    }
}
