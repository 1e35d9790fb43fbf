/*
 * Carries the figures of one route step as plain strings: cost, distance, time, walking distance
 * and station count. Its setters return this for chaining.
 */
package com.daltevel.model;

public class BusStepModel {
    /**
     * Each value is kept as text exactly as it was set, and nothing here parses, checks or
     * converts units. Callers format or parse the numbers themselves, and any field never set
     * stays null.
     */
    private String cost;
    private String distance;
    private String time;
    private String walkDis;
    private String stationNum;

    public String getCost() {
        return cost;
    }

    public BusStepModel setCost(String cost) {
        this.cost = cost;
        return this;
    }

    public String getDistance() {
        return distance;
    }

    public BusStepModel setDistance(String distance) {
        this.distance = distance;
        return this;
    }

    public String getTime() {
        return time;
    }

    public BusStepModel setTime(String time) {
        this.time = time;
        return this;
    }

    public String getWalkDis() {
        return walkDis;
    }

    public BusStepModel setWalkDis(String walkDis) {
        this.walkDis = walkDis;
        return this;
    }

    public String getStationNum() {
        return stationNum;
    }

    public BusStepModel setStationNum(String stationNum) {
        this.stationNum = stationNum;
        return this;
    }


}
