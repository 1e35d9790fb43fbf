// Part of the stand-in for AMap's search servers (no class of the real SDK): the places of the
// stand-in's data file, stubs/resources/com/amap/api/services/places.json, read once from the
// class path. A few dozen real, well-known places in Beijing, Shanghai and Guangzhou with their
// GCJ-02 coordinates (to about 100 m), type, address, phone, province, city, district and adcode.
// PoiSearch, GeocodeSearch and AMapLocationClient answer from it.
package com.amap.api.services.core;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlaceStore {

    /** A point farther than this from every place has no place (no city, no address). */
    public static final double MAX_PLACE_DISTANCE = 50000;

    private static final String DATA = "/com/amap/api/services/places.json";

    private static List<Place> places;

    public static final class Place {
        public final String id, name, typeCode, typeDes, address, street, number, tel;
        public final String province, city, cityCode, district, adCode;
        public final double latitude, longitude;

        Place(JSONObject o) throws JSONException {
            id = o.getString("id");
            name = o.getString("name");
            typeCode = o.getString("typeCode");
            typeDes = o.getString("typeDes");
            address = o.getString("address");
            street = o.getString("street");
            number = o.getString("number");
            tel = o.getString("tel");
            province = o.getString("province");
            city = o.getString("city");
            cityCode = o.getString("cityCode");
            district = o.getString("district");
            adCode = o.getString("adcode");
            latitude = o.getDouble("lat");
            longitude = o.getDouble("lon");
        }

        /** Metres from this place to the point. */
        public double distanceTo(double lat, double lng) {
            return AMapUtils.calculateLineDistance(new LatLng(latitude, longitude), new LatLng(lat, lng));
        }
    }

    private PlaceStore() {
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            List<Place> list = new ArrayList<>();
            try (InputStream in = PlaceStore.class.getResourceAsStream(DATA)) {
                if (in == null) {
                    throw new IllegalStateException("missing " + DATA);
                }
                JSONArray array = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                for (int i = 0; i < array.length(); i++) {
                    list.add(new Place(array.getJSONObject(i)));
                }
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("unreadable " + DATA, e);
            }
            places = Collections.unmodifiableList(list);
        }
        return places;
    }

    /** The place nearest to the point within MAX_PLACE_DISTANCE, or null. */
    public static Place nearest(double lat, double lng) {
        Place best = null;
        double bestDistance = MAX_PLACE_DISTANCE;
        for (Place place : all()) {
            double d = place.distanceTo(lat, lng);
            if (d <= bestDistance) {
                best = place;
                bestDistance = d;
            }
        }
        return best;
    }

    /**
     * Whether the place lies in the city the app named: by name with or without 市, by city code
     * (e.g. 010) or by adcode (110000, 110100 or 1101 all name Beijing).
     */
    public static boolean inCity(Place place, String city) {
        String c = city.trim();
        if (c.matches("\\d+")) {
            if (c.equals(place.cityCode)) {
                return true;
            }
            String prefix = c.replaceAll("0+$", "");
            return !prefix.isEmpty() && place.adCode.startsWith(prefix);
        }
        String name = c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
        return !name.isEmpty() && (place.city.equals(name) || place.city.equals(name + "市"));
    }
}
