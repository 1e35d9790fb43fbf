// Stand-in for the AMap search SDK's RegeocodeQuery: the point (GCJ-02) to find the address of.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    final LatLonPoint point;

    /**
     * radius (metres) and latLonType ("autonavi": GCJ-02) are kept for the real servers' sake; the
     * stand-in always answers with the nearest place's address.
     */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }
}
