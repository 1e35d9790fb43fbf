/*
 * Shows magnetometer readings. Each magnetic-field event displays the X, Y and Z components, works
 * out the total field strength, and uses it to drive the dial and the pointer. It also keeps the
 * strongest and weakest strength seen. The sensor manager is fetched in onCreate, and the listener
 * is registered in onResume and removed in onPause. The max and min values survive pause and
 * resume for the fragment's lifetime.
 */
package com.daltevel.ui.frag;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import com.daltevel.R;
import com.daltevel.base.BaseFragment;
import com.daltevel.databinding.FragmentMagneticBinding;
import com.daltevel.utils.AppInfo;

public class MagneticFragment extends BaseFragment<FragmentMagneticBinding> {

    private SensorManager sensorManager;
    /**
     * A value of 0 means no reading has been stored yet; updateMinValue depends on this.
     */
    private double maxValue = 0;
    private double minValue = 0;
    private final SensorEventListener sensorListener = new SensorEventListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                double x = event.values[0];
                double y = event.values[1];
                double z = event.values[2];
                // Math.round returns a long; casting it to double makes the text read like "12.0"
                // instead of "12".
                viewBinding.tvX.setText((double) Math.round(x) + "");//X 轴方向上的磁场强度，单位是 μT(微特斯拉)
                viewBinding.tvY.setText((double) Math.round(y) + "");//Y 轴方向上的磁场强度，单位是 μT(微特斯拉)
                viewBinding.tvZ.setText((double) Math.round(z) + "");//Z 轴方向上的磁场强度，单位是 μT(微特斯拉)
                // The magnitude is sqrt(x² + y² + z²); for example, (30, 40, 0) gives 50 μT.
                double strength=Math.sqrt(event.values[0] * event.values[0] + event.values[1] * event.values[1] + event.values[2] * event.values[2]);
               viewBinding.dashboardView.setData(Math.round(strength));//仪表值
                // The pointer turns by the strength minus 90 degrees, so 50 μT rotates it to -40
                // degrees.
                viewBinding.ivPointer.setRotation(Math.round(strength)-90);//指针旋转
                updateMaxValue(strength);
                updateMinValue(strength);
                viewBinding.tvDifference.setText("");
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_magnetic;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSensorManager();
    }

    @Override
    public void initView() {
        // Sets the dial's maximum to 500, matching the strength value passed to setData.
        viewBinding.dashboardView.setMaxAndUnit(500, "");
    }

    private void initSensorManager() {
        sensorManager = (SensorManager) requireActivity().getSystemService(Context.SENSOR_SERVICE);
    }

    private void updateMaxValue(double value) {
        // Because maxValue starts at 0, the first positive reading becomes the maximum.
        if (value > maxValue) {
            maxValue = value;
            viewBinding.tvMax.setText(AppInfo.round(maxValue, 2) + "");
        }
    }

    private void updateMinValue(double value) {
        // A stored minimum of exactly 0 counts as unset, so the first reading is always taken.
        if (minValue == 0 || minValue > value) {
            minValue = value;
            viewBinding.tvMin.setText(AppInfo.round(minValue, 2) + "");
        }
    }

    private void registerSensor() {
        if (sensorManager != null) {
            Sensor magneticField = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            // SENSOR_DELAY_UI gives a slower rate than the level screen uses.
            sensorManager.registerListener(sensorListener, magneticField, SensorManager.SENSOR_DELAY_UI);
        }
    }

    private void unregisterSensor() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        registerSensor();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterSensor();
    }
}
