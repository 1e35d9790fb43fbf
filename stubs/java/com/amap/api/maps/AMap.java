// Stand-in for the AMap SDK's AMap (the map controller behind a MapView). Nothing is rendered:
// it keeps the map's state (camera, map type, traffic, overlays, my-location style and fix,
// indoor building) and calls the app's listeners: map loaded once its view is created and
// attached, camera change after each move, my-location fixes from an AMapLocationClient while
// my-location is enabled. Taps cannot happen on a map that draws nothing, so the simulate*
// methods below let a run or a test make them.
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.IndoorBuildingInfo;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NIGHT = 3;

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;
    private static final float MAX_TILT = 60f;

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPOIClickListener {
        void onPOIClick(Poi poi);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnIndoorBuildingActiveListener {
        void OnIndoorBuilding(IndoorBuildingInfo info);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();

    // Opens on Tian'anmen, Beijing, at city zoom.
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean indoorMapShown;
    private IndoorBuildingInfo indoorBuildingInfo;
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private Location myLocation;
    private boolean firstFixTaken;
    private AMapLocationClient locationClient;
    private boolean loaded;
    private boolean destroyed;

    private OnMapLoadedListener mapLoadedListener;
    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnPOIClickListener poiClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private OnIndoorBuildingActiveListener indoorBuildingActiveListener;
    private OnMapTouchListener mapTouchListener;
    private InfoWindowAdapter infoWindowAdapter;

    AMap(Context context) {
        this.context = context;
    }

    // ---- listeners

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnPOIClickListener(OnPOIClickListener listener) {
        poiClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    public void setOnIndoorBuildingActiveListener(OnIndoorBuildingActiveListener listener) {
        indoorBuildingActiveListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    // ---- camera

    public void moveCamera(CameraUpdate update) {
        CameraPosition p = update.change.apply(camera);
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, p.zoom));
        float tilt = Math.max(0f, Math.min(MAX_TILT, p.tilt));
        float bearing = ((p.bearing % 360f) + 360f) % 360f;
        camera = new CameraPosition(p.target, zoom, tilt, bearing);
        final CameraPosition moved = camera;
        handler.post(() -> {
            if (!destroyed && cameraChangeListener != null) {
                cameraChangeListener.onCameraChange(moved);
                cameraChangeListener.onCameraChangeFinish(moved);
            }
        });
    }

    /** Nothing is drawn, so an animated move is a move. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    // ---- layers

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void showIndoorMap(boolean show) {
        indoorMapShown = show;
    }

    /** Switches the floor shown for the active indoor building. */
    public void setIndoorBuildingInfo(IndoorBuildingInfo info) {
        indoorBuildingInfo = info;
    }

    public IndoorBuildingInfo getIndoorBuildingInfo() {
        return indoorBuildingInfo;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    // ---- overlays

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options);
        polygons.add(polygon);
        return polygon;
    }

    /** The markers added and not removed, oldest first. */
    public List<Marker> getMarkers() {
        markers.removeIf(Marker::isRemoved);
        return new ArrayList<>(markers);
    }

    /** The polylines added and not removed, oldest first. */
    public List<Polyline> getPolylines() {
        polylines.removeIf(Polyline::isRemoved);
        return new ArrayList<>(polylines);
    }

    /** The polygons added and not removed, oldest first. */
    public List<Polygon> getPolygons() {
        polygons.removeIf(Polygon::isRemoved);
        return new ArrayList<>(polygons);
    }

    /** The marker whose info window is open (the last one shown and not hidden), or null. */
    public Marker getInfoWindowMarker() {
        Marker open = null;
        for (Marker marker : getMarkers()) {
            if (marker.getInfoWindowOrder() > 0 && (open == null || marker.getInfoWindowOrder() > open.getInfoWindowOrder())) {
                open = marker;
            }
        }
        return open;
    }

    /** The view the app's InfoWindowAdapter gives for the open info window, or null. */
    public View getInfoWindowView() {
        Marker marker = getInfoWindowMarker();
        if (marker == null || infoWindowAdapter == null) {
            return null;
        }
        View view = infoWindowAdapter.getInfoWindow(marker);
        return view != null ? view : infoWindowAdapter.getInfoContents(marker);
    }

    // ---- my location

    /**
     * While enabled, the map takes fixes from an AMapLocationClient at the style's interval and
     * shows (and per style follows) them.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled && !destroyed) {
            if (locationClient == null) {
                locationClient = new AMapLocationClient(context);
                locationClient.setLocationListener(this::onFix);
            }
            applyLocationInterval();
            locationClient.startLocation();
        } else if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
        if (locationClient != null && locationClient.isStarted()) {
            // A new interval takes effect from the next fix.
            applyLocationInterval();
        }
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    /** The last fix the map showed (GCJ-02), or null before the first. */
    public Location getMyLocation() {
        return myLocation;
    }

    private void applyLocationInterval() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setInterval(myLocationStyle.getInterval());
        locationClient.setLocationOption(option);
    }

    private void onFix(AMapLocation fix) {
        // Failed fixes leave the dot where it was.
        if (fix.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            showMyLocation(fix);
        }
    }

    // ---- events a run or a test makes happen

    /** A tap on the map at latLng. */
    public void simulateMapClick(LatLng latLng) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(latLng);
        }
    }

    /** A long press on the map at latLng. */
    public void simulateMapLongClick(LatLng latLng) {
        if (mapLongClickListener != null) {
            mapLongClickListener.onMapLongClick(latLng);
        }
    }

    /** A tap on a POI of the base map. */
    public void simulatePoiClick(Poi poi) {
        if (poiClickListener != null) {
            poiClickListener.onPOIClick(poi);
        }
    }

    /**
     * A tap on a marker. Unless the app's listener takes it (returns true), the marker's info
     * window opens. Returns what the listener returned.
     */
    public boolean simulateMarkerClick(Marker marker) {
        boolean consumed = markerClickListener != null && markerClickListener.onMarkerClick(marker);
        if (!consumed) {
            marker.showInfoWindow();
        }
        return consumed;
    }

    /** A tap on the info window of a marker. */
    public void simulateInfoWindowClick(Marker marker) {
        if (infoWindowClickListener != null) {
            infoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    /** The camera came over an indoor building (info), or left it (null). */
    public void simulateIndoorBuilding(IndoorBuildingInfo info) {
        indoorBuildingInfo = info;
        if (indoorBuildingActiveListener != null) {
            indoorBuildingActiveListener.OnIndoorBuilding(info);
        }
    }

    /**
     * A my-location fix (GCJ-02) while my-location is enabled: the map keeps it, moves the camera
     * to it when the style follows fixes (types 1 to 4; type 1 only on the first fix) and tells
     * the app's listener.
     */
    private void showMyLocation(Location location) {
        if (!myLocationEnabled || destroyed) {
            return;
        }
        myLocation = location;
        int type = myLocationStyle.getMyLocationType();
        if ((type >= 2 && type <= 4) || (type == 1 && !firstFixTaken)) {
            moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }
        firstFixTaken = true;
        if (myLocationChangeListener != null) {
            myLocationChangeListener.onMyLocationChange(location);
        }
    }

    // ---- from the MapView

    void onTouch(MotionEvent event) {
        if (mapTouchListener != null) {
            mapTouchListener.onTouch(event);
        }
    }

    void onViewReady() {
        if (loaded) {
            return;
        }
        loaded = true;
        // Posted, so a listener set right after MapView.onCreate still hears it.
        handler.post(() -> {
            if (!destroyed && mapLoadedListener != null) {
                mapLoadedListener.onMapLoaded();
            }
        });
    }

    void destroy() {
        destroyed = true;
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }
}
