/*
 * Plans routes between two fixed Beijing points in each travel mode and checks what the route
 * screen draws: the distance and time labels, one polyline from start to end, two markers and, for
 * bus, the step list. route is the shared entry point, also used by DriveNavigationTest and
 * RouteActivityTest. It opens RouteActivity with start, end and mode extras and drains the main
 * looper so planning is done. The navigation tests follow the started intent into the walk, ride
 * or drive screens and read the planned path from the singleton AMapNavi.
 */
package com.daltevel.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.daltevel.R;
import com.daltevel.adapter.RouteDetailsAdapter;
import com.daltevel.base.MapBaseActivity;
import com.daltevel.model.NavigationType;
import com.daltevel.model.PoiBean;
import com.daltevel.ui.activity.RouteActivity;
import com.daltevel.ui.activity.amaproute.DriveNavigationActivity;
import com.daltevel.ui.activity.amaproute.RideRouteActivity;
import com.daltevel.ui.activity.amaproute.WalkRouteActivity;
import com.daltevel.ui.frag.MapRouteFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RouteOverlayTest {

    /**
     * Static beans shared by all three route test classes; none of the shown tests changes them.
     */
    static final PoiBean TIANANMEN = poi("天安门", 39.908692, 116.397477);
    static final PoiBean GUOMAO = poi("国贸(地铁站)", 39.9088, 116.4614);

    /**
     * Only the name and coordinates are set; other fields keep their PoiBean defaults.
     */
    static PoiBean poi(String name, double lat, double lng) {
        PoiBean poi = new PoiBean();
        poi.setName(name);
        poi.setLatitude(lat);
        poi.setLongitude(lng);
        return poi;
    }

    /** The route screen opened with both ends, as MainActivity's route button does. */
    static RouteActivity route(PoiBean start, PoiBean end, NavigationType type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouteActivity.class)
                .putExtra("startPoi", start).putExtra("endPoi", end).putExtra("navigationType", type);
        RouteActivity activity = Robolectric.buildActivity(RouteActivity.class, intent).setup().get();
        // Draining the looper runs the posted planning work, so the labels, overlay and steps are
        // in place when the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static String text(RouteActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static AMap map(RouteActivity activity) {
        return ((MapView) activity.findViewById(R.id.mapView)).getMap();
    }

    static List<?> steps(RouteActivity activity) {
        // Steps are read from the adapter's item list rather than from laid-out rows, so no layout
        // pass is needed.
        return ((RouteDetailsAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter()).getItems();
    }

    @Test
    public void drawsEachModeWithItsLength() {
        // 5.5 km as the crow flies; bus: walk to 天安门东, 地铁1号线 to 国贸.
        String[][] expected = {{"DRIVE", "全程5.5公里", "约8分钟"}, {"WALK", "全程5.5公里", "约1小时13分钟"},
                {"BIKE", "全程5.5公里", "约22分钟"}, {"BUS", "全程5.5公里", "约14分钟"}};
        // All modes share the 5.5 km label but each has its own time; mode[0] is the assertion
        // message, so a failure names its mode.
        for (String[] mode : expected) {
            NavigationType type = NavigationType.valueOf(mode[0]);
            RouteActivity activity = route(TIANANMEN, GUOMAO, type);
            assertEquals(mode[0], mode[1], text(activity, R.id.tvDistance));
            assertEquals(mode[0], mode[2], text(activity, R.id.tvTime));
            // The first polyline must start and end at exactly the two ends' coordinates.
            List<LatLng> line = map(activity).getPolylines().get(0).getPoints();
            assertEquals(new LatLng(TIANANMEN.getLatitude(), TIANANMEN.getLongitude()), line.get(0));
            assertEquals(new LatLng(GUOMAO.getLatitude(), GUOMAO.getLongitude()), line.get(line.size() - 1));
            assertEquals(2, map(activity).getMarkers().size());
        }
        // The bus steps: the walk to the station, the ride past the stations between, the walk on.
        assertEquals("乘坐 <b>地铁1号线</b>，5站后在 <b>国贸</b> 下车", steps(route(TIANANMEN, GUOMAO, NavigationType.BUS)).get(2));
    }

    @Test
    public void walkAndRideNavigationStartOnTheirScreens() {
        for (NavigationType type : new NavigationType[]{NavigationType.WALK, NavigationType.BIKE}) {
            // WALK is expected to open WalkRouteActivity and BIKE RideRouteActivity.
            Class<? extends MapBaseActivity> screen = type == NavigationType.WALK ? WalkRouteActivity.class : RideRouteActivity.class;
            RouteActivity activity = route(TIANANMEN, GUOMAO, type);
            activity.findViewById(R.id.btnNavigation).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screen.getName(), started.getComponent().getClassName());
            NaviLatLng end = started.getParcelableExtra("endLatLng");
            // A delta of 0 means the end longitude must come through unchanged.
            assertEquals(GUOMAO.getLongitude(), end.getLongitude(), 0);

            // Navigation is stopped first so isNavigating below reflects only the screen built
            // next.
            AMapNavi.getInstance(activity).stopNavi();
            Robolectric.buildActivity(screen, started).setup();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(type.name(), AMapNavi.getInstance(activity).isNavigating());
            // The planned path is expected to be 5452 m within 10 m for walk and ride alike; the
            // 5.5 km label matches this length rounded.
            assertEquals(5452, AMapNavi.getInstance(activity).getNaviPath().getAllLength(), 10);
        }
    }

    @Test
    public void driveNavigationScreenGuidesAlongThePlannedDrive() {
        RouteActivity activity = route(TIANANMEN, GUOMAO, NavigationType.DRIVE);
        AMapNavi.getInstance(activity).stopNavi();
        // Built with no intent, the drive screen has no ends of its own, so it guides along the
        // drive already planned on the shared AMapNavi by the route screen.
        Robolectric.buildActivity(DriveNavigationActivity.class).setup();
        assertTrue(AMapNavi.getInstance(activity).isNavigating());
        assertEquals(5452, AMapNavi.getInstance(activity).getNaviPath().getAllLength(), 10);
    }

    /** Recreated (e.g. turned), the screen routes again over one overlay, not a restored one too. */
    @Test
    public void recreatedScreenShowsOneOverlay() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouteActivity.class)
                .putExtra("startPoi", TIANANMEN).putExtra("endPoi", GUOMAO).putExtra("navigationType", NavigationType.DRIVE);
        ActivityController<RouteActivity> controller = Robolectric.buildActivity(RouteActivity.class, intent).setup();
        // recreate destroys and rebuilds the activity from saved state; exactly one
        // MapRouteFragment afterwards shows that the restored fragment and the one from routing
        // again are not both kept.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MapRouteFragment).count());
    }

    @Test
    public void showsFailureWithoutARoute() {
        // No line links Beijing and Shanghai; a drive to the same place is no route.
        RouteActivity bus = route(TIANANMEN, poi("外滩", 31.2400, 121.4900), NavigationType.BUS);
        RouteActivity drive = route(TIANANMEN, TIANANMEN, NavigationType.DRIVE);
        for (RouteActivity activity : new RouteActivity[]{bus, drive}) {
            assertEquals("路线规划失败", text(activity, R.id.tvDistance));
            assertTrue(map(activity).getPolylines().isEmpty());
            assertTrue(steps(activity).isEmpty());
        }
    }
}
