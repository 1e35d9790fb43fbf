/*
 * Robolectric tests of the distance and area screens. They tap the map through the map object's
 * simulate methods and compare the shown texts with values computed by AMapUtils itself. The line
 * test covers the total, undo through the info window, and reset. The area test covers perimeter,
 * area and clear, and the last test covers the first camera move on a location fix.
 */
package com.daltevel.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.daltevel.R;
import com.daltevel.ui.activity.AreaActivity;
import com.daltevel.ui.activity.LineActivity;
import com.daltevel.utils.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Distance and area measuring by taps on the map. */
@RunWith(RobolectricTestRunner.class)
public class MeasureTest {

    /**
     * A→B runs east, B→C north, C→D west and D→A south, each 0.001°, so tapping A, B, C, D in
     * order traces the outline without crossing.
     */
    private static final LatLng A = new LatLng(39.900, 116.390);
    private static final LatLng B = new LatLng(39.900, 116.391);
    private static final LatLng C = new LatLng(39.901, 116.391);
    private static final LatLng D = new LatLng(39.901, 116.390);

    private static double distance(LatLng p, LatLng q) {
        // Metres from the map library, so the expected texts follow its numbers exactly.
        return AMapUtils.calculateLineDistance(p, q);
    }

    @Test
    public void threeTapsMeasureADistanceAndUndoTakesTheLastSegmentOff() {
        // The screen is started with isLineRanging set to true.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LineActivity.class).putExtra("isLineRanging", true);
        LineActivity activity = Robolectric.buildActivity(LineActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AMap map = activity.viewBinding.mapView.getMap();
        map.simulateMapClick(A);
        map.simulateMapClick(B);
        map.simulateMapClick(C);
        // The cast truncates the summed metres, so a sum of 196.8 would read 196m.
        String total = (int) (distance(A, B) + distance(B, C)) + "m";
        assertEquals(total, activity.viewBinding.tvTotalDistance.getText().toString());
        // The info window of the last marker shows the same total.
        assertEquals(total, ((TextView) map.getInfoWindowView().findViewById(R.id.tvDistance)).getText().toString());

        // Clicking that info window takes off C and the B–C segment.
        map.simulateInfoWindowClick(map.getInfoWindowMarker());
        assertEquals((int) distance(A, B) + "m", activity.viewBinding.tvTotalDistance.getText().toString());
        assertEquals(2, map.getMarkers().size());
        // The info window moves back to B, which is now the last point.
        assertEquals(B, map.getInfoWindowMarker().getPosition());

        activity.viewBinding.btnReset.performClick();
        // After reset the total reads 0.0m, unlike the truncated whole-metre form used while
        // measuring.
        assertEquals("0.0m", activity.viewBinding.tvTotalDistance.getText().toString());
        assertEquals(0, map.getMarkers().size());
        assertEquals(0, map.getPolylines().size());
    }

    @Test
    public void fourTapsMeasureAreaAndPerimeter() {
        AreaActivity activity = Robolectric.buildActivity(AreaActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AMap map = activity.viewBinding.mapView.getMap();
        List<LatLng> square = Arrays.asList(A, B, C, D);
        for (LatLng p : square) {
            map.simulateMapClick(p);
        }
        double perimeter = distance(A, B) + distance(B, C) + distance(C, D) + distance(D, A);
        float area = AMapUtils.calculateArea(square);
        // The perimeter in metres and in km, each to one decimal, the km figure being the metres
        // divided by 1000.
        assertEquals("周长：" + AppInfo.formatDecimal(perimeter, 1) + "m    " + AppInfo.formatDecimal(perimeter / 1000, 1) + "km",
                activity.viewBinding.tvPerimeter.getText().toString());
        // The area to two decimals in m², then multiplied by 0.0015 for the 亩 figure.
        assertEquals("面积：" + AppInfo.formatDecimal(area, 2) + "m²  " + AppInfo.formatDecimal(area * 0.0015, 2) + "亩",
                activity.viewBinding.tvArea.getText().toString());
        assertEquals(1, map.getPolygons().size());
        assertEquals(4, map.getMarkers().size());

        activity.viewBinding.tvClear.performClick();
        assertEquals(0, map.getPolygons().size());
        assertEquals(0, map.getMarkers().size());
    }

    /**
     * JUnit makes a new instance for each test, so every test's fixes start from its own clock.
     */
    private long clock = System.currentTimeMillis();

    /** A fix stamped 15 s after the last one, then 15 s of the idled clock. */
    private void fix(ShadowLocationManager locations, double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // The clock is advanced before use, so the first fix is stamped 15 s after the instance
        // was made and each later one 15 s after the previous.
        fix.setTime(clock += 15_000);
        locations.simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
    }

    @Test
    public void aFirstFixAtZeroLeavesTheCentringForTheFirstRealFix() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AreaActivity activity = Robolectric.buildActivity(AreaActivity.class).setup().get();
        // A fix at 0,0 comes first; the camera must still end up on the second fix, at zoom 15.
        fix(locations, 0, 0);
        fix(locations, 31.23, 121.47);
        CameraPosition camera = activity.viewBinding.mapView.getMap().getCameraPosition();
        // Checked within 0.01° of the second fix's latitude.
        assertEquals(31.23, camera.target.latitude, 0.01);
        assertEquals(15f, camera.zoom, 0f);
    }
}
