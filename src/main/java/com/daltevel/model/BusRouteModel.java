/*
 * Holds one route's name and its BusType; both setters return the same instance, so a route can be
 * built in one chained expression.
 */
package com.daltevel.model;

public class BusRouteModel {
    private String routeName;
    private BusType busType;

    public String getRouteName() {
        return routeName;
    }

    public BusRouteModel setRouteName(String routeName) {
        this.routeName = routeName;
        return this;
    }

    public BusType getBusType() {
        return busType;
    }

    public BusRouteModel setBusType(BusType busType) {
        this.busType = busType;
        return this;
    }

}
