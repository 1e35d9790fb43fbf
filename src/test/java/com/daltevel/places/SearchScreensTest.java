/*
 * Drives the search screen and the place detail screen under Robolectric. Each test builds the
 * activity and drains the main looper through the shared idle helper. It then finds the hosted
 * fragment under R.id.content and works its view binding directly. AppStore is shared state: the
 * fallback city, search history and province written or read here persist across the steps of a
 * test.
 */
package com.daltevel.places;

import static com.daltevel.places.HomeCompanyFavoriteTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ExpandableListView;

import com.daltevel.R;
import com.daltevel.cache.AppStore;
import com.daltevel.model.PoiBean;
import com.daltevel.model.RegionBean;
import com.daltevel.ui.activity.PoiDetailActivity;
import com.daltevel.ui.activity.SearchActivity;
import com.daltevel.ui.frag.PoiDetailFragment;
import com.daltevel.ui.frag.SearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** SearchActivity with SearchFragment, PoiDetailActivity with PoiDetailFragment. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {

    @Test
    public void searchFragmentSearchesPagesAndReturnsThePick() {
        // Set before the activity is built so the fragment shows this city when it is created; the
        // first assertion depends on that order.
        AppStore.setFallbackCity("北京市");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        idle();
        SearchFragment fragment = (SearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertEquals("北京市", fragment.viewBinding.textCity.getText().toString());
        fragment.viewBinding.editSearch.setText("地铁站");
        fragment.viewBinding.tvSearch.performClick();
        idle();
        assertEquals(View.VISIBLE, fragment.viewBinding.listResult.getVisibility());
        // ListView.getCount includes footer views, so they are subtracted to count result rows
        // only; the first page holds 20.
        assertEquals(20, fragment.viewBinding.listResult.getCount() - fragment.viewBinding.listResult.getFooterViewsCount());
        // onLoadMore is called directly rather than by scrolling, and the count rising from 20 to
        // 25 means the next page added 5 rows.
        fragment.onLoadMore();
        idle();
        assertEquals(25, fragment.viewBinding.listResult.getCount() - fragment.viewBinding.listResult.getFooterViewsCount());
        // The keyword just searched is expected at the front of the stored search history.
        assertEquals("地铁站", AppStore.getSearchHistory().getFirst());

        // Read before the click, because the click finishes the activity; position 2 is the third
        // row, as the list has no header rows here.
        PoiBean third = (PoiBean) fragment.viewBinding.listResult.getItemAtPosition(2);
        fragment.viewBinding.listResult.performItemClick(null, 2, 2);
        // Picking a row returns the place under the "poi" extra with result code 999 and finishes
        // the screen, so the name of the returned bean must match the row read above.
        assertEquals(999, shadowOf(activity).getResultCode());
        assertEquals(third.getName(), ((PoiBean) shadowOf(activity).getResultIntent().getParcelableExtra("poi")).getName());
        assertTrue(activity.isFinishing());
    }

    /** The city picker dialog (region.json) switches the city the fragment searches in. */
    @Test
    public void cityPickerSwitchesTheSearchCity() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        idle();
        SearchFragment fragment = (SearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        // Tapping the city row opens a dialog holding an expandable list of regions.
        fragment.viewBinding.layMyCity.performClick();
        ExpandableListView regions = ShadowDialog.getLatestDialog().findViewById(R.id.expand_list_city);
        // Scans group positions until the province named 广东省; the loop has no bound, so a region
        // list without that name runs past the adapter's groups and fails there.
        int guangdong = 0;
        while (!((RegionBean) regions.getExpandableListAdapter().getGroup(guangdong)).getName().equals("广东省")) guangdong++;
        regions.expandGroup(guangdong);
        // The first child of the province is expected to be 广州市; performItemClick takes a flat
        // list position, which exists only once expandGroup has shown the children.
        regions.performItemClick(null, regions.getFlatListPosition(ExpandableListView.getPackedPositionForChild(guangdong, 0)), 0);
        // The confirm dialog: 取消 switches for this search only.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // Even on the negative button, the label shows the new city and AppStore holds the new
        // province.
        assertEquals("广州市", fragment.viewBinding.textCity.getText().toString());
        assertEquals("广东省", AppStore.getProvince());
        fragment.viewBinding.editSearch.setText("广州塔");
        fragment.viewBinding.tvSearch.performClick();
        idle();
        // The search now runs in the picked city, so the first hit is expected to be the tower
        // itself.
        assertEquals("广州塔", ((PoiBean) fragment.viewBinding.listResult.getItemAtPosition(0)).getName());
    }

    @Test
    public void poiDetailShowsThePlace() {
        // Builds the place with HomeCompanyFavoriteTest's helper, then adds the address and info
        // that the detail screen shows.
        PoiBean poi = HomeCompanyFavoriteTest.place("广州塔", 23.1064, 113.3245);
        poi.setAddress("阅江西路222号");
        poi.setInfo("020-89338222");
        SearchActivity caller = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // startIntent is called on a live caller so the intent it starts can be taken from the
        // caller's shadow and used to build the detail activity, as a real launch would.
        PoiDetailActivity.startIntent(caller, poi);
        PoiDetailActivity activity = Robolectric.buildActivity(PoiDetailActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        idle();
        PoiDetailFragment fragment = (PoiDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertEquals("广州塔", fragment.viewBinding.textName.getText().toString());
        assertEquals("阅江西路222号", fragment.viewBinding.textAddress.getText().toString());
        // The info text is shown with the label 电话： in front of it.
        assertEquals("电话：020-89338222", fragment.viewBinding.textInfo.getText().toString());
    }
}
