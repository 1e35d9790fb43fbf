/*
 * Drives a route-planning screen that collects a start and an end place, offers them from typed
 * search, history, favourites or saved home and company, and hands the pair to the inherited
 * routeLine. Typing in either field arms a one-second debounce on SearchHandler, whose message
 * calls search(). search() queries PoiSearcher for the focused field and fills a paged result
 * list. The fields startPoi, endPoi, mNavigationType, isStartSearch and mPage are shared by every
 * path. Each path that sets both endpoints also records the pair through addRouteHistory, and the
 * history list is reloaded from AppStore.
 */
package com.daltevel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.services.core.SuggestionCity;
import com.daltevel.MyApplication;
import com.daltevel.R;
import com.daltevel.cache.AppStore;
import com.daltevel.cache.MapSettings;
import com.daltevel.cache.RouteFavoriteStore;
import com.daltevel.cache.PoiSearcher;
import com.daltevel.adapter.RouteHistoryAdapter;
import com.daltevel.adapter.PoiSearchAdapter;
import com.daltevel.base.BaseActivity;
import com.daltevel.databinding.ActivityRouteBinding;
import com.daltevel.model.NavigationType;
import com.daltevel.model.PoiBean;
import com.daltevel.model.RouteHistoryBean;
import com.daltevel.orientation.PoiSearchView;
import com.daltevel.ui.dialog.CommonDialog;
import com.daltevel.utils.DisplayUtils;
import com.daltevel.view.LoadMoreListView;
import com.daltevel.view.XEditText;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;

/**
 * Acts as its own click, item-click, history, POI-select and load-more listener, so each callback
 * below reads and writes the same endpoint state.
 */
public class RouteActivity extends BaseActivity<ActivityRouteBinding> implements View.OnClickListener,
        AdapterView.OnItemClickListener, RouteHistoryAdapter.HistoryListener,
        PoiSearchAdapter.OnSelectPoiListener, LoadMoreListView.OnLoadMoreListener {
    /**
     * Built in initView, and rebuilt lazily in initFavoriteData if that runs first.
     */
    private RouteFavoriteStore favoriteStore;
    /**
     * Adapter for lvSearch results; created on the first result batch and reused for later pages.
     */
    private PoiSearchAdapter mResultAdapter;
    private RouteHistoryAdapter mHistoryAdapter;
    /**
     * Favourites adapter; it temporarily replaces the history adapter on lvHistory when the
     * favourites tab is tapped.
     */
    private PoiSearchAdapter favoriteAdapter;
    private PoiSearcher searchAPI;
    private SearchHandler searchHandler;
    private NavigationType mNavigationType = NavigationType.DRIVE;
    private PoiBean startPoi;
    private PoiBean endPoi;
    /**
     * One-based result page; text edits reset it to 1 and onLoadMore increments it.
     */
    private int mPage = 1;
    /**
     * True while the start field is the search target; the focus listeners in initView keep it
     * updated.
     */
    private boolean isStartSearch = false;
    /**
     * One-shot flag set by switchRouteLine so the next search() call returns without querying
     * after the swap rewrites both fields.
     */
    private boolean isSwitchNoSearch = false;
    /**
     * Packs both endpoints and the travel mode as extras under the keys that initView reads back.
     */
    public static void startIntent(Context context, PoiBean start, PoiBean end,
                                      NavigationType type){
        Intent go = new Intent(context, RouteActivity.class);
        go.putExtra("startPoi" , start);
        go.putExtra("endPoi" , end);
        go.putExtra("navigationType" , type);
        context.startActivity(go);
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_route;
    }

    /**
     * Runs the base routing first, then records the start/end pair and closes the keyboard on both
     * fields.
     */
    @Override
    public void routeLine(NavigationType navigationType, PoiBean start, PoiBean end) {
        super.routeLine(navigationType, start, end);
        addRouteHistory();
        DisplayUtils.hideSoftInput(viewBinding.etStart, this);
        DisplayUtils.hideSoftInput(viewBinding.etEnd, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (MapSettings.isKeepScreenOn()){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        adControl.showAd(viewBinding.adContainer, this);

        // Home and company are re-read here so the labels and the "more" icons reflect a place
        // saved on SelectPoiActivity after returning from it.
        PoiBean home = AppStore.getHomePoi();
        PoiBean company = AppStore.getCompanyPoi();
        viewBinding.ivHomeMore.setVisibility(home == null ? View.INVISIBLE: View.VISIBLE);
        viewBinding.ivCompanyMore.setVisibility(company == null ? View.INVISIBLE: View.VISIBLE);
        viewBinding.tvHome.setText(home == null ? "设置家" : "回家");
        viewBinding.tvCompany.setText(company == null ? "设置公司" : "去公司");
    }

    @Override
    protected void initView() {
        setCenterTitle("路线");

        searchHandler = new SearchHandler(this);
        if (getIntent() != null) {
            startPoi = getIntent().getParcelableExtra("startPoi");
            endPoi = getIntent().getParcelableExtra("endPoi");
            // A missing mode extra yields null; updateView's last branch then shows drive as
            // selected while mNavigationType keeps that null.
            mNavigationType = (NavigationType) getIntent().getSerializableExtra("navigationType");
            updateView(mNavigationType);
            if (startPoi != null && endPoi != null) {
                routeLine(mNavigationType, startPoi, endPoi);
            }
        }
        favoriteStore = new RouteFavoriteStore(this);
        searchAPI = new PoiSearcher(this);

        viewBinding.titleLayout.toolbar.setNavigationOnClickListener(v -> finish());
        viewBinding.llGoFavorite.setOnClickListener(this);
        viewBinding.llGoHome.setOnClickListener(this);
        viewBinding.llGoCompany.setOnClickListener(this);
        viewBinding.ivHomeMore.setOnClickListener(this);
        viewBinding.ivCompanyMore.setOnClickListener(this);
        viewBinding.ivQiehuan.setOnClickListener(this);
        viewBinding.ivDriver.setOnClickListener(this);
        viewBinding.ivBusSubway.setOnClickListener(this);
        viewBinding.ivWalk.setOnClickListener(this);
        viewBinding.ivDeleteAllHistory.setOnClickListener(this);
        findViewById(R.id.tvFavorite).setOnClickListener(this);
        findViewById(R.id.ivBack).setOnClickListener(this);
        viewBinding.lvSearch.setOnLoadMoreListener(this);

        // Shows the start taken from the intent as a hint, or the current location when none was
        // passed. resetStart reads the POI's name, so MyApplication.myLocation must be non-null here.
        resetStart(startPoi != null ? startPoi : MyApplication.myLocation);
        // A tapped result fills whichever field is the search target. Focus then moves to the side
        // still empty, and the route only runs when both sides are set.
        viewBinding.lvSearch.setOnItemClickListener((adapterView, view, i, l) -> {
            if (isStartSearch){
                startPoi = mResultAdapter.getItems().get(i);
                viewBinding.etStart.setText(startPoi.getName());
                viewBinding.etStart.setSelection(startPoi.getName().length());
            } else {
                endPoi = mResultAdapter.getItems().get(i);
                viewBinding.etEnd.setText(endPoi.getName());
                viewBinding.etEnd.setSelection(endPoi.getName().length());
            }
            if (startPoi == null){
                viewBinding.etStart.requestFocus();
                return;
            }
            if (endPoi == null){
                viewBinding.etEnd.requestFocus();
                return;
            }
            routeLine(mNavigationType, startPoi, endPoi);
        });
        // Starts with the default panel visible and the search list and empty view hidden.
        initSearchViewState();
        // Start gaining focus marks it as the target; the end listener below sets the flag to
        // false when end gains focus and to true when end loses it.
        viewBinding.etStart.setOnXFocusChangeListener((v, hasFocus) -> isStartSearch = hasFocus);
        viewBinding.etEnd.setOnXFocusChangeListener((v, hasFocus) -> isStartSearch = !hasFocus);
        viewBinding.etStart.setOnXTextChangeListener(new XEditText.TextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Debounce: each edit drops any pending message 1 and queues a new one for one
                // second later. For example, typing three letters 300 ms apart runs search() once,
                // about one second after the last letter, with page 1.
                mPage = 1;
                searchHandler.removeMessages(1);
                searchHandler.sendEmptyMessageDelayed(1, 1000L);
            }
        });
        viewBinding.etEnd.setOnXTextChangeListener(new XEditText.TextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPage = 1;
                searchHandler.removeMessages(1);
                searchHandler.sendEmptyMessageDelayed(1, 1000L);
            }
        });

        // The keyboard's search key bypasses the debounce and searches at once; search() also
        // clears any queued debounce message.
        viewBinding.etStart.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH){
                DisplayUtils.hideSoftInput(viewBinding.etStart, RouteActivity.this);
                search();
                return true;
            }
            return false;
        });

        viewBinding.etEnd.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH){
                DisplayUtils.hideSoftInput(viewBinding.etEnd, RouteActivity.this);
                search();
                return true;
            }
            return false;
        });
        initHistoryData();
    }

    /**
     * Reuses the lvHistory list to show favourites. Existing adapters are refilled rather than
     * recreated, so the same adapter instance stays attached.
     */
    private void initFavoriteData() {
        if (favoriteStore == null) {
            favoriteStore = new RouteFavoriteStore(this);
        }

        if (favoriteAdapter == null) {
            favoriteAdapter = new PoiSearchAdapter(this, favoriteStore.getFavorites(), false, null);
            favoriteAdapter.setOnSelectPoiListener(this);
        } else {
            favoriteAdapter.setItems(favoriteStore.getFavorites(), true);
            favoriteAdapter.notifyDataSetChanged();
        }
        viewBinding.lvHistory.setAdapter(favoriteAdapter);
        // Clearing and then setting the item listener makes row taps go to onItemClick, which
        // routes from the current location to the tapped favourite.
        viewBinding.lvHistory.setOnItemClickListener(null);
        viewBinding.lvHistory.setOnItemClickListener(this);
        // The list and the empty placeholder are shown exclusively, depending on whether the
        // adapter has any rows.
        viewBinding.llHistory.setVisibility(favoriteAdapter != null &&
                favoriteAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
        viewBinding.llEmpty.setVisibility((favoriteAdapter != null &&
                favoriteAdapter.getCount() > 0) ? View.GONE : View.VISIBLE);
    }

    /**
     * Loads saved route history into lvHistory, reusing the adapter if one exists. A null list, an
     * empty list, or a null first entry is treated as no history.
     */
    private void initHistoryData() {
        try {
            List<RouteHistoryBean> historyBeans = AppStore.getRouteHistory();
            if (historyBeans == null || historyBeans.isEmpty() || historyBeans.get(0) == null) {
                if (mHistoryAdapter == null) {
                    mHistoryAdapter = new RouteHistoryAdapter(this, null);
                    mHistoryAdapter.setOnRouteHistoryDeleteListener(this);
                } else {
                    mHistoryAdapter.setItems(null, true);
                    mHistoryAdapter.notifyDataSetChanged();
                }
            } else {
                if (mHistoryAdapter == null) {
                    mHistoryAdapter = new RouteHistoryAdapter(this, historyBeans);
                    mHistoryAdapter.setOnRouteHistoryDeleteListener(this);
                } else {
                    mHistoryAdapter.setItems(historyBeans, true);
                    mHistoryAdapter.notifyDataSetChanged();
                }
            }
            viewBinding.lvHistory.setAdapter(mHistoryAdapter);
            // History rows do not use the list's item listener; taps and deletes arrive through
            // the adapter callbacks onHistoryItemClick and onRouteHistoryDelete.
            viewBinding.lvHistory.setOnItemClickListener(null);
            viewBinding.llHistory.setVisibility(mHistoryAdapter != null &&
                    mHistoryAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
            viewBinding.llEmpty.setVisibility((mHistoryAdapter != null &&
                    mHistoryAdapter.getCount() > 0) ? View.GONE : View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initSearchViewState(){
        viewBinding.llDefault.setVisibility(View.VISIBLE);
        viewBinding.llSearchEmpty.setVisibility(View.GONE);
        viewBinding.lvSearch.setVisibility(View.GONE);
    }

    private void showSearchEmpty(){
        viewBinding.llDefault.setVisibility(View.GONE);
        viewBinding.llSearchEmpty.setVisibility(View.VISIBLE);
        viewBinding.lvSearch.setVisibility(View.GONE);
    }

    /**
     * Uses the trimmed text of the current target field as the keyword and searches in the city of
     * MyApplication.myLocation, which must be non-null here. mPage selects the result page.
     */
    private void search() {
        try {
            String keyword;
            if (isStartSearch){
                keyword = viewBinding.etStart.getText().toString().trim();
            } else {
                keyword = viewBinding.etEnd.getText().toString().trim();
            }
            // An empty keyword returns to the default panel without querying and without consuming
            // the switch flag.
            if (TextUtils.isEmpty(keyword)) {
                initSearchViewState();
                return;
            }
            if (isSwitchNoSearch){
                isSwitchNoSearch = false;
                return;
            }

            // Drops a queued debounce message so a key-triggered search is not repeated a second
            // later.
            searchHandler.removeMessages(1);
            searchAPI.searchPoi(keyword, MyApplication.myLocation.getCity(), mPage, new PoiSearchView() {
                @Override
                public void setSearchResult(List<PoiBean> results) {
                    // Results go to searchResult, which decides by mPage whether to replace or
                    // append.
                    searchResult(results);
                }

                @Override
                public void setSuggestCityList(List<SuggestionCity> cities) {

                }

                @Override
                public void onNoData(String type) {
                    // Only the "search" kind of no-data switches to the empty view; other kinds
                    // leave the panels unchanged.
                    if ("search".equals(type)){
                        showSearchEmpty();
                    } else if ( "city".equals(type)) {

                    }
                }

                @Override
                public void onMessage(String type) {

                }

                @Override
                public void onShowData(String type) {

                }
            });
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges one page of results into the list. Page 1 replaces the items and scrolls to the top,
     * and any later page appends. On the very first batch the adapter is created with the batch as
     * it is.
     */
    private void searchResult(List<PoiBean> results) {
        // A full page holds 20 results; fewer means there is nothing more to load
        if (results.size() < 20) {
            viewBinding.lvSearch.setCanLoad(false);
        } else {
            viewBinding.lvSearch.setCanLoad(true);
        }
        if (mResultAdapter == null) {
            mResultAdapter = new PoiSearchAdapter(RouteActivity.this, results, true, null);
            mResultAdapter.setOnSelectPoiListener(this);
            viewBinding.lvSearch.setAdapter(mResultAdapter);
        } else {
            // For example, 20 results on page 1 enable load-more; scrolling then calls onLoadMore,
            // mPage becomes 2, and the next 20 are appended below.
            if (1 == mPage) {
                mResultAdapter.setItems(results);
                mResultAdapter.notifyDataSetChanged();
                viewBinding.lvSearch.setSelection(0);
            } else if (1 < mPage) {
                mResultAdapter.addItems(results);
                mResultAdapter.notifyDataSetChanged();
            }
        }
        viewBinding.llDefault.setVisibility(View.GONE);
        // The list and the empty view are shown exclusively, based on the adapter's total count
        // after merging.
        viewBinding.lvSearch.setVisibility(mResultAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
        viewBinding.llSearchEmpty.setVisibility(mResultAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Swaps start and end. A side with no place, or one named as the current location, is shown
     * only as a hint with empty text; a named place is written as text.
     */
    private void switchRouteLine() {
        PoiBean oldStart = startPoi;
        PoiBean oldEnd = endPoi;
        this.startPoi = oldEnd;
        this.endPoi = oldStart;
        // Set before the fields are rewritten, so the debounced search that the text changes queue
        // is skipped once.
        isSwitchNoSearch = true;

        if (startPoi == null || "我的位置".equals(this.startPoi.getName())) {
            viewBinding.etStart.setText("");
            viewBinding.etStart.setHint(startPoi == null ? "你要去哪": startPoi.getName());
        } else {
            viewBinding.etStart.setText(this.startPoi.getName());
            viewBinding.etStart.setHint("");
        }

        if (endPoi == null || "我的位置".equals(this.endPoi.getName())) {
            viewBinding.etEnd.setText("");
            viewBinding.etEnd.setHint(endPoi == null ? "你要去哪": endPoi.getName());
        } else {
            viewBinding.etEnd.setText(this.endPoi.getName());
            viewBinding.etEnd.setHint("");
        }
        // When both sides are empty, end requests focus last and therefore keeps it.
        if (startPoi == null){
            viewBinding.etStart.requestFocus();
        }
        if (endPoi == null){
            viewBinding.etEnd.requestFocus();
        }
        // Hints for an empty side are grey and hints showing a place are black.
        viewBinding.etStart.setHintTextColor(startPoi == null ?
                getResources().getColor(R.color.dark_gray) : getResources().getColor(R.color.black));
        viewBinding.etEnd.setHintTextColor(endPoi ==  null ?
                getResources().getColor(R.color.dark_gray) : getResources().getColor(R.color.black));
        if (startPoi != null && endPoi != null){
            addRouteHistory();
        }
    }

    /**
     * Offers the clear-all dialog only when at least one history row exists.
     */
    private void showDeleteAllHistoryDialog() {
        if (mHistoryAdapter != null && mHistoryAdapter.getCount() > 0) {
            new CommonDialog(this).setImageResource(R.mipmap.dialog_delete)
                    .setTitleText("是否确定删除所有历史记录？")
                    .setListener(new CommonDialog.OnCommonDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            try {
                                // Saving null clears the stored history; the reload then shows the
                                // empty placeholder.
                                AppStore.saveRouteHistory(null);
                                initHistoryData();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show();
        }
    }

    /**
     * Advances to the next page and re-runs the search with the current field text.
     */
    @Override
    public void onLoadMore() {
        mPage++;
        search();
    }

    /**
     * Reached only while favourites are shown, because only initFavoriteData attaches this
     * listener. Routes from the current location to the tapped favourite.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (favoriteAdapter != null) {
            PoiBean endItem = favoriteAdapter.getItems().get(position);
            routeLine(mNavigationType, MyApplication.myLocation, endItem);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvFavorite:
                initFavoriteData();
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivQiehuan:
                switchRouteLine();
                break;
            case R.id.ivDriver:
                updateView(NavigationType.DRIVE);
                break;
            case R.id.ivBusSubway:
                updateView(NavigationType.BUS);
                break;
            case R.id.ivWalk:
                updateView(NavigationType.WALK);
                break;
            case R.id.ivDeleteAllHistory:
                showDeleteAllHistoryDialog();
                break;
            case R.id.ivHomeMore:
                // Opens the place picker with code 2 for home; llGoHome uses the same code when no
                // home is saved.
                SelectPoiActivity.startIntent(this, 2);
                break;
            case R.id.ivCompanyMore:
                SelectPoiActivity.startIntent(this, 3);
                break;
            case R.id.llGoHome:
                if (AppStore.getHomePoi() == null) {
                    SelectPoiActivity.startIntent(this, 2);
                    return;
                }
                // With a saved home, the two-argument base routeLine goes from the current
                // location to it.
                routeLine(MyApplication.myLocation, AppStore.getHomePoi());
                break;
            case R.id.llGoCompany:
                if (AppStore.getCompanyPoi() == null) {
                    SelectPoiActivity.startIntent(this, 3);
                    return;
                }
                routeLine(MyApplication.myLocation, AppStore.getCompanyPoi());
                break;
            // Opens the separate home/company/favourites screen rather than the in-page favourites
            // list.
            case R.id.llGoFavorite:
                startActivity(new Intent(this, HomeCompanyFavoriteActivity.class));
                break;
        }
    }

    /**
     * Clears the selection and text colour on all three mode buttons, then highlights one. Any
     * value other than DRIVE, BUS or WALK falls to the last branch and shows drive.
     */
    public void updateView(NavigationType type) {
        this.mNavigationType = type;
        viewBinding.ivDriver.setSelected(false);
        viewBinding.ivBusSubway.setSelected(false);
        viewBinding.ivWalk.setSelected(false);

        viewBinding.tvDriver.setTextColor(Color.BLACK);
        viewBinding.tvBusSubway.setTextColor(Color.BLACK);
        viewBinding.tvWalk.setTextColor(Color.BLACK);

        if (type == NavigationType.DRIVE) {
            viewBinding.tvDriver.setTextColor(Color.WHITE);
            viewBinding.ivDriver.setSelected(true);

            viewBinding.indicatorDrive.setVisibility(View.VISIBLE);
            viewBinding.indicatorBus.setVisibility(View.INVISIBLE);
            viewBinding.indicatorWalk.setVisibility(View.INVISIBLE);
        } else if (type == NavigationType.BUS) {
            viewBinding.tvBusSubway.setTextColor(Color.WHITE);
            viewBinding.ivBusSubway.setSelected(true);

            viewBinding.indicatorDrive.setVisibility(View.INVISIBLE);
            viewBinding.indicatorBus.setVisibility(View.VISIBLE);
            viewBinding.indicatorWalk.setVisibility(View.INVISIBLE);
        } else if (type == NavigationType.WALK) {
            viewBinding.tvWalk.setTextColor(Color.WHITE);
            viewBinding.ivWalk.setSelected(true);

            viewBinding.indicatorDrive.setVisibility(View.INVISIBLE);
            viewBinding.indicatorBus.setVisibility(View.INVISIBLE);
            viewBinding.indicatorWalk.setVisibility(View.VISIBLE);
        } else {
            viewBinding.tvDriver.setTextColor(Color.WHITE);
            viewBinding.ivDriver.setSelected(true);

            viewBinding.indicatorDrive.setVisibility(View.VISIBLE);
            viewBinding.indicatorBus.setVisibility(View.INVISIBLE);
            viewBinding.indicatorWalk.setVisibility(View.INVISIBLE);
        }
    }

    public void setPoiStart(PoiBean item) {

    }

    @Override
    public void setPoiEnd(PoiBean item) {
        if (isStartSearch) {
            startPoi = item;
        } else {
            endPoi = item;
        }
        routeLine(mNavigationType, startPoi, endPoi);
    }

    /**
     * Shows the new end only as a hint. It records history when a start already exists, and
     * addRouteHistory then writes both names into the fields as text.
     */
    public void resetEnd(PoiBean poi) {
        endPoi = poi;
        viewBinding.etEnd.setHint(endPoi.getName());
        if (startPoi != null){
            addRouteHistory();
        }
    }

    /**
     * Mirror of resetEnd for the start side. It dereferences poi, so callers must pass a non-null
     * place.
     */
    public void resetStart(PoiBean poi) {
        startPoi = poi;
        viewBinding.etStart.setHint(startPoi.getName());
        if (endPoi != null){
            addRouteHistory();
        }
    }

    /**
     * Applies a start/end pair from outside. A null side, or one named as the current location,
     * becomes MyApplication.myLocation and is shown as a hint with empty text.
     */
    public void reset(PoiBean start, PoiBean end) {
        if (start == null || "我的位置".equals(start.getName())) {
            startPoi = MyApplication.myLocation;
            viewBinding.etStart.setText("");
            viewBinding.etStart.setHint("我的位置");
        } else {
            startPoi = start;
            viewBinding.etStart.setText(startPoi.getName());
            viewBinding.etStart.setHint("");
        }
        if (end == null || "我的位置".equals(end.getName())) {
            endPoi = MyApplication.myLocation;
            viewBinding.etEnd.setText("");
            viewBinding.etEnd.setHint("我的位置");
        } else {
            endPoi = end;
            viewBinding.etEnd.setText(endPoi.getName());
            viewBinding.etEnd.setHint("");
        }
        // Records history only when both sides resolved to a place, which can be false if
        // myLocation is null.
        if (startPoi != null && endPoi != null){
            addRouteHistory();
        }
    }

    public void startFocus() {
        viewBinding.etStart.requestFocus();
        DisplayUtils.showSoftInput(viewBinding.etStart, this);
    }

    public void endFocus() {
        viewBinding.etEnd.requestFocus();
        DisplayUtils.showSoftInput(viewBinding.etEnd, this);
    }

    /**
     * Writes both names into the fields and appends a history entry with names, coordinates and
     * the current time in epoch milliseconds. It does nothing unless both endpoints are set.
     */
    private void addRouteHistory() {
        if (startPoi == null || endPoi == null) {
            return;
        }
        viewBinding.etStart.setText(startPoi.getName());
        viewBinding.etEnd.setText(endPoi.getName());
        RouteHistoryBean historyBean = new RouteHistoryBean();
        historyBean.setNameStart(startPoi.getName());
        historyBean.setLatStart(startPoi.getLatitude());
        historyBean.setLngStart(startPoi.getLongitude());

        historyBean.setNameEnd(endPoi.getName());
        historyBean.setLatEnd(endPoi.getLatitude());
        historyBean.setLngEnd(endPoi.getLongitude());
        historyBean.setTime(System.currentTimeMillis());
        try {
            // A JSON failure while saving is only logged; the route itself is unaffected.
            AppStore.addRouteHistory(historyBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRouteHistoryDelete(RouteHistoryBean item) {
        try {
            AppStore.removeRouteHistory(item);
            initHistoryData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHistoryItemClick(RouteHistoryBean item) {
        PoiBean startPoiHis = new PoiBean();
        startPoiHis.setName(item.getNameStart());
        startPoiHis.setLatitude(item.getLatStart());
        startPoiHis.setLongitude(item.getLngStart());

        PoiBean endPoiHis = new PoiBean();
        endPoiHis.setName(item.getNameEnd());
        endPoiHis.setLatitude(item.getLatEnd());
        endPoiHis.setLongitude(item.getLngEnd());

        reset(startPoiHis, endPoiHis);
        initHistoryData();
        routeLine(mNavigationType, startPoi, endPoi);
    }

    @Override
    public void onBackPressed() {
        if (!canBack()) {
            return;
        }
        if (viewBinding.llSearchEmpty.getVisibility() == View.VISIBLE || viewBinding.lvSearch.getVisibility() == View.VISIBLE) {
            initSearchViewState();
        } else {
            DisplayUtils.hideSoftInput(viewBinding.etStart, this);
            DisplayUtils.hideSoftInput(viewBinding.etEnd, this);
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 999 with extras are handled, and the place is read from
        // the "poi" extra.
        if (999 == requestCode &&
                data != null && data.getExtras() != null) {

            PoiBean item = data.getExtras().getParcelable("poi");
            if (item != null){
                // The picked POI goes to the field being edited. The route only runs once both
                // sides are set.
                if (isStartSearch){
                    startPoi = item;
                    viewBinding.etStart.setHint(startPoi.getName());
                } else {
                    endPoi = item;
                    viewBinding.etEnd.setHint(endPoi.getName());
                }
                if (startPoi != null && endPoi != null){
                    routeLine(mNavigationType, startPoi, endPoi);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the navigation instance, then drops queued search messages so no search runs on
        // a destroyed screen.
        AMapNavi.destroy();
        if (searchHandler != null){
            searchHandler.removeCallbacksAndMessages(null);
        }
    }


    // Runs the delayed search scheduled by the text change listeners
    private static class SearchHandler extends Handler {
        /**
         * A weak reference, so a queued message cannot keep a finished activity in memory.
         */
        private WeakReference<RouteActivity> activityRef;

        public SearchHandler(RouteActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() == null) {
                return;
            }
            activityRef.get().search();
        }
    }
}
