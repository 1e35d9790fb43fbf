/*
 * Works as a spirit level driven by the orientation sensor. Each event gives pitch and roll, which
 * move the bubble in the level view and appear as whole-degree angles. The sensor manager is
 * fetched in initView. The listener is registered in onResume and removed in onPause, so readings
 * arrive only while the fragment is in the foreground.
 */
package com.daltevel.ui.frag;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.daltevel.R;
import com.daltevel.base.BaseFragment;
import com.daltevel.databinding.FragmentGradienterBinding;

public class GradienterFragment extends BaseFragment<FragmentGradienterBinding> {

    private SensorManager sensorManager;
    private final SensorEventListener sensorListener = new SensorEventListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] values = event.values;
            Sensor sensor = event.sensor;
            if (sensor.getType() == Sensor.TYPE_ORIENTATION) {
                // For TYPE_ORIENTATION events, values[1] is pitch and values[2] is roll, both in
                // degrees.
                float roll = values[2];
                float pitch = values[1];
                // The roll sign is flipped for both the bubble and the X text. For example, a roll
                // of 3.6 gives x = -3.6, which is shown as -4 after rounding.
                float x = -roll;
                viewBinding.levelView.setPosition(-roll,pitch);//仪表值
                viewBinding.tvAngleX.setText(Math.round(x) + "");//倾斜角度值
                viewBinding.tvAngleY.setText(Math.round(pitch) + "");//倾斜角度值
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };


    private void initSensorManager() {
        sensorManager = (SensorManager) requireActivity().getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gradienter;
    }

    @Override
    public void initView() {
        initSensorManager();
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

    private void registerSensor() {
        // The null check keeps both methods from acting before initSensorManager has run.
        if (sensorManager != null) {
            Sensor orientation = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            // SENSOR_DELAY_GAME gives a faster update rate than the UI delay, so the bubble moves
            // smoothly.
            sensorManager.registerListener(sensorListener, orientation, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    private void unregisterSensor() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }
}
