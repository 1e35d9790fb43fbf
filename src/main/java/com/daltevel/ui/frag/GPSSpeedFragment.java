/*
 * Shows a speedometer from GPS fixes. It first checks that GPS is on; if it is off, it asks the
 * user to open the system location settings and checks again when they return. Once GPS is on, it
 * creates an AMap client that reports in high-accuracy mode. Every fix goes through
 * updateSpeedDisplay, which shows position, altitude and speed and keeps the highest speed seen.
 * The client is stopped in onPause, restarted in onResume once it exists, and destroyed in
 * onDestroy.
 */
package com.daltevel.ui.frag;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.daltevel.R;
import com.daltevel.base.BaseFragment;
import com.daltevel.databinding.FragmentGpsSpeedBinding;
import com.daltevel.utils.AppInfo;
import com.daltevel.utils.GpsUtils;

import java.text.DecimalFormat;

public class GPSSpeedFragment extends BaseFragment<FragmentGpsSpeedBinding> {
    /**
     * Links the settings screen opened in openLocationSettings to the check in onActivityResult.
     */
    private final int LOCATION_SETTINGS_REQUEST_CODE = 2002;
    /**
     * Stays null until startLocating runs, so every lifecycle callback checks it before use.
     */
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption = null;
    private static final String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private boolean active = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gps_speed;
    }

    @Override
    protected void initView() {
        viewBinding.dashboardView.setMaxAndUnit(120, "");
        // If GPS is already on, locating starts as soon as the view is set up.
        ensureGpsEnabled();
    }

    private void ensureGpsEnabled() {
        // When GPS is off, the dialog's confirm button opens settings and its cancel button does
        // nothing, so no fixes arrive in that case.
        if (!GpsUtils.isGpsEnabled(requireActivity())) {
            // 未打开位置开关，可能导致定位失败或定位不准
            showAlertDialog("", "您的GPS未打开，不能进行定位，请打开GPS", (dialog, which) -> openLocationSettings(dialog, which),
                    (dialog, which) -> onDialogCancel(dialog, which));
        } else {
            onGpsEnabled();
        }
    }

    private void openLocationSettings(DialogInterface dialog, int which) {
        Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // It is started for a result so that onActivityResult checks the GPS switch again once the
        // user comes back.
        startActivityForResult(locationIntent, LOCATION_SETTINGS_REQUEST_CODE);
    }

    /**
     * Cancelling leaves locationClient null, so onResume and onPause have nothing to start or
     * stop.
     */
    private static void onDialogCancel(DialogInterface dialog, int which) {

    }

    @SuppressLint("SetTextI18n")

    public void startLocating() {
        try {
            locationClient = new AMapLocationClient(requireActivity());
            locationOption = new AMapLocationClientOption();
            // 设置定位监听
            locationClient.setLocationListener(locationListener);
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            locationOption.setInterval(5000);
            //设置是否使用传感器
            locationOption.setSensorEnable(true);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            // 启动定位
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateSpeedDisplay(AMapLocation aMapLocation) {
        // A null location or a nonzero error code is ignored, so the screen keeps the last good
        // values.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            double latitude = aMapLocation.getLatitude(); // 纬度
            double longitude = aMapLocation.getLongitude(); // 经度
            double altitude = aMapLocation.getAltitude(); // 海拔
            double speed = aMapLocation.getSpeed(); // 速度
            DecimalFormat format = new DecimalFormat("");
            viewBinding.tvLatitude.setText(format.format(latitude));
            viewBinding.tvLongitude.setText(format.format(longitude));
            viewBinding.tvAltitude.setText(Math.round(altitude) + "");
            // The same rounded value feeds both the text and the dial, so the two always agree.
            double roundedSpeed = AppInfo.round(speed, 1);
            viewBinding.tvSpeed.setText(roundedSpeed + "");
            // Multiplying by 3600 and dividing by 1000 turns metres per second into kilometres per
            // hour; for example, 10.0 becomes 36.0 on a dial whose maximum was set to 120.
            viewBinding.dashboardView.setData((float) ((3600 * roundedSpeed) / 1000));
            // Compares the unrounded speed. maxSpeed starts at 0, so the first fix with a positive
            // speed sets it, and it is never reset while the fragment lives.
            if (speed > maxSpeed) {
                maxSpeed = speed;
                viewBinding.tvMaxSpeed.setText(AppInfo.round(maxSpeed, 1) + "");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 如果AMapLocationClient是在当前Activity实例化的，
        // 在Activity的onResume()回调中启动定位
        if (locationClient != null && !locationClient.isStarted()) {
            locationClient.startLocation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 如果AMapLocationClient是在当前Activity实例化的，
        // 在Activity的onPause()回调中关闭定位
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stopLocation();
        }
    }

    private double maxSpeed;
    /**
     * Sends every fix the client delivers straight to updateSpeedDisplay.
     */
    private AMapLocationListener locationListener = this::updateSpeedDisplay;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从位置设置页返回后重新检查GPS开关
        if (requestCode == LOCATION_SETTINGS_REQUEST_CODE) {
            if (GpsUtils.isGpsEnabled(getActivity())) {
                onGpsEnabled();
            } else {
                // If GPS is still off, the dialog is shown again, so the user keeps being asked
                // until they enable it or cancel.
                ensureGpsEnabled();
            }
        }
    }

    private void onGpsEnabled() {
        startLocating();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            // Releases the client's resources; by this point onPause has already stopped it.
            locationClient.onDestroy();
        }
    }
}
