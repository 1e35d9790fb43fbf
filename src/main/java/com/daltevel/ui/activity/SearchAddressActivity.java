/*
 * Lets the user search for a place by typed, hot or past keyword, or by a comma-separated
 * coordinate text, and returns the chosen place to the caller with result code 999. initView wires
 * all listeners and calls initData, which reads the extras, picks the city, loads the history list
 * and, when a keyword came in, searches at once. search sends the query to a PoiSearcher and
 * records it in AppStore history. Results come back through the PoiSearchView callbacks
 * setSearchResult, onNoData and onShowData, which switch between the result panel and the history
 * panel. mPage is the paging state shared by search, onLoadMore, setSearchResult and onNoData, and
 * tapping a result calls route, which packs the result extras and finishes.
 */
package com.daltevel.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.amap.api.services.core.SuggestionCity;
import com.google.android.material.snackbar.Snackbar;
import com.daltevel.MyApplication;
import com.daltevel.R;
import com.daltevel.adapter.PoiSearchAdapter;
import com.daltevel.adapter.SearchHistoryAdapter;
import com.daltevel.adapter.SearchKeyAdapter;
import com.daltevel.adapter.SearchSuggtionCityAdapter;
import com.daltevel.base.BaseActivity;
import com.daltevel.cache.AppStore;
import com.daltevel.cache.MapSettings;
import com.daltevel.cache.PoiSearcher;
import com.daltevel.databinding.ActivitySearchAddressBinding;
import com.daltevel.model.NavigationType;
import com.daltevel.model.PoiBean;
import com.daltevel.model.SearchType;
import com.daltevel.model.TypePoi;
import com.daltevel.orientation.PoiSearchView;
import com.daltevel.ui.dialog.ChangeCityDialog;
import com.daltevel.ui.dialog.CommonDialog;
import com.daltevel.ui.frag.BottomChangeCityFragment;
import com.daltevel.utils.DisplayUtils;
import com.daltevel.utils.StringUtils;
import com.daltevel.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One instance serves as the listener for every view it wires and as the callback target for the
 * searcher, so onClick and onItemClick tell sources apart by view id.
 */
public class SearchAddressActivity extends BaseActivity<ActivitySearchAddressBinding> implements TextWatcher,
        View.OnClickListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener,
        SearchSuggtionCityAdapter.CityClickListener, SearchHistoryAdapter.OnSearchHistoryDeleteListener,
        PoiSearchAdapter.OnSelectPoiListener, PoiSearchView, ChangeCityDialog.CityChangeListener,
        LoadMoreListView.OnLoadMoreListener {

    /**
     * Extra key under which startIntent stores the initial keyword; initData reads it back and
     * searches it right away.
     */
    private static final String KEY_KEYWORD = "keyword";

    /**
     * Created in initData, before any search can run; each query passes this activity as the
     * callback that receives results.
     */
    private PoiSearcher searchAPI;
    /**
     * Stays null until the first setSearchResult call, which creates it; later calls replace its
     * items on page 1 and append them on later pages.
     */
    private PoiSearchAdapter mResultAdapter;

    private boolean mShowOption = true;
    private SearchHistoryAdapter searchHistoryAdapter;
    /**
     * Compared with the result code, not the request code, in onActivityResult to receive a "city"
     * extra.
     */
    public static final int REQUEST_CITY_CODE = 123;

    /**
     * Filled by setPoiEnd; which of the two is set depends on isSearchStart.
     */
    private PoiBean mStartPoi;
    private PoiBean mEndPoi;
    /**
     * Comes from the "nearby" extra; NEARBY searches centre on it before the device location, and
     * it is handed to PoiSearchAdapter.
     */
    private PoiBean mNearby;

    // 设置搜索类型：SearchType.CITY - 城市内搜索; SearchType.NEARBY - 附近搜索
    private SearchType searchType;
    // 当前城市
    private String mCity;
    // 当前页
    private int mPage = 1;
    /**
     * Caller tag from the "from" extra; route returns the whole result list only when it equals
     * "MainActivity".
     */
    private String mFrom;

    /**
     * true 点击的起点搜索
     * false 点击的终点搜索
     */
    public boolean isSearchStart = false;

    /**
     * The context is cast to Activity, so the caller must be an Activity. Request code 999 matches
     * the result code route sets. Only the keyword is sent, so initData falls back to a CITY
     * search with "show" defaulting to true.
     */
    public static void startIntent(Context context, String keyword){
        Intent intent = new Intent(context, SearchAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_KEYWORD, keyword);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 999);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_search_address;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    /**
     * Listeners are registered before initData runs, because initData may fire a search at once
     * when a keyword was passed in.
     */
    @Override
    protected void initView() {
        viewBinding.tvSearch.setOnClickListener(this);
        viewBinding.ivBack.setOnClickListener(this);
        viewBinding.llChangeCity.setOnClickListener(this);
        viewBinding.etSearch.setOnEditorActionListener(this);
        viewBinding.etSearch.addTextChangedListener(this);
        viewBinding.listResult.setOnLoadMoreListener(this);
        viewBinding.listResult.setOnItemClickListener(this);
        viewBinding.listHistory.setOnItemClickListener(this);

        viewBinding.tvClearAll.setOnClickListener(this);
        viewBinding.ivDeleteAll.setOnClickListener(this);
        viewBinding.checkNearby.setOnClickListener(this);

        viewBinding.tvGoCompany.setOnClickListener(this);
        viewBinding.tvGoHome.setOnClickListener(this);

        viewBinding.tvSearchDrive.setOnClickListener(this);
        viewBinding.tvSearchBus.setOnClickListener(this);
        viewBinding.tvSearchWalk.setOnClickListener(this);
        initData();
        getHot();
    }

    /**
     * Order matters: searchAPI has to exist and the history adapter has to be built before the
     * final search(keyword) runs.
     */
    private void initData() {
        String keyword = null;
        Bundle extras = getExtras();
        if (null != extras) {
            searchType = (SearchType) extras.getSerializable("type");
            mNearby = extras.getParcelable("nearby");
            mShowOption = extras.getBoolean("show", true);
            mFrom = extras.getString("from");
            keyword = extras.getString(KEY_KEYWORD);

            // Extras that carry no "type" get the same CITY default as having no extras at all.
            if (searchType == null) {
                searchType = SearchType.CITY;
            }
        } else {
            searchType = SearchType.CITY;
        }

        if (searchType == SearchType.CITY) {
            viewBinding.etSearch.setHint("搜索地点");
        } else if (searchType == SearchType.NEARBY) {
            viewBinding.etSearch.setHint("搜索附近");
        }

        // On the first call mCity has not been set yet, so the city always starts as AppStore's
        // fallback city; the city dialogs and result callbacks change it later.
        if (mCity == null || mCity.isEmpty()) {
            mCity = AppStore.getFallbackCity();
        }

        viewBinding.tvCity.setText(mCity);
        searchAPI = new PoiSearcher(this);
        // 获取历史关键字
        getHistoryKeyword();

        // The preset keyword is put in the field with the cursor at its end, then searched. The
        // text change reaches afterTextChanged, which does nothing for non-empty text.
        if (keyword != null && !keyword.isEmpty()) {
            viewBinding.etSearch.setText(keyword);
            viewBinding.etSearch.setSelection(keyword.length());
            search(keyword);
        }
    }
    /**
     * Hot keywords come from the string array R.array.tips and are shown in a six-column grid.
     * Tapping one fills the field and runs a fresh page-1 search.
     */
    private void getHot() {
        SearchKeyAdapter adapter = new SearchKeyAdapter(this, Arrays.asList(getResources().getStringArray(R.array.tips)));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
        viewBinding.rvHot.setLayoutManager(gridLayoutManager);
        viewBinding.rvHot.setAdapter(adapter);
        viewBinding.rvHot.setVisibility(View.VISIBLE);

        adapter.setOnItemClickListener(position -> {
            String s = (String) adapter.getItems().get(position);
            viewBinding.etSearch.setText(s);
            search(s);
        });
    }

    /**
     * 历史关键字
     */
    private void getHistoryKeyword() {
        // Stored history counts as empty when it is null, has no entries, or its first entry is
        // null or empty; in those cases the adapter gets null items. The adapter is created once
        // and reused after that.
        List<String> data = AppStore.getSearchHistory();
        if (data == null || data.isEmpty() || data.get(0) == null || data.get(0).isEmpty()) {
            if (searchHistoryAdapter == null) {
                searchHistoryAdapter = new SearchHistoryAdapter(this, null);
                searchHistoryAdapter.setOnSearchHistoryDeleteListener(this);
                viewBinding.listHistory.setAdapter(searchHistoryAdapter);
            } else {
                searchHistoryAdapter.setItems(null, true);
                searchHistoryAdapter.notifyDataSetChanged();
            }
        } else {
            if (searchHistoryAdapter == null) {
                searchHistoryAdapter = new SearchHistoryAdapter(this, data);
                searchHistoryAdapter.setOnSearchHistoryDeleteListener(this);
                viewBinding.listHistory.setAdapter(searchHistoryAdapter);
            } else {
                searchHistoryAdapter.setItems(data, true);
                searchHistoryAdapter.notifyDataSetChanged();
            }
            if (!viewBinding.etSearch.getText().toString().isEmpty()
                    && mResultAdapter != null
                    && searchHistoryAdapter.getCount() > 0) {
                viewBinding.llHistoryList.setVisibility(View.GONE);
            } else if (searchHistoryAdapter != null && searchHistoryAdapter.getCount() > 0) {
                viewBinding.llHistoryList.setVisibility(View.VISIBLE);
            }
        }
        // The panel's final state depends only on the adapter count. With 3 entries the list shows
        // and the empty text hides; with 0 entries it is the other way round.
        if (searchHistoryAdapter != null) {
            viewBinding.llHistoryList.setVisibility(searchHistoryAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
            viewBinding.tvEmptyHistory.setVisibility(searchHistoryAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The banner ad is shown again in adLinearLayout on every resume, using the inherited
     * adControl.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LinearLayout linearLayout = findViewById(R.id.adLinearLayout);
        adControl.showBannerAd(linearLayout, this);
    }

    private void showChangeCityDialog() {
        showBottomDialogFragment();
    }
    private BottomChangeCityFragment bottomChangeCityFragment;

    /**
     * A single fragment is reused across opens; the isAdded check stops a second tap from showing
     * it while it is already open.
     */
    private void showBottomDialogFragment() {
        if (bottomChangeCityFragment == null) {
            bottomChangeCityFragment = new BottomChangeCityFragment();
        }
        if (!bottomChangeCityFragment.isAdded()) {
            bottomChangeCityFragment.show(getSupportFragmentManager(), BottomChangeCityFragment.class.getSimpleName());
        }
    }

    private void hideBottomDialogFragment() {
        if (bottomChangeCityFragment != null && bottomChangeCityFragment.isAdded()) {
            bottomChangeCityFragment.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branches on the result code, not the request code. 999 brings a chosen "poi", which
        // is not in the result list, so it is handed back as it is (position -1). REQUEST_CITY_CODE
        // brings a "city".
        if (999 == resultCode) {
            if (data != null && data.getExtras() != null && data.getExtras().getParcelable("poi") != null) {
                route(-1, data.getExtras().getParcelable("poi"));
            }
        } else if (REQUEST_CITY_CODE == resultCode) {
            // Only a non-null city replaces mCity and the label; no new search is started.
            if (data != null && data.getExtras() != null && data.getExtras().getString("city") != null) {
                mCity = data.getExtras().getString("city");
                viewBinding.tvCity.setText(mCity);
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Enter from a hardware keyboard triggers a search as well as the IME search and done
        // actions. Enter arrives as a key-down and a key-up; only the key-down searches.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                search(viewBinding.etSearch.getText().toString().trim());
                DisplayUtils.hideSoftInput(viewBinding.etSearch, SearchAddressActivity.this);
            }
            // A matching action is consumed on both key-down and key-up, even though only the
            // key-down searches.
            return true;
        }
        return false;
    }

    private void search(String search) {
        search(search, false);
    }

    /**
     * A fresh search resets mPage to 1, while onLoadMore has already raised it and passes true.
     * The empty check comes after the reset, so an empty query still resets paging.
     */
    private void search(String search, boolean isLoadMore) {
        if (!isLoadMore) {
            mPage = 1;
        }

        if (search.isEmpty()) {
            Snackbar.make(viewBinding.etSearch, "请输入关键字", Snackbar.LENGTH_SHORT).show();
            return;
        }

        // A query with a comma is first tried as coordinates: "116.4,39.9" calls
        // reverseGeocode(39.9, 116.4, 0), and "116.4,39.9,2" passes type 2. If any part fails to
        // parse, the exception is swallowed and the text falls through to a keyword search. Four
        // or more parts still reach reverseGeocode with 0, 0, 0.
        try {
            String[] strings = StringUtils.split(search, ",");
            double lon = 0.0D;
            double lat = 0.0D;
            int type = 0;
            // Text that splits into a single part skips coordinate handling and falls through to
            // the keyword search below.
            if (strings.length > 1) {
                if (strings.length == 2) {
                    lon = Double.parseDouble(strings[0]);
                    lat = Double.parseDouble(strings[1]);
                } else if (strings.length == 3) {
                    lon = Double.parseDouble(strings[0]);
                    lat = Double.parseDouble(strings[1]);
                    type = Integer.parseInt(strings[2]);
                }
                // A coordinate query goes into history but returns before getHistoryKeyword, so
                // the history list is not reloaded for it.
                searchAPI.reverseGeocode(lat, lon, type, this);
                AppStore.addSearchHistory(search);
                return;
            }
        } catch (Exception | OutOfMemoryError ne) {
            ne.printStackTrace();
        }

        // In CITY mode a checked nearby box plus a known device location searches around the
        // device; otherwise the keyword is searched in mCity. In NEARBY mode mNearby wins over the
        // device location, and when both are null no query is sent, yet the keyword is still
        // stored in history.
        if (SearchType.CITY == searchType) {
            if (MyApplication.currentLocation != null && viewBinding.checkNearby.isChecked()) {
                searchAPI.searchNearby(MyApplication.currentLocation, search, mPage, this);
            } else {
                searchAPI.searchPoi(search, mCity, mPage, this);
            }
            AppStore.addSearchHistory(search);
        } else if (SearchType.NEARBY == searchType) {
            if (mNearby != null) {
                searchAPI.searchNearby(mNearby, search, mPage, this);
            } else if (MyApplication.currentLocation != null) {
                searchAPI.searchNearby(MyApplication.currentLocation, search, mPage, this);
            }
            AppStore.addSearchHistory(search);
        }

        // Reloads the list so the keyword just added appears when the history panel is shown
        // again.
        getHistoryKeyword();
    }

    /**
     * This overload takes the city first and the keyword second. It always asks for page 1, skips
     * the empty-text check and writes no history.
     */
    private void search(String city, String keyword){
        mPage = 1;
        try {
            searchAPI.searchPoi(keyword, city, 1, this);
        }catch (OutOfMemoryError e){
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position at or past the adapter count routes nothing, but the field text is still
        // stored in history.
        if (R.id.list_result == parent.getId()) {
            if (position < mResultAdapter.getCount()) {
                PoiBean poiItem = mResultAdapter.getItems().get(position);
                route(position, poiItem);
            }
            AppStore.addSearchHistory(viewBinding.etSearch.getText().toString().trim());
            DisplayUtils.hideSoftInput(viewBinding.etSearch, SearchAddressActivity.this);
        } else if (R.id.list_history == parent.getId()) {
            // History items are read through the list's own adapter; a null or empty entry is
            // ignored.
            String s = (String) viewBinding.listHistory.getAdapter().getItem(position);
            if (s != null && !s.isEmpty()) {
                viewBinding.etSearch.setText(s);
                viewBinding.etSearch.setSelection(s.length());
                search(s);
                DisplayUtils.hideSoftInput(viewBinding.etSearch, SearchAddressActivity.this);

            }
        }
    }

    /**
     * Also reached from onActivityResult with position -1, so places picked on another screen are
     * returned the same way as tapped results.
     */
    private void route(int position, PoiBean poiItem) {
        DisplayUtils.hideSoftInput(viewBinding.etSearch, SearchAddressActivity.this);
        Bundle extras = new Bundle();
        // A caller other than "MainActivity", a place from outside the result list (position -1),
        // or a bus or subway line, gets back a single "poi". A "MainActivity" caller instead gets
        // every result under "poiAll" plus the tapped "position".
        if (!"MainActivity".equals(mFrom) || position < 0
                || poiItem.getTypePoi() == TypePoi.BUS_LINE
                || poiItem.getTypePoi() == TypePoi.SUBWAY_LINE) {
            extras.putParcelable("poi", poiItem);
        } else {
            if (mResultAdapter != null) {
                extras.putParcelableArrayList("poiAll", (ArrayList<? extends Parcelable>) mResultAdapter.getItems());
            }
            extras.putInt("position", position);
        }
        Intent intent = new Intent();
        intent.putExtras(extras);
        // Result code 999 matches the request code startIntent uses and the code this class's
        // onActivityResult checks.
        setResult(999, intent);

        finish();
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Only clearing the field changes the view, back to history. Typing does not search by itself;
     * a search waits for the button, the IME action, or a hot or history tap.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (viewBinding.etSearch.getText().toString().trim().length() == 0) {
            showHistoryView();
        }
    }

    @Override
    public void setSuggestCityList(List<SuggestionCity> suggestionCities) {

    }

    /**
     * Switches to the history panel and chooses between the list and the empty placeholder by the
     * adapter count.
     */
    private void showHistoryView() {
        viewBinding.llResult.setVisibility(View.GONE);
        viewBinding.llHistory.setVisibility(View.VISIBLE);
        if (searchHistoryAdapter != null && searchHistoryAdapter.getCount() > 0) {
            viewBinding.llHistoryList.setVisibility(View.VISIBLE);
            viewBinding.tvEmptyHistory.setVisibility(View.GONE);
        } else {
            viewBinding.llHistoryList.setVisibility(View.GONE);
            viewBinding.tvEmptyHistory.setVisibility(View.VISIBLE);

        }
    }

    /**
     * If the field was emptied while the query was running, the returned list is cleared and
     * nothing new shows. A page shorter than 20 counts as the last one: 13 items turn load-more
     * off, 20 turn it on.
     */
    @Override
    public void setSearchResult(List<PoiBean> list) {
        if (viewBinding.etSearch.getText().toString().isEmpty()) {
            list.clear();
        }

        if (list.size() < 20) {
            viewBinding.listResult.setCanLoad(false);
        } else {
            viewBinding.listResult.setCanLoad(true);
        }

        // The first results create the adapter whatever mPage is. After that, page 1 replaces the
        // items and scrolls to the top, while a later page appends.
        if (mResultAdapter == null) {
            mResultAdapter = new PoiSearchAdapter(this, list, true, mNearby);
            mResultAdapter.setOnSelectPoiListener(this);
            viewBinding.listResult.setAdapter(mResultAdapter);
        } else {
            if (1 == mPage) {
                mResultAdapter.setItems(list);
                mResultAdapter.notifyDataSetChanged();
                viewBinding.listResult.setSelection(0);
            } else if (1 < mPage) {
                mResultAdapter.addItems(list);
                mResultAdapter.notifyDataSetChanged();
            }
        }

        // If the adapter ends up empty, the user sees the history panel instead of a blank list.
        if (mResultAdapter.getCount() > 0) {
            showSearchResultView();
        } else {
            showHistoryView();
        }
    }

    private void showSearchResultView() {
        viewBinding.llResult.setVisibility(View.VISIBLE);
        viewBinding.llHistory.setVisibility(View.GONE);
    }

    /**
     * On page 1 nothing was found for a new query, so paging stops and history is shown. On a
     * later page the results already shown stay, and only paging is turned off.
     */
    @Override
    public void onNoData(String action) {
        super.onNoData(action);
        if ("search".equals(action)) {
            if (1 == mPage) {
                Snackbar.make(viewBinding.etSearch, "未搜索到相关信息，换个关键词试试", Snackbar.LENGTH_SHORT).show();
                viewBinding.listResult.setCanLoad(false);
                viewBinding.llResult.setVisibility(View.GONE);
                viewBinding.llHistory.setVisibility(View.VISIBLE);
                if (searchHistoryAdapter != null && searchHistoryAdapter.getCount() > 0) {
                    viewBinding.llHistoryList.setVisibility(View.VISIBLE);
                }
            } else {
                Snackbar.make(viewBinding.etSearch, "没有更多内容了", Snackbar.LENGTH_SHORT).show();
                viewBinding.listResult.setCanLoad(false);
            }
        } else if ("city".equals(action)) {
        }
    }

    @Override
    public void onShowData(String action) {
        super.onShowData(action);
        if ("search".equals(action)) {
            showSearchResultView();
        }
    }

    public void setPoiStart(PoiBean poiItem) {
    }

    /**
     * isSearchStart chooses which end the place fills. A missing start falls back to the device
     * location before both ends go to routeLine.
     */
    @Override
    public void setPoiEnd(PoiBean searchPoi) {
        if (isSearchStart) {
            mStartPoi = searchPoi;
        } else {
            mEndPoi = searchPoi;
        }

        if (mStartPoi == null) {
            mStartPoi = MyApplication.currentLocation;
        }

        routeLine(mStartPoi, mEndPoi);
    }

    /**
     * All clickable views land here and are told apart by id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check_nearby:
                // The nearby choice is saved in MapSettings, and any current text is searched
                // again from page 1 so the results follow the new mode.
                MapSettings.setSearchNearby(viewBinding.checkNearby.isChecked());
                if (!viewBinding.etSearch.getText().toString().trim().isEmpty()) {
                    search(viewBinding.etSearch.getText().toString().trim());
                }
                break;
            case R.id.tvFlag:
                getHot();
                break;
            case R.id.tvGoHome:
                // A stored home place routes from the device location. Otherwise SelectPoiActivity
                // opens, with 2 passed from the home button and 3 from the company button.
                if (AppStore.getHomePoi() != null) {
                    routeLine(MyApplication.currentLocation, AppStore.getHomePoi());
                } else {
                    SelectPoiActivity.startIntent(SearchAddressActivity.this, 2);
                }
                break;
            case R.id.tvGoCompany:
                if (AppStore.getCompanyPoi() != null) {
                    routeLine(MyApplication.currentLocation, AppStore.getCompanyPoi());
                } else {
                    SelectPoiActivity.startIntent(SearchAddressActivity.this, 3);
                }
                break;
            case R.id.tvSearch:
                search(viewBinding.etSearch.getText().toString().trim());
                break;
            case R.id.llChangeCity:
                showChangeCityDialog();
                break;
            case R.id.ivDeleteAll:
            case R.id.tvClearAll:
                new CommonDialog(this).setTitleText("是否确定删除所有搜索历史？")
                        .setConfirmText("删除")
                        .setImageResource(R.mipmap.dialog_delete)
                        .setCancelText("暂不")
                        .setListener(new CommonDialog.OnCommonDialogClickListener() {
                            @Override
                            public void onConfirm() {
                                // Saving null clears the history; getHistoryKeyword then finds it
                                // empty and shows the empty placeholder.
                                AppStore.saveSearchHistory(null);
                                getHistoryKeyword();
                            }

                            @Override
                            public void onCancel() {
                            }
                        }).show();
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvSearchWalk:
                // The walk, bus and drive buttons open RouteActivity from the device location with
                // no destination, each with its own NavigationType.
                RouteActivity.startIntent(SearchAddressActivity.this, MyApplication.currentLocation, null, NavigationType.WALK);
                break;
            case R.id.tvSearchBus:
                RouteActivity.startIntent(SearchAddressActivity.this, MyApplication.currentLocation, null, NavigationType.BUS);
                break;
            case R.id.tvSearchDrive:
                RouteActivity.startIntent(SearchAddressActivity.this, MyApplication.currentLocation, null, NavigationType.DRIVE);
                break;
            default:
                break;
        }
    }

    /**
     * The page is raised before the search, so a list showing page 1 asks for page 2. The true
     * flag stops search from resetting it.
     */
    @Override
    public void onLoadMore() {
        mPage++;
        search(viewBinding.etSearch.getText().toString().trim(), true);
    }

    @Override
    public void onSearchHistoryDelete(String itemString) {
        // Removes the one entry from the store, then reloads the adapter and the panel visibility
        // from it.
        AppStore.removeSearchHistory(itemString);
        getHistoryKeyword();
    }

    /**
     * Switching city updates the label and runs a page-1 search in the new city with the current
     * text, through the overload that skips the empty-text check.
     */
    @Override
    public void onClickCity(SuggestionCity suggestionCity) {
        mCity = suggestionCity.getCityName();
        viewBinding.tvCity.setText(mCity);
        search(suggestionCity.getCityName(), viewBinding.etSearch.getText().toString().trim());
    }

    @Override
    public void onBackPressed() {
        // When canBack allows it, back first returns from the results to history and only leaves
        // the screen when results are not showing.
        if (canBack()) {
            if (viewBinding.llResult.getVisibility() == View.VISIBLE) {
                showHistoryView();
                getHistoryKeyword();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onChangeCity(String cityName) {
        // A blank name is ignored. The trim is used only for this test, so the name is stored as
        // given, and no new search runs.
        if (TextUtils.isEmpty(cityName.trim())) return;
        mCity = cityName;
        viewBinding.tvCity.setText(mCity);
    }
}
