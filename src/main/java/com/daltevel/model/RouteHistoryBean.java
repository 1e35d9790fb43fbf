/*
 * Holds one route's named start and end coordinates and the time it was last used, and converts
 * itself to and from a JSONObject with matching keys. Equality and hashing look only at the four
 * coordinates.
 */
package com.daltevel.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One route from a start to an end, as kept in the route history.
 */
public class RouteHistoryBean {
    private String nameStart;
    private double latStart;
    private double lngStart;
    private String nameEnd;
    private double latEnd;
    private double lngEnd;
    /**
     * Epoch milliseconds of the last use.
     */
    private long time;

    /**
     * The keys written here are the ones fromJSON reads; renaming a key on one side only drops
     * that value on reload. put throws JSONException for a NaN or infinite coordinate.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject parent = new JSONObject();
        parent.put("nameStart", nameStart);
        parent.put("latStart", latStart);
        parent.put("lngStart", lngStart);
        parent.put("nameEnd", nameEnd);
        parent.put("latEnd", latEnd);
        parent.put("lngEnd", lngEnd);
        parent.put("time", time);
        return parent;
    }

    /**
     * Missing keys do not throw: names come back empty rather than null, coordinates come back as
     * NaN and time as 0. Writing such an entry back through toJSON then fails on the NaN.
     */
    public void fromJSON(JSONObject data) {
        nameStart = data.optString("nameStart");
        latStart = data.optDouble("latStart");
        lngStart = data.optDouble("lngStart");
        nameEnd = data.optString("nameEnd");
        latEnd = data.optDouble("latEnd");
        lngEnd = data.optDouble("lngEnd");
        time = data.optLong("time");
    }

    public String getNameStart() {
        return nameStart;
    }

    public void setNameStart(String nameStart) {
        this.nameStart = nameStart;
    }

    public double getLatStart() {
        return latStart;
    }

    public void setLatStart(double latStart) {
        this.latStart = latStart;
    }

    public double getLngStart() {
        return lngStart;
    }

    public void setLngStart(double lngStart) {
        this.lngStart = lngStart;
    }

    public String getNameEnd() {
        return nameEnd;
    }

    public void setNameEnd(String nameEnd) {
        this.nameEnd = nameEnd;
    }

    public double getLatEnd() {
        return latEnd;
    }

    public void setLatEnd(double latEnd) {
        this.latEnd = latEnd;
    }

    public double getLngEnd() {
        return lngEnd;
    }

    public void setLngEnd(double lngEnd) {
        this.lngEnd = lngEnd;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * The same route is the same start and end point, as PoiBean compares places; names and time
     * are ignored, so a repeated route moves to the front of the history.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj instanceof RouteHistoryBean) {
            RouteHistoryBean h = (RouteHistoryBean) obj;
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, so two
            // entries read without coordinates compare equal.
            return Double.compare(h.latStart, latStart) == 0 && Double.compare(h.lngStart, lngStart) == 0
                    && Double.compare(h.latEnd, latEnd) == 0 && Double.compare(h.lngEnd, lngEnd) == 0;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Built from the same raw bit patterns that Double.compare tells apart, so equal routes
        // always hash alike; each coordinate is mixed in with a factor of 31.
        long bits = Double.doubleToLongBits(latStart) * 31 + Double.doubleToLongBits(lngStart);
        bits = bits * 31 + Double.doubleToLongBits(latEnd);
        bits = bits * 31 + Double.doubleToLongBits(lngEnd);
        // Folds the 64-bit mix into an int by XOR-ing its high and low halves, as Long.hashCode
        // does.
        return (int) (bits ^ (bits >>> 32));
    }
}
