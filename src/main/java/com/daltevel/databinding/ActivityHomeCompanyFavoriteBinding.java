/*
 * Exposes twelve views of activity_home_company_favorite, among them images, tab labels, address
 * rows, a list and an empty view, as public final fields. The subclass finds the views in the
 * inflated tree, and the constructor stores each argument in the field of the same name after
 * ViewDataBinding's constructor has run. Nothing reassigns the fields afterwards, so callers can
 * hold on to them for the life of the binding.
 */
package com.daltevel.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for activity_home_company_favorite, the views HomeCompanyFavoriteActivity reads.
 */
public abstract class ActivityHomeCompanyFavoriteBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flFavorite;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivDeleteAll;
    @NonNull
    public final LinearLayout llCompanyMore;
    @NonNull
    public final LinearLayout llEmptyView;
    @NonNull
    public final LinearLayout llHomeMore;
    @NonNull
    public final LinearLayout llUseful;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final TextView tvCompanyAddress;
    @NonNull
    public final TextView tvHomeAddress;
    @NonNull
    public final TextView tvTabFavorite;
    @NonNull
    public final TextView tvTabUseful;

    /**
     * Parameters are sorted by name, not by layout order; the subclass must pass its slots in
     * exactly this order, since two arguments of the same view type could be swapped without a
     * compile error and would bind the wrong views.
     */
    protected ActivityHomeCompanyFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flFavorite
        , ImageView ivBack
        , ImageView ivDeleteAll
        , LinearLayout llCompanyMore
        , LinearLayout llEmptyView
        , LinearLayout llHomeMore
        , LinearLayout llUseful
        , RecyclerView rvList
        , TextView tvCompanyAddress
        , TextView tvHomeAddress
        , TextView tvTabFavorite
        , TextView tvTabUseful) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flFavorite = flFavorite;
        this.ivBack = ivBack;
        this.ivDeleteAll = ivDeleteAll;
        this.llCompanyMore = llCompanyMore;
        this.llEmptyView = llEmptyView;
        this.llHomeMore = llHomeMore;
        this.llUseful = llUseful;
        this.rvList = rvList;
        this.tvCompanyAddress = tvCompanyAddress;
        this.tvHomeAddress = tvHomeAddress;
        this.tvTabFavorite = tvTabFavorite;
        this.tvTabUseful = tvTabUseful;
    }
}
