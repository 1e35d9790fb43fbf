/*
 * Route modes, each with a fixed integer from 0 to 4 that equals its position in the declaration.
 */
package com.daltevel.model;

/**
 * Route mode. getInt() is the value stored under "routeType".
 */
public enum NavigationType {
    DRIVE(0),
    BUS(1),
    WALK(2),
    BIKE(3),
    HISTORY(4);

    private final int value;

    NavigationType(int value) {
        this.value = value;
    }

    public int getInt() {
        return value;
    }
}
