// Stand-in for the AMap SDK's BitmapDescriptor: the icon of a marker or of the my-location dot.
// Nothing is drawn here, so it only keeps the drawable resource it was made from.
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    private final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
