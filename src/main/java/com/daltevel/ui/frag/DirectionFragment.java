/*
 * Shows a satellite map with a compass overlay and live magnetic-field readings. The orientation
 * sensor's azimuth turns the compass view, and its raw magnetic-field events fill the X, Y and
 * total field labels. The map view follows the fragment lifecycle through create, resume, pause,
 * save state and destroy. Once the map has loaded, it is styled and centred on the coordinates
 * stored in AppStore, and the permission and GPS checks run. A single location client is created
 * once and reused. The location button sets a flag so the next valid fix moves the camera and is
 * saved, and each valid fix stops the client.
 */
package com.daltevel.ui.frag;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.daltevel.R;
import com.daltevel.base.BaseFragment;
import com.daltevel.cache.AppStore;
import com.daltevel.databinding.FragmentDirectionBinding;
import com.daltevel.utils.DisplayUtils;
import com.daltevel.utils.GpsUtils;
import com.daltevel.utils.OrientationSensor;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.viewstreetvr.net.net.util.SharePreferenceUtils;

import io.reactivex.disposables.Disposable;

public class DirectionFragment extends BaseFragment<FragmentDirectionBinding> implements View.OnClickListener, AMap.OnMapLoadedListener {
    /**
     * Last azimuth applied to the compass view, in degrees. updateDegree compares each new reading
     * against it.
     */
    private float degree;
    private static final String[] locationPermissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private OrientationSensor compassSensor;


    /**
     * Created once by startLocation and reused after that. While it is null, the location button
     * shows the permission dialog instead of locating.
     */
    private AMapLocationClient locationClient;
    /**
     * Set by the location button. While it is true, the next valid fix moves the camera and is
     * saved to AppStore, and then the flag is cleared.
     */
    private boolean locateRequested;

    private AMapLocationListener locationListener = this::onLocationChanged;
    /**
     * Request code for the location settings screen, matched in onActivityResult.
     */
    private final int LOCATION_SETTINGS_REQUEST_CODE = 2002;
    private AMapLocationClientOption locationOption = null;//定位参数
    /**
     * Set after the first denied request. Later denials that the system no longer explains open
     * the app settings page.
     */
    private boolean permissionAsked = false;


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view keeps its own state, so it is saved along with the fragment's and handed
        // back to the map view in onCreateView.
        viewBinding.mapView.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The map view's onCreate receives the saved bundle once the base class has built the view
        // and the binding.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        viewBinding.mapView.onCreate(savedInstanceState);
        return view;
    }

    /**
     * Taken from the map view in initView. onClick and handleLocation use it without a null check,
     * so they depend on initView having run.
     */
    private AMap map;

    @Override
    public void initView() {
        map = viewBinding.mapView.getMap();
        map.setOnMapLoadedListener(this);
        // The built-in my-location layer and its button stay off. Centring is done by the
        // llLocation button and handleLocation instead.
        map.setMyLocationEnabled(false);
        map.showIndoorMap(true);
        map.getUiSettings().setMyLocationButtonEnabled(false);
        viewBinding.llLocation.setOnClickListener(this);
        initSensor();
    }


    /**
     * Starts location when both coarse and fine permissions are held. Otherwise the explanation
     * dialog is shown at most once every 24 hours, using the com_permissionTime timestamp, which
     * is saved when the dialog appears.
     */
    private void checkLocationPermission() {
        if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
            startLocation();
        } else {
            long permissionTime = (long) SharePreferenceUtils.get("com_permissionTime", 0l);
            if (System.currentTimeMillis() - permissionTime > 1000 * 60 * 60 * 24) {
                requestLocationPermission2();
                SharePreferenceUtils.put("com_permissionTime", System.currentTimeMillis());
            }
        }
    }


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
                // Only magnetic-field events update the labels, with one value per axis in
                // micro-tesla. X and Y are rounded and then shown as doubles, so 30.4 appears as
                // 30.0uT. The total is the vector length: components 30, 40 and 0 give
                // sqrt(900+1600+0)=50uT.
                if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                    // 磁场在三个坐标轴的分量
                    double mx = event.values[0];
                    double my = event.values[1];
                    double mz = event.values[2];
                    viewBinding.tvMagneticX.setText((double) Math.round(mx) + "uT");
                    viewBinding.tvMagneticY.setText((double) Math.round(my) + "uT");
                    double magneticField = Math.sqrt(event.values[0] * event.values[0] + event.values[1] * event.values[1] + event.values[2] * event.values[2]);
                    viewBinding.tvMagneticTotal.setText(Math.round(magneticField) + "uT");
                }
            }
        };
    }

    /**
     * Skips readings that round to the same whole degree as the last one, unless the stored value
     * is still 0, and then turns the compass view. For example, with a last value of 45.3, a new
     * 45.6 gives round(-0.3)=0 and returns early.
     */
    private void updateDegree(float degree) {
        if (this.degree != 0 && Math.abs(Math.round(this.degree - degree)) == 0) return;
        this.degree = degree;
        viewBinding.compassView.setDegree(degree);
        String dirStr = null;
        // Splits the circle into eight 45-degree sectors, with north covering up to 22.5 and from
        // 337.5.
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

    }

    @Override
    public void requestLocationPermission2() {
        showAlertDialog(
                "权限申请", "感谢使用，为了您更好的使用体验，请授予应用获取位置的权限，否则您可能无法正常使用，谢谢您的支持。", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Disposable disposable = new RxPermissions(DirectionFragment.this)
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
     * Opens this app's system settings page in a new task. If that fails, a toast asks the user to
     * enable the location permission by hand.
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
        viewBinding.mapView.onResume();
        if (getUserVisibleHint()) {
            startCompass();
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
    public void onMapLoaded() {
        setupMap();
        moveToSavedLocation();
        //定位权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkLocationPermission();
        } else {
            checkGps();
        }
    }

    /**
     * Sets satellite tiles with traffic, a scale bar, and zoom and tilt gestures. Rotation
     * gestures, zoom buttons, the floor switch and the map's own compass are off. The logo sits 25
     * dp from the left with a bottom margin of -20 dp.
     */
    private void setupMap() {
        map.setMapType(AMap.MAP_TYPE_SATELLITE);
        map.getUiSettings().setScaleControlsEnabled(true);//设置比例尺是否显示
        map.getUiSettings().setZoomGesturesEnabled(true);//设置是否能通过手势改变地图的缩放级别
        map.getUiSettings().setTiltGesturesEnabled(true);//设置是否允许地图倾斜
        map.getUiSettings().setRotateGesturesEnabled(false);//设置是否允许地图旋转
        map.setTrafficEnabled(true);//设置为实时路况图显示
        map.getUiSettings().setZoomControlsEnabled(false);//设置是否显示缩放/大小变化控件
        map.getUiSettings().setIndoorSwitchEnabled(false);//设置是否显示底图楼层切换控件
        map.getUiSettings().setCompassEnabled(false);
        map.getUiSettings().setLogoLeftMargin(DisplayUtils.dpToPx(getActivity(), 25));
        map.getUiSettings().setLogoBottomMargin(DisplayUtils.dpToPx(getActivity(), -20));
    }

    /**
     * Centres on the last location saved by handleLocation, at zoom 17. A stored longitude of 0 is
     * taken as nothing saved, and the camera is left where it is. The zoom is applied before the
     * position, as two separate moves.
     */
    private void moveToSavedLocation() {
        LatLng latLng = new LatLng(AppStore.getLatitude(), AppStore.getLongitude());
        if (latLng.longitude != 0) {
            map.moveCamera(CameraUpdateFactory.zoomTo(17.0f));
            map.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_direction;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llLocation) {
            if (locationClient != null) {
                locateRequested = true;
                locationClient.startLocation();
                if (map.getMyLocation() != null) {
                    map.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(map.getMyLocation().getLatitude(), map.getMyLocation().getLongitude())));
                }
            } else {
                requestLocationPermission2();
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        viewBinding.mapView.onPause();
        if (getUserVisibleHint()) {
            stopCompass();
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

    @Override
    public void onDestroyView() {
        if (map != null) {
            map.setMyLocationEnabled(false);
        }
        viewBinding.mapView.onDestroy();
        super.onDestroyView();
    }

    private void startCompass() {
        if (compassSensor != null) compassSensor.start();
    }

    private void stopCompass() {
        if (compassSensor != null) compassSensor.stop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LOCATION_SETTINGS_REQUEST_CODE) {
            if (GpsUtils.isGpsEnabled(requireActivity())) {
                startLocation();
            } else {
                checkGps();
            }
        }
    }

    /**
     * With GPS off, shows a dialog whose positive button opens the location source settings for a
     * result; the negative button leaves location off. With GPS on, location starts right away.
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
            startLocation();
        }
    }


    /**
     * Builds the client and its options only on the first call, with high accuracy, a 60 s
     * interval and sensor use turned on; later calls reuse them. Each call then starts location.
     * Exceptions are only printed. If the constructor threw, the client stays null and the next
     * call tries again.
     */
    public void startLocation() {
        try {
            if (locationClient == null) {
                locationClient = new AMapLocationClient(requireActivity());
                locationOption = new AMapLocationClientOption();
                //设置定位回调监听
                locationClient.setLocationListener(locationListener);
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                locationOption.setInterval(60000);
                locationOption.setSensorEnable(true);
                locationClient.setLocationOption(locationOption);
            }
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only fixes with error code 0 reach handleLocation. Failed fixes are dropped.
     */
    private void onLocationChanged(AMapLocation location) {
        if (null != location && location.getErrorCode() == 0) {
            handleLocation(location);
        }
    }

    private void handleLocation(AMapLocation location) {
        if (location == null) {
            return;
        }
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        // A coordinate equal to 0 or Double.MIN_VALUE counts as no fix. The flag is stored as
        // false and the client keeps running.
        if (latitude == 0 || longitude == 0 || latitude == Double.MIN_VALUE || longitude == Double.MIN_VALUE) {
            SharePreferenceUtils.put("location_permission", false);
        } else {
            if (locateRequested) {
                if (location.getLatitude() == 0 || location.getLongitude() == 0 || location.getLatitude() == Double.MIN_VALUE || location.getLongitude() == Double.MIN_VALUE) {
                    onMessage("无法获取到位置信息，请检查网络和定位权限是否打开");
                    return;
                }
                // Only a fix that follows a button press moves the camera and is saved to
                // AppStore, where moveToSavedLocation reads it on the next map load.
                map.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
                AppStore.setLatitude(location.getLatitude());
                AppStore.setLongitude(location.getLongitude());

                locateRequested = false;
            }

            SharePreferenceUtils.put("location_permission", true);
            // Every valid fix stops the client. The location button or onResume starts it again.
            locationClient.stopLocation();
        }
    }


}
