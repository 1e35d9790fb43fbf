/*
 * Lets the user manage saved places on two tabs: a favorites list and a tab with home and company
 * addresses. initView wires the clicks and calls initFavoriteData, which loads the list from
 * RouteFavoriteStore and opens the favorites tab. The home and company tab reads AppStore each
 * time it is shown. Deletes go through a confirm dialog, and address changes go through
 * SelectPoiActivity or HomeLocationPopup. Each success path then redraws the matching tab. Adapter
 * callbacks (setPoiEnd, onDelete) come back through FavoritePoiActionListener.
 */
package com.daltevel.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.daltevel.MyApplication;
import com.daltevel.R;
import com.daltevel.cache.AppStore;
import com.daltevel.cache.RouteFavoriteStore;
import com.daltevel.adapter.FavoriteAdapter;
import com.daltevel.base.BaseActivity;
import com.daltevel.databinding.ActivityHomeCompanyFavoriteBinding;
import com.daltevel.model.PoiBean;
import com.daltevel.ui.dialog.CommonDialog;
import com.daltevel.ui.dialog.HomeLocationPopup;
import com.daltevel.utils.PermissionUtils;

/**
 * 常用的地址页面
 */
public class HomeCompanyFavoriteActivity extends BaseActivity<ActivityHomeCompanyFavoriteBinding> implements View.OnClickListener, FavoriteAdapter.FavoritePoiActionListener {

    /**
     * Created on the first initFavoriteData call and reused after that; later calls only swap its
     * data, so the RecyclerView setup runs once.
     */
    private FavoriteAdapter favoriteAdapter;
    /**
     * Created lazily in initFavoriteData; the delete dialog checks it for null before using it.
     */
    private RouteFavoriteStore favoriteStore;

    @Override
    protected void initView() {
        viewBinding.ivBack.setOnClickListener(this);
        viewBinding.ivDeleteAll.setOnClickListener(this);
        viewBinding.tvTabFavorite.setOnClickListener(this);
        viewBinding.tvTabUseful.setOnClickListener(this);
        viewBinding.llHomeMore.setOnClickListener(this);
        viewBinding.llCompanyMore.setOnClickListener(this);

        // This runs last, so the screen opens on the favorites tab, not the home and company tab.
        initFavoriteData();
    }

    /**
     * 显示Home和Compony
     */
    private void showHomeView() {

        // Read fresh from AppStore on every call, so a delete made in the popup shows up as soon
        // as this method runs again.
        PoiBean homePoiBean = AppStore.getHomePoi();
        PoiBean companyPoiBean = AppStore.getCompanyPoi();

        // A saved address is shown read-only, with its click removed and the view disabled, so it
        // can only be changed through the more popup; an unset one becomes a tappable prompt that
        // opens SelectPoiActivity.
        if (homePoiBean != null) {
            viewBinding.tvHomeAddress.setOnClickListener(null);
            viewBinding.tvHomeAddress.setEnabled(false);
            viewBinding.tvHomeAddress.setText(homePoiBean.getName());
            viewBinding.tvHomeAddress.setTextColor(getResources().getColor(R.color.colorSettingInfo));
        } else {
            viewBinding.tvHomeAddress.setOnClickListener(this);
            viewBinding.tvHomeAddress.setEnabled(true);
            viewBinding.tvHomeAddress.setText("点击设置家里位置");
            viewBinding.tvHomeAddress.setTextColor(getResources().getColor(R.color.blue));
        }


        if (companyPoiBean != null) {
            viewBinding.tvCompanyAddress.setOnClickListener(null);
            viewBinding.tvCompanyAddress.setEnabled(false);
            viewBinding.tvCompanyAddress.setText(companyPoiBean.getName());
            viewBinding.tvCompanyAddress.setTextColor(getResources().getColor(R.color.colorSettingInfo));
        } else {
            viewBinding.tvCompanyAddress.setOnClickListener(this);
            viewBinding.tvCompanyAddress.setEnabled(true);
            viewBinding.tvCompanyAddress.setText("点击设置公司位置");
            viewBinding.tvCompanyAddress.setTextColor(getResources().getColor(R.color.blue));
        }

        // This styling is the reverse of showFavoriteView, so the two tabs always show opposite
        // selected and unselected looks.
        viewBinding.tvTabUseful.setTextColor(getResources().getColor(R.color.white));
        viewBinding.tvTabUseful.setBackgroundResource(R.drawable.primary_background);
        viewBinding.tvTabFavorite.setTextColor(getResources().getColor(R.color.colorPrimary));
        viewBinding.tvTabFavorite.setBackgroundResource(R.drawable.white_bg_selector);
        viewBinding.llUseful.setVisibility(View.VISIBLE);
        viewBinding.flFavorite.setVisibility(View.GONE);
    }

    /**
     * Passed to requestPermissions; it holds a single permission, the same one verifyPermissions
     * checks.
     */
    private static final String[] PERMISSIONS_STOEAGE = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * The request code that onRequestPermissionsResult matches to know the result is for this
     * request.
     */
    private static final int REQUEST_STOEAGE = 200;

    /**
     * Reloads the favorites from the store each time it is called: at start, after a confirmed
     * delete, and when onResult gets position 666. It then always switches to the favorites tab.
     */
    private void initFavoriteData() {
        if (favoriteStore == null) {
            favoriteStore = new RouteFavoriteStore(this);
        }

        if (favoriteAdapter == null) {
            favoriteAdapter = new FavoriteAdapter(this, favoriteStore.getFavorites());
            favoriteAdapter.setOnPoiActionListener(this);
            viewBinding.rvList.setItemAnimator(new DefaultItemAnimator());
            viewBinding.rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            viewBinding.rvList.setLayoutManager(layoutManager);
            viewBinding.rvList.setAdapter(favoriteAdapter);
        } else {
            // Replaces the whole list and redraws everything, since the store may have lost one
            // item or all of them.
            favoriteAdapter.setPois(favoriteStore.getFavorites());
            favoriteAdapter.notifyDataSetChanged();
        }

        // 显示收藏夹视图
        showFavoriteView();
    }

    /**
     * 显示收藏夹
     */
    private void showFavoriteView() {
        viewBinding.tvTabFavorite.setTextColor(getResources().getColor(R.color.white));
        viewBinding.tvTabFavorite.setBackgroundResource(R.drawable.primary_background);
        viewBinding.tvTabUseful.setTextColor(getResources().getColor(R.color.colorPrimary));
        viewBinding.tvTabUseful.setBackgroundResource(R.drawable.white_bg_selector);
        viewBinding.llUseful.setVisibility(View.GONE);

        // Both visibilities come from the same count. With 0 items, for example after clearing,
        // the list area becomes INVISIBLE and the empty view shows; with 3 items the reverse
        // happens.
        viewBinding.flFavorite.setVisibility(favoriteAdapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        viewBinding.llEmptyView.setVisibility(favoriteAdapter.getItemCount() > 0 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_home_company_favorite;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on create, so the ad is requested again after returning
        // from SelectPoiActivity.
        adControl.showAd(findViewById(R.id.adLinearLayout), this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //返回
        if (android.R.id.home == id) {
            finish();
            return true;
        }

        //导入
        else if (R.id.action_import == id) {
            // Below Android M, storage permission is granted at install time, so no runtime check
            // is made.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                verifyPermissions();
            }
        }

        //导出
        else if (R.id.action_export == id) {

        }

        //清空
        else if (R.id.action_clear == id) {
            showDeleteAllDialog("是否确定删除所有收藏选点？", null);
        }
        // The import and clear branches do not return early, so they fall through to the
        // superclass result.
        return super.onOptionsItemSelected(item);
    }


    /**
     * 删除所有收藏点, or only poiBean when it is given
     */
    private void showDeleteAllDialog(String content, PoiBean poiBean) {
        // One dialog serves both actions: a null poiBean clears every favorite, and a non-null one
        // removes only that item.
        new CommonDialog(this)
                .setTitleText(content)
                .setConfirmText("确定")
                .setCancelText("暂不")
                .setListener(new CommonDialog.OnCommonDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        //确认删除
                        if (favoriteStore != null) {
                            // The message and the list reload happen only when the delete
                            // reports success. On failure the dialog just closes.
                            if (poiBean != null ? favoriteStore.removeFavorite(poiBean) : favoriteStore.clearFavorites()) {
                                onMessage(poiBean != null ? "已删除该收藏选点" : "收藏夹已清空");
                                initFavoriteData();
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
    }

    /**
     * Checks if the app has permission to write to device storage
     * <p/>
     * 检查是否有写权限 如果没有则申请写权限
     */
    public void verifyPermissions() {
        // If the permission is already granted, nothing happens and no request is shown.
        int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            requestPermissions();
        }
    }

    /**
     * 请求权限
     */
    private void requestPermissions() {
        ActivityCompat.requestPermissions(this, PERMISSIONS_STOEAGE, REQUEST_STOEAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only this activity's storage request is handled here; other request codes go to the
        // superclass.
        if (requestCode == REQUEST_STOEAGE) {
            // Denial just shows a message; nothing is retried.
            if (!PermissionUtils.allGranted(grantResults)) {
                onMessage("您没有授予所需权限");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void setPoiEnd(PoiBean poiBean) {
        // The route runs from MyApplication.myLocation to the chosen favorite.
        routeLine(MyApplication.myLocation, poiBean);
    }

    @Override
    public void onDelete(PoiBean poiBean) {
        //确认删除
        showDeleteAllDialog("是否确定删除该收藏选点？", poiBean);
    }

    @Override
    public void onResult(int position, String data) {
        // Position 666 reloads the favorites, position 1 is consumed with no action, and every
        // other position goes to the superclass.
        if (666 == position) {
            initFavoriteData();
        } else if (1 != position) {
            super.onResult(position, data);
        }
    }

    private void route(PoiBean poiBean) {
        //向上传递
        Bundle bundle = new Bundle();
        bundle.putParcelable("poi", poiBean);
        //把bundle放到intent中去传送
        Intent intent = new Intent();
        intent.putExtras(bundle);
        this.setResult(999, intent);
        //结束当前页面
        finish();
    }

    @Override
    public void onMessage(String message) {
        // Hides any progress indicator first, so a message never shows with a spinner still
        // running; rvList gives the Snackbar its parent view.
        hideProgress();
        Snackbar.make(viewBinding.rvList, message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvHomeAddress:
                //输入地址
                SelectPoiActivity.startIntent(this, 2);
                break;
            case R.id.tvCompanyAddress:
                //输入地址
                SelectPoiActivity.startIntent(this, 3);
                break;
            case R.id.tvTabFavorite:
                // 显示收藏夹视图
                showFavoriteView();
                break;
            case R.id.tvTabUseful:
                // 显示家里和公司位置
                showHomeView();
                break;
            case R.id.ivDeleteAll:
                showDeleteAllDialog("是否确定删除所有收藏选点？", null);
                break;
            case R.id.llHomeMore:
                // The tapped view is passed on as the anchor, and the flag tells the popup which
                // address it acts on.
                showChangeLocationPopup(v, true);
                break;
            case R.id.llCompanyMore:
                showChangeLocationPopup(v, false);
                break;
        }
    }

    /**
     * 家里公司修改弹框
     *
     * @param v
     * @param isHome 是否是家里
     */
    private void showChangeLocationPopup(View v, final boolean isHome) {
        // isHome is captured once, so both popup actions act on the same address.
        new HomeLocationPopup(this)
                .setListener(new HomeLocationPopup.OnMenuClickListener() {
                    @Override
                    public void onChangeAddressClick() {
                        if (isHome) {
                            SelectPoiActivity.startIntent(HomeCompanyFavoriteActivity.this, 2);
                        } else {
                            SelectPoiActivity.startIntent(HomeCompanyFavoriteActivity.this, 3);
                        }
                    }

                    @Override
                    public void onDeleteAddressClick() {
                        if (isHome) {
                            // Setting null in AppStore makes showHomeView show the tappable prompt
                            // again.
                            AppStore.setHomePoi(null);
                        } else {
                            AppStore.setCompanyPoi(null);
                        }
                        showHomeView();
                    }
                })
                .setAnchorView(v)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 输入地址
        if (requestCode == SelectPoiActivity.REQUEST_SETTING_HOME && resultCode == RESULT_OK) {
            showHomeView();
        }
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }
}
