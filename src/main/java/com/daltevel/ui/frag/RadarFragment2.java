/*
 * Draws a satellite radar and a scrollable list of satellites, each row with constellation icon,
 * name plus svid, signal strength, elevation and azimuth. initView requests location permission,
 * and on a grant startSatelliteTracking runs once to start AMap and register the GnssStatus
 * callback (API 24+) or the legacy GpsStatus listener. The GNSS path filters satellites by
 * constellation, adds carrier frequency and SBAS type, rebuilds the list and redraws the radar
 * when the set changes. The legacy path instead shows total and used counts. Heading changes from
 * the orientation sensor redraw the radar with the current list, and a one-time tip is shown on
 * first use.
 */
package com.daltevel.ui.frag;

import android.content.Context;
import android.content.Intent;
import android.hardware.SensorEvent;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.daltevel.R;
import com.daltevel.base.BaseFragment;
import com.daltevel.databinding.FragmentRadar2Binding;
import com.daltevel.model.SatelliteInfo;
import com.daltevel.ui.dialog.CommonDialog;
import com.daltevel.utils.GnssType;
import com.daltevel.utils.GpsUtils;
import com.daltevel.utils.OrientationSensor;
import com.daltevel.utils.PermissionUtils;
import com.viewstreetvr.net.net.util.PublicUtil;
import com.viewstreetvr.net.net.util.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RadarFragment2 extends BaseFragment<FragmentRadar2Binding> {

    private List<SatelliteInfo> satellites = new ArrayList<>();//当前卫星
    /**
     * Constellation types to keep in updateGnssStatus; an empty list keeps every satellite.
     */
    private List<Integer> constellationFilter = new ArrayList<>();//当前星座
    private OrientationSensor orientationHelper;
    private LocationManager locationManager;//系统定位管理者(用于获取卫星信号)
    private float azimuth = 0;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private GnssStatus lastStatus;
    private Boolean gnssRegistered = false;
    private PermissionUtils.PermissionCallback permissionCallback;
    float pitch = 0, roll = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_radar2;
    }

    @Override
    public void initView() {
        setupViews();
        getLocation(new PermissionUtils.PermissionCallbackAdapter());
        // Must run before onResume, because startSensors and stopSensors call orientationHelper
        // with no null check.
        initOrientation();
        showFirstUseTip();
    }

    private void showFirstUseTip() {
        // The flag is written before the dialog appears, so the tip shows only on the first run
        // even if it is dismissed.
        if ((Boolean) SharePreferenceUtils.get("isFirstUser", true)) {
            SharePreferenceUtils.put("isFirstUser", false);
            new CommonDialog(requireActivity()).setTipsText("卫星数据说明")
                    .setTitleText("卫星信号在室外空旷处最强，室内无法获取使用中和可见卫星！")
                    .setConfirmText("我知道了").setCancelText("取消").show();
        }
    }

    private void setupViews() {
        viewBinding.btnLocation.setOnClickListener(this::onLocationClick);
        viewBinding.layoutSatelliteType.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? View.VISIBLE : View.GONE);
        viewBinding.layoutVisibleLegend.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? View.VISIBLE : View.GONE);
        viewBinding.layoutConstellationLegend.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? View.VISIBLE : View.GONE);
        // The first legend entry reads "不可见" on API 24+ and "未使用" below it, matching the data each
        // satellite path supplies.
        viewBinding.tvLegendLabel.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? "不可见" : "未使用");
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
        // Same half-degree skip as RadarFragment: stored 90.2 with a new 90.4 rounds to 0 and is
        // ignored, while a new 91.0 redraws.
        if (azimuth != 0 && 0 == Math.abs(Math.round(azimuth - az))) return;
        azimuth = az;
        viewBinding.radarView.updateSatellites(az, satellites);
    }

    /*---------- 卫星定位 ---------*/
    // 定义卫星状态的回调函数
    private final GnssStatus.Callback gnssCallback = new GnssStatus.Callback() {
        @Override
        public void onSatelliteStatusChanged(GnssStatus status) {
            super.onSatelliteStatusChanged(status);
            lastStatus = status;
            updateGnssStatus(status);
        }
    };
    private GpsStatus.Listener gpsListener = new GpsStatus.Listener() {
        @Override
        public void onGpsStatusChanged(int event) {
            // The legacy path requires every permission in PermissionUtils.locationPermissions;
            // otherwise the event is dropped.
            if (PermissionUtils.hasPermissions(requireActivity(), PermissionUtils.locationPermissions)) {
                LocationManager manager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
                GpsStatus gpsStatus = manager.getGpsStatus(null);
                manager.getProviders(true);
                updateGpsSatellites(event, gpsStatus);
            }
        }
    };

    private void startSatelliteTracking() {
        // A non-null locationManager marks tracking as started, so later grants and 9001 results
        // return here and no second AMap client or listener is created.
        if (locationManager != null) {
            return;
        }
        locationManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
        // The location button is hidden as soon as tracking starts, before any fix arrives.
        viewBinding.btnLocation.setVisibility(View.GONE);
        startLocationClient();
        registerSatelliteCallback();
    }

    void startLocationClient() {
        try {
            locationClient = new AMapLocationClient(requireActivity());
            locationOption = new AMapLocationClientOption();
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Requests a location every 30 seconds, in high-accuracy mode with sensors enabled.
            locationOption.setInterval(30000);
            locationOption.setSensorEnable(true);//设置使用传感器
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();//启动定位
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateGnssStatus(GnssStatus status) {
        int count = status.getSatelliteCount();
        // The previous size is taken before clearing so the redraw decision below can compare old
        // and new lists.
        int lastCount = satellites.size();
        satellites.clear();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                // Example: with the filter holding only CONSTELLATION_GPS, satellites of every
                // other constellation are left out of both the list and the radar.
                if (constellationFilter.size() == 0 || constellationFilter.contains(status.getConstellationType(i))) {
                    SatelliteInfo info = new SatelliteInfo(status.getSvid(i), status.getConstellationType(i), status.getElevationDegrees(i), status.getAzimuthDegrees(i), status.getCn0DbHz(i), status.hasAlmanacData(i), status.hasEphemerisData(i), status.usedInFix(i));
                    // getCarrierFrequencyHz exists only from API 26, and it is read only when the
                    // status reports one for that satellite.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (status.hasCarrierFrequencyHz(i)) {
                            info.setHasCarrierFrequencyHz(true);
                            info.setCarrierFrequencyHz(status.getCarrierFrequencyHz(i));
                        }
                    }
                    // Only SBAS entries get an sbasType; getFlagResId and getNationName switch on
                    // it for these entries.
                    if (info.getType() == GnssStatus.CONSTELLATION_SBAS) {
                        info.setSbasType(GnssType.getSbasType(status.getSvid(i)));
                    }
                    satellites.add(info);
                }
            }
        }
        float lastPitch = pitch, lastRoll = roll;
        renderSatelliteList(satellites);
        // The list is rebuilt on every callback, but the radar is redrawn only when the kept count
        // or pitch or roll changed; otherwise heading changes in updateAzimuth trigger its
        // redraws.
        if (satellites.size() != lastCount || lastPitch != pitch || lastRoll != roll) {
            viewBinding.radarView.updateSatellites(azimuth, satellites);
        }
    }

    private void renderSatelliteList(List<SatelliteInfo> satelliteList) {
        // All rows are dropped and inflated again on each status update, so row count always
        // equals the list size.
        viewBinding.llSatelliteList.removeAllViews();
        for (SatelliteInfo satellite : satelliteList) {
            View view = getLayoutInflater().inflate(R.layout.item_satellite, null);
            ImageView imageView = view.findViewById(R.id.ivNationalFlag);
            imageView.setImageResource(getFlagResId(satellite));
            setTextById(view, R.id.tvRadarName, getNationName(satellite) + satellite.getSvid());
            // A carrier-to-noise density of 0 leaves the signal cell blank instead of showing 0.
            setTextById(view, R.id.tvNO, satellite.getCn0DbHz() == 0 ? "" : PublicUtil.round(Double.valueOf(satellite.getCn0DbHz()), 1) + "");
            setTextById(view, R.id.tvHeightAngle, formatNumber(PublicUtil.round(Double.valueOf(satellite.getElevationDegrees()), 1) + "")+"°");
            setTextById(view, R.id.tvDirectionAngle, formatNumber(PublicUtil.round(Double.valueOf(satellite.getAzimuthDegrees()), 1) + "")+"°");
            viewBinding.llSatelliteList.addView(view);
        }
        viewBinding.layoutSatelliteHeader.setVisibility(satelliteList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Strips a trailing zero decimal with either separator: "45.0" and "45,0" become "45", while
     * "45.3" is unchanged.
     */
    private String formatNumber(String number){
        return number.replace(".0", "").replace(",0", "");
    }

    /**
     * 根据卫星类型和SBAS类型获取相关的国旗资源ID
     */
    private int getFlagResId(SatelliteInfo satellite) {
        int category = satellite.getType();
        int flagResId;
        // The default branch sits in the middle, but Java still takes it only when no case
        // matches, so its position has no effect.
        switch (category) {
            case GnssStatus.CONSTELLATION_GPS:
                flagResId = R.mipmap.radar_gps1;
                break;
            case GnssStatus.CONSTELLATION_BEIDOU:
                flagResId = R.mipmap.radar_beidou1;
                break;
            default:
                flagResId = R.mipmap.radar_unknown_national_flag;
                break;
            case GnssStatus.CONSTELLATION_QZSS:
                flagResId = R.mipmap.radar_qzss1;
                break;
            case GnssStatus.CONSTELLATION_GALILEO:
                flagResId = R.mipmap.radar_galileo1;
                break;
            case GnssStatus.CONSTELLATION_GLONASS:
                flagResId = R.mipmap.radar_glonass1;
                break;
            case GnssStatus.CONSTELLATION_SBAS:
                // SBAS satellites show the icon of the constellation their sbasType is paired with
                // here, e.g. "WAAS" shows the GPS icon and "EGNOS" the Galileo icon; any other
                // value falls back to the unknown icon.
                switch (satellite.getSbasType()) {
                    case "SDCM":
                        flagResId = R.mipmap.radar_glonass1;
                        break;
                    case "EGNOS":
                        flagResId = R.mipmap.radar_galileo1;
                        break;
                    case "BDSBAS":
                        flagResId = R.mipmap.radar_beidou1;
                        break;
                    case "WAAS":
                        flagResId = R.mipmap.radar_gps1;
                        break;
                    case "MSAS":
                        flagResId = R.mipmap.radar_qzss1;
                        break;
                    default:
                        flagResId = R.mipmap.radar_unknown_national_flag;
                        break;
                }
                break;
        }
        return flagResId;
    }

    /**
     * 根据卫星类型和SBAS类型获取卫星系统名称
     */
    private String getNationName(SatelliteInfo satellite) {
        // The name is joined directly to the svid in each row, e.g. a GPS satellite with svid 5
        // reads "GPS5".
        int category = satellite.getType();
        String countryName;
        switch (category) {
            case GnssStatus.CONSTELLATION_GPS:
                countryName = "GPS";
                break;
            case GnssStatus.CONSTELLATION_BEIDOU:
                countryName = "BDS";
                break;
            default:
                countryName = "unknown";
                break;
            case GnssStatus.CONSTELLATION_QZSS:
                countryName = "Qzss";
                break;
            case GnssStatus.CONSTELLATION_GALILEO:
                countryName = "Galileo";
                break;
            case GnssStatus.CONSTELLATION_GLONASS:
                countryName = "Glonass";
                break;
            case GnssStatus.CONSTELLATION_SBAS:
                // Uses the same SBAS pairing as getFlagResId, so a row's name and icon always
                // match.
                switch (satellite.getSbasType()) {
                    case "SDCM":
                        countryName = "Glonass";
                        break;
                    case "EGNOS":
                        countryName = "Galileo";
                        break;
                    case "BDSBAS":
                        countryName = "BDS";
                        break;
                    case "WAAS":
                        countryName = "GPS";
                        break;
                    case "MSAS":
                        countryName = "Qzss";
                        break;
                    default:
                        countryName = "unknown";
                        break;
                }
                break;
        }
        return countryName;
    }

    /**
     * 设置TextView的文本内容
     */
    private void setTextById(View viewContainer, int resId, String text) {
        TextView textView = viewContainer.findViewById(resId);
        textView.setText(text);
    }

    /*----------   更新Gps卫星信息    ----------*/
    private void updateGpsSatellites(int event, GpsStatus gpsStatus) {
        if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
            int maxSatellites = gpsStatus.getMaxSatellites();//最大卫星数
            Iterator<GpsSatellite> it = gpsStatus.getSatellites().iterator();
            int lastCount = satellites.size();
            satellites.clear();
            // Count and used are local here, unlike RadarFragment's fields, and go straight into
            // the total and used labels.
            int count = 0, used = 0;
            // Same count rule as the GpsStatus path in RadarFragment. Total and used counts are shown
            // only on this pre-API-24 path.
            while (it.hasNext() && count <= maxSatellites) {
                GpsSatellite s = it.next();
                count++;
                if (s.usedInFix()) used++;
                satellites.add(new SatelliteInfo(s.getPrn(), s.getSnr(), s.getElevation(), s.getAzimuth(), s.hasAlmanac(), s.hasEphemeris(), s.usedInFix()));
            }
            viewBinding.tvSatelliteTotal.setText("卫星总数：" + count);
            viewBinding.tvSatelliteUsed.setText("使用中：" + used);
            // The radar is redrawn only when the satellite count changes; otherwise the next
            // heading change redraws it.
            if (satellites.size() != lastCount) viewBinding.radarView.updateSatellites(azimuth, satellites);
        }
    }

    /**
     * 注册卫星状态监听
     */
    private void registerSatelliteCallback() {
        // Null until startSatelliteTracking runs, so an onResume before the permission grant
        // registers nothing.
        if (locationManager == null) {
            return;
        }
        PermissionUtils.awardIfGranted(() -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locationManager.registerGnssStatusCallback(gnssCallback);
            } else {
                locationManager.addGpsStatusListener(gpsListener);
            }
        });
    }

    private void unregisterSatelliteCallback() {
        if (locationManager == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locationManager.unregisterGnssStatusCallback(gnssCallback);
        } else {
            locationManager.removeGpsStatusListener(gpsListener);
        }
        gnssRegistered = false;
    }

    /**
     * 获取系统定位
     */
    private void getLocation(PermissionUtils.PermissionCallback callback) {
        permissionCallback = callback;
        // On a grant, tracking starts before the caller's callback is notified; the callback is
        // stored so the 9000 result can repeat the request.
        PermissionUtils.requestLocationPermission(this, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                startSatelliteTracking();
                callback.onGranted();
            }

            @Override
            public void onDenied() {
                callback.onDenied();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the 9000 request returns, the permission flow repeats only if GPS is now enabled.
        if (requestCode == 9000) {
            if (GpsUtils.isGpsEnabled(requireActivity())) {
                getLocation(permissionCallback);
            }
        } else if (requestCode == 9001) {
            if (PermissionUtils.hasPermissions(requireActivity(), PermissionUtils.locationPermissions)) {
                startSatelliteTracking();
            }
        }
    }

    /*---------- 生命周期管理 ---------*/
    @Override
    public void onResume() {
        super.onResume();
        // Unlike RadarFragment, there is no visibility-hint check: sensors start on every resume
        // and stop on every pause.
        startSensors();
    }

    private void startSensors() {
        orientationHelper.start();
        registerSatelliteCallback();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopSensors();
    }

    private void stopSensors() {
        orientationHelper.stop();
        unregisterSatelliteCallback();
    }

    @Override
    public void onDestroy() {
        // Only the AMap client needs explicit release here; the sensor and satellite callbacks are
        // already stopped in onPause.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        super.onDestroy();
    }
}
