/*
 * Runs keyword place searches through PoiSearcher and shows the pages in a load-more list, with
 * the keyword history in its place when there are no results. search sets the shared page counter
 * before each request, and the callbacks setSearchResult and onNoData read it to decide whether to
 * replace the list, append to it or report an empty search. Each keyword is saved in AppStore, and
 * the history list is then reloaded from there. Tapping a result finishes the activity with the
 * place, while the adapter's select action starts a route instead.
 */
package com.daltevel.ui.frag;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.amap.api.services.core.SuggestionCity;
import com.daltevel.MyApplication;
import com.daltevel.R;
import com.daltevel.adapter.PoiSearchAdapter;
import com.daltevel.adapter.SearchHistoryAdapter;
import com.daltevel.base.BaseActivity;
import com.daltevel.base.BaseFragment;
import com.daltevel.cache.AppStore;
import com.daltevel.cache.PoiSearcher;
import com.daltevel.databinding.FragmentSearchBinding;
import com.daltevel.model.PoiBean;
import com.daltevel.orientation.PoiSearchView;
import com.daltevel.ui.dialog.ChangeCityDialog;
import com.daltevel.ui.dialog.SearchFlagDialog;
import com.daltevel.view.LoadMoreListView;

import java.util.List;

/**
 * 搜索页: keyword search in the chosen city (or near the current location), 20 per page, with
 * hot keywords, a city picker and the keyword history. A picked place goes back to the caller.
 */
public class SearchFragment extends BaseFragment<FragmentSearchBinding> implements View.OnClickListener,
        AdapterView.OnItemClickListener, TextView.OnEditorActionListener, PoiSearchView,
        PoiSearchAdapter.OnSelectPoiListener, SearchHistoryAdapter.OnSearchHistoryDeleteListener,
        LoadMoreListView.OnLoadMoreListener {

    /**
     * Made in initView; every search goes through it and answers to this fragment as
     * PoiSearchView.
     */
    private PoiSearcher poiSearcher;
    /**
     * Null until the first result page arrives; setSearchResult creates it then.
     */
    private PoiSearchAdapter resultAdapter;
    private SearchHistoryAdapter historyAdapter;
    /**
     * City for non-nearby searches; it starts as AppStore's fallback and changes only through the
     * city dialog.
     */
    private String city;
    /**
     * Page of the request in flight: 1 for a fresh search, raised by one for each load-more.
     */
    private int page = 1;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public boolean useAdControl() {
        return true;
    }

    @Override
    protected void initView() {
        poiSearcher = new PoiSearcher(requireActivity());
        city = AppStore.getFallbackCity();
        viewBinding.textCity.setText(city);
        viewBinding.ivBack.setOnClickListener(this);
        viewBinding.tvSearch.setOnClickListener(this);
        viewBinding.layMyCity.setOnClickListener(this);
        viewBinding.tvFlag.setOnClickListener(this);
        viewBinding.ivDeleteAll.setOnClickListener(this);
        viewBinding.tvClearAll.setOnClickListener(this);
        viewBinding.editSearch.setOnEditorActionListener(this);
        viewBinding.listResult.setOnLoadMoreListener(this);
        viewBinding.listResult.setOnItemClickListener(this);
        viewBinding.listHistory.setOnItemClickListener(this);
        historyAdapter = new SearchHistoryAdapter(requireActivity(), AppStore.getSearchHistory());
        historyAdapter.setOnSearchHistoryDeleteListener(this);
        viewBinding.listHistory.setAdapter(historyAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        adControl.showBannerAd(viewBinding.adLinearLayout, requireActivity());
    }

    /**
     * A fresh search starts at page 1; load-more asks for the next page. Every keyword goes into
     * the history.
     */
    private void search(boolean loadMore) {
        // Load-more also reads the box, so editing it between pages continues the paging with the
        // new keyword.
        String keyword = viewBinding.editSearch.getText().toString().trim();
        if (keyword.isEmpty()) {
            onMessage("请输入关键字");
            return;
        }
        // For example, after pages 1 and 2, load-more asks for page 3, and a new search resets to
        // 1.
        page = loadMore ? page + 1 : 1;
        if (viewBinding.checkNearby.isChecked()) {
            // Nearby mode ignores the chosen city and searches around
            // MyApplication.currentLocation.
            poiSearcher.searchNearby(MyApplication.currentLocation, keyword, page, this);
        } else {
            poiSearcher.searchPoi(keyword, city, page, this);
        }
        // The keyword is passed to the history on load-more too, and the list is then reloaded
        // from AppStore.
        AppStore.addSearchHistory(keyword);
        historyAdapter.setItems(AppStore.getSearchHistory(), true);
    }

    private void showResults(boolean show) {
        viewBinding.listResult.setVisibility(show ? View.VISIBLE : View.GONE);
        viewBinding.llHistory.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setSearchResult(List<PoiBean> list) {
        // A page of fewer than 20 is the last one.
        viewBinding.listResult.setCanLoad(list.size() >= 20);
        // The first page ever shown builds the adapter; after that, page 1 replaces the items and
        // higher pages append.
        if (resultAdapter == null) {
            resultAdapter = new PoiSearchAdapter(requireActivity(), list, true, null);
            resultAdapter.setOnSelectPoiListener(this);
            viewBinding.listResult.setAdapter(resultAdapter);
        } else if (page == 1) {
            resultAdapter.setItems(list, true);
        } else {
            resultAdapter.addItems(list);
            resultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * City suggestions from the searcher are not used here.
     */
    @Override
    public void setSuggestCityList(List<SuggestionCity> suggestCityList) {
    }

    @Override
    public void onShowData(String action) {
        super.onShowData(action);
        // Any data callback swaps the history for the result list.
        showResults(true);
    }

    @Override
    public void onNoData(String action) {
        super.onNoData(action);
        // Only the search action is handled here; other actions get just the base behaviour.
        if (!"search".equals(action)) {
            return;
        }
        // Stops further load-more calls until a fresh page of 20 or more turns it back on.
        viewBinding.listResult.setCanLoad(false);
        if (page == 1) {
            onMessage("未搜索到相关信息，换个关键词试试");
            // Nothing was found for a new keyword, so the history comes back in place of the list.
            showResults(false);
        } else {
            onMessage("没有更多内容了");
        }
    }

    @Override
    public void onLoadMore() {
        search(true);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Either the keyboard's search action or a hardware Enter starts a fresh search; returning
        // true consumes the event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            search(false);
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (R.id.list_result == parent.getId()) {
            if (position < resultAdapter.getCount()) {
                // The picked place goes back under "poi" with result 999.
                Intent intent = new Intent();
                intent.putExtra("poi", resultAdapter.getItem(position));
                requireActivity().setResult(999, intent);
                requireActivity().finish();
            }
        } else {
            // The tapped keyword goes into the box first because search reads its keyword from
            // there.
            viewBinding.editSearch.setText(historyAdapter.getItem(position));
            search(false);
        }
    }

    /**
     * Called from the result adapter's select action. It starts a route from the current location
     * to the place through the hosting activity, which must therefore be a BaseActivity.
     */
    @Override
    public void setPoiEnd(PoiBean poiBean) {
        ((BaseActivity<?>) requireActivity()).routeLine(MyApplication.currentLocation, poiBean);
    }

    @Override
    public void onSearchHistoryDelete(String itemString) {
        // The history is reloaded from AppStore after each change rather than edited in the
        // adapter.
        AppStore.removeSearchHistory(itemString);
        historyAdapter.setItems(AppStore.getSearchHistory(), true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivBack) {
            requireActivity().finish();
        } else if (id == R.id.tvSearch) {
            search(false);
        } else if (id == R.id.lay_my_city) {
            // A new city applies only to later searches; the current results stay.
            new ChangeCityDialog(requireActivity()).setListener(newCity -> {
                city = newCity;
                viewBinding.textCity.setText(newCity);
            }).show();
        } else if (id == R.id.tvFlag) {
            // A chosen hot keyword fills the box and searches at once.
            new SearchFlagDialog(requireActivity()).setListener(key -> {
                viewBinding.editSearch.setText(key);
                search(false);
            }).show();
        } else if (id == R.id.ivDeleteAll || id == R.id.tvClearAll) {
            // Clears the stored history and empties the list together.
            AppStore.saveSearchHistory(null);
            historyAdapter.setItems(null, true);
        }
    }
}
