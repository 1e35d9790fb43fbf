// Stand-in for the AMap search SDK's PoiItem: one place found by a PoiSearch.
package com.amap.api.services.core;

public class PoiItem {

    private final PlaceStore.Place place;
    private final LatLonPoint point;

    public PoiItem(PlaceStore.Place place) {
        this.place = place;
        this.point = new LatLonPoint(place.latitude, place.longitude);
    }

    public String getPoiId() {
        return place.id;
    }

    public String getTitle() {
        return place.name;
    }

    /** The address. */
    public String getSnippet() {
        return place.address;
    }

    public String getTel() {
        return place.tel;
    }

    public String getCityName() {
        return place.city;
    }

    public String getTypeCode() {
        return place.typeCode;
    }

    public String getTypeDes() {
        return place.typeDes;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }
}
