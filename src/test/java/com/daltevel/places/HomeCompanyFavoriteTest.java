/*
 * Exercises the place picker (SelectPoiActivity hosting MapSelectPoiFragment),
 * HomeCompanyFavoriteActivity and the stored favourites. The picker is driven by moving the map
 * camera or typing a keyword, then idling the main looper so the map's callbacks fill the result
 * list. The RecyclerView is then laid out so its rows can be clicked, and AppStore and
 * RouteFavoriteStore are read back to confirm what was saved. A "selectType" extra of 2 sets home
 * and 3 sets company; with no extra the picker returns a "poi" through its OK menu item. The
 * helpers idle, row and place are shared with SearchAddressTest.
 */
package com.daltevel.places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.daltevel.R;
import com.daltevel.cache.AppStore;
import com.daltevel.cache.RouteFavoriteStore;
import com.daltevel.model.PoiBean;
import com.daltevel.ui.activity.HomeCompanyFavoriteActivity;
import com.daltevel.ui.activity.SelectPoiActivity;
import com.daltevel.ui.frag.MapRouteFragment;
import com.daltevel.ui.frag.MapSelectPoiFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The home / company picker and the favourites. */
@RunWith(RobolectricTestRunner.class)
public class HomeCompanyFavoriteTest {

    /**
     * Runs every task already due on the main looper without advancing its clock, so posted map
     * and search callbacks land before the next assertion.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out so that its rows exist, then returns row {@code position}. */
    static View row(RecyclerView list, int position) {
        // Robolectric gives the list no size on its own, so an exact 1080 by 1920 measure and
        // layout are needed before any view holder is bound; an unbound position makes
        // findViewHolderForAdapterPosition return null and the next line throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the picker, moves the map to the point and sets the first place listed there. */
    private SelectPoiActivity pick(int type, LatLng at) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPoiActivity.class).putExtra("selectType", type);
        SelectPoiActivity activity = Robolectric.buildActivity(SelectPoiActivity.class, intent).setup().get();
        idle();
        MapSelectPoiFragment map = pickerMap(activity);
        // Moving the camera is what makes the picker list places around the new centre; idling
        // lets that update reach the result panel.
        map.viewBinding.mapView.getMap().moveCamera(CameraUpdateFactory.changeLatLng(at));
        idle();
        assertEquals(View.VISIBLE, activity.viewBinding.laySearchResult.getVisibility());
        View first = row(activity.viewBinding.recyclerResult, 0);
        TextView action = first.findViewById(R.id.llDelete);
        // A type of 3 expects the company label on the row action, and any other type expects the
        // home label.
        assertEquals(type == 3 ? "设为公司" : "设为家", action.getText().toString());
        action.performClick();
        // The row action both stores the place and closes the picker with RESULT_OK, which callers
        // rely on before reading AppStore.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return activity;
    }

    @Test
    public void homeAndCompanyAreSetOnThePickerAndShown() {
        // Home is picked first and company second, each in its own picker instance, so the second
        // pick must leave the stored home untouched.
        pick(2, new LatLng(39.9087, 116.3975));
        pick(3, new LatLng(31.2397, 121.4997));
        String home = AppStore.getHomePoi().getName();
        String company = AppStore.getCompanyPoi().getName();
        // The first row is the address at the map centre.
        assertTrue(home, home.contains("天安门") && home.endsWith("附近"));
        assertTrue(company, company.contains("东方明珠") && company.endsWith("附近"));

        HomeCompanyFavoriteActivity activity = Robolectric.buildActivity(HomeCompanyFavoriteActivity.class).setup().get();
        // The addresses are checked after switching to this tab, where the names saved by the
        // picker must appear exactly as stored.
        activity.viewBinding.tvTabUseful.performClick();
        assertEquals(home, activity.viewBinding.tvHomeAddress.getText().toString());
        assertEquals(company, activity.viewBinding.tvCompanyAddress.getText().toString());
    }

    @Test
    public void unsetHomeAndCompanyShowTheirOwnPrompts() {
        HomeCompanyFavoriteActivity activity = Robolectric.buildActivity(HomeCompanyFavoriteActivity.class).setup().get();
        activity.viewBinding.tvTabUseful.performClick();
        // With nothing stored, each field shows its own prompt, and tapping the company field
        // opens the picker with selectType 3.
        assertEquals("点击设置家里位置", activity.viewBinding.tvHomeAddress.getText().toString());
        assertEquals("点击设置公司位置", activity.viewBinding.tvCompanyAddress.getText().toString());
        activity.viewBinding.tvCompanyAddress.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectPoiActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("selectType", 0));
    }

    /** The picker's search box shows from the start; a place found by keyword is set as home. */
    @Test
    public void aKeywordTypedOnThePickerSetsHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPoiActivity.class).putExtra("selectType", 2);
        SelectPoiActivity activity = Robolectric.buildActivity(SelectPoiActivity.class, intent).setup().get();
        idle();
        MapSelectPoiFragment map = pickerMap(activity);
        assertTrue(map.viewBinding.editSearch.isShown());
        // Setting the text alone starts the search; no search button is pressed.
        map.viewBinding.editSearch.setText("天坛");
        idle();
        assertTrue(map.viewBinding.searchTopContainer.isShown());
        // Tapping the first keyword result fills the picker's own result list, whose first row
        // action then stores that place as home because the intent carried type 2.
        map.viewBinding.listResult.performItemClick(null, 0, 0);
        assertTrue(map.viewBinding.editSearch.isShown());
        row(activity.viewBinding.recyclerResult, 0).findViewById(R.id.llDelete).performClick();
        assertEquals("天坛公园", AppStore.getHomePoi().getName());
    }

    private static MapSelectPoiFragment pickerMap(SelectPoiActivity activity) {
        // The picker hosts its map fragment in R.id.lay_content, so this cast holds only for this
        // activity's layout.
        return (MapSelectPoiFragment) activity.getSupportFragmentManager().findFragmentById(R.id.lay_content);
    }

    /** The OK menu item hands back the place last tapped in the list. */
    @Test
    public void pickerOkReturnsTheTappedPlace() {
        // With no selectType extra, the OK menu item returns the place instead of a row action
        // storing it.
        SelectPoiActivity activity = Robolectric.buildActivity(SelectPoiActivity.class).setup().get();
        idle();
        MapSelectPoiFragment map = pickerMap(activity);
        map.viewBinding.mapView.getMap().moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(23.1064, 113.3245)));
        idle();
        // The returned place must sit at the camera target read after this tap, to within 1e-6
        // degrees.
        row(activity.viewBinding.recyclerResult, 1).performClick();
        shadowOf(activity).clickMenuItem(R.id.action_ok);
        // The OK item sets result code 999 rather than RESULT_OK.
        assertEquals(999, shadowOf(activity).getResultCode());
        PoiBean poi = shadowOf(activity).getResultIntent().getParcelableExtra("poi");
        assertEquals(map.viewBinding.mapView.getMap().getCameraPosition().target.latitude, poi.getLatitude(), 1e-6);
    }

    /** Without a tap, the OK item hands back the place at the map's centre. */
    @Test
    public void pickerOkReturnsThePlaceAtTheCentre() {
        SelectPoiActivity activity = Robolectric.buildActivity(SelectPoiActivity.class).setup().get();
        idle();
        MapSelectPoiFragment map = pickerMap(activity);
        map.viewBinding.mapView.getMap().moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(23.1064, 113.3245)));
        idle();
        shadowOf(activity).clickMenuItem(R.id.action_ok);
        PoiBean poi = shadowOf(activity).getResultIntent().getParcelableExtra("poi");
        // With no row tapped, the returned latitude equals the camera centre set above, to within
        // 1e-6.
        assertEquals(23.1064, poi.getLatitude(), 1e-6);
    }

    /** The picker's locate button goes back to my position, even after a report without a fix. */
    @Test
    public void pickerLocateAndCompassButtons() {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted and a fix is simulated before the activity starts, so the map
        // can centre on the user straight away.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9073);
        fix.setLongitude(116.3913);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        SelectPoiActivity activity = Robolectric.buildActivity(SelectPoiActivity.class).setup().get();
        idle();
        MapSelectPoiFragment map = pickerMap(activity);
        AMap aMap = map.viewBinding.mapView.getMap();
        double mine = aMap.getCameraPosition().target.latitude;
        // The camera lands at 39.9087 while the raw fix is 39.9073, a gap of 0.0014 degrees that
        // exceeds the 0.001 tolerance, so the map is expected to show a converted position rather
        // than the raw fix.
        assertEquals(39.9087, mine, 0.001);
        // A Location built with only a provider has latitude and longitude of 0; after this report
        // the locate button must still return to the earlier position.
        map.onMyLocationChange(new Location("lbs"));
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(31.2397, 121.4997)));
        map.viewBinding.fabAction.performClick();
        assertEquals(mine, aMap.getCameraPosition().target.latitude, 1e-6);

        // the compass turns a rotated map north up
        aMap.moveCamera(CameraUpdateFactory.changeBearing(90));
        map.viewBinding.ivCompass.performClick();
        // The bearing must be exactly 0 after the compass tap, with no tolerance allowed.
        assertEquals(0f, aMap.getCameraPosition().bearing, 0f);
    }

    @Test
    public void aFavouriteIsRoutedAndOneIsDeletedWhileTheRestStay() {
        RouteFavoriteStore store = new RouteFavoriteStore(RuntimeEnvironment.getApplication());
        // Favourites are added oldest first and the list shows the newest first, so row 0 is the
        // last one added.
        store.addFavorite(place("广州塔", 23.1064, 113.3245));
        store.addFavorite(place("外滩", 31.2401, 121.4905));
        store.addFavorite(place("故宫博物院", 39.918058, 116.397026));

        HomeCompanyFavoriteActivity activity = Robolectric.buildActivity(HomeCompanyFavoriteActivity.class).setup().get();
        RecyclerView list = activity.viewBinding.rvList;
        assertEquals(3, list.getAdapter().getItemCount());

        row(list, 0).performClick();
        idle();
        MapRouteFragment route = null;
        // The loop keeps the last MapRouteFragment it finds; only one is expected after the row
        // tap.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MapRouteFragment) route = (MapRouteFragment) f;
        }
        // The route's "end" argument carries the tapped favourite, which here is the newest one.
        assertEquals("故宫博物院", ((PoiBean) route.getArguments().getParcelable("end")).getName());
        // Going back removes the route view so that the list rows can be reached again.
        activity.onBackPressed();
        idle();

        // Row 1 is the middle favourite; after the confirmation both the store and the adapter
        // drop only that entry and keep newest-first order.
        row(list, 1).findViewById(R.id.llDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        List<PoiBean> left = store.getFavorites();
        assertEquals(2, left.size());
        assertEquals("故宫博物院", left.get(0).getName());
        assertEquals("广州塔", left.get(1).getName());
        assertEquals(2, list.getAdapter().getItemCount());

        // Deleting all also goes through the confirm dialog; afterwards the store is empty and the
        // empty view is shown.
        activity.viewBinding.ivDeleteAll.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        assertTrue(store.getFavorites().isEmpty());
        assertEquals(View.VISIBLE, activity.viewBinding.llEmptyView.getVisibility());
    }

    static PoiBean place(String name, double lat, double lon) {
        // Only the name and coordinates are set; every other PoiBean field keeps its default.
        PoiBean poi = new PoiBean();
        poi.setName(name);
        poi.setLatitude(lat);
        poi.setLongitude(lon);
        return poi;
    }
}
