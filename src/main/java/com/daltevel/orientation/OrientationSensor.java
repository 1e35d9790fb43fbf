/*
 * Turns orientation sensor events into azimuth callbacks and drops changes of 1 degree or less.
 * start registers for Sensor.TYPE_ORIENTATION at UI rate, and stop unregisters using the manager
 * that start obtained. onSensorChanged calls the listener directly, so setOnOrientationListener
 * must be called before start.
 */
package com.daltevel.orientation;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class OrientationSensor implements SensorEventListener {
    private Context context;
    private float lastAzimuth;
    private SensorManager sensorManager; //传感器管理类
    private Sensor sensor; //传感器类
    private OrientationListener listener;

    public OrientationSensor(Context context) {
        this.context = context;
    }

    public void start() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        //得到方向传感器
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        }
        // With no orientation sensor on the device, nothing is registered and no callbacks arrive.
        if (sensor != null)
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);

    }

    public void stop() {

        sensorManager.unregisterListener(this);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            final float azimuth = sensorEvent.values[0];
            // lastAzimuth is updated on every event, so each reading is compared with the previous
            // reading, not with the last one reported. For example, 10.0 then 10.8 gives no
            // callback; a following 11.9 differs by 1.1 and fires.
            if (Math.abs(azimuth - lastAzimuth)>1)
            listener.onOrientationChanged(azimuth);
            lastAzimuth=azimuth;
        }
    }

    public interface OrientationListener {
        void onOrientationChanged(float azimuth);
    }

    public void setOnOrientationListener(OrientationListener listener) {
        this.listener = listener;
    }

}
