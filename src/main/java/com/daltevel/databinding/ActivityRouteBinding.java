/*
 * Holds twenty-eight public final references for one screen: two XEditTexts, three plain Views,
 * ImageViews, LinearLayouts, a ListView, a LoadMoreListView, TextViews and one nested binding. The
 * subclass assigns every field once through the constructor, and nothing here changes them later.
 * Of all the fields, titleLayout alone is a ViewTopbarBinding rather than a view, so the views of
 * that nested layout are reached through it and not through fields here. Parameter order matches
 * the alphabetical field order, not the order of the view IDs.
 */
package com.daltevel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.daltevel.view.LoadMoreListView;
import com.daltevel.view.XEditText;

/**
 * Binding for activity_route, the views RouteActivity reads; titleLayout is the included top bar.
 */
public abstract class ActivityRouteBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout adContainer;
    @NonNull
    public final XEditText etEnd;
    @NonNull
    public final XEditText etStart;
    /**
     * indicatorBus, indicatorDrive and indicatorWalk are typed plain View, so any view under those
     * IDs fits the cast.
     */
    @NonNull
    public final View indicatorBus;
    @NonNull
    public final View indicatorDrive;
    @NonNull
    public final View indicatorWalk;
    @NonNull
    public final ImageView ivBusSubway;
    @NonNull
    public final ImageView ivCompanyMore;
    @NonNull
    public final ImageView ivDeleteAllHistory;
    @NonNull
    public final ImageView ivDriver;
    @NonNull
    public final ImageView ivHomeMore;
    @NonNull
    public final ImageView ivQiehuan;
    @NonNull
    public final ImageView ivWalk;
    @NonNull
    public final LinearLayout llDefault;
    @NonNull
    public final LinearLayout llEmpty;
    @NonNull
    public final LinearLayout llGoCompany;
    @NonNull
    public final LinearLayout llGoFavorite;
    @NonNull
    public final LinearLayout llGoHome;
    @NonNull
    public final LinearLayout llHistory;
    @NonNull
    public final LinearLayout llSearchEmpty;
    @NonNull
    public final ListView lvHistory;
    /**
     * lvSearch is a LoadMoreListView while lvHistory is a plain ListView; each cast in the
     * subclass must match its type.
     */
    @NonNull
    public final LoadMoreListView lvSearch;
    /**
     * The one field that is a binding rather than a view; the subclass builds it from the view in
     * slot 1.
     */
    @NonNull
    public final ViewTopbarBinding titleLayout;
    @NonNull
    public final TextView tvBusSubway;
    @NonNull
    public final TextView tvCompany;
    @NonNull
    public final TextView tvDriver;
    @NonNull
    public final TextView tvHome;
    @NonNull
    public final TextView tvWalk;

    /**
     * Many neighboring parameters share a type, so a misplaced argument still compiles and binds
     * the wrong view.
     */
    protected ActivityRouteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout adContainer
        , XEditText etEnd
        , XEditText etStart
        , View indicatorBus
        , View indicatorDrive
        , View indicatorWalk
        , ImageView ivBusSubway
        , ImageView ivCompanyMore
        , ImageView ivDeleteAllHistory
        , ImageView ivDriver
        , ImageView ivHomeMore
        , ImageView ivQiehuan
        , ImageView ivWalk
        , LinearLayout llDefault
        , LinearLayout llEmpty
        , LinearLayout llGoCompany
        , LinearLayout llGoFavorite
        , LinearLayout llGoHome
        , LinearLayout llHistory
        , LinearLayout llSearchEmpty
        , ListView lvHistory
        , LoadMoreListView lvSearch
        , ViewTopbarBinding titleLayout
        , TextView tvBusSubway
        , TextView tvCompany
        , TextView tvDriver
        , TextView tvHome
        , TextView tvWalk) {
        // Only the first three arguments go to ViewDataBinding; the rest are stored as given.
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.etEnd = etEnd;
        this.etStart = etStart;
        this.indicatorBus = indicatorBus;
        this.indicatorDrive = indicatorDrive;
        this.indicatorWalk = indicatorWalk;
        this.ivBusSubway = ivBusSubway;
        this.ivCompanyMore = ivCompanyMore;
        this.ivDeleteAllHistory = ivDeleteAllHistory;
        this.ivDriver = ivDriver;
        this.ivHomeMore = ivHomeMore;
        this.ivQiehuan = ivQiehuan;
        this.ivWalk = ivWalk;
        this.llDefault = llDefault;
        this.llEmpty = llEmpty;
        this.llGoCompany = llGoCompany;
        this.llGoFavorite = llGoFavorite;
        this.llGoHome = llGoHome;
        this.llHistory = llHistory;
        this.llSearchEmpty = llSearchEmpty;
        this.lvHistory = lvHistory;
        this.lvSearch = lvSearch;
        this.titleLayout = titleLayout;
        this.tvBusSubway = tvBusSubway;
        this.tvCompany = tvCompany;
        this.tvDriver = tvDriver;
        this.tvHome = tvHome;
        this.tvWalk = tvWalk;
    }
}
