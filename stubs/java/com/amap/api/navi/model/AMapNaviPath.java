// Stand-in for the AMap navigation SDK's AMapNaviPath: a planned route. The stand-in plans the
// straight line from start to end: its real length, and a time from the mode's usual speed.
package com.amap.api.navi.model;

import java.util.Arrays;
import java.util.List;

public class AMapNaviPath {

    private final NaviLatLng start;
    private final NaviLatLng end;
    private final int allLength;
    private final int allTime;

    public AMapNaviPath(NaviLatLng start, NaviLatLng end, int allLength, int allTime) {
        this.start = start;
        this.end = end;
        this.allLength = allLength;
        this.allTime = allTime;
    }

    /** The points of the route: here its start and end. */
    public List<NaviLatLng> getCoordList() {
        return Arrays.asList(start, end);
    }

    /** Metres. */
    public int getAllLength() {
        return allLength;
    }

    /** Seconds. */
    public int getAllTime() {
        return allTime;
    }
}
