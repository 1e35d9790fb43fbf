/*
 * Shows a compass heading, a used/visible satellite count and the current latitude and longitude
 * over a radar view. initView starts the AMap location client when permission allows and builds
 * the orientation sensor. startLocation also fetches the system LocationManager and registers
 * either the GnssStatus callback (API 24+) or the legacy GpsStatus listener. Both satellite paths
 * refill the shared satellites list and counters, which each heading change then hands to the
 * radar view. Resume, pause and the visibility hint start and stop the sensor and satellite
 * listener. The location button runs a GPS-enabled check, then the settings screen, then a
 * permission request, then startLocation.
 */
package com.daltevel.ui.frag;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorEvent;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.daltevel.R;
import com.daltevel.base.BaseFragment;
import com.daltevel.databinding.FragmentRadarBinding;
import com.daltevel.model.SatelliteInfo;
import com.daltevel.ui.dialog.ConfirmDialog;
import com.daltevel.utils.AppInfo;
import com.daltevel.utils.GpsUtils;
import com.daltevel.utils.OrientationSensor;
import com.daltevel.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RadarFragment extends BaseFragment<FragmentRadarBinding> {

    private AMapLocationClient locationClient = null;//声明AMapLocationClient类对象
    private AMapLocationClientOption locationOption = null;//声明AMapLocationClientOption对象
    /*---------- 可见卫星 ---------*/
    private List<SatelliteInfo> satellites = new ArrayList<>();//当前卫星

    /*---------- 方位感应器 ---------*/
    private OrientationSensor orientationHelper;
    /**
     * Last heading applied to the views; it stays 0 until the first reading and is the reference
     * for skipping tiny changes in updateAzimuth.
     */
    private float azimuth;
    /**
     * Written by both the GnssStatus and the GpsStatus paths and shown together with usedCount as
     * "used/visible".
     */
    private int visibleCount;//卫星总数
    private int usedCount;//使用中的卫星数
    private PermissionUtils.PermissionCallback permissionCallback;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_radar;
    }

    @Override
    public void initView() {
        PermissionUtils.awardIfGranted(this::startLocation);
        initOrientation();
        viewBinding.btnLocation.setOnClickListener(this::onLocationClick);
        // Constellation types come only from the GnssStatus callback registered on API 24+, so the
        // type legend and the radar's type colouring are enabled only there.
        viewBinding.layoutSatelliteType.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? View.VISIBLE : View.GONE);
        viewBinding.radarView.setHaveSatelliteType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N);
    }

    private void onLocationClick(View v) {
        getLocation(new PermissionUtils.PermissionCallbackAdapter());
    }

    /*---------- 设置磁场定位 ---------*/
    private void initOrientation() {
        orientationHelper = new OrientationSensor(requireActivity());
        orientationHelper.setListener(createOrientationListener());
    }

    private OrientationSensor.OrientationCallback createOrientationListener() {
        return new OrientationSensor.OrientationCallback() {
            @Override
            public void onAzimuthChanged(float az) {
                // Posted to the UI thread because updateAzimuth writes views.
                requireActivity().runOnUiThread(() -> applyAzimuth(az));
            }

            @Override
            public void onEvent(SensorEvent event) {

            }

            private void applyAzimuth(float az) {
                updateAzimuth(az);
            }
        };
    }

    private void updateAzimuth(float az) {
        String direction;
        // Skips changes that round to zero degrees once a heading exists: stored 90.2 and new 90.4
        // give round(-0.2) = 0, so nothing updates; a new 91.0 gives -1 and goes through. While
        // azimuth is still 0, every reading is applied.
        if (azimuth != 0 && 0 == Math.abs(Math.round(azimuth - az))) return;
        azimuth = az;
        viewBinding.radarView.updateSatellites(az,satellites);
        // Eight 45° sectors centred on the compass points, with north wrapping through 0: 350 and
        // 10 give "N", 30 gives "NE", 100 gives "E".
        if(22.5 >= az || az >= 337.5) {
            direction = "N";
        } else if(22.5 < az && az <= 67.5) {
            direction = "NE";
        } else if(67.5 < az && az <= 112.5) {
            direction = "E";
        } else if(112.5 < az && az <= 157.5) {
            direction = "SE";
        } else if(157.5 < az && az <= 202.5) {
            direction = "S";
        } else if(202.5 < az && az <= 247.5) {
            direction = "SW";
        } else if(247.5 < az && az <= 292.5) {
            direction = "W";
        } else if(292.5 < az && az <= 337.5) {
            direction = "NW";
        } else {
            direction = null;
        }
        // Shows the rounded heading followed by the sector, e.g. 30.4 becomes "30°NE".
        viewBinding.tvDirection.setText(Math.round(az) + "°" +direction);
    }

    //声明定位回调监听器
    private AMapLocationListener locationListener = location -> onLocationChanged(location);

    /**
     * Reached from initView once permission is granted, after a grant in
     * requestLocationPermission, and on a 9001 result. The client of an earlier call is released
     * first. AMap setup errors are caught so the satellite listener below is still registered.
     */
    public void startLocation() {
        try {
            if (locationClient != null) locationClient.onDestroy();
            locationClient = new AMapLocationClient(requireActivity());
            locationOption = new AMapLocationClientOption();
            //设置定位回调监听
            locationClient.setLocationListener(locationListener);
            //设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            locationOption.setInterval(10000);
            locationOption.setSensorEnable(true);//设置使用传感器
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();//启动定位
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Assigned outside the try so the satellite listener can register even if AMap setup
        // throws; until this runs, registerSatelliteListener returns at once, so an earlier
        // onResume registers nothing.
        locationManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
        registerSatelliteListener();
    }

    private void onLocationChanged(AMapLocation location) {
        if (location != null) {
            // Only fixes with error code 0 reach the views; failed fixes leave the last
            // coordinates on screen.
            if (location.getErrorCode() == 0) {
                updateCoordinates(location);
            }
        }
    }

    private void updateCoordinates(AMapLocation location) {
        if(location==null) return;
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        // Zero and Double.MIN_VALUE in either coordinate are treated as no fix. A valid fix also
        // hides the location button.
        if(latitude!=0 && longitude!=0 && latitude!=Double.MIN_VALUE && longitude!=Double.MIN_VALUE){
            String lat = AppInfo.formatCoordinate(latitude);
            String lng = AppInfo.formatCoordinate(longitude);
            viewBinding.tvLatitude.setText(lat);
            viewBinding.tvLongitude.setText(lng);
            viewBinding.btnLocation.setVisibility(View.GONE);
        }
    }

    /*---------- 卫星定位 ---------*/
    private LocationManager locationManager;//系统定位管理者(用于获取卫星信号)
    /**
     * API 24+ path; the counters are rebuilt from each snapshot, e.g. 8 of 23 satellites used in
     * the fix shows "8/23".
     */
    private final GnssStatus.Callback gnssCallback = new GnssStatus.Callback() {
        @Override
        public void onSatelliteStatusChanged(GnssStatus status) {
            super.onSatelliteStatusChanged(status);
            int count = status.getSatelliteCount();
            updateGnssStatus(status, count);
            viewBinding.tvSatelliteCount.setText(usedCount + "/" + visibleCount);
        }
    };
    /**
     * The legacy listener gets only an event code, so updateGpsStatus reads the satellite data
     * back from LocationManager.
     */
    private final GpsStatus.Listener gpsListener = event -> updateGpsStatus(event);

    private void updateGnssStatus(GnssStatus status, int count) {
        visibleCount = count;
        // Counters and list are reset on every callback so they reflect only the latest snapshot,
        // not a running total.
        usedCount = 0;
        satellites.clear();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                if (status.usedInFix(i)) {
                    usedCount++;
                }
                satellites.add(new SatelliteInfo(status.getSvid(i),status.getConstellationType(i), status.getElevationDegrees(i), status.getAzimuthDegrees(i),status.getCn0DbHz(i),status.hasAlmanacData(i),status.hasEphemerisData(i),status.usedInFix(i)));
            }
        }
    }

    /**
     * 更新GPS卫星信息
     */
    private void updateGpsStatus(int event) {
        // Both coarse and fine location must be granted; otherwise the event is dropped and the
        // previous counts stay on screen.
        if (PermissionUtils.hasPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) &&
                PermissionUtils.hasPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            LocationManager manager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
            GpsStatus gpsStatus = manager.getGpsStatus(null);
            manager.getProviders(true);
            processGpsSatellites(event, gpsStatus);
            viewBinding.tvSatelliteCount.setText(usedCount + "/" + visibleCount);
        }
    }

    /**
     * 处理GPS卫星信息
     */
    private void processGpsSatellites(int event, GpsStatus gpsStatus) {
        // Only satellite-status events rebuild the list; any other event code leaves list and
        // counts unchanged.
        if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
            int maxSatellites = gpsStatus.getMaxSatellites();//最大卫星数
            Iterator<GpsSatellite> it = gpsStatus.getSatellites().iterator();
            satellites.clear();
            visibleCount = 0;
            usedCount = 0;
            int count = 0;
            // The loop stops at maxSatellites + 1 entries at most, e.g. with a maximum of 2 it
            // takes at most 3. Legacy entries carry only elevation and azimuth.
            while (it.hasNext() && count <= maxSatellites) {
                GpsSatellite s = it.next();
                if (s.usedInFix()) usedCount++;
                count++;
                visibleCount++;
                satellites.add(new SatelliteInfo(s.getElevation(), s.getAzimuth()));
            }
        }
    }


    /**
     * 注册卫星状态监听
     */
    private void registerSatelliteListener() {
        if(locationManager == null) return;
        // Registration runs inside PermissionUtils.awardIfGranted.
        PermissionUtils.awardIfGranted(() -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locationManager.registerGnssStatusCallback(gnssCallback);
            } else {
                locationManager.addGpsStatusListener(gpsListener);
            }
        });
    }

    /**
     * 取消注册卫星状态监听
     */
    private void unregisterSatelliteListener() {
        if (locationManager == null) return;
        // Uses the same SDK check as registration so the listener removed is the one that was
        // added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locationManager.unregisterGnssStatusCallback(gnssCallback);
        } else {
            locationManager.removeGpsStatusListener(gpsListener);
        }
    }
    /**
     * 获取系统定位
     */
    private void getLocation(PermissionUtils.PermissionCallback callback) {
        permissionCallback = callback;
        // While GPS is off, a dialog is shown and the flow stops; confirming opens the system
        // location settings with request code 9000, and cancelling does nothing.
        if (!GpsUtils.isGpsEnabled(requireActivity())) {
            new ConfirmDialog.Builder(requireActivity(), "提示", "您的GPS未打开，某些功能不能使用，请打开GPS", getResources().getString(R.string.Oppo))
                    .setCancelText("取消")
                    .setListener(new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 9000);
                        }

                        @Override
                        public void onCancel() {
                        }
                    }).show(false);
            return;
        }
        // Reached only when GPS is already on; the 9000 result handler calls
        // requestLocationPermission with the stored callback after the user returns from settings.
        requestLocationPermission(callback);
    }

    private void requestLocationPermission(PermissionUtils.PermissionCallback callback) {
        PermissionUtils.requestPermissions(this,
                PermissionUtils.getLocationPermissionLabel(),
                PermissionUtils.locationPermissions,
                new PermissionUtils.PermissionCallback() {
                    @Override public void onGranted() {
                        startLocation();
                        // Location is started before the caller's callback is notified.
                        callback.onGranted();
                    }
                    @Override public void onDenied() { callback.onDenied(); }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from settings, the permission step runs only if GPS is now on; otherwise the
        // flow ends silently.
        if (requestCode == 9000) {
            if (GpsUtils.isGpsEnabled(requireActivity())) {
                requestLocationPermission(permissionCallback);
            }
        } else if (requestCode == 9001) {
            // Location starts only when every permission in PermissionUtils.locationPermissions is
            // held.
            if (PermissionUtils.hasPermissions(requireActivity(), PermissionUtils.locationPermissions)) {
                startLocation();
            }
        }
    }

    /*---------- 生命周期管理 ---------*/
    @Override
    public void onResume() {
        super.onResume();
        // Pages that are not visible to the user do not start sensors here; setUserVisibleHint
        // starts them when the page becomes visible.
        if (!getUserVisibleHint()) return;
        startSensors();
    }

    private void startSensors() {
        if (orientationHelper != null) orientationHelper.start();
        registerSatelliteListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!getUserVisibleHint()) return;
        stopSensors();
    }

    private void stopSensors() {
        if (orientationHelper != null) orientationHelper.stop();
        unregisterSatelliteListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before initView has built orientationHelper; returning here avoids
        // starting anything before setup.
        if (orientationHelper == null) return;
        if (isVisibleToUser) {
            startSensors();
        } else {
            stopSensors();
        }
    }

    @Override
    public void onDestroy() {
        // The AMap client is released before super.onDestroy; the satellite listener is removed
        // earlier, by onPause or a hidden visibility hint.
        if(locationClient!=null){
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

}
