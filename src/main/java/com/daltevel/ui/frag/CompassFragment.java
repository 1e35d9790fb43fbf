/*
 * Shows a compass heading together with the device's latitude and longitude. An orientation sensor
 * reports azimuth values, which are posted to the UI thread and passed to updateDegree; that
 * method rotates the compass view and labels the heading with one of eight compass points. On
 * resume, an existing stopped location client is restarted; otherwise the code runs the permission
 * check, then the GPS check, then startLocation. The first valid fix fills the coordinate labels,
 * stores a location_permission flag in preferences and stops the client. Pausing stops the sensor
 * and location updates, and destroying the fragment releases the client.
 */
package com.daltevel.ui.frag;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.SensorEvent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.daltevel.R;
import com.daltevel.base.BaseFragment;
import com.daltevel.databinding.FragmentCompassBinding;
import com.daltevel.utils.AppInfo;
import com.daltevel.utils.GpsUtils;
import com.daltevel.utils.OrientationSensor;
import com.daltevel.utils.SpUtils;
import com.daltevel.utils.StatusBarUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

public class CompassFragment extends BaseFragment<FragmentCompassBinding> {
    /**
     * Last azimuth shown, in degrees. updateDegree compares each new reading against it to decide
     * whether to redraw.
     */
    private float degree;
    private static final String[] locationPermissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private OrientationSensor compassSensor;
    /**
     * Request code passed to startActivityForResult for the location settings screen and matched
     * again in onActivityResult.
     */
    private final int LOCATION_SETTINGS_REQUEST_CODE = 2002;
    private AMapLocationClientOption locationOption = null;//定位参数
    /**
     * Set after the first denied request. From the second denial on, a denial that the system no
     * longer explains sends the user to the app settings page.
     */
    private boolean permissionAsked = false;


    /**
     * Replaced on every startLocation call. It stays null until the first call, and while it is
     * null onResume takes the permission path.
     */
    private AMapLocationClient locationClient;
    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // Only fixes with error code 0 reach handleLocation. Failed fixes are dropped without
            // any change to the UI.
            if (null != location && location.getErrorCode() == 0) {
                handleLocation(location);
            }
        }
    };

    private void handleLocation(AMapLocation location) {
        if (location == null) {
            return;
        }
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        // A coordinate equal to 0 or Double.MIN_VALUE is treated as no fix. In that case the flag
        // is stored as false, the labels keep their old text and the client keeps running.
        if (latitude == 0 || longitude == 0 || latitude == Double.MIN_VALUE || longitude == Double.MIN_VALUE) {
            SpUtils.put("location_permission", false);
        } else {
            SpUtils.put("location_permission", true);
            String latitudeStr = AppInfo.formatCoordinate(latitude);
            String longitudeStr = AppInfo.formatCoordinate(longitude);
            viewBinding.tvLatitude.setText(getLatitudePrefix(latitude) + latitudeStr);
            viewBinding.tvLongitude.setText(getLongitudePrefix(longitude) + longitudeStr);

            // Stopping after the first valid fix turns this into a one-shot lookup. onResume calls
            // startLocation on the client again when it reports that it is not started.
            locationClient.stopLocation();
        }
    }

    /**
     * Chooses the east or west label from the sign. Exactly 0 gives an empty prefix, but
     * handleLocation only calls this with a non-zero longitude.
     */
    private String getLongitudePrefix(double longitude) {
        if (longitude > 0) {
            return "东经 ";
        } else if (longitude < 0) {
            return "西经 ";
        }
        return "";
    }

    /**
     * Chooses the north or south label from the sign. Exactly 0 gives an empty prefix, which
     * handleLocation never passes.
     */
    private String getLatitudePrefix(double latitude) {
        if (latitude > 0) {
            return "北纬 ";
        } else if (latitude < 0) {
            return "南纬 ";
        }
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_compass;
    }


    @Override
    public void initView() {
        // Pads the title bar by the status bar height so its content sits below the status bar.
        viewBinding.titleBar.setPadding(0, StatusBarUtils.getStatusBarHeight(requireActivity()), 0, 0);
        viewBinding.tvLock.setOnClickListener(this::toggleLock);
        initSensor();
    }


    private void toggleLock(View v) {
        boolean lock = viewBinding.compassView.isLocked();
        viewBinding.compassView.setLock(!lock);
        // isLocked is read again after setLock, so the text colour follows whatever state the view
        // actually ended in: red while locked, white otherwise.
        viewBinding.tvLock.setTextColor(viewBinding.compassView.isLocked() ? Color.RED : getResources().getColor(R.color.white));
    }

    /**
     * Starts location only when both coarse and fine permissions are held. Otherwise the
     * explanation dialog is shown at most once every 24 hours, tracked by the com_permissionTime
     * timestamp. Inside that window a missing permission leaves location off without any prompt.
     */
    private void checkLocationPermission() {
        if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
            startLocation();
        } else {
            // The default of 0 means the first check always passes the 24-hour test. For example,
            // a stored time from 23 hours ago skips the dialog, while one from 25 hours ago shows
            // it.
            long permissionTime = (long) SpUtils.get("com_permissionTime", 0l);
            if (System.currentTimeMillis() - permissionTime > 1000 * 60 * 60 * 24) {
                requestLocationPermission2();
                // The timestamp is saved when the dialog is shown, not when the user answers it.
                // Dismissing the dialog therefore still starts the 24-hour wait.
                SpUtils.put("com_permissionTime", System.currentTimeMillis());
            }
        }
    }


    /**
     * Creates the sensor and attaches its callback. Starting and stopping happen later, in
     * onResume and onPause.
     */
    private void initSensor() {
        compassSensor = new OrientationSensor(requireActivity());
        compassSensor.setListener(createSensorListener());

    }

    private OrientationSensor.OrientationCallback createSensorListener() {
        return new OrientationSensor.OrientationCallback() {
            @Override
            public void onAzimuthChanged(float azimuth) {
                // Posts the reading to the UI thread, because updateDegree changes views.
                requireActivity().runOnUiThread(() -> dispatchAzimuth(azimuth));
            }

            private void dispatchAzimuth(float azimuth) {
                updateDegree(azimuth);
            }

            @Override
            public void onEvent(SensorEvent event) {
            }
        };
    }

    /**
     * Skips readings that round to the same whole degree as the last one, unless the stored degree
     * is still 0. For example, with a last value of 90.2, a new 90.4 gives round(-0.2)=0 and
     * returns early, while a new 91.0 gives round(-0.8)=-1 and redraws.
     */
    private void updateDegree(float degree) {
        if (this.degree != 0 && Math.abs(Math.round(this.degree - degree)) == 0) return;
        this.degree = degree;
        viewBinding.compassView.setDegree(degree);
        String dirStr = null;
        // Uses eight 45-degree sectors centred on the compass points. North covers both ends of
        // the range: up to 22.5 and from 337.5. For example, 200 falls in (157.5, 202.5] and reads
        // S, and 22.5 itself reads N.
        if (22.5 >= degree || degree >= 337.5) {
            dirStr = "N";
        } else if (22.5 < degree && degree <= 67.5) {
            dirStr = "NE";
        } else if (67.5 < degree && degree <= 112.5) {
            dirStr = "E";
        } else if (112.5 < degree && degree <= 157.5) {
            dirStr = "SE";
        } else if (157.5 < degree && degree <= 202.5) {
            dirStr = "S";
        } else if (202.5 < degree && degree <= 247.5) {
            dirStr = "SW";
        } else if (247.5 < degree && degree <= 292.5) {
            dirStr = "W";
        } else if (292.5 < degree && degree <= 337.5) {
            dirStr = "NW";
        }
        // Shows the rounded degree followed by the sector, so 200.4 becomes 200°S.
        viewBinding.tvDegree.setText(Math.round(degree) + "°" + dirStr);
    }

    @Override
    public void requestLocationPermission2() {
        showAlertDialog(
                "权限申请", "感谢使用，为了您更好的使用体验，请授予应用获取位置的权限，否则您可能无法正常使用，谢谢您的支持。", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Disposable disposable = new RxPermissions(CompassFragment.this)
                                .request(locationPermissions).subscribe(granted -> {
                                    if (granted) {

                                        checkGps();
                                    } else {
                                        if (permissionAsked) {
                                            if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),
                                                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                                openAppSettings(requireActivity());
                                            }
                                        }
                                        permissionAsked = true;
                                    }
                                });
                        addDisposable(disposable);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }
        );
    }

    /**
     * Opens the system settings page for this app's package in a new task, using the fragment's
     * activity. If no activity can handle the intent, a toast asks the user to enable the location
     * permission by hand.
     */
    public void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", requireActivity().getPackageName(), null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            requireActivity().startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(requireActivity(), "请前往系统设置页开启定位权限！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            resumeSensor();
        }
        if (locationClient != null && !locationClient.isStarted()) {
            locationClient.startLocation();
        } else {
            //定位权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkLocationPermission();
            } else {
                checkGps();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            pauseSensor();
        }
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stopLocation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != locationClient) {
            locationClient.onDestroy();
        }

    }


    private void resumeSensor() {
        if (compassSensor != null) compassSensor.start();
    }

    private void pauseSensor() {
        if (compassSensor != null) compassSensor.stop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The return from location settings. While GPS stays off, the GPS dialog is shown again.
        if (requestCode == LOCATION_SETTINGS_REQUEST_CODE) {
            if (GpsUtils.isGpsEnabled(requireActivity())) {
                startLocating();
            } else {
                checkGps();
            }
        }
    }

    /**
     * With GPS off, shows a dialog whose positive button opens the location source settings for a
     * result, handled in onActivityResult. The negative button does nothing, so location stays
     * off. With GPS on, location starts immediately.
     */
    private void checkGps() {
        if (!GpsUtils.isGpsEnabled(requireActivity())) {
            showAlertDialog("提示", "您的GPS未打开，不能进行定位，请打开GPS", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(
                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, LOCATION_SETTINGS_REQUEST_CODE);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

        } else {
            startLocating();
        }
    }

    private void startLocating() {
        startLocation();
    }


    /**
     * Builds a new client and options on every call, releasing the previous client: high-accuracy
     * mode and a 10 s interval, cut short by the stop after the first valid fix. Setup exceptions
     * are only logged, and then no location arrives.
     */
    public void startLocation() {
        try {
            // Releases the previous client before the reference is overwritten, since nothing else
            // calls onDestroy on the old instance.
            if (locationClient != null) locationClient.onDestroy();
            locationClient = new AMapLocationClient(requireActivity());
            locationOption = new AMapLocationClientOption();
            //设置定位回调监听
            locationClient.setLocationListener(locationListener);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            locationOption.setInterval(10000);

            locationOption.setSensorEnable(true);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
