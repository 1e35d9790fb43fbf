/*
 * Reads its source tag and hometown flag from the arguments, sets up a two-column grid with
 * pull-to-refresh and load-more, and asks for the first page at once. requestData builds a
 * SearchScenicSpotDto from the tag, hometown flag and page index, then records the event it sends
 * in postedEvent. The main-thread subscriber for that event type clears the loading flag and
 * passes the page to showResult. showResult replaces the list when the page index is 0 and appends
 * to it otherwise. Pull-to-refresh resets the index to 0, and load-more raises it by one.
 * onDestroyView unregisters from the bus.
 */
package com.daltevel.ui.frag;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.daltevel.R;
import com.daltevel.adapter.PanoramaListAdapter;
import com.daltevel.base.BaseFragment;
import com.daltevel.databinding.FragmentScenicListBinding;
import com.daltevel.helper.ScenicSpotSearcher;
import com.daltevel.model2.ScenicEvents;
import com.daltevel.ui.activity.ScenicWebViewActivity;
import com.daltevel.ui.dialog.VipDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.viewstreetvr.net.net.CacheUtils;
import com.viewstreetvr.net.net.PagedList;
import com.viewstreetvr.net.net.common.dto.SearchScenicSpotDto;
import com.viewstreetvr.net.net.common.vo.ScenicSpotVO;
import com.viewstreetvr.net.net.constants.FeatureEnum;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Paged grid of scenic spots for one search tag. Results come back over EventBus, and each tag
 * uses its own event type; an instance takes only the event it posted, so sibling instances on
 * the same bus skip each other's results.
 */
public class ScenicListFragment extends BaseFragment<FragmentScenicListBinding> implements View.OnClickListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener, OnRefreshListener {

    /**
     * Zero-based page sent with each request; 0 marks a fresh load, which shows the progress view
     * and empties the list before adding results.
     */
    private int pageIndex = 0;
    private int pageCount = 0;
    private boolean international = false;
    private boolean hometown = false;
    /**
     * Sent only when above zero, so its default of 0 leaves the country out of the request.
     */
    private long countryId;
    private boolean hasMore = true;
    /**
     * Every page received so far, in order; the adapter is given this same list.
     */
    private List<ScenicSpotVO> scenicSpots = new ArrayList<>();
    private PanoramaListAdapter adapter;
    private Dialog vipDialog;
    /**
     * Chooses the event type and the international flag of each request; when the argument is
     * absent or null it falls back to the default tag.
     */
    private String searchTag;
    private boolean loading;
    /**
     * The event of this fragment's request in flight. Sibling lists and the list screen post the
     * same types, and their results are skipped.
     */
    private ScenicEvents.ResultEvent postedEvent;

    public static ScenicListFragment newInstance(boolean isInternational, String searchTag, boolean isHometown) {
        return buildInstance(isInternational, searchTag, isHometown);
    }


    /**
     * The bundle keys here must match the ones initView reads.
     */
    public static ScenicListFragment buildInstance(boolean isInternational, String searchTag, boolean isHometown) {
        ScenicListFragment fragment = new ScenicListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isInternational", isInternational);
        bundle.putString("searchTag", searchTag);
        bundle.putBoolean("isHometown", isHometown);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scenic_list;
    }

    @Override
    public void initView() {
        // The arguments are read before initViews and requestData, because both use hometown and
        // searchTag.
        if (getArguments() != null) {
            international = getArguments().getBoolean("isInternational", false);
            hometown = getArguments().getBoolean("isHometown", false);
            searchTag = getArguments().getString("searchTag", "baidu");

        }

        initViews();

        // The adapter is built in initViews before this first request, since showResult writes to
        // it.
        requestData();

    }

    private void initViews() {

        // Grid taps go to onScenicClick, which decides between the VIP dialog and the web view.
        adapter = new PanoramaListAdapter(getActivity()).setOnItemClickListener(this::onScenicClick);
        viewBinding.recyclerview.setAdapter(adapter);
        if (hometown) {
            viewBinding.recyclerview.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
        } else {
            viewBinding.recyclerview.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
        }
        viewBinding.refreshLayout.setOnRefreshListener(this);
        viewBinding.refreshLayout.setOnLoadMoreListener(this);
        // With auto load-more off, the next page is requested only when the user pulls up, not
        // when the list simply reaches its end.
        viewBinding.refreshLayout.setEnableAutoLoadMore(false);
    }

    /**
     * 点击景点
     *
     * @param vo
     */
    private void onScenicClick(ScenicSpotVO vo) {

        // The dialog appears only when all three hold: the spot is marked VIP, payment is
        // required, and the feature is not available. Otherwise the spot opens in
        // ScenicWebViewActivity.
        if (vo.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.BEIDOU)) {
            showVipDialog();
        } else {
            ScenicWebViewActivity.startMe(requireActivity(), vo);
        }
    }

    /**
     * One dialog is built lazily and reused; it is not shown over a finishing activity or on top
     * of itself.
     */
    protected void showVipDialog() {
        if (vipDialog == null) {
            vipDialog = new VipDialog(requireActivity());
        }
        if (!requireActivity().isFinishing() && !vipDialog.isShowing()) {
            vipDialog.show();
        }

    }

    private void requestData() {

        // Only one request runs at a time. The flag is cleared only by the handler that accepts
        // the event this fragment posted, so a mismatched event type leaves it set.
        if (loading) {
            return;
        }
        loading = true;

        // The progress view is shown only for the first page; later pages rely on the load-more
        // footer, and the handler hides progress for every page.
        if (pageIndex == 0) {
            showProgress();
        }
        SearchScenicSpotDto searchScenicSpotDto = new SearchScenicSpotDto();
        // The request's international flag comes from the tag alone, not from the international
        // argument.
        searchScenicSpotDto.setInternational("google".equals(searchTag));
        searchScenicSpotDto.setUserUpload(hometown);
        searchScenicSpotDto.setKeyword("");
        searchScenicSpotDto.setTag(searchTag);
        searchScenicSpotDto.setPageIndex(pageIndex);
        // countryId has no setter in this class, so it keeps its default unless set elsewhere.
        if (countryId > 0) {
            searchScenicSpotDto.setCountryId(countryId);
        }
        // The default tag gets DetailEvent for hometown lists and UpdateEvent otherwise; the other
        // two known tags each have their own type, and any other tag uses LoadEvent. postedEvent
        // is assigned while the argument is evaluated, before the search call, so even a result
        // posted at once matches the identity check.
        if ("baidu".equals(searchTag)) {
            if (hometown) {
                ScenicSpotSearcher.searchScenicSpots(searchScenicSpotDto, postedEvent = new ScenicEvents.DetailEvent());
            } else {
                ScenicSpotSearcher.searchScenicSpots(searchScenicSpotDto, postedEvent = new ScenicEvents.UpdateEvent());
            }
        } else if ("720yun".equals(searchTag)) {
            ScenicSpotSearcher.searchScenicSpots(searchScenicSpotDto, postedEvent = new ScenicEvents.RefreshEvent());
        } else if ("google".equals(searchTag)) {
            ScenicSpotSearcher.searchScenicSpots(searchScenicSpotDto, postedEvent = new ScenicEvents.SearchEvent());
        } else {
            ScenicSpotSearcher.searchScenicSpots(searchScenicSpotDto, postedEvent = new ScenicEvents.LoadEvent());
        }
    }

    /**
     * Main-thread delivery lets the handler touch the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(ScenicEvents.LoadEvent event) {
        // Only the event this fragment posted; a sibling's generic result is skipped.
        if (event == postedEvent) {
            hideProgress();
            loading = false;
            showResult(event.response.getData());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(ScenicEvents.UpdateEvent event) {
        // The tag and hometown checks repeat the choice made in requestData; the identity check
        // against postedEvent is what separates this instance's result from a sibling's.
        if ("baidu".equals(searchTag) && !hometown && event == postedEvent) {
            hideProgress();
            loading = false;
            showResult(event.response.getData());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(ScenicEvents.DetailEvent event) {
        if ("baidu".equals(searchTag) && hometown && event == postedEvent) {
            hideProgress();
            loading = false;
            showResult(event.response.getData());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(ScenicEvents.RefreshEvent event) {
        if ("720yun".equals(searchTag) && event == postedEvent) {
            hideProgress();
            loading = false;
            showResult(event.response.getData());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(ScenicEvents.SearchEvent event) {
        if ("google".equals(searchTag) && event == postedEvent) {
            hideProgress();
            loading = false;
            showResult(event.response.getData());
        }
    }

    /**
     * hasMore compares the rows shown with the reported total. For example, with a total of 45 and
     * pages of 20, the first two pages leave 20 and 40 rows and keep load-more on; the third
     * brings 45 and turns it off. Null data or content changes nothing but the indicators. An
     * empty page leaves hasMore as it was.
     */
    private void showResult(PagedList<ScenicSpotVO> data) {
        if (data != null && data.getContent() != null) {
            int count = 0;
            List<ScenicSpotVO> datas = data.getContent();
            int total = data.getTotalElements();
            // On the first page the shared list is emptied and handed to the adapter before new
            // rows are added, so a refresh replaces the rows instead of stacking on top of them.
            if (pageIndex == 0) {
                scenicSpots.clear();
                adapter.setSpots(scenicSpots);
            }
            if (datas != null && !datas.isEmpty()) {
                scenicSpots.addAll(datas);
                count = datas.size();
                // The adapter receives the whole list together with the number of rows this page
                // added.
                adapter.updateSpotsRange(scenicSpots, count);
                hasMore = adapter.getItemCount() < total;
                viewBinding.refreshLayout.setEnableLoadMore(hasMore);
            }
        }
        // Both indicators are finished, because the fragment does not track whether a refresh or a
        // load-more started the request.
        viewBinding.refreshLayout.finishRefresh();
        viewBinding.refreshLayout.finishLoadMore();

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page index advances before the request, so the result is appended as the next page.
        // While a request runs it stays, and that request's result finishes the load-more.
        if (loading) return;
        pageIndex++;
        requestData();

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        // Restarting from page 0 makes showResult clear the list before adding the fresh first
        // page.
        pageIndex = 0;
        requestData();
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

    }

    @Override
    public boolean needsEventBus() {
        return true;
    }

    /**
     * Unregistering removes this instance from result delivery once its views are gone; the
     * isRegistered check means a fragment that was never registered is left alone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
