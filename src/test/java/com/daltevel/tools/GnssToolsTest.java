/*
 * Robolectric tests of the satellite radar screens and the speedometer, driven through the shadow
 * LocationManager. setUp grants location permissions and enables the GPS provider; a test then
 * injects a GnssStatus or Location fixes and idles the main looper so they reach the views. draw()
 * and drawnBitmaps() lay a view out at 600 px and read back Robolectric's text record of each
 * bitmap drawn. The dial tests here and in SensorToolsTest use that record to check positions.
 */
package com.daltevel.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import com.daltevel.ui.frag.RadarFragment;
import com.daltevel.ui.frag.RadarFragment2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import androidx.appcompat.app.AppCompatActivity;

import java.time.Duration;
import java.util.Arrays;

/** The satellite radar and the speedometer, fed by the device's GNSS status and fixes. */
@RunWith(RobolectricTestRunner.class)
public class GnssToolsTest {

    private LocationManager locationManager;

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        // Granted before any screen starts, so none of them has to ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Enables the GPS provider that the screens request updates from.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void radarListsTheSatellitesOfTheGnssStatus() {
        RadarActivity activity = Robolectric.buildActivity(RadarActivity.class).setup().get();
        // Runs posted work, so the fragment in fragment_container is in place before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        FragmentRadar2Binding binding = ((RadarFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).viewBinding;
        assertEquals(View.VISIBLE, activity.viewBinding.ivRadarIcon.getVisibility());

        // constellation, svid, C/N0, elevation, azimuth, ephemeris, almanac, used in fix,
        // carrier frequency (has, Hz), baseband C/N0 (has, dB-Hz)
        shadowOf(locationManager).simulateGnssStatus(new GnssStatus.Builder()
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 5, 37.46f, 45f, 120.25f, false, true, true, true, 1575.42e6f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_BEIDOU, 12, 0f, 10.5f, 300f, true, true, false, false, 0f, false, 0f)
                .build());
        shadowOf(Looper.getMainLooper()).idle();

        // The location button is hidden once a status has arrived.
        assertEquals(View.GONE, binding.btnLocation.getVisibility());
        assertEquals(2, binding.llSatelliteList.getChildCount());
        View gps = binding.llSatelliteList.getChildAt(0);
        assertEquals("GPS5", text(gps, R.id.tvRadarName));
        // A C/N0 of 37.46 is shown to one decimal, as 37.5.
        assertEquals("37.5", text(gps, R.id.tvNO));
        // Whole angles drop the decimal (45f → 45°). Others keep one decimal and round half up:
        // 120.25 → 120.3, where half-even rounding would give 120.2.
        assertEquals("45°", text(gps, R.id.tvHeightAngle));
        assertEquals("120.3°", text(gps, R.id.tvDirectionAngle));
        View bds = binding.llSatelliteList.getChildAt(1);
        assertEquals("BDS12", text(bds, R.id.tvRadarName));
        // A C/N0 of 0 shows an empty field rather than 0.0.
        assertEquals("", text(bds, R.id.tvNO));
        assertEquals("10.5°", text(bds, R.id.tvHeightAngle));

        // The dial gets the same satellites; a carrier frequency marks itself, not the ephemeris.
        SatelliteInfo first = binding.radarView.getSatelliteList().get(0);
        // Both satellites reach the dial, the GPS one first.
        assertEquals(2, binding.radarView.getSatelliteList().size());
        assertTrue(first.isHasCarrierFrequencyHz());
        assertFalse(first.isHasEphemerisData());
        assertTrue(first.isUsedInFix());
    }

    /** Lays the view out as a 600 px square and draws it; the canvas keeps what was drawn. */
    static Canvas draw(View view) {
        // EXACTLY specs force a 600 × 600 measure whatever the view asks for, and layout gives it
        // those bounds.
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 600);
        // A bitmap-backed canvas; its Robolectric shadow records each drawing call as text.
        Canvas canvas = new Canvas(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return canvas;
    }

    /** The bitmaps drawn, one a line, each ending with where it went. */
    static String[] drawnBitmaps(View view) {
        // Splitting the shadow's description on newlines gives the indexes the tests use: [1] is
        // the second bitmap, the last entries the most recent.
        return shadowOf(draw(view)).getDescription().split("\n");
    }

    @Test
    public void radarDialFitsTheViewAfterTheTypeModeChanges() {
        RadarActivity activity = Robolectric.buildActivity(RadarActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentRadar2Binding binding = ((RadarFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).viewBinding;
        // A first draw in the default mode, so the check below covers a view that had already
        // drawn before its mode changed.
        draw(binding.radarView);
        binding.radarView.setHaveSatelliteType(false);
        // The 300 px background is scaled to the 600 px view.
        assertTrue(drawnBitmaps(binding.radarView)[1].startsWith("Bitmap for resource:com.daltevel:drawable/satellite_background at (0,0) with width 300 and height 300 using matrix Matrix[pre=[], set={}, post=[scale 2.0 2.0]]"));
    }

    @Test
    public void compassRadarPlotsOverheadSatellitesAtTheCentre() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RadarFragment fragment = new RadarFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // elevation, azimuth: overhead, then on the horizon due east (plot radius 200 px)
        fragment.viewBinding.radarView.updateSatellites(0f, Arrays.asList(new SatelliteInfo(90f, 0f), new SatelliteInfo(0f, 90f)));
        String[] drawn = drawnBitmaps(fragment.viewBinding.radarView);
        // Each 70 px icon is drawn from its top-left corner.
        assertTrue(drawn[drawn.length - 2], drawn[drawn.length - 2].endsWith(" at (265,265)"));
        assertTrue(drawn[drawn.length - 1], drawn[drawn.length - 1].endsWith(" at (465,265)"));
    }

    @Test
    public void radarScreensReleaseTheirLocationClients() {
        ActivityController<RadarActivity> radar = Robolectric.buildActivity(RadarActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The radar screen holds a location listener while it runs.
        assertFalse(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
        // Taking the screen through pause, stop and destroy must unregister every listener.
        radar.pause().stop().destroy();
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());

        // The compass radar's location button, tapped before a fix, starts locating again.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        RadarFragment fragment = new RadarFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The click comes before any fix has arrived.
        fragment.viewBinding.btnLocation.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        host.pause().stop().destroy();
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
    }

    private void fix(float speed, double altitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.91);
        fix.setLongitude(116.40);
        fix.setAltitude(altitude);
        fix.setSpeed(speed);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);
        // Advances the main looper 5 s, so the fix and any timed work after it are handled before
        // the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void speedometerShowsSpeedAndMaximum() {
        GPSSpeedActivity activity = Robolectric.buildActivity(GPSSpeedActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentGpsSpeedBinding binding = ((GPSSpeedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).viewBinding;
        fix(5.0f, 43.6);
        fix(3.04f, 44.2);
        // The latest fix sets the current speed: 3.04 is shown as given, to one decimal, as 3.0.
        assertEquals("3.0", binding.tvSpeed.getText().toString());
        // The maximum keeps the earlier 5.0.
        assertEquals("5.0", binding.tvMaxSpeed.getText().toString());
        // Altitude is shown in whole metres from the latest fix: 44.2 → 44.
        assertEquals("44", binding.tvAltitude.getText().toString());
    }
}
