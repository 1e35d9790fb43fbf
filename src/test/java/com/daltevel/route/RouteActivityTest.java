/*
 * Covers the route screen's two search fields, the swap button and the route history it keeps in
 * AppStore. open builds a drive screen with no ends. searchAndPick types a keyword, lets the
 * delayed search run for a second of looper time and taps the result with the given name. history
 * flattens the stored history into one string, so a single assertion checks both order and
 * content. History persists across open calls within a test, so a second open sees the entries
 * stored before it.
 */
package com.daltevel.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.daltevel.R;
import com.daltevel.MyApplication;
import com.daltevel.cache.AppStore;
import com.daltevel.cache.RouteFavoriteStore;
import com.daltevel.databinding.ActivityRouteBinding;
import com.daltevel.model.NavigationType;
import com.daltevel.model.PoiBean;
import com.daltevel.model.RouteHistoryBean;
import com.daltevel.ui.activity.RouteActivity;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RouteActivityTest {

    private RouteActivity activity;
    private ActivityRouteBinding binding;

    /**
     * Only the navigation type is passed, so both fields start empty; each call replaces activity
     * and binding, and later steps read the newest screen.
     */
    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouteActivity.class)
                .putExtra("navigationType", NavigationType.DRIVE);
        activity = Robolectric.buildActivity(RouteActivity.class, intent).setup().get();
        binding = activity.viewBinding;
    }

    /** Types into the field, lets the search run and taps the result of that name. */
    private void searchAndPick(TextView field, String keyword, String name) {
        // Focus is set before typing; results for either field come into the one list lvSearch.
        field.requestFocus();
        field.setText(keyword);
        // idleFor advances the looper clock by one second, so a search posted with a delay of up
        // to that long has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView list = binding.lvSearch;
        // Matched by name rather than position, since a keyword's result can bear a longer name,
        // as 故宫 gives 故宫博物院; an absent name ends the test with an AssertionError.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((PoiBean) list.getAdapter().getItem(i)).getName())) {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no result " + name);
    }

    private String overlayDistance() {
        return ((TextView) activity.findViewById(R.id.tvDistance)).getText().toString();
    }

    /** The stored history, newest first, as "start → end". */
    private static String history() throws JSONException {
        // Each entry ends with ';', so two entries read "A → B;C → D;" and an empty history gives
        // "".
        StringBuilder pairs = new StringBuilder();
        for (RouteHistoryBean item : AppStore.getRouteHistory()) {
            pairs.append(item.getNameStart()).append(" → ").append(item.getNameEnd()).append(";");
        }
        return pairs.toString();
    }

    @Test
    public void searchesSwapsRoutesAndKeepsHistory() throws JSONException {
        open();
        searchAndPick(binding.etStart, "天安门", "天安门");
        searchAndPick(binding.etEnd, "故宫", "故宫博物院");
        // With both ends picked, the route is drawn and one history entry is stored.
        assertEquals("全程1.0公里", overlayDistance());
        assertEquals("天安门 → 故宫博物院;", history());

        // Back leaves the route overlay for the search view; the swap that follows records the
        // reversed pair as the newest entry.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        binding.ivQiehuan.performClick();
        assertEquals("故宫博物院", binding.etStart.getText().toString());
        assertEquals("天安门", binding.etEnd.getText().toString());
        assertEquals("故宫博物院 → 天安门;天安门 → 故宫博物院;", history());

        // Back on the screen later: re-route from the older entry, which moves to the front.
        open();
        assertEquals(2, binding.lvHistory.getAdapter().getCount());
        // Row 1 is the older entry; getView builds a fresh row, so its start label can be clicked
        // without a laid-out list.
        binding.lvHistory.getAdapter().getView(1, null, binding.lvHistory).findViewById(R.id.text_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("天安门", binding.etStart.getText().toString());
        assertEquals("故宫博物院", binding.etEnd.getText().toString());
        assertEquals("全程1.0公里", overlayDistance());
        // Re-routing from an entry moves it to the front rather than adding a copy, so there are
        // still two entries.
        assertEquals("天安门 → 故宫博物院;故宫博物院 → 天安门;", history());

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        View row = binding.lvHistory.getAdapter().getView(1, null, binding.lvHistory);
        // The close button on row 1 removes that entry only.
        row.findViewById(R.id.btn_close).performClick();
        assertEquals("天安门 → 故宫博物院;", history());
        assertEquals(1, binding.lvHistory.getAdapter().getCount());

        binding.ivDeleteAllHistory.performClick();
        // Clearing all asks for confirmation; bt_ok in the latest dialog confirms, after which the
        // list is empty and the empty view shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        assertEquals(0, binding.lvHistory.getAdapter().getCount());
        assertEquals(View.VISIBLE, binding.llEmpty.getVisibility());
    }

    /** Opened with a start and an end, the screen keeps that start, with one history entry. */
    @Test
    public void bothEndsPassedKeepTheirStart() throws JSONException {
        // RouteOverlayTest.route passes start and end extras, and only that one route is stored.
        activity = RouteOverlayTest.route(RouteOverlayTest.TIANANMEN, RouteOverlayTest.GUOMAO, NavigationType.DRIVE);
        assertEquals("天安门", activity.viewBinding.etStart.getText().toString());
        assertEquals("天安门 → 国贸(地铁站);", history());
    }

    @Test
    public void historyFromMyLocationRoutesFromWhereIAmNow() throws JSONException {
        // MyApplication.myLocation is a shared static, so its fields are saved here and restored
        // in finally for the other tests.
        PoiBean me = MyApplication.myLocation;
        String name = me.getName();
        double lat = me.getLatitude(), lng = me.getLongitude();
        try {
            me.setName("我的位置");
            me.setLatitude(39.908692);
            me.setLongitude(116.397477);
            // Stored from somewhere else: the start is shown and routed as the location now.
            RouteHistoryBean old = new RouteHistoryBean();
            old.setNameStart("我的位置");
            // The stored start lies far from the end; a 1.0 km route therefore shows that the
            // route ran from the current location, which sits next to the end.
            old.setLatStart(31.24);
            old.setLngStart(121.49);
            old.setNameEnd("故宫博物院");
            old.setLatEnd(39.918058);
            old.setLngEnd(116.397026);
            AppStore.addRouteHistory(old);
            open();
            binding.lvHistory.getAdapter().getView(0, null, binding.lvHistory).findViewById(R.id.text_start).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("全程1.0公里", overlayDistance());
        } finally {
            me.setName(name);
            me.setLatitude(lat);
            me.setLongitude(lng);
        }
    }

    @Test
    public void favouritesAndBackGetTheirClicks() {
        open();
        // The favourite is stored before the tab is opened, so the list shows it as soon as the
        // tab is tapped.
        new RouteFavoriteStore(activity).addFavorite(RouteOverlayTest.poi("故宫博物院", 39.918058, 116.397026));
        activity.findViewById(R.id.tvFavorite).performClick();
        assertEquals("故宫博物院", ((PoiBean) binding.lvHistory.getAdapter().getItem(0)).getName());
        binding.lvHistory.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(overlayDistance().startsWith("全程"));
        // The second marker carries the favourite's name once it is routed to.
        assertEquals("故宫博物院", RouteOverlayTest.map(activity).getMarkers().get(1).getTitle());

        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
