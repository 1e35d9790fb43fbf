/*
 * Keeps the user's city, province, last coordinates, keyword, route and navigation histories, home
 * and company places and route favourites as strings under fixed SpUtils keys. Every list is read
 * whole, changed in memory and written back whole, so each add or remove is a read-modify-write of
 * one stored string. Keywords are joined with "/". Beans are turned into JSON by toJSON and joined
 * with "<#>", and the getters split that text and rebuild the beans with fromJSON. History writes
 * keep at most 20 entries, newest first, while favourites have no cap.
 */
package com.daltevel.cache;

import android.text.TextUtils;
import android.util.Log;

import com.daltevel.model.PoiBean;
import com.daltevel.model.RouteHistoryBean;
import com.daltevel.utils.SpUtils;
import com.daltevel.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppStore {



    public static void setCity(String city) {
        SpUtils.put("city", city);
    }

    public static String getCity() {
        // The default 北京 is returned when the key holds no value.
        return (String) SpUtils.get("city", "北京");
    }

    public static void setCityCode(String cityCode) {
        SpUtils.put("cityCode", cityCode);
    }

    public static void setFallbackCity(String city) {
        SpUtils.put("city2", city);
    }

    public static void setProvince(String province) {
        SpUtils.put("province", province);
    }

    public static String getFallbackCity() {
        // With no fallback city stored this returns the main city, and through getCity that is 北京
        // when neither key has been set.
        return (String) SpUtils.get("city2", getCity());
    }

    public static String getProvince() {
        return (String) SpUtils.get("province", "");
    }

    public static void setLongitude(double lon) {
        // Stored as text by string concatenation, e.g. 116.5 becomes "116.5"; getLongitude parses
        // it back with Double.parseDouble.
        SpUtils.put("longitude", lon + "");
    }

    public static double getLongitude() {
        String lon = (String) SpUtils.get("longitude", "");
        // An empty or missing value yields the fixed default longitude instead of being parsed.
        return lon == null || lon.isEmpty() ? 116.403963 : Double.parseDouble(lon);
    }

    public static void setLatitude(double lat) {
        SpUtils.put("latitude", lat + "");
    }

    public static double getLatitude() {
        String lat = (String) SpUtils.get("latitude", "");
        // Same scheme as getLongitude: empty text gives the fixed default latitude.
        return lat == null || lat.isEmpty() ? 39.915119 : Double.parseDouble(lat);
    }

    public static void addSearchHistory(String keyword) {
        LinkedList<String> temp = getSearchHistory();
        if (temp == null) {
            temp = new LinkedList<>();
        }
        // Removing and then adding at the head moves an existing keyword to the front instead of
        // duplicating it: with "a/b/c" stored, adding "b" saves "b/a/c".
        temp.remove(keyword);
        temp.addFirst(keyword);
        saveSearchHistory(temp);
    }

    public static void removeSearchHistory(String keyword) {
        // Null or empty keywords are ignored, and nothing is written when no history exists yet.
        if (keyword == null || keyword.isEmpty()) {
            return;
        }
        LinkedList<String> temp = getSearchHistory();
        if (temp == null) {
            return;
        }
        temp.remove(keyword);
        saveSearchHistory(temp);
    }

    public static void saveSearchHistory(LinkedList<String> histories) {
        // An empty list is saved as the empty string, which getSearchHistory reads back as null
        // rather than as an empty list.
        if (histories == null || histories.isEmpty()) {
            SpUtils.put("search_history", "");
        } else {
            // Trims from the tail so at most 20 remain; a 21st keyword added at the head pushes
            // out the oldest one. The passed list itself is modified.
            while (histories.size() > 20) {
                histories.removeLast();
            }
            // Joined with "/", the same token getSearchHistory splits on.
            SpUtils.put("search_history", StringUtils.join(histories, "/"));
        }
    }

    /**
     * Returns null, not an empty list, when nothing is stored, so callers must check for null as
     * the add and remove methods do.
     */
    public static LinkedList<String> getSearchHistory() {
        String histories = (String) SpUtils.get("search_history", "");
        if (!TextUtils.isEmpty(histories)) {
            String[] keywords = StringUtils.split(histories, "/");
            if (keywords.length > 0) {
                LinkedList<String> temp = new LinkedList<>();
                Collections.addAll(temp, keywords);
                return temp;
            }
        }
        return null;
    }

    public static void addRouteHistory(RouteHistoryBean history) throws JSONException {
        LinkedList<RouteHistoryBean> temp = getRouteHistory();
        if (temp == null) {
            temp = new LinkedList<>();
        }
        // contains and remove compare with the bean's equals. Stored entries are rebuilt by
        // fromJSON as new objects, so an older copy of this route is found only if that equals
        // compares content rather than identity.
        if (temp.contains(history)) {
            boolean remove = temp.remove(history);
            Log.e("remove", "remove = " + remove);
        }
        // The newest route goes to the head, and saveRouteHistory then cuts the list to 20.
        temp.addFirst(history);
        saveRouteHistory(temp);
    }

    public static void removeRouteHistory(RouteHistoryBean history) throws JSONException {
        if (history == null) {
            return;
        }
        LinkedList<RouteHistoryBean> temp = getRouteHistory();
        if (temp == null) {
            return;
        }
        temp.remove(history);
        saveRouteHistory(temp);
    }

    /**
     * Each bean is serialised with toJSON and the texts are joined with "<#>", e.g. two routes
     * become "{...}<#>{...}". A JSONException from toJSON ends the method before SpUtils.put, so
     * the previously stored value stays.
     */
    public static void saveRouteHistory(LinkedList<RouteHistoryBean> histories) throws JSONException {
        if (histories == null || histories.isEmpty()) {
            SpUtils.put("route_history", "");
        } else {
            while (histories.size() > 20) {
                histories.removeLast();
            }
            List<String> entries = new ArrayList<>();
            for (int i = 0; i < histories.size(); i++) {
                entries.add(histories.get(i).toJSON().toString());
            }
            SpUtils.put("route_history", StringUtils.join(entries, "<#>"));
        }
    }

    /**
     * Rebuilds each entry as a new RouteHistoryBean via fromJSON. One malformed entry makes the
     * JSONObject constructor throw and the whole read fails. Returns null when nothing is stored.
     */
    public static LinkedList<RouteHistoryBean> getRouteHistory() throws JSONException {
        String routeHistory = (String) SpUtils.get("route_history", "");

        if (!TextUtils.isEmpty(routeHistory)) {
            String[] entries = StringUtils.split(routeHistory, "<#>");
            if (entries.length > 0) {
                LinkedList<RouteHistoryBean> temp = new LinkedList<>();
                for (String value : entries) {
                    RouteHistoryBean route = new RouteHistoryBean();
                    route.fromJSON(new JSONObject(value));
                    temp.add(route);
                }
                return temp;
            }
        }
        return null;
    }

    /**
     * Same move-to-front rule as addRouteHistory, here matching by PoiBean's equals.
     */
    public static void addNavigationHistory(PoiBean history) throws JSONException {
        LinkedList<PoiBean> temp = getNavigationHistory();
        if (temp == null) {
            temp = new LinkedList<>();
        }
        if (temp.contains(history)) {
            boolean remove = temp.remove(history);
            Log.e("remove", "remove = " + remove);
        }
        temp.addFirst(history);
        saveNavigationHistory(temp);
    }

    public static void removeNavigationHistory(PoiBean history) throws JSONException {
        if (history == null) {
            return;
        }
        LinkedList<PoiBean> temp = getNavigationHistory();
        if (temp == null) {
            return;
        }
        temp.remove(history);
        saveNavigationHistory(temp);
    }

    /**
     * Same 20-entry cap and "<#>"-joined JSON format as saveRouteHistory, under its own key.
     */
    public static void saveNavigationHistory(LinkedList<PoiBean> histories) throws JSONException {
        if (histories == null || histories.isEmpty()) {
            SpUtils.put("navigation_history", "");
        } else {
            while (histories.size() > 20) {
                histories.removeLast();
            }
            List<String> entries = new ArrayList<>();
            for (int i = 0; i < histories.size(); i++) {
                entries.add(histories.get(i).toJSON().toString());
            }
            SpUtils.put("navigation_history", StringUtils.join(entries, "<#>"));
        }
    }

    /**
     * Returns null for an empty store, like getRouteHistory, and throws if any entry fails to
     * parse.
     */
    public static LinkedList<PoiBean> getNavigationHistory() throws JSONException {
        String navigationHistory = (String) SpUtils.get("navigation_history", "");
        if (!TextUtils.isEmpty(navigationHistory)) {
            String[] split = StringUtils.split(navigationHistory, "<#>");
            if (split.length > 0) {
                LinkedList<PoiBean> temp = new LinkedList<>();
                for (String value : split) {
                    PoiBean poiBean = new PoiBean();
                    poiBean.fromJSON(new JSONObject(value));
                    temp.add(poiBean);
                }
                return temp;
            }
        }
        return null;
    }

    /**
     * A null place clears the key by writing the empty string. If toJSON throws, the exception is
     * only printed and the previous value stays stored.
     */
    public static void setHomePoi(PoiBean poi) {
        if (poi == null) {
            SpUtils.put("home_poi", "");
        } else {
            try {
                SpUtils.put("home_poi", poi.toJSON().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null both when no home place is set and when the stored text fails to parse, so
     * callers cannot tell the two cases apart.
     */
    public static PoiBean getHomePoi() {
        try {
            String homePoi = (String) SpUtils.get("home_poi", "");
            if (!TextUtils.isEmpty(homePoi)) {
                PoiBean poiBean = new PoiBean();
                poiBean.fromJSON(new JSONObject(homePoi));
                return poiBean;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same clearing and error rules as setHomePoi, under its own key.
     */
    public static void setCompanyPoi(PoiBean poi) {
        if (poi == null) {
            SpUtils.put("company_poi", "");
        } else {
            try {
                SpUtils.put("company_poi", poi.toJSON().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static PoiBean getCompanyPoi() {
        try {
            String companyPoi = (String) SpUtils.get("company_poi", "");
            if (!TextUtils.isEmpty(companyPoi)) {
                PoiBean poiBean = new PoiBean();
                poiBean.fromJSON(new JSONObject(companyPoi));
                return poiBean;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike the history savers this keeps every favourite, with no 20-entry cap, and stores them
     * in the order given.
     */
    public static void saveRouteFavorites(List<PoiBean> favorites) throws JSONException {
        if (favorites == null || favorites.isEmpty()) {
            SpUtils.put("route_favorite", "");
        } else {
            List<String> entries = new ArrayList<>();
            for (int i = 0; i < favorites.size(); i++) {
                entries.add(favorites.get(i).toJSON().toString());
            }
            SpUtils.put("route_favorite", StringUtils.join(entries, "<#>"));
        }
    }

    /**
     * Returns an empty list, never null, when nothing is stored, so RouteFavoriteStore can add to
     * the result directly.
     */
    public static List<PoiBean> getRouteFavorites() throws JSONException {

        List<PoiBean> temp = new ArrayList<>();

        String routeFavorites = (String) SpUtils.get("route_favorite", "");

        if (!TextUtils.isEmpty(routeFavorites)) {
            String[] entries = StringUtils.split(routeFavorites, "<#>");
            if (entries.length > 0) {

                temp = new ArrayList<>();

                for (String value : entries) {
                    PoiBean favorite = new PoiBean();
                    favorite.fromJSON(new JSONObject(value));
                    temp.add(favorite);
                }
            }
        }
        return temp;
    }

}
