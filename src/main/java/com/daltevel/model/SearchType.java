/*
 * Fixed set of three search kinds; ordinal values follow declaration order, with CITY first.
 */
package com.daltevel.model;

public enum SearchType {
    CITY, NEARBY, LATLNG
}
