// Stand-in for the AMap search SDK's RouteBusLineItem: the ride on one line in a step of a bus
// route, from its departure station past the stations between to its arrival station.
package com.amap.api.services.route;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class RouteBusLineItem {

    private final String name;
    private final String type;
    private final BusStationItem departure;
    private final BusStationItem arrival;
    private final int passStationNum;
    private final float distance;
    private final float duration;
    private final List<LatLonPoint> polyline;

    public RouteBusLineItem(String name, String type, BusStationItem departure, BusStationItem arrival,
                            int passStationNum, float distance, float duration, List<LatLonPoint> polyline) {
        this.name = name;
        this.type = type;
        this.departure = departure;
        this.arrival = arrival;
        this.passStationNum = passStationNum;
        this.distance = distance;
        this.duration = duration;
        this.polyline = polyline;
    }

    public String getBusLineName() {
        return name;
    }

    /** "地铁线路" or "普通公交". */
    public String getBusLineType() {
        return type;
    }

    public BusStationItem getDepartureBusStation() {
        return departure;
    }

    public BusStationItem getArrivalBusStation() {
        return arrival;
    }

    /** Stations passed between departure and arrival. */
    public int getPassStationNum() {
        return passStationNum;
    }

    /** Metres. */
    public float getDistance() {
        return distance;
    }

    /** Seconds. */
    public float getDuration() {
        return duration;
    }

    /** The stations from departure to arrival. */
    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
