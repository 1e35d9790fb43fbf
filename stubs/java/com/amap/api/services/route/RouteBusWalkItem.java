// Stand-in for the AMap search SDK's RouteBusWalkItem: the walk of one step of a bus route.
package com.amap.api.services.route;

public class RouteBusWalkItem {

    private final float distance;
    private final long duration;

    public RouteBusWalkItem(float distance, long duration) {
        this.distance = distance;
        this.duration = duration;
    }

    /** Metres. */
    public float getDistance() {
        return distance;
    }

    /** Seconds. */
    public long getDuration() {
        return duration;
    }
}
