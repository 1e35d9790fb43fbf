/*
 * Drives MainActivity under Robolectric with no location permission at first. A simulated GPS fix
 * on the shadow LocationManager and the latest shown dialog are used to check three things: the
 * map asks for location, a drawer tool leaves the asking to it, and a later grant lets the app's
 * current location pick up the fix. The main looper is idled after each step so posted work, such
 * as showing the dialog or delivering a location, runs before the assertions. A separate case
 * checks that the location client's listener is gone once the activity is destroyed.
 */
package com.daltevel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.daltevel.MyApplication;
import com.daltevel.R;
import com.daltevel.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The map without location permission or a fix: the map asks for it, and a grant starts tracking. */
@RunWith(RobolectricTestRunner.class)
public class MapPermissionTest {

    @Test
    public void mapAsksForLocationOnFirstStartAndTracksOnceAllowed() {
        Application app = RuntimeEnvironment.getApplication();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2397);
        fix.setLongitude(121.4998);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling a simulated second runs the tasks posted during start-up, so the permission
        // dialog exists before it is fetched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Without permission the simulated fix must not reach the app: the stored latitude stays
        // more than one degree away from 31.24.
        assertTrue(Math.abs(MyApplication.currentLocation.getLatitude() - 31.24) > 1);
        // a drawer tool without permission leaves it to the map, which asked a moment ago
        ShadowDialog.reset();
        activity.viewBinding.navigationView.getHeaderView(0).findViewById(R.id.goRadar).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Permissions are granted before the positive button is pressed, so whatever the button
        // starts finds them already held and no system prompt has to be answered.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the grant and one more idle, the stored latitude matches the simulated fix to
        // within 0.01.
        assertEquals(31.2397, MyApplication.currentLocation.getLatitude(), 0.01);
    }

    @Test
    public void mainScreenCheckAsksWhenNeverAskedBefore() {
        // create() alone stops before start and resume, so the dialog checked below can only come
        // from the direct verifyPermissions call.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        activity.verifyPermissions();
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    /** Allowed but without a fix, the map's location client keeps trying until the map goes. */
    @Test
    public void locationClientStopsWithTheMap() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.pause().stop().destroy();
        // Permission is granted and no fix is simulated, so any updates listener registered during
        // the idle must be removed by the destroy above.
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
    }
}
