/*
 * Drives SearchAddressActivity through keyword, coordinate and nearby searches, paging, search
 * history, city changes and the paths that hand a result back to a caller. It also covers the hot
 * keywords and the chip words that other screens pass in as a "keyword" extra. setUp pins the
 * fallback city and the static MyApplication.myLocation, so the city shown and the distances
 * measured are the same in every test. Each step sets the search text and clicks the search button
 * or a row, then idles the main looper so the results land in the ListView, which results and
 * result read back without its footers.
 */
package com.daltevel.places;

import static com.daltevel.places.HomeCompanyFavoriteTest.idle;
import static com.daltevel.places.HomeCompanyFavoriteTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.daltevel.MyApplication;
import com.daltevel.R;
import com.daltevel.cache.AppStore;
import com.daltevel.model.PoiBean;
import com.daltevel.model.SearchType;
import com.daltevel.ui.activity.SearchActivity;
import com.daltevel.ui.activity.SearchAddressActivity;
import com.daltevel.ui.activity.SelectPoiActivity;
import com.daltevel.ui.frag.BottomChangeCityFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Place search, and the map's chip path (a keyword handed to SearchAddressActivity). */
@RunWith(RobolectricTestRunner.class)
public class SearchAddressTest {

    @Before
    public void setUp() {
        // These are static application state, so they are reset before every test instead of
        // keeping whatever an earlier test stored.
        AppStore.setFallbackCity("北京市");
        MyApplication.myLocation.setCity("北京市");
        // The setters chain, so one statement sets both coordinates; nearby distances are measured
        // from this point.
        MyApplication.myLocation.setLatitude(39.9087).setLongitude(116.3975);
    }

    private static SearchAddressActivity open(Intent intent) {
        SearchAddressActivity activity = Robolectric.buildActivity(SearchAddressActivity.class, intent).setup().get();
        // Idling after setup lets any search started by the intent, such as a chip keyword, finish
        // before the caller reads the results.
        idle();
        return activity;
    }

    private static void search(SearchAddressActivity activity, String text) {
        activity.viewBinding.etSearch.setText(text);
        activity.viewBinding.tvSearch.performClick();
        idle();
    }

    private static int results(SearchAddressActivity activity) {
        ListView list = activity.viewBinding.listResult;
        // Before the first search the list has no adapter, so 0 is returned; afterwards footer
        // rows are not places and are subtracted from the count.
        return list.getAdapter() == null ? 0 : list.getCount() - list.getFooterViewsCount();
    }

    private static PoiBean result(SearchAddressActivity activity, int position) {
        // Positions follow the list's own order, with no header offset taken into account.
        return (PoiBean) activity.viewBinding.listResult.getItemAtPosition(position);
    }

    @Test
    public void keywordSearchPagesAndKeepsHistory() {
        SearchAddressActivity activity = open(null);
        // With no extra, the city label shows the fallback city set in setUp.
        assertEquals("北京市", activity.viewBinding.tvCity.getText().toString());
        search(activity, "地铁站");
        assertEquals(View.VISIBLE, activity.viewBinding.llResult.getVisibility());
        // The first page holds 20 places; onLoadMore appends the next page, here 5 more for a
        // total of 25.
        assertEquals(20, results(activity));
        for (int i = 0; i < 20; i++) {
            assertTrue(result(activity, i).getName().contains("地铁站"));
        }
        activity.onLoadMore();
        idle();
        assertEquals(25, results(activity));

        search(activity, "天坛");
        assertEquals("天坛公园", result(activity, 0).getName());
        // History is newest first, so the later keyword sits at index 0.
        assertEquals("天坛", AppStore.getSearchHistory().get(0));
        assertEquals("地铁站", AppStore.getSearchHistory().get(1));

        // One history entry is deleted from its row, then all from the clear button.
        ListView history = activity.viewBinding.listHistory;
        assertEquals(2, history.getAdapter().getCount());
        // The row view is built straight from the adapter, so no layout pass is needed to reach
        // its close button.
        history.getAdapter().getView(0, null, history).findViewById(R.id.btn_close).performClick();
        assertEquals(1, history.getAdapter().getCount());
        assertEquals("地铁站", history.getAdapter().getItem(0));
        activity.viewBinding.tvClearAll.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        assertEquals(0, history.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.viewBinding.tvEmptyHistory.getVisibility());
    }

    @Test
    public void lonLatInputFindsTheAddressThere() {
        SearchAddressActivity activity = open(null);
        // Longitude comes first, then latitude; the comma-separated pair is treated as a point
        // rather than a keyword and yields exactly one place.
        search(activity, "116.40,39.91");
        assertEquals(1, results(activity));
        PoiBean poi = result(activity, 0);
        assertTrue(poi.getName(), poi.getName().endsWith("附近"));
        assertTrue(poi.getAddress(), poi.getAddress().startsWith("北京市"));
        // The GPS point is converted to AMap coordinates, a few hundred metres off.
        double metres = AMapUtils.calculateLineDistance(new LatLng(39.91, 116.40), new LatLng(poi.getLatitude(), poi.getLongitude()));
        // For this input, the distance between the typed point and the returned place must fall
        // strictly between 100 and 1000 metres.
        assertTrue(String.valueOf(metres), metres > 100 && metres < 1000);
    }

    @Test
    public void nearbySearchListsPlacesByDistance() {
        SearchAddressActivity activity = open(null);
        // Checking this box switches the search to places around the myLocation point set in
        // setUp.
        activity.viewBinding.checkNearby.setChecked(true);
        search(activity, "地铁站");
        assertTrue(results(activity) > 5);
        LatLng here = new LatLng(39.9087, 116.3975);
        float last = 0;
        for (int i = 0; i < results(activity); i++) {
            PoiBean poi = result(activity, i);
            float metres = AMapUtils.calculateLineDistance(here, new LatLng(poi.getLatitude(), poi.getLongitude()));
            // Each distance must be no less than the one before it and within 20 km, so the list
            // is sorted nearest first; last starts at 0, so the first row checks only the upper
            // bound.
            assertTrue(metres >= last && metres <= 20000);
            last = metres;
        }
        assertEquals("天安门东(地铁站)", result(activity, 0).getName());
        View row = activity.viewBinding.listResult.getAdapter().getView(0, null, activity.viewBinding.listResult);
        TextView distance = row.findViewById(R.id.text_info);
        assertEquals(View.VISIBLE, distance.getVisibility());
        // The nearby row shows its distance text, which ends with the metre unit character.
        assertTrue(distance.getText().toString(), distance.getText().toString().endsWith("米"));
    }

    @Test
    public void pickedResultGoesBackToTheMapScreen() {
        // A "from" of "MainActivity" with type CITY makes a row tap return the whole page rather
        // than a single place.
        Intent fromMain = new Intent(RuntimeEnvironment.getApplication(), SearchAddressActivity.class)
                .putExtra("type", SearchType.CITY).putExtra("from", "MainActivity");
        SearchAddressActivity activity = open(fromMain);
        search(activity, "地铁站");
        PoiBean picked = result(activity, 3);
        activity.viewBinding.listResult.performItemClick(null, 3, 3);
        assertTrue(activity.isFinishing());
        assertEquals(999, shadowOf(activity).getResultCode());
        Intent back = shadowOf(activity).getResultIntent();
        // The returned intent carries all 20 places of the page in "poiAll" and the tapped index
        // in "position", and the name at that index must match the tapped row.
        ArrayList<PoiBean> all = back.getParcelableArrayListExtra("poiAll");
        assertEquals(20, all.size());
        assertEquals(3, back.getIntExtra("position", -1));
        assertEquals(picked.getName(), all.get(3).getName());

        // A place chosen on the home picker goes back as that place, not as a row of the list.
        activity = open(fromMain);
        search(activity, "地铁站");
        activity.viewBinding.tvGoHome.performClick();
        // receiveResult feeds a reply straight into this activity, as if the picker had finished
        // with code 999 and a "poi".
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 999,
                new Intent().putExtra("poi", HomeCompanyFavoriteTest.place("天坛公园", 39.8822, 116.4066)));
        assertTrue(activity.isFinishing());
        // The activity passes the picker's place back as "poi" instead of a list row.
        assertEquals("天坛公园", ((PoiBean) shadowOf(activity).getResultIntent().getParcelableExtra("poi")).getName());
    }

    /**
     * A chip hands its word to SearchAddressActivity, which searches it at once and returns one "poi";
     * each chip word and hot keyword finds places in Beijing, Shanghai and Guangzhou.
     */
    @Test
    public void categoryChipSearchesItsWord() {
        SearchActivity caller = Robolectric.buildActivity(SearchActivity.class).setup().get();
        SearchAddressActivity.startIntent(caller, "景点");
        // startIntent launches for a result, so the intent is read from the for-result record and
        // then started by hand.
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        SearchAddressActivity activity = open(started);
        assertEquals("景点", activity.viewBinding.etSearch.getText().toString());
        // The keyword is searched on open without any click, and tapping a row returns that single
        // place as "poi".
        assertEquals("天安门", result(activity, 0).getName());
        activity.viewBinding.listResult.performItemClick(null, 0, 0);
        assertEquals("天安门", ((PoiBean) shadowOf(activity).getResultIntent().getParcelableExtra("poi")).getName());

        // every chip word and every hot keyword finds places in each of the three cities
        int[] chips = {R.string.main_chip_supermarket, R.string.main_chip_cinema, R.string.main_chip_subway,
                R.string.main_chip_bus_stop, R.string.main_chip_gas, R.string.main_chip_sight, R.string.main_chip_hotel,
                R.string.main_chip_food, R.string.main_chip_mall, R.string.main_chip_parking, R.string.main_chip_bank,
                R.string.main_chip_hospital};
        String[] tips = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.tips);
        for (String city : new String[]{"北京市", "上海市", "广州市"}) {
            // The fallback city decides where each chip search runs, so it is set before each
            // group of chip screens.
            AppStore.setFallbackCity(city);
            for (int chip : chips) {
                String word = RuntimeEnvironment.getApplication().getString(chip);
                // Each chip opens a fresh screen from a bare "keyword" intent, which starts the
                // search on its own.
                assertFoundIn(open(new Intent().putExtra("keyword", word)), city, word);
            }
            activity = open(null);
            for (int i = 0; i < tips.length; i++) {
                RecyclerView hot = activity.viewBinding.rvHot;
                // Scrolling first and then idling makes the hot row at position i bound, so its
                // view holder is not null when clicked.
                hot.scrollToPosition(i);
                idle();
                hot.findViewHolderForAdapterPosition(i).itemView.performClick();
                idle();
                assertFoundIn(activity, city, tips[i]);
            }
        }
    }

    private static void assertFoundIn(SearchAddressActivity activity, String city, String word) {
        // At least two results are required, and every one must report the city under test; the
        // message names the city and word that failed.
        assertTrue(city + " " + word, results(activity) >= 2);
        for (int i = 0; i < results(activity); i++) {
            assertEquals(word, city, result(activity, i).getCity());
        }
    }

    private static BottomChangeCityFragment openCitySheet(SearchAddressActivity activity) {
        // Opening the sheet posts a fragment transaction, so idling is needed before the fragment
        // can be found by its tag, the class's simple name.
        activity.viewBinding.llChangeCity.performClick();
        idle();
        return (BottomChangeCityFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(BottomChangeCityFragment.class.getSimpleName());
    }

    /** A city tapped while the province list updates (its rows have no position yet) picks nothing. */
    @Test
    public void cityTappedWhileTheListUpdatesPicksNothing() {
        SearchAddressActivity activity = open(null);
        BottomChangeCityFragment sheet = openCitySheet(activity);
        RecyclerView provinces = sheet.getView().findViewById(R.id.recycler);
        // The city view is taken from the first city row of province row 1 before the province
        // list is refreshed.
        View city = row(row(provinces, 1).findViewById(R.id.chileRecycler), 0).findViewById(R.id.tvName);
        // After this refresh the view held above no longer maps to a position, so the OK tap finds
        // no chosen city and shows the toast.
        provinces.getAdapter().notifyDataSetChanged();
        city.performClick();
        sheet.getView().findViewById(R.id.tvOk).performClick();
        assertEquals("还未选择城市", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changeCityAndGoHomeWithoutHome() {
        SearchAddressActivity activity = open(null);
        BottomChangeCityFragment sheet = openCitySheet(activity);
        RecyclerView provinces = sheet.getView().findViewById(R.id.recycler);
        RecyclerView cities = row(provinces, 1).findViewById(R.id.chileRecycler);
        row(cities, 0).findViewById(R.id.tvName).performClick();
        sheet.getView().findViewById(R.id.tvOk).performClick();
        // Cancelling the dialog that follows OK changes the city for this screen only: the label
        // shows the new city while the stored fallback city stays as setUp left it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).performClick();
        idle();
        assertEquals("上海市", activity.viewBinding.tvCity.getText().toString());
        assertEquals("北京市", AppStore.getFallbackCity());
        search(activity, "外滩");
        // Searches now run in the chosen city, so a place there comes first.
        assertEquals("外滩", result(activity, 0).getName());

        // With no home stored, the go-home button opens the picker with selectType 2 instead of
        // returning a place.
        activity.viewBinding.tvGoHome.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectPoiActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(2, picker.getIntExtra("selectType", 0));
    }
}
