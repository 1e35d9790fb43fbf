/*
 * Measures a polygon drawn by tapping an AMap map. Each tap adds a marker and a vertex, redraws
 * the whole polygon from the vertex list and recomputes the perimeter and area labels. latLngs and
 * markerList grow together on each tap and are emptied together by the clear button. Tap and
 * location listeners are attached only in initMap, which runs from onMapLoaded, so taps before the
 * map loads draw nothing. Every lifecycle override forwards to the MapView, which needs each of
 * those calls.
 */
package com.daltevel.ui.activity;

import android.Manifest;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.amap.api.maps.model.PolygonOptions;
import com.daltevel.R;
import com.daltevel.base.BaseActivity;
import com.daltevel.databinding.ActivityAreaBinding;
import com.daltevel.orientation.OrientationSensor;
import com.daltevel.utils.AppInfo;
import com.daltevel.utils.Flags;
import com.daltevel.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

public class AreaActivity extends BaseActivity<ActivityAreaBinding> implements
        AMap.OnMapClickListener, AMap.OnMapLoadedListener, OrientationSensor.OrientationListener {
    /**
     * Started in onResume and stopped in onPause, so it runs only while the screen is in the
     * foreground.
     */
    private OrientationSensor orientationSensor;
    /**
     * The polygon currently on the map. The previous one is removed before each new one is added,
     * so at most one is drawn at a time.
     */
    private Polygon polygon;
    private AMap aMap = null;
    /**
     * Vertices in tap order. Both the drawn polygon and the perimeter and area sums read from this
     * list.
     */
    private List<LatLng> latLngs = new ArrayList<>();
    /**
     * One marker per tapped point, kept so the clear button can remove each one.
     */
    private List<Marker> markerList = new ArrayList<>();
    private static final String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing the saved state lets the MapView restore itself before getMap is read below.
        viewBinding.mapView.onCreate(savedInstanceState);// 此方法必须重写
        if (aMap == null) {
            aMap = viewBinding.mapView.getMap();
        }
        // The rest of the map setup waits until the map reports it has loaded.
        aMap.setOnMapLoadedListener(this);
    }

    @Override
    public void initView() {
        viewBinding.ivBack.setOnClickListener(view -> finish());
        // INVISIBLE hides the notice but keeps its space in the layout.
        viewBinding.layoutNotice.setVisibility(com.yingyongduoduo.ad.config.AdConfig.isShowNotice() ? View.VISIBLE : View.INVISIBLE);
        // The notice text is replaced only when non-empty; otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(com.yingyongduoduo.ad.config.AdConfig.getNoticeText(this))) {
            viewBinding.tvNotice.setText(com.yingyongduoduo.ad.config.AdConfig.getNoticeText(this));
        }
        orientationSensor = new OrientationSensor(this);
        orientationSensor.setOnOrientationListener(this);
        viewBinding.ivLocation.setOnClickListener(view -> {
            // A coordinate of exactly 0.0 is treated the same as no fix, so the camera only moves
            // to a real position.
            if (aMap != null && aMap.getMyLocation() != null && aMap.getMyLocation().getLatitude()!=0.0 && aMap.getMyLocation().getLongitude() != 0.0) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(aMap.getMyLocation().getLatitude(), aMap.getMyLocation().getLongitude()), 15));
            } else {
                // 还没定位好时显示提示
                if (PermissionUtils.isOppoOrVivoLegacy()) {
                    PermissionUtils.showManualSettingDialog(this);
                } else {
                    Toast.makeText(this, "还未获取到定位", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Each button steps the zoom by one level, animated.
        viewBinding.ivZoomIn.setOnClickListener(view -> {
            aMap.animateCamera(CameraUpdateFactory.zoomIn());
        });
        viewBinding.ivZoomOut.setOnClickListener(view -> {
            aMap.animateCamera(CameraUpdateFactory.zoomOut());
        });
        // Resets the drawing. Labels get fixed zero text, points and markers are emptied, and the
        // next tap starts a new polygon.
        viewBinding.tvClear.setOnClickListener(view -> {
                    if (polygon != null) {
                        polygon.remove();
                    }
                    latLngs.clear();
                    viewBinding.tvPerimeter.setText("0.0m      0.0km");
                    viewBinding.tvArea.setText("0.00m²  0.00亩");
                    for (Marker marker : markerList) {
                        marker.remove();
                    }
                    markerList.clear();
                }
        );
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // The marker is added first so every vertex gets a dot. The old polygon is removed because
        // drawArea always adds a fresh one built from the full list.
        drawMarker(latLng);
        if (polygon != null) {
            polygon.remove();
        }
        latLngs.add(latLng);
        drawArea();
    }

    private void drawArea() {
        // Blue outline 4 wide, with a fill of the same blue at alpha 35 of 255, so the map stays
        // visible underneath.
        PolygonOptions polygonOptions = new PolygonOptions();
        polygonOptions.addAll(latLngs);
        polygonOptions.strokeWidth(4).strokeColor(Color.argb(255, 3, 169, 244)).fillColor(Color.argb(35, 3, 169, 244));
        polygon = aMap.addPolygon(polygonOptions);
        double perimeter = getPerimeterMeter();
        // Area in square metres, computed from all vertices.
        float mj = AMapUtils.calculateArea(latLngs);
        // Metres and kilometres both use one decimal place. Labels switch between the Chinese
        // forms and C, S and Mu according to Flags.isChinese().
        String pe = (Flags.isChinese() ? "周长：" : "C：") + AppInfo.formatDecimal(perimeter, 1) + "m    " + AppInfo.formatDecimal((perimeter / 1000), 1) + "km";
        viewBinding.tvPerimeter.setText(pe);
        String mjs;
        // Switches to km² only above 1,000,000 m². For example, 2,500,000 m² is shown as 2.5 km²
        // to two decimals, while exactly 1,000,000 m² stays in m².
        if ((mj / 1000000f) > 1) {
            mjs = AppInfo.formatDecimal((mj / 1000000.0), 2) + "km²";
        } else {
            mjs = AppInfo.formatDecimal((double) mj, 2) + "m²";
        }
        // Mu uses 0.0015 per square metre, about 666.7 m² per mu, so 1000 m² gives 1.5. It is
        // taken from the raw m² figure, so the km² switch does not affect it.
        String mjms = (Flags.isChinese() ? "面积：" : "S：") + mjs + "  " + AppInfo.formatDecimal(mj * 0.0015, 2) + (Flags.isChinese() ? "亩" : "Mu");
        viewBinding.tvArea.setText(mjms);
    }

    private void drawMarker(LatLng latLng) {
        MarkerOptions markerOptions = new MarkerOptions();
        //设置图标；
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.area_dot_icon));
        //设置mark的位置；
        markerOptions.position(latLng);
        markerOptions.setInfoWindowOffset(0, 20);//设置信息框的偏移
        //将mark绑定到地图上；
        Marker perMarker = aMap.addMarker(markerOptions);
        markerList.add(perMarker);
    }

    /**
     * Sums the straight-line distances between consecutive points in tap order and, from three
     * points on, the closing edge back to the first, so points A, B and C give AB + BC + CA.
     */
    private double getPerimeterMeter() {
        //当点少于两个时，直接返回0；
        if (latLngs.size() <= 1) {
            // No edges exist with zero or one point.
            return 0;
        }
        LatLng latLng1 = null;
        double allPerimeterMeter = 0;
        for (int i = 0; i < latLngs.size(); i++) {
            if (latLng1 == null) {
                latLng1 = latLngs.get(i);
            } else {
                allPerimeterMeter += AMapUtils.calculateLineDistance(latLng1, latLngs.get(i));
                latLng1 = latLngs.get(i);
            }
        }
        // With two points the shape is a line, so AB is counted once, not AB + BA.
        if (latLngs.size() > 2) {
            allPerimeterMeter += AMapUtils.calculateLineDistance(latLng1, latLngs.get(0));
        }
        return allPerimeterMeter;
    }

    /**
     * Turns on the location layer, hides the zoom and scale controls, styles the location dot and
     * registers the tap and location listeners. It re-reads the map if the field is still null.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = viewBinding.mapView.getMap();
        }
        aMap.setMyLocationEnabled(true);
        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);//隐藏缩放按钮
        mUiSettings.setScaleControlsEnabled(false);//隐藏比例尺
        mUiSettings.setLogoPosition(2);//Logo位置
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        //小蓝点的图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_marker));
        // Location updates arrive every 10,000 ms, that is every 10 seconds.
        myLocationStyle.interval(10000);
        //定位蓝点展示模式
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setOnMapClickListener(this);
        aMap.setOnMyLocationChangeListener(mAMapLocationListener);
    }

    @Override
    public void onMapLoaded() {
        // Hides the map view's second child only if it is an ImageView or ZoomControls; any other
        // view there is left visible.
        View mapChild = viewBinding.mapView.getChildAt(1);
        if (mapChild != null) {
            if (mapChild instanceof ImageView || mapChild instanceof ZoomControls) {
                mapChild.setVisibility(View.INVISIBLE);
            }
        }
        initMap();
    }

    /**
     * Cleared after the first accepted fix, so the camera is not pulled back to the user on every
     * later update.
     */
    private boolean isFirst = true;
    /**
     * The camera jumps to the first fix with both coordinates non-zero at zoom 15; a null or zero
     * fix is skipped. After that it follows only while the location type is 4, but initMap sets
     * type 5.
     */
    AMap.OnMyLocationChangeListener mAMapLocationListener = new AMap.OnMyLocationChangeListener() {
        @Override
        public void onMyLocationChange(Location location) {
            if (location != null && location.getLongitude() != 0 && location.getLatitude() != 0
                    && (isFirst || viewBinding.mapView.getMap().getMyLocationStyle().getMyLocationType() == 4)) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15));
                isFirst = false;
            }
        }

    };

    @Override
    public void onOrientationChanged(float x) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location display is enabled here and disabled in onPause, so updates stop while the
        // screen is hidden.
        viewBinding.mapView.onResume();
        aMap.setMyLocationEnabled(true);
        orientationSensor.start();
        adControl.showAd(viewBinding.adLayout, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        aMap.setMyLocationEnabled(false);
        orientationSensor.stop();
        viewBinding.mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView saves its own state into the same bundle that onCreate later passes back.
        viewBinding.mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map's resources along with the activity.
        viewBinding.mapView.onDestroy();
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_area;
    }
}
