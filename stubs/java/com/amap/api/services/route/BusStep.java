// Stand-in for the AMap search SDK's BusStep: one step of a bus route, a walk and then (except
// in the last step) a ride.
package com.amap.api.services.route;

import java.util.List;

public class BusStep {

    private final RouteBusWalkItem walk;
    private final List<RouteBusLineItem> busLines;

    public BusStep(RouteBusWalkItem walk, List<RouteBusLineItem> busLines) {
        this.walk = walk;
        this.busLines = busLines;
    }

    public RouteBusWalkItem getWalk() {
        return walk;
    }

    public List<RouteBusLineItem> getBusLines() {
        return busLines;
    }
}
