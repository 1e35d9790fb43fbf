/*
 * Starts MainActivity under Robolectric with location permissions granted and a simulated GPS fix.
 * It then drives the map fragment, the bottom tabs, the POI and options sheets and the side
 * drawer, using the AMap from the map view and its simulate calls. Each test begins from what
 * start() sets up: the controller, the activity, the MapFragment, its AMap and the drawer header.
 * Most work is posted to the main looper, so actions are followed by idle(); drawer slides also
 * need drawn frames, which settle() supplies. Started screens are read through
 * getNextStartedActivity, which consumes each intent.
 */
package com.daltevel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.IndoorBuildingInfo;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.daltevel.MyApplication;
import com.daltevel.R;
import com.daltevel.cache.AppStore;
import com.daltevel.cache.MapSettings;
import com.daltevel.cache.RouteFavoriteStore;
import com.daltevel.model.PoiBean;
import com.daltevel.ui.activity.MainActivity;
import com.daltevel.ui.activity.PrivacyActivity;
import com.daltevel.ui.frag.MapFragment;
import com.daltevel.ui.frag.MapRouteFragment;
import com.daltevel.utils.DisplayUtils;
import com.viewstreetvr.net.net.InterfaceManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The main screen's tabs, map tab, map taps, POI sheet, options sheet and drawer. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Application context used to grant permissions, reach the location service and open
     * RouteFavoriteStore.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so tests can pause and resume this same activity, the point where it reapplies saved
     * settings.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * The map fragment found at startup, read through its viewBinding in most tests.
     */
    private MapFragment map;
    /**
     * The map object the tests move and query; its simulate calls stand in for user touches.
     */
    private AMap aMap;
    /**
     * The drawer's first header view, which holds the switches, entries and account rows.
     */
    private View header;

    /** Starts the main screen with location allowed and a GPS fix near Tiananmen (WGS-84). */
    @Before
    public void start() {
        // Granted before the activity is built, so the location request made during setup is
        // allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9073);
        fix.setLongitude(116.3913);
        fix.setAccuracy(12f);
        fix.setTime(System.currentTimeMillis());
        // Published before setup, so the map gets this fix as soon as it starts listening.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        // The map fragment is added under its simple class name, hence this tag.
        map = (MapFragment) activity.getSupportFragmentManager().findFragmentByTag(MapFragment.class.getSimpleName());
        aMap = map.viewBinding.mapView.getMap();
        header = activity.viewBinding.navigationView.getHeaderView(0);
    }

    private static void idle() {
        // Advances the main looper's clock by one second, running the posted and delayed tasks due
        // in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Lets the drawer's slide finish: it moves on each frame that is drawn. */
    private void settle() {
        // Three rounds of idling and drawing; drawing the decor into an off-screen bitmap yields
        // the frames the drawer slide advances on.
        for (int frame = 0; frame < 3; frame++) {
            idle();
            View decor = activity.getWindow().getDecorView();
            // Bitmap.createBitmap needs a non-zero size, so the decor must already be laid out
            // when this runs.
            decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    private String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Finds a live marker by title and icon resource. Removed markers are skipped, so a deleted
     * marker counts as missing; null means no match.
     */
    private Marker marker(String title, int icon) {
        for (Marker m : aMap.getMarkers()) {
            if (title.equals(m.getTitle()) && m.getIcon().getResId() == icon && !m.isRemoved()) {
                return m;
            }
        }
        return null;
    }

    /**
     * Returns the class name of the next started activity, or null when none was started; it
     * consumes that intent.
     */
    private String started() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void tabsSwitchBetweenMapScenicAndCompass() {
        assertTrue(map.isVisible());
        assertTrue(activity.viewBinding.bottomNavigation.getMenu().findItem(R.id.navigation_scenic).isVisible());
        // setSelectedItemId runs the same listener as a tap; idle lets the fragment transaction
        // finish.
        activity.viewBinding.bottomNavigation.setSelectedItemId(R.id.navigation_compass);
        idle();
        // The compass tab's fragment is found by its tag. map is still the same instance and
        // becomes visible again later, so tabs show and hide fragments rather than replace them.
        Fragment compass = activity.getSupportFragmentManager().findFragmentByTag("DirectionFragment");
        assertTrue(compass.isVisible());
        assertFalse(map.isVisible());
        activity.viewBinding.bottomNavigation.setSelectedItemId(R.id.navigation_scenic);
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("ScenicTabFragment").isVisible());
        assertFalse(compass.isVisible());
        activity.viewBinding.bottomNavigation.setSelectedItemId(R.id.navigation_map);
        idle();
        assertTrue(map.isVisible());
    }

    @Test
    public void mapTracksMyLocationAndStoresIt() {
        // GCJ-02 of the fix, a few hundred metres from the WGS-84 input
        assertEquals(39.9087, MyApplication.currentLocation.getLatitude(), 0.001);
        assertEquals(116.3975, MyApplication.currentLocation.getLongitude(), 0.001);
        assertEquals("我的位置", MyApplication.currentLocation.getName());
        // The city and the stored latitude come from the same fix, so the latitude matches the
        // converted location to within 1e-6.
        assertEquals("北京市", AppStore.getCity());
        assertEquals(MyApplication.currentLocation.getLatitude(), AppStore.getLatitude(), 1e-6);
        assertEquals(MyApplication.currentLocation.getLatitude(), aMap.getCameraPosition().target.latitude, 1e-6);
        // The camera starts centred on the location at zoom 17; one zoom-in click adds exactly one
        // level, giving 18.
        assertEquals(17f, aMap.getCameraPosition().zoom, 0f);

        map.viewBinding.tvZoomIn.performClick();
        assertEquals(18f, aMap.getCameraPosition().zoom, 0f);
        // the locate button: normal, normal, compass mode, normal
        map.viewBinding.ivLocation.performClick();
        map.viewBinding.ivLocation.performClick();
        // After the second click the style is map-rotate, and a toast names the compass mode.
        assertEquals(MyLocationStyle.LOCATION_TYPE_MAP_ROTATE, aMap.getMyLocationStyle().getMyLocationType());
        assertEquals("罗盘模式", ShadowToast.getTextOfLatestToast());
        map.viewBinding.ivLocation.performClick();
        // The third click leaves compass mode for location-rotate without re-centring.
        assertEquals(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER, aMap.getMyLocationStyle().getMyLocationType());

        // A two-floor building with F1 active must show the floor list. Clicking row 1 makes F2
        // active, so rows follow the order of floor_names.
        IndoorBuildingInfo building = new IndoorBuildingInfo();
        building.floor_names = new String[]{"F1", "F2"};
        building.floor_indexs = new int[]{1, 2};
        building.activeFloorName = "F1";
        building.activeFloorIndex = 1;
        aMap.simulateIndoorBuilding(building);
        assertEquals(View.VISIBLE, map.viewBinding.llFloors.getVisibility());
        shadowOf(map.viewBinding.listFloors).performItemClick(1);
        assertEquals("F2", aMap.getIndoorBuildingInfo().activeFloorName);
    }

    @Test
    public void tapOnMapPoiShowsItsAddressAndDistance() {
        // A POI tap expands the POI sheet, fills its name, address and distance, and adds an
        // icon_gcoding_2 marker titled with the place name.
        aMap.simulatePoiClick(new Poi("王府井步行街", new LatLng(39.9143, 116.4106), "BJ008"));
        idle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(activity.viewBinding.poiSheet).getState());
        assertEquals("王府井步行街", text(activity.viewBinding.tvPoiName));
        assertTrue(text(activity.viewBinding.tvPoiAddress).contains("王府井大街"));
        // The distance must match the text exactly; the message argument shows the actual text if
        // it does not.
        assertTrue(text(activity.viewBinding.tvDistance), text(activity.viewBinding.tvDistance).matches("1公里"));
        assertNotNull(marker("王府井步行街", R.drawable.icon_gcoding_2));

        // A long press on a blank point reuses the same sheet with a generic name.
        aMap.simulateMapLongClick(new LatLng(39.92, 116.40));
        assertEquals("地图上的点", text(activity.viewBinding.tvPoiName));

        // A plain map tap hides the sheet and removes the point marker, so marker() finds nothing.
        aMap.simulateMapClick(new LatLng(39.93, 116.41));
        idle();
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.from(activity.viewBinding.poiSheet).getState());
        assertEquals(null, marker("地图上的点", R.drawable.icon_gcoding_2));
    }

    @Test
    public void poiTapAfterAPullOnTheSearchSheetShowsTheNewAddress() {
        // Pulls the search sheet to refresh before any tap; the second tap must still show its own
        // address, not the first place's.
        map.onRefresh(map.viewBinding.layoutSearchSheet.refreshLayout);
        aMap.simulatePoiClick(new Poi("故宫博物院", new LatLng(39.918058, 116.397026), "BJ004"));
        idle();
        aMap.simulatePoiClick(new Poi("王府井步行街", new LatLng(39.9143, 116.4106), "BJ008"));
        idle();
        assertTrue(text(activity.viewBinding.tvPoiAddress).contains("王府井大街"));
    }

    @Test
    public void favouriteAddedFromThePoiSheetIsDrawnAsAMarker() {
        aMap.simulatePoiClick(new Poi("天坛公园", new LatLng(39.8823, 116.4107), "BJ009"));
        idle();
        assertEquals("收藏", text(activity.viewBinding.favoriteButton));
        // Favouriting asks for confirmation. After bt_ok the place is saved and drawn with the
        // ic_grade_point_2 icon.
        activity.viewBinding.favoriteButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        assertNotNull(marker("天坛公园", R.drawable.ic_grade_point_2));
        // Read through a new store on the application, so the favourite is kept where any store
        // instance finds it.
        PoiBean saved = new RouteFavoriteStore(app).getFavorites().get(0);
        assertEquals("天坛公园", saved.getName());

        // a tap on the favourite's marker shows it on the sheet
        aMap.simulateMapClick(new LatLng(39.93, 116.41));
        // The map tap above hides the sheet first, so the expanded state below comes from the
        // marker click alone.
        aMap.simulateMarkerClick(marker("天坛公园", R.drawable.ic_grade_point_2));
        idle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(activity.viewBinding.poiSheet).getState());
        assertEquals("天坛公园", text(activity.viewBinding.tvPoiName));

        // shown again, the sheet knows it is a favourite
        aMap.simulateMapClick(new LatLng(39.93, 116.41));
        aMap.simulatePoiClick(new Poi("天坛公园", new LatLng(39.8823, 116.4107), "BJ009"));
        idle();
        assertEquals("已收藏", text(activity.viewBinding.favoriteButton));
        // The favourite marker survives the map tap that hid the sheet, unlike the point marker in
        // the earlier test.
        assertNotNull(marker("天坛公园", R.drawable.ic_grade_point_2));
    }

    @Test
    public void categoryChipSearchesItsWordAndTheHistorySheetKeepsIt() {
        // The category chip starts SearchAddressActivity with its word as the "keyword" extra and
        // also records that word in the sheet's search history.
        map.getView().findViewById(R.id.tvJingdian).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.daltevel.ui.activity.SearchAddressActivity", search.getComponent().getClassName());
        assertEquals("景点", search.getStringExtra("keyword"));

        // the sheet's history row searches its word again; its close button deletes it
        RecyclerView history = map.viewBinding.layoutSearchSheet.rvHistory;
        // Idle lets the history list bind its row before child 0 is read.
        idle();
        history.getChildAt(0).performClick();
        assertEquals("景点", shadowOf(activity).getNextStartedActivity().getStringExtra("keyword"));
        idle();
        // Deleting the only entry empties the adapter and shows the no-history text.
        history.getChildAt(0).findViewById(R.id.btn_close).performClick();
        assertEquals(0, history.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, map.viewBinding.layoutSearchSheet.tvNoHistory.getVisibility());
    }

    @Test
    public void poiSheetOpensStreetViewRouteAndNavigation() {
        // the map's route button: route planning with no place, a route to the place once shown
        map.viewBinding.ivRoute.performClick();
        assertEquals("com.daltevel.ui.activity.RouteActivity", started());
        aMap.simulatePoiClick(new Poi("天坛公园", new LatLng(39.8823, 116.4107), "BJ009"));
        idle();
        // The panorama intent carries the shown place as a Parcelable PoiBean under "poi".
        activity.viewBinding.panoramaButton.performClick();
        Intent panorama = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.daltevel.ui.activity.PanoramaActivity", panorama.getComponent().getClassName());
        assertEquals("天坛公园", ((PoiBean) panorama.getExtras().getParcelable("poi")).getName());
        activity.viewBinding.tvRoute.performClick();
        assertEquals("com.daltevel.ui.activity.RouteActivity", started());
        activity.viewBinding.tvNavigation.performClick();
        // The navigation button starts MyRouteActivity, not RouteActivity.
        assertEquals("com.daltevel.ui.activity.MyRouteActivity", started());
        // With a place shown, the route button starts no activity. It puts MapRouteFragment into
        // android.R.id.content with the place as its "end" argument.
        map.viewBinding.ivRoute.performClick();
        idle();
        Fragment route = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(route instanceof MapRouteFragment);
        assertEquals("天坛公园", ((PoiBean) route.getArguments().getParcelable("end")).getName());
    }

    @Test
    public void mapOptionsSheetChangesTheMapAndSavesIt() {
        // The map's drawer icon expands the options sheet rather than the side drawer.
        map.viewBinding.ivDrawer.performClick();
        idle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(activity.viewBinding.settingSheet).getState());
        // llMore3 switches to satellite and saves it. llMore2 tilts the camera to 45 degrees and
        // relabels the angle. llMore1 returns to the normal map and clears the saved satellite
        // flag.
        activity.findViewById(R.id.llMore3).performClick();
        assertEquals(AMap.MAP_TYPE_SATELLITE, aMap.getMapType());
        assertTrue(MapSettings.isSatelliteEnabled());
        activity.findViewById(R.id.llMore2).performClick();
        assertEquals(45f, aMap.getCameraPosition().tilt, 0f);
        assertEquals("俯视3D", text(activity.viewBinding.moreLayout.angleText));
        activity.findViewById(R.id.llMore1).performClick();
        assertEquals(AMap.MAP_TYPE_NORMAL, aMap.getMapType());
        assertFalse(MapSettings.isSatelliteEnabled());
        // The traffic button both applies traffic to the map and saves it.
        map.viewBinding.ivTraffic.performClick();
        assertTrue(aMap.isTrafficEnabled());
        assertTrue(MapSettings.isTrafficEnabled());

        // back: closes the sheet, then asks once more, then leaves
        activity.onBackPressed();
        idle();
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.from(activity.viewBinding.settingSheet).getState());
        activity.onBackPressed();
        // The second back shows the exit toast and does not finish; only a third back in a row
        // finishes the activity.
        assertEquals("再按一次返回退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerSwitchesAreSavedAndApplied() {
        ((CompoundButton) header.findViewById(R.id.cbZoom)).setChecked(false);
        ((CompoundButton) header.findViewById(R.id.cbRotate)).setChecked(false);
        ((CompoundButton) header.findViewById(R.id.cbOverlook)).setChecked(false);
        ((CompoundButton) header.findViewById(R.id.cbScreenLight)).setChecked(true);
        ((CompoundButton) header.findViewById(R.id.cbTraffic)).setChecked(true);
        // Traffic takes effect at once. The gesture and screen-on switches are only expected to be
        // applied after pause and resume.
        assertTrue(aMap.isTrafficEnabled());
        controller.pause().resume();
        assertFalse(aMap.getUiSettings().isZoomGesturesEnabled());
        assertFalse(aMap.getUiSettings().isRotateGesturesEnabled());
        assertFalse(aMap.getUiSettings().isTiltGesturesEnabled());
        // Window flags hold other bits too, so FLAG_KEEP_SCREEN_ON is tested with a mask.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // a new main screen starts with the saved switches
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A second MainActivity, built while the first still exists, reads the saved switch states
        // into its own header.
        View againHeader = again.viewBinding.navigationView.getHeaderView(0);
        assertFalse(((CompoundButton) againHeader.findViewById(R.id.cbZoom)).isChecked());
        assertTrue(((CompoundButton) againHeader.findViewById(R.id.cbTraffic)).isChecked());
    }

    // The floor list of an indoor building sits on the side chosen in the settings
    @Test
    public void floorListSitsOnTheChosenSide() {
        // Saved before pause and resume, so the map side is expected to pick it up when the
        // activity resumes.
        MapSettings.setControlsOnRight(true);
        controller.pause().resume();
        IndoorBuildingInfo building = new IndoorBuildingInfo();
        building.floor_names = new String[]{"F1", "F2"};
        building.floor_indexs = new int[]{1, 2};
        // Only floor names and indexes are set; no active floor is given, unlike the earlier
        // building.
        aMap.simulateIndoorBuilding(building);
        View floors = map.viewBinding.llFloors;
        View parent = (View) floors.getParent();
        // Measures and lays out the list's parent at a fixed 1080x1920 so child positions exist
        // without a real window.
        parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1080, 1920);
        // On the right side the list ends 10 dp from the parent's right edge: right = 1080 -
        // dp2px(10).
        assertEquals(1080 - DisplayUtils.dp2px(activity, 10), floors.getRight());
    }

    @Test
    public void eachDrawerEntryOpensItsScreen() {
        String pkg = "com.daltevel.ui.activity.";
        // Each row pairs a header view id with the class it must start. tvUserAgreement and
        // tvPrivacy both start PrivacyActivity.
        Object[][] entries = {
                {R.id.tvFavorite, pkg + "HomeCompanyFavoriteActivity"},
                {R.id.rlSetting, pkg + "SettingActivity"},
                {R.id.tvAboutSystem, pkg + "AboutActivity"},
                {R.id.tvUserAgreement, pkg + "PrivacyActivity"},
                {R.id.tvPrivacy, pkg + "PrivacyActivity"},
                {R.id.tvFeedback, pkg + "FeedbackActivity"},
                {R.id.tvShare, pkg + "ShareActivity"},
                {R.id.goCeju, pkg + "LineActivity"},
                {R.id.goMainJi, pkg + "AreaActivity"},
                {R.id.goCompass, pkg + "CompassActivity"},
                {R.id.goRadar, pkg + "RadarActivity"},
                {R.id.goLevel, pkg + "LevelActivity"},
        };
        for (Object[] entry : entries) {
            // entry[0] is boxed inside Object[] and must be cast back to Integer before the
            // lookup.
            header.findViewById((Integer) entry[0]).performClick();
            assertEquals(entry[1], started());
        }
        header.findViewById(R.id.tvPrivacy).performClick();
        // Clicked again, the privacy entry's intent must carry "type" equal to
        // PrivacyActivity.PROTOCOL; 0 is only the default when the extra is absent.
        assertEquals(PrivacyActivity.PROTOCOL, shadowOf(activity).getNextStartedActivity().getIntExtra("type", 0));

        // logged out: the account entries ask to log in first
        assertEquals("去登录", text(header.findViewById(R.id.tvUserType)));
        // Logged out, buy-VIP shows a dialog instead of starting PayActivity, and the login entry
        // shows LoginDialog.
        header.findViewById(R.id.tvBuyVip).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        header.findViewById(R.id.tvLogin).performClick();
        assertEquals("com.daltevel.ui.dialog.LoginDialog", ShadowDialog.getLatestDialog().getClass().getName());

        // The drawer opens from the END side; settle() runs the slide so isDrawerOpen reports the
        // final state.
        activity.viewBinding.drawerLayout.openDrawer(Gravity.END);
        settle();
        assertTrue(activity.viewBinding.drawerLayout.isDrawerOpen(Gravity.END));
        // The header's close button must close the drawer it sits in.
        header.findViewById(R.id.ivDrawerClose).performClick();
        settle();
        assertFalse(activity.viewBinding.drawerLayout.isDrawerOpen(Gravity.END));
    }

    @Test
    public void accountHeaderFollowsLoginAndLogout() {
        // The account logs in outside the screen, so the header must show it once the drawer is
        // opened.
        InterfaceManager.LoginInterface.registerLogin2("alice", "secret");
        activity.viewBinding.drawerLayout.openDrawer(Gravity.END);
        settle();
        assertTrue(activity.viewBinding.drawerLayout.isDrawerOpen(Gravity.END));
        assertEquals("alice", text(header.findViewById(R.id.tvUserId)));
        assertEquals("普通用户", text(header.findViewById(R.id.tvUserType)));
        assertEquals(View.VISIBLE, header.findViewById(R.id.llExitContainer).getVisibility());
        // signed in, 登录 / 注册 is disabled and its colour tells so
        TextView login = header.findViewById(R.id.tvLogin);
        assertNotEquals(Color.WHITE, login.getCurrentTextColor());
        // Logged in, buy-VIP starts PayActivity directly instead of asking to log in.
        header.findViewById(R.id.tvBuyVip).performClick();
        assertEquals("com.daltevel.ui.activity.PayActivity", started());

        header.findViewById(R.id.tvExit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        assertEquals("去登录", text(header.findViewById(R.id.tvUserType)));
        // After logout the exit row is INVISIBLE rather than GONE, and the login text turns white
        // again.
        assertEquals(View.INVISIBLE, header.findViewById(R.id.llExitContainer).getVisibility());
        assertEquals(Color.WHITE, login.getCurrentTextColor());
    }
}
