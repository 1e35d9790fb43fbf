/*
 * Lets the user tap points on an AMap map to measure a path or collect area points. In line mode
 * each tap adds a marker and redraws a polyline through all markers. It also adds the new
 * segment's length in meters to mTotal, which shows in tvTotalDistance and in the bubble of the
 * newest marker. In area mode taps only add markers and store the points in latLngs. The click,
 * info-window and location listeners are registered in onMapLoaded through initMap, so taps before
 * the map loads are not handled. Undo runs through the info window click or the deleteRangingPoi
 * and deleteAreaPoi methods, and btnReset clears markers, lines and the total together.
 */
package com.daltevel.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.daltevel.R;
import com.daltevel.base.BaseActivity;
import com.daltevel.databinding.ActivityLineBinding;
import com.daltevel.orientation.OrientationSensor;
import com.daltevel.utils.PermissionUtils;
import com.yingyongduoduo.ad.config.AdUrlChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own map click, map loaded and orientation listener; the orientation callback does
 * nothing with the angle.
 */
public class LineActivity extends BaseActivity<ActivityLineBinding> implements AMap.OnMapClickListener, AMap.OnMapLoadedListener, OrientationSensor.OrientationListener {

    private static final String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Read from the launching intent in initView; a missing extra leaves line mode.
     */
    private boolean isLineRanging = true;
    private AMap aMap = null;
    /**
     * Tapped points for area mode only; line mode reads positions from markerList instead.
     */
    private List<LatLng> latLngs = new ArrayList<>();
    /**
     * Markers in tap order, shared by both modes; the last entry is the newest point and the one
     * every undo path removes.
     */
    private List<Marker> markerList = new ArrayList<>();
    private Polygon polygon;

    /**
     * One polyline per line-mode tap, each through every marker present at that time, so they
     * overlap and the last one is the full path.
     */
    private List<Polyline> polylines = new ArrayList<>();
    /**
     * Running path length in meters; lineProcess, both line-mode undo paths and resetLineData must
     * all update it to keep it equal to the sum over consecutive markers.
     */
    private double mTotal = 0;
    private OrientationSensor orientationSensor;

    /**
     * The extra key must match the one read in initView; pass false for area mode.
     */
    public static void startIntent(Context context, boolean isLineRanging) {
        Intent intent = new Intent(context, LineActivity.class);
        intent.putExtra("isLineRanging", isLineRanging);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView needs onCreate before getMap is used; the other lifecycle calls are forwarded in
        // onResume, onPause, onSaveInstanceState and onDestroy.
        viewBinding.mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = viewBinding.mapView.getMap();
        }

        // Listeners and the location layer are set up once the map has loaded, not here.
        aMap.setOnMapLoadedListener(this);
    }

    /**
     * lastLatLng is set first so the info-window adapter builds the distance view only for this
     * newest point.
     */
    private void lineProcess(LatLng xy) {
        lastLatLng = xy;
        MarkerOptions markerOption = new MarkerOptions();
        // The first point gets the start icon, later points the current-dot icon.
        if (markerList.size() == 0) {
            markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.play_start_focus));
        } else {
            markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.line_current_dot_map));
        }
        markerOption.position(xy);
        markerOption.setInfoWindowOffset(0, 20);
        Marker marker = aMap.addMarker(markerOption);
        // With two or more earlier markers, the previous newest one gets the plain dot icon; with
        // exactly one, that start marker keeps its icon and only its bubble is hidden.
        if (markerList.size() > 1) {
            markerList.get(markerList.size() - 1).setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.line_dot_map));
        } else if (markerList.size() > 0) {
            markerList.get(0).hideInfoWindow();
        }
        markerList.add(marker);
        // Called after the add so the new polyline already includes this point.
        markerLine();
        // Example: taps A, B, C with AB 300 m and BC 500 m give mTotal 300 after B and 800 after
        // C, shown as "800m".
        if (markerList.size() > 1) {
            LatLng lineMarkerOne = markerList.get(markerList.size() - 1).getPosition();
            LatLng lineMarkerTwo = markerList.get(markerList.size() - 2).getPosition();
            mTotal += AMapUtils.calculateLineDistance(lineMarkerOne, lineMarkerTwo);
            viewBinding.tvTotalDistance.setText(formatRangingDistance(mTotal));
        }
        // Shown after mTotal takes the new segment, as the info window is built with mTotal.
        marker.showInfoWindow();
    }

    /**
     * Adds a marker and stores the point; once three or more points are already stored, any
     * existing polygon is removed before appending.
     */
    private void areaProcess(LatLng xy) {
        drawMarker(xy);
        if (latLngs.size() >= 3) {
            if (polygon != null) polygon.remove();
        }
        latLngs.add(xy);
    }

    private void drawMarker(LatLng xy) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.area_dot_icon));
        markerOption.position(xy);
        markerOption.setInfoWindowOffset(0, 20);
        Marker marker = aMap.addMarker(markerOption);
        markerList.add(marker);
    }

    /**
     * Sums distances between consecutive stored points in order, without an edge from the last
     * point back to the first. Example: A, B, C give AB + BC; zero or one point returns 0.
     */
    private double getPerimeterMeter() {
        double perimeterMeter = 0;
        if (latLngs.size() <= 1) {
            return 0;
        }
        LatLng prev = null;
        for (int i = 0; i < latLngs.size(); i++) {
            if (prev == null) {
                prev = latLngs.get(i);
            } else {
                perimeterMeter += AMapUtils.calculateLineDistance(prev, latLngs.get(i));
                prev = latLngs.get(i);
            }
        }

        return perimeterMeter;
    }

    /**
     * Adds a fresh polyline through every marker position on top of earlier ones instead of
     * extending one; width 16, opaque blue.
     */
    private void markerLine() {
        if (markerList.size() < 1) {
            return;
        }
        // This local list shadows the latLngs field, so area points are not touched.
        List<LatLng> latLngs = new ArrayList<>();
        for (Marker marker : markerList) {
            latLngs.add(marker.getPosition());
        }
        Polyline polyline = aMap.addPolyline(new PolylineOptions().
                addAll(latLngs).width(16)
                .color(Color.argb(255, 14, 101, 231)));
        polylines.add(polyline);
    }

    /**
     * Position of the marker that shows the distance bubble; null after reset or once no markers
     * are left.
     */
    private LatLng lastLatLng;

    /**
     * Returns null for any marker not at lastLatLng, so only the newest point gets the custom
     * view.
     */
    private View initInfoWindowView(Marker marker) {
        if (!marker.getPosition().equals(lastLatLng)) return null;
        View view = LayoutInflater.from(this).inflate(R.layout.inforwindow_line, null);
        TextView tvDistance = view.findViewById(R.id.tvDistance);
        // The text is read from mTotal when the window is built, so callers update mTotal before
        // showInfoWindow.
        tvDistance.setText(formatRangingDistance(mTotal));
        return view;
    }

    /**
     * Removes every marker, polyline and any polygon from the map and empties the lists, so the
     * next tap starts a new path with the start icon.
     */
    private void resetLineData() {
        mTotal = 0;
        for (Marker marker : markerList) {
            marker.hideInfoWindow();
            marker.remove();
        }
        markerList.clear();
        this.markerList = new ArrayList<>();

        if (polygon != null) polygon.remove();
        latLngs.clear();
        this.latLngs = new ArrayList<>();

        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        polylines.clear();
        this.polylines = new ArrayList<>();

        lastLatLng = null;

        // Shows "0.0m" here, while formatRangingDistance(0) would give "0m".
        viewBinding.tvTotalDistance.setText("0.0m");
    }

    /**
     * Under 2000 the meters are cut to an int, not rounded, e.g. 1999.9 gives "1999m"; from 2000
     * up it shows km with one decimal, e.g. 2360 gives "2.4km".
     */
    public String formatRangingDistance(double distance) {
        if (2000 > distance)
            return (int) distance + "m";
        else
            return String.format("%.1f", distance / 1000.00) + "km";
    }

    /**
     * True until the first usable location fix has centered the camera.
     */
    private boolean isFirst = true;
    /**
     * Line-mode undo: drops the last entry of markerList and the newest polyline, then moves
     * lastLatLng and the bubble to the new last marker.
     */
    AMap.OnInfoWindowClickListener infoWindowClickListener = marker -> {
        // An empty markerList makes the first remove throw; the exception is printed and nothing
        // else changes.
        try {
            Marker currentMarker = markerList.remove(markerList.size() - 1);
            marker.destroy();
            currentMarker.hideInfoWindow();
            currentMarker.remove();
            if (polylines.size() != 0) {
                Polyline polyline = polylines.get(polylines.size() - 1);
                polyline.remove();
                polylines.remove(polyline);
            }
            if (markerList.size() != 0) {
                Marker lastMarker = markerList.get(markerList.size() - 1);
                lastLatLng = lastMarker.getPosition();
                // Example: A, B, C with AB 300 and BC 500 give 800; undo removes C and subtracts
                // 500, leaving 300; undo again leaves only A, so the total becomes 0.
                if (markerList.size() > 1) {
                    // The segment taken off runs from the removed marker to the new last one.
                    LatLng lineMarkerOne = currentMarker.getPosition();
                    LatLng lineMarkerTwo = lastMarker.getPosition();
                    mTotal -= AMapUtils.calculateLineDistance(lineMarkerOne, lineMarkerTwo);
                } else {
                    mTotal = 0;
                }
                lastMarker.showInfoWindow();
            } else {
                mTotal = 0;
            }
            // Fewer than two markers show the same "0.0m" text resetLineData uses.
            viewBinding.tvTotalDistance.setText(markerList.size() > 1 ? formatRangingDistance(mTotal) : "0.0m");
        } catch (Exception e) {
            e.printStackTrace();
        }

    };


    AMap.OnMyLocationChangeListener mAMapLocationListener = location -> {
        // The camera moves on the first fix with both coordinates non-zero; a null or zero fix is
        // skipped. After that it follows only while the location type is 4, and initMap sets 5.
        if (location != null
                && location.getLongitude() != 0
                && location.getLatitude() != 0
                && (isFirst || viewBinding.mapView.getMap().getMyLocationStyle().getMyLocationType() == 4)) {
            // Zoom 15 matches the one used by btnLocation.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15.0F));
            isFirst = false;
        }
    };

    /**
     * Both methods delegate to initInfoWindowView, so only the marker at lastLatLng gets the
     * distance view.
     */
    AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {
        @Override
        public View getInfoWindow(Marker marker) {
            return initInfoWindowView(marker);
        }

        @Override
        public View getInfoContents(Marker marker) {
            return initInfoWindowView(marker);
        }
    };

    @Override
    public void initView() {
        if (getIntent() != null) {
            // A missing extra keeps line mode.
            isLineRanging = getIntent().getBooleanExtra("isLineRanging", true);
        }

        viewBinding.btnBack.setOnClickListener((view) -> finish());
        // When ads are off the flag is INVISIBLE rather than GONE, so it still takes its space.
        viewBinding.adFlagLayout.setVisibility(AdUrlChecker.isAdEnabled() ? View.VISIBLE : View.INVISIBLE);
        if (!TextUtils.isEmpty(AdUrlChecker.getAdUrl(this))) {
            viewBinding.tvAdUrl.setText(AdUrlChecker.getAdUrl(this));
        }
        orientationSensor = new OrientationSensor(this);
        orientationSensor.setOnOrientationListener(this);
        // Starts from an empty state through resetLineData, which also sets the total text.
        setLineOrArea();

        viewBinding.btnLocation.setOnClickListener(v -> {
            // A missing fix or one with a zero coordinate counts as no location yet, the same test
            // the location listener uses.
            if (aMap == null || aMap.getMyLocation() == null || aMap.getMyLocation().getLatitude() == 0
                    || aMap.getMyLocation().getLongitude() == 0) {
                // On devices matched by this PermissionUtils check a manual settings dialog opens;
                // elsewhere a short toast reports that no location is available yet.
                if (PermissionUtils.isOppoOrVivoLegacy()) {
                    PermissionUtils.showManualSettingDialog(this);
                } else {
                    Toast.makeText(LineActivity.this, "还未获取到定位", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(aMap.getMyLocation().getLatitude(),
                    aMap.getMyLocation().getLongitude()), 15.0F));
        });

        viewBinding.btnZoomIn.setOnClickListener(v -> aMap.animateCamera(CameraUpdateFactory.zoomIn()));
        viewBinding.btnZoomOut.setOnClickListener(v -> aMap.animateCamera(CameraUpdateFactory.zoomOut()));
        viewBinding.btnReset.setOnClickListener(v -> {
            resetLineData();
        });
    }


    /**
     * Line-mode undo that keeps mTotal in step: subtracts the last segment and moves lastLatLng to
     * the previous marker. It then drops the newest polyline, even when the only marker was
     * removed.
     */
    public void deleteRangingPoi() {
        if (markerList.size() > 1) {
            Marker currentMarker = markerList.get(markerList.size() - 1);
            Marker nextMarker = markerList.get(markerList.size() - 2);
            LatLng currentLatLng = currentMarker.getPosition();
            LatLng nextLatLng = nextMarker.getPosition();
            mTotal -= AMapUtils.calculateLineDistance(currentLatLng, nextLatLng);
            lastLatLng = nextLatLng;
            currentMarker.remove();
            // Shown after mTotal and lastLatLng change, so the adapter builds the updated
            // distance.
            nextMarker.showInfoWindow();
            markerList.remove(markerList.size() - 1);
            viewBinding.tvTotalDistance.setText(formatRangingDistance(mTotal));
        } else if (markerList.size() == 1) {
            Marker currentMarker = markerList.remove(0);
            currentMarker.remove();
            mTotal = 0;
            viewBinding.tvTotalDistance.setText(formatRangingDistance(mTotal));
            lastLatLng = null;
        }
        // The newest polyline is the one through the removed point; the one beneath already ends
        // at the new last marker.
        if (polylines.isEmpty()) return;
        polylines.get(polylines.size() - 1).remove();
        polylines.remove(polylines.size() - 1);
    }

    /**
     * Area-mode undo: removes the last marker and the last stored point separately, each only if
     * present, then removes any polygon.
     */
    public void deleteAreaPoi() {
        if (markerList.size() > 0) {
            Marker currentMarker = markerList.remove(markerList.size() - 1);
            currentMarker.remove();
        }

        if (latLngs.size() > 0) {
            latLngs.remove(latLngs.size() - 1);
        }

        if (polygon != null) {
            polygon.remove();
        }
    }

    /**
     * Both modes start from the same reset; the mode only changes how onMapClick routes taps.
     */
    private void setLineOrArea() {
        resetLineData();
    }

    /**
     * Runs from onMapLoaded, so listeners exist only after the map has loaded.
     */
    private void initMap() {
        aMap.setMyLocationEnabled(true);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setLogoPosition(2);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_marker));
        // The interval is in milliseconds, so fixes arrive about every 10 seconds.
        myLocationStyle.interval(10000);
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setInfoWindowAdapter(infoWindowAdapter);
        aMap.setOnMapClickListener(this);
        aMap.setOnInfoWindowClickListener(infoWindowClickListener);
        aMap.setOnMyLocationChangeListener(mAMapLocationListener);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        viewBinding.mapView.onDestroy();
    }


    @Override
    protected int layoutId() {
        return R.layout.activity_line;
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewBinding.mapView.onResume();
        // Adds a banner through the inherited adControl on every resume.
        adControl.addBannerAd(viewBinding.adLayout, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewBinding.mapView.onPause();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        viewBinding.mapView.onSaveInstanceState(outState);

    }

    /**
     * Routes each tap by the mode fixed in initView.
     */
    @Override
    public void onMapClick(LatLng xy) {
        if (isLineRanging) {
            lineProcess(xy);
        } else {
            areaProcess(xy);
        }
    }

    @Override
    public void onMapLoaded() {

        // Hide the map's built-in logo or zoom controls
        View mapChild = viewBinding.mapView.getChildAt(1);
        // Only the second child of the MapView is checked, and only an ImageView or ZoomControls
        // there is hidden.
        if (mapChild != null && (mapChild instanceof ImageView || mapChild instanceof ZoomControls)) {
            mapChild.setVisibility(View.INVISIBLE);
        }
        initMap();


    }


    @Override
    public void onOrientationChanged(float x) {
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }
}
