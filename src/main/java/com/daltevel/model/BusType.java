/*
 * Lists the three transit kinds a BusRouteModel can be tagged with.
 */
package com.daltevel.model;

public enum BusType {
    subway,
    busway,
    railway,
}
