/*
 * Holds the search sheet's 24 views as public final fields that the protected constructor sets
 * once. They are five LinearLayouts including the llDefault and llResult panels, two RecyclerViews
 * (rvHistory, rvResult), the SmartRefreshLayout refreshLayout, the ImageView ivDeleteAll and
 * fifteen TextViews. The subclass looks the views up and passes them in the constructor's
 * parameter order. Callers then read the fields directly, so each field's type must match its view
 * in the layout.
 */
package com.daltevel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for bottom_sheet_navigation, the content of the map page's search sheet
 * (FragmentMapBinding.layoutSearchSheet).
 */
public abstract class BottomSheetNavigationBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llDefault;
    @NonNull
    public final LinearLayout llResult;
    @NonNull
    public final LinearLayout llOnlineBus;
    @NonNull
    public final LinearLayout llOnlineSubway;
    @NonNull
    public final ImageView ivDeleteAll;
    @NonNull
    public final RecyclerView rvHistory;
    @NonNull
    public final RecyclerView rvResult;
    @NonNull
    public final LinearLayout llHistory;
    @NonNull
    public final TextView tvCompany;
    @NonNull
    public final TextView tvHome;
    /**
     * This is the only field whose type comes from outside the android and androidx packages.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView tvChaoshi;
    @NonNull
    public final TextView tvDianyingyuan;
    @NonNull
    public final TextView tvDitiezhan;
    @NonNull
    public final TextView tvNoHistory;
    @NonNull
    public final TextView tvGongjiaozhan;
    @NonNull
    public final TextView tvJiayouzhan;
    @NonNull
    public final TextView tvJingdian;
    @NonNull
    public final TextView tvJiudian;
    @NonNull
    public final TextView tvMeishi;
    @NonNull
    public final TextView tvShangchang;
    @NonNull
    public final TextView tvTingchechang;
    @NonNull
    public final TextView tvYinghang;
    @NonNull
    public final TextView tvYiyuan;

    /**
     * The twenty-four view parameters follow the field declarations one for one, and the subclass
     * relies on this order, for example passing slot 1 as llDefault and slot 22 as llResult.
     * Reordering parameters of the same type would swap views without any compile error.
     */
    protected BottomSheetNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llDefault
        , LinearLayout llResult
        , LinearLayout llOnlineBus
        , LinearLayout llOnlineSubway
        , ImageView ivDeleteAll
        , RecyclerView rvHistory
        , RecyclerView rvResult
        , LinearLayout llHistory
        , TextView tvCompany
        , TextView tvHome
        , SmartRefreshLayout refreshLayout
        , TextView tvChaoshi
        , TextView tvDianyingyuan
        , TextView tvDitiezhan
        , TextView tvNoHistory
        , TextView tvGongjiaozhan
        , TextView tvJiayouzhan
        , TextView tvJingdian
        , TextView tvJiudian
        , TextView tvMeishi
        , TextView tvShangchang
        , TextView tvTingchechang
        , TextView tvYinghang
        , TextView tvYiyuan) {
        // Runs before the assignments below, so the base constructor never sees these fields set.
        super(_bindingComponent, _root, _localFieldCount);
        this.llDefault = llDefault;
        this.llResult = llResult;
        this.llOnlineBus = llOnlineBus;
        this.llOnlineSubway = llOnlineSubway;
        this.ivDeleteAll = ivDeleteAll;
        this.rvHistory = rvHistory;
        this.rvResult = rvResult;
        this.llHistory = llHistory;
        this.tvCompany = tvCompany;
        this.tvHome = tvHome;
        this.refreshLayout = refreshLayout;
        this.tvChaoshi = tvChaoshi;
        this.tvDianyingyuan = tvDianyingyuan;
        this.tvDitiezhan = tvDitiezhan;
        this.tvNoHistory = tvNoHistory;
        this.tvGongjiaozhan = tvGongjiaozhan;
        this.tvJiayouzhan = tvJiayouzhan;
        this.tvJingdian = tvJingdian;
        this.tvJiudian = tvJiudian;
        this.tvMeishi = tvMeishi;
        this.tvShangchang = tvShangchang;
        this.tvTingchechang = tvTingchechang;
        this.tvYinghang = tvYinghang;
        this.tvYiyuan = tvYiyuan;
    }
}
