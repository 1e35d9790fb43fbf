/*
 * Robolectric tests that host the scenic tab in a bare AppCompatActivity and drive its pager lists
 * as a user would. showTab builds a fresh host and tab before each test, and close destroys them
 * after it. page() reaches a pager page by its fragment tag and waits, through Waiting.until,
 * until that page's adapter holds data. spots() reads that data, and click() builds and binds one
 * cell by hand. The tests rely on what the data source serves: 20 spots on each first page and 2
 * on the next.
 */
package com.daltevel.scenic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevel.R;
import com.daltevel.adapter.PanoramaListAdapter;
import com.daltevel.ui.activity.PanoramaListActivity;
import com.daltevel.ui.activity.ScenicWebViewActivity;
import com.daltevel.ui.dialog.VipDialog;
import com.daltevel.ui.frag.ScenicListFragment;
import com.daltevel.ui.frag.ScenicTabFragment;
import com.viewstreetvr.net.net.common.vo.ScenicSpotVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The scenic tab's three lists, their paging and the VIP gate on their spots. */
@RunWith(RobolectricTestRunner.class)
public class ScenicTabFragmentTest {
    private ActivityController<AppCompatActivity> host;
    private ScenicTabFragment tab;

    @Before
    public void showTab() {
        // setup() takes the activity through create, start and resume, so the tab can be committed
        // to it at once.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        tab = new ScenicTabFragment();
        // commitNow runs the transaction synchronously, so the tab's view and its pager exist when
        // a test starts.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
    }

    @After
    public void close() {
        // Destroys the host, and with it the tab and its lists, after every test.
        host.destroy();
    }

    /** The list fragment of the pager page, once its first page has arrived. */
    private ScenicListFragment page(int position) throws InterruptedException {
        // Pager pages carry tags of the form android:switcher:<pager id>:<position>, so position 1
        // is found under "android:switcher:" + R.id.viewPager + ":1".
        String tag = "android:switcher:" + R.id.viewPager + ":" + position;
        // Both conditions are needed: the page fragment can exist while its adapter still has no
        // spot list.
        Waiting.until(() -> tab.getChildFragmentManager().findFragmentByTag(tag) != null
                && spots((ScenicListFragment) tab.getChildFragmentManager().findFragmentByTag(tag)) != null);
        return (ScenicListFragment) tab.getChildFragmentManager().findFragmentByTag(tag);
    }

    private static List<ScenicSpotVO> spots(ScenicListFragment list) {
        // page() treats a null result here as the first page not yet arrived.
        return ((PanoramaListAdapter) list.viewBinding.recyclerview.getAdapter()).getSpots();
    }

    /** Clicks the spot's cell as the adapter builds it. */
    private static void click(ScenicListFragment list, int position) {
        RecyclerView recycler = list.viewBinding.recyclerview;
        RecyclerView.Adapter adapter = recycler.getAdapter();
        // The holder is made and bound outside layout, so a position the RecyclerView has not laid
        // out, such as 20, can still be clicked; view type 0 is used for every cell.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, 0);
        adapter.bindViewHolder(holder, position);
        holder.itemView.findViewById(R.id.llBackground).performClick();
    }

    @Test
    public void eachTabListsTheSpotsOfItsTagAndLoadsTheNextPage() throws Exception {
        // tags[i] is the tag that every spot of pager position i must carry.
        String[] tags = {"baidu", "google", "720yun"};
        for (int i = 0; i < tags.length; i++) {
            List<ScenicSpotVO> spots = spots(page(i));
            assertEquals(20, spots.size());
            for (ScenicSpotVO spot : spots) {
                assertEquals(tags[i], spot.getTags());
            }
        }
        ScenicListFragment world = page(1);
        // A two-slot array, so the anonymous observer can record start and count from inside it.
        int[] inserted = {-1, -1};
        world.viewBinding.recyclerview.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted[0] = start;
                inserted[1] = count;
            }
        });
        // Triggers the refresh layout's load-more as a scroll to the end would.
        world.viewBinding.refreshLayout.autoLoadMore();
        // 20 first-page spots plus the 2 of the next page.
        Waiting.until(() -> spots(world).size() == 22);
        assertEquals("马丘比丘", spots(world).get(21).getTitle());
        // The next page's spots are new rows.
        assertEquals(20, inserted[0]);
        assertEquals(2, inserted[1]);
    }

    /** A list whose view is destroyed and made again (detached and attached) still gets its next page. */
    @Test
    public void listWithARecreatedViewLoadsTheNextPage() throws Exception {
        ScenicListFragment domestic = page(0);
        // Each transaction is committed now, so the view is destroyed before it is made again, and
        // viewBinding below refers to the new view.
        tab.getChildFragmentManager().beginTransaction().detach(domestic).commitNow();
        tab.getChildFragmentManager().beginTransaction().attach(domestic).commitNow();
        domestic.viewBinding.refreshLayout.autoLoadMore();
        Waiting.until(() -> spots(domestic).size() == 22);
    }

    private static boolean onlyTagged(ScenicListFragment list, String tag) {
        List<ScenicSpotVO> spots = spots(list);
        // Null before the first page arrives; otherwise exactly 20 spots, all with the given tag.
        return spots != null && spots.size() == 20 && spots.stream().allMatch(spot -> tag.equals(spot.getTags()));
    }

    @Test
    public void listsOfOtherTagsKeepTheirOwnSpots() throws Exception {
        // Tags outside the tab's three share one generic result event.
        ScenicListFragment first = ScenicListFragment.newInstance(false, "Baidu", false);
        ScenicListFragment second = ScenicListFragment.newInstance(false, "720YUN", false);
        // Both lists are added in one transaction to the same container and so start loading
        // together.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, first).add(android.R.id.content, second).commitNow();
        // The spots must carry the lowercase tag, although the lists were made with other
        // spellings; if one list took the other's results, the wait would time out.
        Waiting.until(() -> onlyTagged(first, "baidu") && onlyTagged(second, "720yun"));
    }

    /** The search icon opens the list screen for the shown tab, here the domestic one. */
    @Test
    public void theListScreensResultsStayOutOfTheTabsLists() throws Exception {
        ScenicListFragment world = page(1);
        tab.viewBinding.ivSearch.performClick();
        // Robolectric records the started activity instead of launching it; the intent is taken
        // here to build the list screen by hand.
        Intent search = shadowOf(host.get()).getNextStartedActivity();
        ActivityController<PanoramaListActivity> list = Robolectric.buildActivity(PanoramaListActivity.class, search).setup();
        Waiting.until(() -> ((PanoramaListAdapter) list.get().viewBinding.recyclerView.getAdapter()).getItemCount() > 0);
        // The world list must still hold its 20 first-page spots after the list screen has loaded
        // its own.
        assertTrue(onlyTagged(world, "google"));
        list.destroy();
    }

    @Test
    public void vipSpotOpensVipDialogAndFreeSpotItsPage() throws Exception {
        ScenicListFragment domestic = page(0);
        // The second page is loaded first, because the test clicks position 20, the first spot of
        // that page.
        domestic.viewBinding.refreshLayout.autoLoadMore();
        Waiting.until(() -> spots(domestic).size() == 22);
        click(domestic, 20);
        // A VIP spot shows VipDialog and starts no activity.
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(host.get()).getNextStartedActivity());

        click(domestic, 0);
        Intent started = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(ScenicWebViewActivity.class.getName(), started.getComponent().getClassName());
        // The spot travels as a Serializable extra under the key "ScenicSpotVO".
        assertEquals("故宫博物院", ((ScenicSpotVO) started.getSerializableExtra("ScenicSpotVO")).getTitle());
    }
}
