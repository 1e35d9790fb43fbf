/*
 * Robolectric tests of the compass, the direction tab, the level and the magnetic meter, fed
 * through the shadow SensorManager. setUp registers shadow accelerometer, magnetometer and
 * orientation sensors and grants location permissions. read() sends paired accelerometer and
 * magnetometer events for a device lying flat, and fragment() idles the looper and returns the
 * screen's fragment. Fixes go through the shadow LocationManager, dial positions are checked with
 * GnssToolsTest.drawnBitmaps, and the lifecycle tests require that no location listener is left
 * after destroy.
 */
package com.daltevel.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.amap.api.maps.AMap;
import com.daltevel.R;
import com.daltevel.cache.AppStore;
import com.daltevel.databinding.FragmentCompassBinding;
import com.daltevel.databinding.FragmentDirectionBinding;
import com.daltevel.databinding.FragmentGradienterBinding;
import com.daltevel.databinding.FragmentMagneticBinding;
import com.daltevel.model.SatelliteInfo;
import com.daltevel.ui.activity.CompassActivity;
import com.daltevel.ui.activity.LevelActivity;
import com.daltevel.ui.activity.MagneticActivity;
import com.daltevel.ui.frag.CompassFragment;
import com.daltevel.ui.frag.DirectionFragment;
import com.daltevel.ui.frag.GradienterFragment;
import com.daltevel.ui.frag.MagneticFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.time.Duration;
import java.util.Arrays;

/** Compass, direction tab, level and magnetic meter: readings given to the device's sensors. */
@RunWith(RobolectricTestRunner.class)
public class SensorToolsTest {

    private ShadowSensorManager sensors;

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        // Registered so that getDefaultSensor returns a sensor of each type, as read() and the
        // level test need.
        for (int type : new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_ORIENTATION}) {
            sensors.addSensor(ShadowSensor.newInstance(type));
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The device lies flat; the field is given in device axes, repeated so the smoothing settles. */
    private void read(float mx, float my, float mz, int times) {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        for (int i = 0; i < times; i++) {
            // Gravity along +z means the screen faces up; each magnetometer event follows an
            // accelerometer event.
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 0f, 9.81f}).build(), accelerometer);
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer, new float[]{mx, my, mz}).build(), magnetometer);
        }
    }

    /**
     * The cast is unchecked: T comes from the caller, and a wrong type fails with
     * ClassCastException where the result is assigned.
     */
    private static <T extends Fragment> T fragment(AppCompatActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void compassShowsHeadingAndCoordinatesAndTheLockHoldsTheDial() {
        CompassActivity activity = Robolectric.buildActivity(CompassActivity.class).setup().get();
        FragmentCompassBinding binding = ((CompassFragment) fragment(activity)).viewBinding;
        // North lies along the device's -x axis, so its top points east.
        read(-20f, 0f, -40f, 300);
        // With the field along −x the heading is 90°, shown as 90°E.
        assertEquals("90°E", binding.tvDegree.getText().toString());
        assertEquals(90f, binding.compassView.getDegree(), 0.5f);

        // The lock holds the dial: the next reading moves the text to 0°N, but the dial stays at
        // 90°.
        binding.tvLock.performClick();
        read(0f, 20f, -40f, 300);
        assertEquals("0°N", binding.tvDegree.getText().toString());
        assertEquals(90f, binding.compassView.getDegree(), 0.5f);
        // Unlocked again, a field along −y gives 180°, so the dial follows the readings once more.
        binding.tvLock.performClick();
        read(0f, -20f, -40f, 300);
        assertEquals(180f, binding.compassView.getDegree(), 0.5f);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.91);
        fix.setLongitude(116.40);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Advances the looper 10 s so the fix reaches the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Each coordinate is prefixed with a label; the message shows the text on failure.
        assertTrue(binding.tvLatitude.getText().toString(), binding.tvLatitude.getText().toString().startsWith("北纬 39.91"));
        assertTrue(binding.tvLongitude.getText().toString(), binding.tvLongitude.getText().toString().startsWith("东经 116.40"));
    }

    /** Its view destroyed and made again, the compass keeps the subscriptions it adds (its permission request). */
    @Test
    public void compassWithARecreatedViewKeepsNewSubscriptions() {
        CompassActivity activity = Robolectric.buildActivity(CompassActivity.class).setup().get();
        CompassFragment compass = fragment(activity);
        // A subscription added before the view is recreated.
        compass.addDisposable(Disposables.empty());
        activity.getSupportFragmentManager().beginTransaction().detach(compass).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(compass).commitNow();
        Disposable request = Disposables.empty();
        compass.addDisposable(request);
        // A subscription added after the recreation must not be disposed at once.
        assertFalse(request.isDisposed());
    }

    @Test
    public void directionTabShowsSatelliteMapHeadingFieldAndLocates() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setTime(System.currentTimeMillis());
        // The fix is given before the fragment exists.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        DirectionFragment fragment = new DirectionFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentDirectionBinding binding = fragment.viewBinding;
        AMap map = binding.mapView.getMap();
        assertEquals(AMap.MAP_TYPE_SATELLITE, map.getMapType());
        // elevation, azimuth: overhead, then on the horizon due east (dial radius 275 px)
        binding.compassView.setSatelliteList(Arrays.asList(new SatelliteInfo(90f, 0f), new SatelliteInfo(0f, 90f)));
        String[] drawn = GnssToolsTest.drawnBitmaps(binding.compassView);
        // Centre 300 minus half of the 70 px icon gives 265; due east at radius 275 gives 300 +
        // 275 − 35 = 540. Entries [2] and [3] are the two satellites.
        assertTrue(drawn[2], drawn[2].endsWith(" at (265,265)"));
        assertTrue(drawn[3], drawn[3].endsWith(" at (540,265)"));

        read(-20f, 0f, -40f, 300);
        assertEquals(90f, binding.compassView.getDegree(), 0.5f);
        // The axes are shown to one decimal with uT. The total is rounded to a whole number: √(20²
        // + 0² + 40²) = √2000 ≈ 44.7 → 45uT.
        assertEquals("-20.0uT", binding.tvMagneticX.getText().toString());
        assertEquals("0.0uT", binding.tvMagneticY.getText().toString());
        assertEquals("45uT", binding.tvMagneticTotal.getText().toString());

        binding.llLocation.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // GCJ-02 lies a few hundred metres off the WGS-84 fix.
        assertEquals(31.23, AppStore.getLatitude(), 0.01);
        // The camera target must lie within 0.01° of the fix's longitude.
        assertEquals(121.47, map.getCameraPosition().target.longitude, 0.01);
    }

    @Test
    public void compassKeepsOneLocationClientWhenPermissionIsGranted() {
        // Denied first, so the compass asks through its own AlertDialog, whose positive button
        // makes the request.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<CompassActivity> compass = Robolectric.buildActivity(CompassActivity.class).setup();
        fragment(compass.get());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The system's permission dialog covers the screen while the user allows it.
        ShadowActivity.PermissionsRequest request = shadowOf(compass.get()).getLastRequestedPermission();
        // Paused while the request is answered and resumed after, as when the system's dialog
        // covers the screen.
        compass.pause();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // A zero-filled int array marks every permission as PERMISSION_GRANTED, which is 0.
        compass.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        compass.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // If both the grant and the resume started a client and only one were released, a listener
        // would remain here.
        compass.pause().stop().destroy();
        assertTrue(shadowOf((LocationManager) compass.get().getSystemService(Context.LOCATION_SERVICE)).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void levelShowsTheTiltAngles() {
        LevelActivity activity = Robolectric.buildActivity(LevelActivity.class).setup().get();
        FragmentGradienterBinding binding = ((GradienterFragment) fragment(activity)).viewBinding;
        Sensor orientation = ((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE)).getDefaultSensor(Sensor.TYPE_ORIENTATION);
        // azimuth, pitch, roll
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[]{10f, 12.4f, -30.6f}).build(), orientation);
        // A roll of −30.6 shows as 31, with the sign dropped and rounded to a whole number; a
        // pitch of 12.4 shows as 12.
        assertEquals("31", binding.tvAngleX.getText().toString());
        assertEquals("12", binding.tvAngleY.getText().toString());
    }

    @Test
    public void magneticMeterShowsAxesTotalAndExtremes() {
        MagneticActivity activity = Robolectric.buildActivity(MagneticActivity.class).setup().get();
        FragmentMagneticBinding binding = ((MagneticFragment) fragment(activity)).viewBinding;
        // One reading of (30, 40, 0).
        read(30f, 40f, 0f, 1);
        assertEquals("30.0", binding.tvX.getText().toString());
        assertEquals("40.0", binding.tvY.getText().toString());
        assertEquals("0.0", binding.tvZ.getText().toString());
        // The total √(30² + 40²) = 50 is also the maximum so far.
        assertEquals("50.0", binding.tvMax.getText().toString());
        assertEquals(-40f, binding.ivPointer.getRotation(), 0.01f);
        // 50 of the dial's 500 fills a tenth of its 180° track.
        assertEquals(18f, shadowOf(GnssToolsTest.draw(binding.dashboardView)).getDrawnArc(1).sweepAngle, 0.01f);
        // A weaker reading of 20 follows: the maximum stays at 50 and the minimum becomes 20.
        read(0f, 0f, 20f, 1);
        assertEquals("50.0", binding.tvMax.getText().toString());
        assertEquals("20.0", binding.tvMin.getText().toString());
    }
}
