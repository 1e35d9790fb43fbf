/*
 * Kinds of place, each with a unique fixed integer, so getInt and fromInt convert both ways and
 * round-trip.
 */
package com.daltevel.model;

/**
 * Kind of a place. getInt() is the value stored in JSON; a Parcel stores the ordinal.
 */
public enum TypePoi {
    POINT(0),
    BUS_STATION(1),
    SUBWAY_STATION(2),
    BUS_LINE(3),
    SUBWAY_LINE(4);

    private final int value;

    TypePoi(int value) {
        this.value = value;
    }

    public int getInt() {
        return value;
    }

    /**
     * An unknown value, like the 0 of a missing key, gives POINT.
     */
    public static TypePoi fromInt(int value) {
        // Scans all five constants; a negative or out-of-range value matches none of them.
        for (TypePoi type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return POINT;
    }
}
