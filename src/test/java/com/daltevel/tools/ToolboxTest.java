/*
 * Robolectric tests that build the tool screen, tap each tool card of its fragment and check which
 * activity the tap would start and with which extras, with and without a location permission.
 * start() builds the activity and drains the main looper, and tap() clicks a card, drains again
 * and takes the next started intent. Each test must call start() before tap(), and the intents
 * come out one per tap, in tap order.
 */
package com.daltevel.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.daltevel.R;
import com.daltevel.databinding.FragmentToolBinding;
import com.daltevel.ui.activity.AreaActivity;
import com.daltevel.ui.activity.CompassActivity;
import com.daltevel.ui.activity.GPSSpeedActivity;
import com.daltevel.ui.activity.LevelActivity;
import com.daltevel.ui.activity.LineActivity;
import com.daltevel.ui.activity.RadarActivity;
import com.daltevel.ui.activity.SubwayBusWebViewActivity;
import com.daltevel.ui.activity.ToolActivity;
import com.daltevel.ui.frag.ToolFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The toolbox opens each tool. */
@RunWith(RobolectricTestRunner.class)
public class ToolboxTest {

    /**
     * Set by start(); tap() reads started intents from this activity's shadow, so tap() must not
     * run before start().
     */
    private ToolActivity activity;

    private FragmentToolBinding start() {
        activity = Robolectric.buildActivity(ToolActivity.class).setup().get();
        // Runs whatever setup left queued on the main looper before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Assumes the activity placed a ToolFragment in R.id.fragment_container; another fragment
        // type fails the cast, and no fragment gives a NullPointerException on the next line.
        ToolFragment fragment = (ToolFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return fragment.viewBinding;
    }

    private Intent tap(View card) {
        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns and gives null when the click
        // started nothing, which the permission test relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachCardOpensItsTool() {
        // Both location permissions are granted before start(), so the location-gated cards also
        // start their activities.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        FragmentToolBinding binding = start();
        Intent bus = tap(binding.cardBus);
        assertEquals(SubwayBusWebViewActivity.class.getName(), bus.getComponent().getClassName());
        assertEquals(SubwayBusWebViewActivity.TYPE_BUS, bus.getIntExtra("type", 0));
        // Bus and subway open the same web-view activity and differ only in the int extra "type".
        assertEquals(SubwayBusWebViewActivity.TYPE_SUBWAY, tap(binding.cardSubway).getIntExtra("type", 0));
        assertEquals(AreaActivity.class.getName(), tap(binding.cardTestArea).getComponent().getClassName());
        assertEquals(RadarActivity.class.getName(), tap(binding.cardGPSRadar).getComponent().getClassName());
        assertEquals(CompassActivity.class.getName(), tap(binding.cardCompass).getComponent().getClassName());
        assertEquals(LevelActivity.class.getName(), tap(binding.cardShuipingyi).getComponent().getClassName());
        assertEquals(GPSSpeedActivity.class.getName(), tap(binding.cardGPSSpeed).getComponent().getClassName());
        Intent line = tap(binding.cardTestDistance);
        assertEquals(LineActivity.class.getName(), line.getComponent().getClassName());
        // The distance card also opens LineActivity and is told apart only by the boolean extra
        // isLineRanging.
        assertEquals(true, line.getBooleanExtra("isLineRanging", false));
    }

    @Test
    public void withoutLocationPermissionOnlyTheLevelOpens() {
        // No permission is granted here, so a null from tap means the click started no activity.
        FragmentToolBinding binding = start();
        assertNull(tap(binding.cardCompass));
        assertNull(tap(binding.cardBus));
        assertEquals(LevelActivity.class.getName(), tap(binding.cardShuipingyi).getComponent().getClassName());
    }
}
