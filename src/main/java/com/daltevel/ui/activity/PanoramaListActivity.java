/*
 * Shows a paged list of scenic spots in two modes that share one adapter. Browse mode uses
 * requestData and pageIndex, and its results come back as ScenicEvents.SearchEvent and are
 * collected in mData. Keyword search mode uses search and searchPageIndex, and its results come
 * back as ScenicEvents.KeywordSearchEvent. Both subscribers run on the main thread. isSearchMode
 * decides which mode pull-to-refresh and load-more drive, and emptying the search box switches
 * back to the browse list. The searchTag extra sets the titles and the international flag, and
 * item clicks open ScenicWebViewActivity unless a VIP check blocks them.
 */
package com.daltevel.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.daltevel.R;
import com.daltevel.adapter.PanoramaListAdapter;
import com.daltevel.base.BaseActivity;
import com.daltevel.model2.ScenicEvents;
import com.daltevel.databinding.ActivityPanoramaListBinding;
import com.daltevel.ui.dialog.VipDialog;
import com.daltevel.helper.ScenicSpotSearcher;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.viewstreetvr.net.net.CacheUtils;
import com.viewstreetvr.net.net.PagedList;
import com.viewstreetvr.net.net.common.dto.SearchScenicSpotDto;
import com.viewstreetvr.net.net.common.vo.ScenicSpotVO;
import com.viewstreetvr.net.net.constants.FeatureEnum;
import com.viewstreetvr.net.net.util.PublicUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PanoramaListActivity extends BaseActivity<ActivityPanoramaListBinding> implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
    private PanoramaListAdapter adapter;
    /**
     * Added to browse requests only when positive; zero leaves the country filter off.
     */
    private long countryId;
    /** 请求标记符 */
    private String searchTag;
    /**
     * Guards keyword search only. search sets it, getSearchStreetListEvent clears it, and
     * requestData never checks it.
     */
    private boolean isRequesting;
    /**
     * Set to true when searchTag equals "google", ignoring case; it is sent with both kinds of
     * request.
     */
    private boolean isInternational = false;
    /** 是否是家乡街景*/
    private boolean isHometown = false;
    private Dialog openVipDialog;
    /**
     * Zero-based page of the browse list; page 0 replaces the list and shows the progress
     * indicator.
     */
    private int pageIndex = 0;
    /**
     * Zero-based page of the keyword search results, kept apart from pageIndex so both lists can
     * page on their own.
     */
    private int searchPageIndex = 0;
    /**
     * Browse mode load-more state, kept so it can be restored when leaving a search.
     */
    private boolean mIsCanLoadMore = true;
    /**
     * Browse results gathered across pages. The adapter is handed this same list, and
     * setSearchLayoutVisibility compares against it by reference.
     */
    private List<ScenicSpotVO> mData = new ArrayList<>();
    /**
     * Set by search and cleared only when the search box empties; it routes onRefresh and
     * onLoadMore.
     */
    private boolean isSearchMode = false;

    public static void startMe(Context context, String searchTag) {
        // Defaults to the non-hometown list.
        startMe(context, searchTag, false);
    }

    public static void startMe(Context context, String searchTag, boolean isHometown) {
        Intent intent = new Intent(context, PanoramaListActivity.class);
        intent.putExtra("isHometown", isHometown);
        intent.putExtra("searchTag", searchTag);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getIntent() != null) {
            isHometown = getIntent().getBooleanExtra("isHometown", false);
            searchTag = getIntent().getStringExtra("searchTag");
            isInternational = "google".equalsIgnoreCase(searchTag);
        }
        // The title is chosen in order: hometown first, then the "720yun" tag, then international
        // versus domestic.
        if (isHometown) {
            viewBinding.tvTitle.setText("网友家乡街景列表");
            viewBinding.etSearch.setHint("搜索网友家乡街景关键字");
        } else {
            if ("720yun".equals(searchTag)) {
                viewBinding.tvTitle.setText("VR全景列表");
                viewBinding.etSearch.setHint("搜索VR景点关键字");
            } else {
                viewBinding.tvTitle.setText(isInternational ? "世界景点列表" : "国内景点列表");
                viewBinding.etSearch.setHint(isInternational ? "搜索世界景点关键字" : "搜索国内景点关键字");
            }
        }
        viewBinding.searchButton.setOnClickListener(this);
        viewBinding.retryButton.setOnClickListener(this);
        viewBinding.clearButton.setOnClickListener(this);
        viewBinding.backButton.setOnClickListener(this);
        initRecyclerView();
        initSearchViews();
        requestData();
    }

    private void initRecyclerView() {
        // The click handler receives the tapped spot.
        adapter = new PanoramaListAdapter(this).setOnItemClickListener(spot -> {
            // VIP景点在需付费且未获得使用权限时，提示开通会员
            if (spot.isVip() && CacheUtils.isNeedPay() &&
                    !CacheUtils.canUse(FeatureEnum.BEIDOU)) {
                showVipDialog();
                return;
            }
            // Spots that pass the VIP check open in the web view activity.
            ScenicWebViewActivity.startMe(PanoramaListActivity.this, spot);
        });
        viewBinding.recyclerView.setAdapter(adapter);
        // Hometown entries use one column; all other lists use two.
        if (isHometown) {
            viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        } else {
            viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        }
        viewBinding.refreshLayout.setOnRefreshListener(this);
        viewBinding.refreshLayout.setOnLoadMoreListener(this);
        // With auto load-more off, the next page loads only when the user pulls up.
        viewBinding.refreshLayout.setEnableAutoLoadMore(false);
    }

    protected void showVipDialog() {
        // The dialog is created once on first use and reused afterwards.
        if (openVipDialog == null) {
            openVipDialog = new VipDialog(this);
        }
        // Nothing is shown while the activity is finishing.
        if (isFinishing()) {
            return;
        }
        // Checking isShowing keeps repeated taps from showing the dialog twice.
        if (!openVipDialog.isShowing()) {
            openVipDialog.show();
        }
    }

    /**
     * 搜索框输入与搜索动作监听
     */
    private void initSearchViews() {
        viewBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                viewBinding.clearButton.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
                // Emptying the text, by typing or by the clear and retry buttons, switches back to
                // the browse list.
                if (editable.length() == 0) {
                    setSearchLayoutVisibility(false);
                }
            }
        });
        viewBinding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // event is null for plain IME actions, so it is checked before its key code is
                // read.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    PublicUtil.closeKeyboard(viewBinding.etSearch, PanoramaListActivity.this);
                    search(false);
                    return true;
                }
                return false;
            }
        });
    }

    private void search(boolean isLoadMore) {
        if (!isLoadMore) {
            // The page is reset before the keyword check, so an empty keyword still resets it
            // without sending a request.
            searchPageIndex = 0;
        }
        String keyword = viewBinding.etSearch.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // A search already in progress makes this call a no-op, including load-more calls that
        // have already increased searchPageIndex.
        if (isRequesting) {
            return;
        }
        // From here on, refresh and load-more act on the search results.
        isSearchMode = true;
        isRequesting = true;
        showProgress();
        SearchScenicSpotDto dto = new SearchScenicSpotDto();
        dto.setInternational(isInternational);
        dto.setKeyword(keyword);
        dto.setTag(searchTag);
        dto.setPageIndex(searchPageIndex);
        // Search results arrive as ScenicEvents.KeywordSearchEvent, which getSearchStreetListEvent
        // subscribes to. This keeps them apart from the browse results.
        ScenicSpotSearcher.searchScenicSpots(dto, new ScenicEvents.KeywordSearchEvent());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSearchStreetListEvent(ScenicEvents.KeywordSearchEvent result) {
        hideProgress();
        // Clearing the flag here lets the next search run.
        isRequesting = false;
        if (result != null) {
            PagedList<ScenicSpotVO> data = result.response.getData();
            if (data != null && data.getContent() != null) {
                List<ScenicSpotVO> content = data.getContent();
                // The first page replaces the adapter contents; later pages are appended.
                if (searchPageIndex == 0) {
                    adapter.setSpots(content);
                } else {
                    adapter.appendSpots(content);
                }
                // Load-more stays on while fewer items are shown than the total. For example, 40
                // shown of 45 keeps it on, and 45 of 45 turns it off.
                viewBinding.refreshLayout.setEnableLoadMore(adapter.getItemCount() < data.getTotalElements());
            } else {
                // A reply with no data clears the list, and the empty view then shows.
                adapter.setSpots(null);
            }
        }
        viewBinding.refreshLayout.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        viewBinding.emptyView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        // Both are called because the request may have come from either a refresh or a load-more.
        viewBinding.refreshLayout.finishRefresh();
        viewBinding.refreshLayout.finishLoadMore();
    }

    private void requestData() {
        // The progress indicator is shown only for the first page; later pages rely on the
        // load-more footer.
        if (pageIndex == 0) {
            showProgress();
        }
        SearchScenicSpotDto dto = new SearchScenicSpotDto();
        dto.setInternational(isInternational);
        // Hometown lists ask for user-uploaded spots.
        dto.setUserUpload(isHometown);
        dto.setKeyword("");
        dto.setTag(searchTag);
        dto.setPageIndex(pageIndex);
        if (countryId > 0) {
            dto.setCountryId(countryId);
        }
        ScenicSpotSearcher.searchScenicSpots(dto, new ScenicEvents.SearchEvent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewBinding.vipLayout.setVisibility((CacheUtils.isNeedPay()) ? View.VISIBLE : View.GONE);
        adControl.showAd(viewBinding.adLinearLayout, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(ScenicEvents.SearchEvent result) {
        hideProgress();
        if (result != null) {
            PagedList<ScenicSpotVO> data = result.response.getData();
            if (data != null && data.getContent() != null) {
                List<ScenicSpotVO> content = data.getContent();
                // Page 0 clears the collected list so a refresh starts over.
                if (pageIndex == 0) {
                    mData.clear();
                }
                // An empty page leaves the adapter and the load-more state as they were.
                if (content != null && !content.isEmpty()) {
                    mData.addAll(content);
                    if (pageIndex == 0) {
                        adapter.setSpots(mData);
                    } else {
                        // The adapter gets the whole list plus the number of items just added.
                        adapter.updateSpotsRange(mData, content.size());
                    }
                    // For example, 20 items against a total of 20 turns load-more off.
                    mIsCanLoadMore = adapter.getItemCount() < data.getTotalElements();
                    viewBinding.refreshLayout.setEnableLoadMore(mIsCanLoadMore);
                }
            }
            // The visibility updates run only when an event object was received.
            viewBinding.refreshLayout.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
            viewBinding.emptyView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            viewBinding.refreshLayout.finishRefresh();
            viewBinding.refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        // isSearchMode routes paging to the list currently on screen.
        if (!isSearchMode) {
            pageIndex++;
            requestData();
        } else {
            searchPageIndex++;
            search(true);
        }
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // Refresh restarts the current mode from page 0.
        if (!isSearchMode) {
            pageIndex = 0;
            requestData();
        } else {
            searchPageIndex = 0;
            search(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSearch:
                PublicUtil.closeKeyboard(viewBinding.etSearch, PanoramaListActivity.this);
                search(false);
                break;
            case R.id.btRetry:
                // Clearing the text fires the watcher, which returns to the browse list, before
                // the keyboard opens for a new keyword.
                viewBinding.etSearch.setText("");
                PublicUtil.openKeyboard(viewBinding.etSearch, PanoramaListActivity.this);
                break;
            case R.id.iv_clear:
                viewBinding.etSearch.setText("");
                break;
            case R.id.ivBack:
                this.finish();
                break;
        }
    }

    private void setSearchLayoutVisibility(boolean searchMode) {
        // Load-more stays on in search mode; otherwise it follows the remembered browse state.
        viewBinding.refreshLayout.setEnableLoadMore(searchMode || mIsCanLoadMore);
        // The browse list is restored only when the adapter holds a different list object than
        // mData.
        if (!searchMode && adapter.getSpots() != mData) {
            isSearchMode = false;
            adapter.setSpots(mData);
            viewBinding.refreshLayout.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
            viewBinding.emptyView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops result events reaching the destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_panorama_list;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }
}
