/*
 * Exercises the scenic list screen: paging, keyword search, clearing and retry, a spot's web page
 * and the VIP gate on paid spots. open starts PanoramaListActivity with a searchTag extra and
 * waits for the first page. search treats a finished search as the adapter holding a different
 * list object. click binds a fresh view holder for a position and taps its background, so no
 * layout pass is needed. The controller is destroyed in close after each test.
 */
package com.daltevel.scenic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltevel.R;
import com.daltevel.adapter.PanoramaListAdapter;
import com.daltevel.ui.activity.PanoramaListActivity;
import com.daltevel.ui.activity.ScenicWebViewActivity;
import com.daltevel.ui.dialog.VipDialog;
import com.google.gson.Gson;
import com.viewstreetvr.net.net.common.vo.ScenicSpotVO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The scenic list screen and its keyword search; a spot's page and the VIP gate. */
@RunWith(RobolectricTestRunner.class)
public class PanoramaListActivityTest {
    private ActivityController<PanoramaListActivity> controller;
    private PanoramaListActivity activity;

    @After
    public void close() {
        // Each test must have called open, or controller is null here.
        controller.destroy();
    }

    /** Opens the list screen for a tag, as the scenic tab's search icon does, once its first page is in. */
    private void open(String tag) throws InterruptedException {
        Intent intent = new Intent().putExtra("searchTag", tag);
        controller = Robolectric.buildActivity(PanoramaListActivity.class, intent).setup();
        activity = controller.get();
        Waiting.until(() -> adapter().getItemCount() > 0);
    }

    private PanoramaListAdapter adapter() {
        return (PanoramaListAdapter) activity.viewBinding.recyclerView.getAdapter();
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (ScenicSpotVO spot : adapter().getSpots()) {
            titles.add(spot.getTitle());
        }
        return titles;
    }

    private void search(String keyword) throws InterruptedException {
        List<ScenicSpotVO> before = adapter().getSpots();
        activity.viewBinding.etSearch.setText(keyword);
        activity.viewBinding.searchButton.performClick();
        // Detected by reference, not by content: the adapter must hold a new list for each result,
        // or the wait never sees a change.
        Waiting.until(() -> adapter().getSpots() != before);
    }

    private void click(int position) {
        RecyclerView recycler = activity.viewBinding.recyclerView;
        // View type 0 is used for every row here.
        RecyclerView.ViewHolder holder = adapter().createViewHolder(recycler, 0);
        adapter().bindViewHolder(holder, position);
        holder.itemView.findViewById(R.id.llBackground).performClick();
    }

    @Test
    public void searchesTheListByKeyword() throws Exception {
        open("baidu");
        assertEquals("国内景点列表", activity.viewBinding.tvTitle.getText().toString());
        // The first page for the first tag holds 20 spots.
        assertEquals(20, adapter().getItemCount());

        search("塔");
        // Only spots whose titles hold the keyword remain, in the order returned.
        assertEquals(List.of("东方明珠", "大雁塔", "广州塔"), titles());

        // Clearing the keyword brings the browsed list back.
        activity.viewBinding.clearButton.performClick();
        // The assertion follows the tap with no wait, so the browsed list is expected back at
        // once.
        assertEquals(20, adapter().getItemCount());
        assertEquals("故宫博物院", titles().get(0));

        // Retry clears the keyword as well, and back leaves the screen.
        activity.viewBinding.etSearch.setText("塔");
        activity.viewBinding.retryButton.performClick();
        // Retry empties the search field.
        assertEquals("", activity.viewBinding.etSearch.getText().toString());
        activity.viewBinding.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    /** A search's next page comes into the list as rows inserted after the first 20. */
    @Test
    public void nextSearchPageIsInsertedAsNewRows() throws Exception {
        open("baidu");
        search("的");
        // -1 marks that the observer has not been called.
        int[] inserted = {-1, -1};
        adapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted[0] = start;
                inserted[1] = count;
            }
        });
        // autoLoadMore asks for the next page; the observer must see it as rows inserted at
        // position 20 with the rest of the count, not as a full data change.
        activity.viewBinding.refreshLayout.autoLoadMore();
        Waiting.until(() -> adapter().getItemCount() > 20);
        assertEquals(20, inserted[0]);
        assertEquals(adapter().getItemCount() - 20, inserted[1]);
    }

    /** A search made while a refresh still loads: once both are in, no loading dialog is left. */
    @Test
    public void searchWhileTheListRefreshesLeavesNoLoadingDialog() throws Exception {
        open("baidu");
        // A refresh is begun and a search started before it completes; the wait ends only when no
        // dialog shown so far is still showing.
        activity.onRefresh(activity.viewBinding.refreshLayout);
        activity.viewBinding.etSearch.setText("塔");
        activity.viewBinding.searchButton.performClick();
        Waiting.until(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void freeSpotOpensItsPageAndVipSpotTheVipDialog() throws Exception {
        // The second tag's list is searched so that exactly one free spot and one paid spot are
        // found.
        open("google");
        search("金字塔");
        assertEquals(List.of("卢浮宫", "吉萨金字塔"), titles());

        // Position 1 is the paid spot: the VIP dialog shows and no activity starts.
        click(1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        click(0);
        Intent page = shadowOf(activity).getNextStartedActivity();
        ScenicWebViewActivity web = Robolectric.buildActivity(ScenicWebViewActivity.class, page).setup().get();
        assertEquals("卢浮宫", web.viewBinding.tvTitle.getText().toString());
        WebView webView = (WebView) ((ViewGroup) web.viewBinding.webContainer.getChildAt(0)).getChildAt(0);
        // The free spot's page is a local asset with the spot's longitude and latitude in the
        // query.
        assertEquals("file:///android_asset/web/panorama/google.html?longitude=2.3376&latitude=48.8606",
                shadowOf(webView).getLastLoadedUrl());
        // Opening the asset shows the file exists in the app's assets; close releases the stream.
        web.getAssets().open("web/panorama/google.html").close();

        // A spot with a long description but no title opens with its intro button.
        ScenicSpotVO untitled = new Gson().fromJson("{description: '一段十个字以上的景点介绍文字', tags: 'google', url: 'about:blank'}", ScenicSpotVO.class);
        // Parsed leniently from single-quoted JSON: with no title and a description over ten
        // characters, the intro button must be visible.
        web = Robolectric.buildActivity(ScenicWebViewActivity.class, new Intent().putExtra("ScenicSpotVO", untitled)).setup().get();
        assertEquals(View.VISIBLE, web.viewBinding.ivIntroduce.getVisibility());
    }
}
