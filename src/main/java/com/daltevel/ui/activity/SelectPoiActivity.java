/*
 * Lets the user pick a place, with a map fragment filling lay_content and a list of candidate
 * places in a panel below it. mPoi holds the current choice. setPoiList sets it and fills the
 * list, and a row tap replaces it and moves the map to that place. The OK menu item returns mPoi
 * with result code 999. A row's navigation action instead saves the place as home or company in
 * AppStore, chosen by the type passed to startIntent, and finishes with RESULT_OK. initView must
 * run before setSearchResultAdapter, which relies on linearLayoutManager.
 */
package com.daltevel.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.daltevel.MyApplication;
import com.daltevel.R;
import com.daltevel.adapter.SelectHomeCompanyAdapter;
import com.daltevel.base.BaseActivity;
import com.daltevel.cache.AppStore;
import com.daltevel.databinding.ActivitySelectPoiBinding;
import com.daltevel.model.PoiBean;
import com.daltevel.ui.frag.MapSelectPoiFragment;

import java.util.List;

public class SelectPoiActivity extends BaseActivity<ActivitySelectPoiBinding> implements SelectHomeCompanyAdapter.OnSelectSearchResultListener {

    public SelectHomeCompanyAdapter searchResultAdapter;

    /**
     * Request code used by startIntent; a caller's onActivityResult must match against this value.
     */
    public static final int REQUEST_SETTING_HOME = 124;

    private MapSelectPoiFragment mAmapFragment;

    private LinearLayoutManager linearLayoutManager;
    /**
     * Stays 1 when the activity has no extras; only 2 and 3 make onClickNavigation save anything.
     */
    private int type = 1;
    /**
     * Null until setPoiList or onClickPoi runs, so pressing OK before either puts a null
     * parcelable in the result.
     */
    private PoiBean mPoi;



    public static void startIntent(Activity context, int type) {
        Intent intent = new Intent(context, SelectPoiActivity.class);
        intent.putExtra("selectType", type);
        context.startActivityForResult(intent, REQUEST_SETTING_HOME);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_select_poi;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_confirm, menu);
        return true;
    }

    @Override
    protected void initView() {
        if (getExtras() != null) {
            // Bundle.getInt yields 0 when extras exist but lack selectType, so type becomes 0
            // rather than keeping 1.
            type = getExtras().getInt("selectType");
        }
        initRecyclerView();
        mAmapFragment = MapSelectPoiFragment.newInstance();
        // replace drops any fragment already in lay_content, so only this map fragment is shown
        // there.
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_content, mAmapFragment).commit();
    }

    private void initRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewBinding.recyclerResult.setLayoutManager(linearLayoutManager);
        viewBinding.recyclerResult.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

    }

    @Override
    protected void onResume() {
        super.onResume();
        //显示横幅广告
        LinearLayout adLinearLayout = findViewById(R.id.adLinearLayout);
        adControl.addBannerAd(adLinearLayout, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (android.R.id.home == id) {
            finish();
            return true;
        } else if (R.id.action_ok == id) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("poi", mPoi);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            // The result code is 999, not RESULT_OK, so a caller must test for 999 to read the
            // "poi" extra.
            setResult(999, intent);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 显示搜索结果列表
     * The place at position (the map centre's, or the one picked from the search list) is the
     * selection that the OK item returns until a row is tapped.
     */
    public void setPoiList(int position, List<PoiBean> data) {
        // position must be a valid index into data; an empty list or an out-of-range index throws
        // here, before the list is touched.
        mPoi = data.get(position);
        setSearchResultAdapter(position, data);
    }

    /**
     * 设置或刷新搜索结果列表
     */
    public void setSearchResultAdapter(int position, List<PoiBean> data) {
        // The adapter is built once, with the type and listener. Later calls only swap its data,
        // so the type it saw on the first call stays in use.
        if (searchResultAdapter == null) {
            searchResultAdapter = new SelectHomeCompanyAdapter(this, data, MyApplication.currentLocation);
            searchResultAdapter.setType(type);
            searchResultAdapter.setOnSelectSearchResultListener(this);
            viewBinding.recyclerResult.setAdapter(searchResultAdapter);
        } else {
            searchResultAdapter.setData(data);
            searchResultAdapter.notifyDataSetChanged();
        }
        // Puts the chosen row at the top with no offset; for example, position 3 scrolls so the
        // fourth place is the first visible row.
        linearLayoutManager.scrollToPositionWithOffset(position, 0);
        showView(true);
        if (mAmapFragment != null) {
            mAmapFragment.setListVisible(false);
        }
    }

    public void showView(boolean isShow) {
        // The panel is hidden when isShow is false, no adapter exists yet, or the list is empty.
        // The centre image follows isShow alone, so it can show while the panel is hidden.
        if (!isShow || searchResultAdapter == null || searchResultAdapter.getItemCount() <= 0) {
            viewBinding.laySearchResult.setVisibility(View.GONE);
        } else {
            viewBinding.laySearchResult.setVisibility(View.VISIBLE);
        }
        viewBinding.ivCenterImage.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClickPoi(int position, PoiBean poiBean) {
        // mPoi is updated even when the fragment is null, so OK still returns the tapped row.
        mPoi = poiBean;
        if (mAmapFragment != null) {
            mAmapFragment.moveToPoi(poiBean);
            mAmapFragment.setSkipCameraQuery(true);
        }

    }

    @Override
    public void onClickNavigation(PoiBean poiBean) {
        // Type 3 saves the company place and type 2 the home place; any other type saves nothing
        // but still finishes with RESULT_OK.
        if (type == 3) {
            AppStore.setCompanyPoi(poiBean);
        } else if (type == 2) {
            AppStore.setHomePoi(poiBean);
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }


}
