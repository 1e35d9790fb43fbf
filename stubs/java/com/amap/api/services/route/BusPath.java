// Stand-in for the AMap search SDK's BusPath: one planned bus / subway route.
package com.amap.api.services.route;

import java.util.List;

public class BusPath {

    private final float cost;
    private final float distance;
    private final long duration;
    private final float walkDistance;
    private final List<BusStep> steps;

    public BusPath(float cost, float distance, long duration, float walkDistance, List<BusStep> steps) {
        this.cost = cost;
        this.distance = distance;
        this.duration = duration;
        this.walkDistance = walkDistance;
        this.steps = steps;
    }

    /** Yuan. */
    public float getCost() {
        return cost;
    }

    /** Metres, walks included. */
    public float getDistance() {
        return distance;
    }

    /** Seconds. */
    public long getDuration() {
        return duration;
    }

    /** Metres. */
    public float getWalkDistance() {
        return walkDistance;
    }

    public List<BusStep> getSteps() {
        return steps;
    }
}
