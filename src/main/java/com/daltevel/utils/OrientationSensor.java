/*
 * Computes compass azimuth from the accelerometer and magnetometer. start registers this listener
 * for both sensors, and stop unregisters it from all of them. Each event is passed raw to the
 * callback's onEvent, then smoothed into gravity or geomagnetic. When getRotationMatrix succeeds
 * on the smoothed vectors, the yaw angle becomes a 0–360 degree azimuth sent to onAzimuthChanged.
 */
package com.daltevel.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 方向传感器
 */
public class OrientationSensor implements SensorEventListener {
    private OrientationCallback listener;

    private SensorManager sensorManager;
    private Sensor accelerometer;
    private Sensor magnetometer;

    private float[] gravity = new float[3];
    private float[] geomagnetic = new float[3];
    private float[] rotationMatrix = new float[9];
    private float[] inclinationMatrix = new float[9];

    private float azimuth;
    private float azimuthOffset;

    public OrientationSensor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    public void start() {
        // SENSOR_DELAY_GAME gives a fast event rate, which the heavy smoothing in onSensorChanged
        // needs in order to settle quickly.
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME);
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    public void setListener(OrientationCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Low-pass weight: each new reading contributes 3%. From zero, a steady z reading of 9.8
        // gives gravity[2] = 0.294 after the first event and approaches 9.8 only over many events.
        float KFILTER = 0.97f;
        synchronized (this) {
            if (listener != null) {
                // Every raw event reaches onEvent before filtering, even when no azimuth can be
                // computed yet.
                listener.onEvent(event);
            }
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                gravity[0] = KFILTER * gravity[0] + (1 - KFILTER) * event.values[0];
                gravity[1] = KFILTER * gravity[1] + (1 - KFILTER) * event.values[1];
                gravity[2] = KFILTER * gravity[2] + (1 - KFILTER) * event.values[2];
            }
            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                geomagnetic[0] = KFILTER * geomagnetic[0] + (1 - KFILTER) * event.values[0];
                geomagnetic[1] = KFILTER * geomagnetic[1] + (1 - KFILTER) * event.values[1];
                geomagnetic[2] = KFILTER * geomagnetic[2] + (1 - KFILTER) * event.values[2];
            }
            // Runs after either sensor updates. While both vectors are still near their zero
            // start, getRotationMatrix can fail, and no azimuth is reported.
            if (SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, gravity, geomagnetic)) {
                float[] orientations = new float[3];
                SensorManager.getOrientation(rotationMatrix, orientations);
                azimuth = (float) Math.toDegrees(orientations[0]);
                // toDegrees gives -180 to 180. Adding 360 before the modulo keeps the result
                // positive. With azimuthOffset 0, -90 gives (−90 + 360) % 360 = 270.
                azimuth = ((azimuth + azimuthOffset) + 360.0f) % 360.0f;
                // Reads the listener into a local so the null check and the call use the same
                // reference.
                OrientationCallback listener = this.listener;
                if (listener != null) {
                    listener.onAzimuthChanged(azimuth);
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Nothing.
    }

    public interface OrientationCallback {

        void onAzimuthChanged(float azimuth);

        void onEvent(SensorEvent event);

    }
}
