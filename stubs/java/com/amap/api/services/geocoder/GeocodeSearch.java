// Stand-in for the AMap search SDK's GeocodeSearch (reverse geocoding only, as the app uses):
// the address of a point is that of the nearest place of the stand-in's data, answered on the
// main thread with 1000 on success.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceStore;

public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
        if (context == null) {
            throw new AMapException("no context", AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
        }
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (query == null || query.point == null) {
                listener.onRegeocodeSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                return;
            }
            // This stub finds the nearest place on the main thread, unlike the SDK, which looks
            // the address up off it.
            PlaceStore.Place place = PlaceStore.nearest(query.point.getLatitude(), query.point.getLongitude());
            listener.onRegeocodeSearched(new RegeocodeResult(place == null ? null : new RegeocodeAddress(place)),
                    AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
