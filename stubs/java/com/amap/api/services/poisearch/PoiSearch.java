// Stand-in for the AMap search SDK's PoiSearch, answering from the stand-in's place data
// (PlaceStore) instead of AMap's servers. A keyword matches a place's name, type, address or
// street. Without a bound the search keeps to the query's city (nationwide when none is given),
// names that match come first, and when the city has no match the other cities that have some
// come back as suggestions; with a bound it keeps to the circle and sorts by distance. Pages
// count from 1. The answer goes to the listener on the main thread with 1000 on success.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceStore;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PoiSearch {

    public static class Query {
        private final String query;
        private final String ctgr;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        /** query: keyword; ctgr: type code prefix or type name (optional); city: name or code. */
        public Query(String query, String ctgr, String city) {
            this.query = query == null ? "" : query.trim();
            this.ctgr = ctgr == null ? "" : ctgr.trim();
            this.city = city == null ? "" : city.trim();
        }

        public void setPageSize(int pageSize) {
            this.pageSize = Math.max(1, pageSize);
        }

        /** Pages count from 1. */
        public void setPageNum(int pageNum) {
            this.pageNum = Math.max(1, pageNum);
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        /** A circle around center, radius in metres. */
        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        if (context == null || query == null) {
            throw new AMapException("no context or query", AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
        }
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (query.query.isEmpty() && query.ctgr.isEmpty() && bound == null) {
                listener.onPoiSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                return;
            }
            // The matching runs on the main thread in this stub, where the SDK searches on a
            // worker thread and only delivers the answer there.
            listener.onPoiSearched(search(), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    private PoiResult search() {
        List<PlaceStore.Place> found = new ArrayList<>();
        List<SuggestionCity> suggestions = new ArrayList<>();
        if (bound != null) {
            double lat = bound.center.getLatitude();
            double lng = bound.center.getLongitude();
            for (PlaceStore.Place place : PlaceStore.all()) {
                if (matches(place) && place.distanceTo(lat, lng) <= bound.radius) {
                    found.add(place);
                }
            }
            found.sort(Comparator.comparingDouble(p -> p.distanceTo(lat, lng)));
        } else {
            Map<String, Integer> otherCities = new LinkedHashMap<>();
            for (PlaceStore.Place place : PlaceStore.all()) {
                if (!matches(place)) {
                    continue;
                }
                if (query.city.isEmpty() || PlaceStore.inCity(place, query.city)) {
                    found.add(place);
                } else {
                    otherCities.merge(place.city, 1, Integer::sum);
                }
            }
            found.sort(Comparator.comparingInt(p -> p.name.contains(query.query) ? 0 : 1));
            if (found.isEmpty()) {
                for (Map.Entry<String, Integer> e : otherCities.entrySet()) {
                    suggestions.add(new SuggestionCity(e.getKey(), e.getValue()));
                }
                suggestions.sort((a, b) -> b.getSuggestionNum() - a.getSuggestionNum());
            }
        }
        ArrayList<PoiItem> page = new ArrayList<>();
        int from = (query.pageNum - 1) * query.pageSize;
        for (int i = from; i < found.size() && i < from + query.pageSize; i++) {
            page.add(new PoiItem(found.get(i)));
        }
        return new PoiResult(page, suggestions);
    }

    private boolean matches(PlaceStore.Place place) {
        String k = query.query;
        boolean keyword = k.isEmpty() || place.name.contains(k) || place.typeDes.contains(k)
                || place.address.contains(k) || place.street.contains(k);
        String t = query.ctgr;
        boolean type = t.isEmpty() || place.typeCode.startsWith(t) || place.typeDes.contains(t);
        return keyword && type;
    }
}
