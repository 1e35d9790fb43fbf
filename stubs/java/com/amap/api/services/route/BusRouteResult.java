// Stand-in for the AMap search SDK's BusRouteResult: the routes a bus route search found,
// fastest first (none when no line links the two ends).
package com.amap.api.services.route;

import java.util.List;

public class BusRouteResult {

    private final List<BusPath> paths;

    public BusRouteResult(List<BusPath> paths) {
        this.paths = paths;
    }

    public List<BusPath> getPaths() {
        return paths;
    }
}
