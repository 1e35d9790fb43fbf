// Stand-in for the AMap search SDK's RegeocodeAddress: the address found for a point, here the
// address of the nearest place of the stand-in's data.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PlaceStore;

public class RegeocodeAddress {

    private final PlaceStore.Place place;

    RegeocodeAddress(PlaceStore.Place place) {
        this.place = place;
    }

    /** Province, city (unless it is the province), district, street, number and place name. */
    public String getFormatAddress() {
        String city = place.city.equals(place.province) ? "" : place.city;
        return place.province + city + place.district + place.street + place.number + place.name;
    }

    public String getProvince() {
        return place.province;
    }

    public String getCity() {
        return place.city;
    }

    public String getDistrict() {
        return place.district;
    }

    public String getAdCode() {
        return place.adCode;
    }

    public StreetNumber getStreetNumber() {
        return new StreetNumber(place.street, place.number);
    }
}
