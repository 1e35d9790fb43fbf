package com.daltevel.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.daltevel.R;
import com.daltevel.databinding.FragmentGpsSpeedBinding;
import com.daltevel.databinding.FragmentRadar2Binding;
import com.daltevel.model.SatelliteInfo;
import com.daltevel.ui.activity.GPSSpeedActivity;
import com.daltevel.ui.activity.RadarActivity;
import com.daltevel.ui.frag.GPSSpeedFragment;
import com.daltevel.ui.frag.RadarFragment2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** T6 satellite radar and T7 speedometer, fed by the device's GNSS status and fixes. */
@RunWith(RobolectricTestRunner.class)
public class GnssToolsTest {

    private LocationManager locationManager;

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void radarListsTheSatellitesOfTheGnssStatus() {
        RadarActivity activity = Robolectric.buildActivity(RadarActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentRadar2Binding b = ((RadarFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).viewBinding;
        assertEquals(View.VISIBLE, activity.viewBinding.ivRadarIcon.getVisibility());

        // constellation, svid, C/N0, elevation, azimuth, ephemeris, almanac, used in fix,
        // carrier frequency (has, Hz), baseband C/N0 (has, dB-Hz)
        shadowOf(locationManager).simulateGnssStatus(new GnssStatus.Builder()
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 5, 37.46f, 45f, 120.25f, false, true, true, true, 1575.42e6f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_BEIDOU, 12, 0f, 10.5f, 300f, true, true, false, false, 0f, false, 0f)
                .build());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, b.btnLocation.getVisibility());
        assertEquals(2, b.llSatelliteList.getChildCount());
        View gps = b.llSatelliteList.getChildAt(0);
        assertEquals("GPS5", text(gps, R.id.tvRadarName));
        assertEquals("37.5", text(gps, R.id.tvNO));
        assertEquals("45°", text(gps, R.id.tvHeightAngle));
        assertEquals("120.3°", text(gps, R.id.tvDirectionAngle));
        View bds = b.llSatelliteList.getChildAt(1);
        assertEquals("BDS12", text(bds, R.id.tvRadarName));
        assertEquals("", text(bds, R.id.tvNO));
        assertEquals("10.5°", text(bds, R.id.tvHeightAngle));

        // The dial gets the same satellites; a carrier frequency marks itself, not the ephemeris.
        SatelliteInfo first = b.radarView.getSatelliteList().get(0);
        assertEquals(2, b.radarView.getSatelliteList().size());
        assertTrue(first.isHasCarrierFrequencyHz());
        assertFalse(first.isHasEphemerisData());
        assertTrue(first.isUsedInFix());
    }

    private void fix(float speed, double altitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.91);
        fix.setLongitude(116.40);
        fix.setAltitude(altitude);
        fix.setSpeed(speed);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void speedometerShowsSpeedAndMaximum() {
        GPSSpeedActivity activity = Robolectric.buildActivity(GPSSpeedActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentGpsSpeedBinding b = ((GPSSpeedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).viewBinding;
        fix(5.0f, 43.6);
        fix(3.04f, 44.2);
        assertEquals("3.0", b.tvSpeed.getText().toString());
        assertEquals("5.0", b.tvMaxSpeed.getText().toString());
        assertEquals("44", b.tvAltitude.getText().toString());
    }
}
