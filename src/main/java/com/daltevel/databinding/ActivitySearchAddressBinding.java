/*
 * Gives typed access to twenty views of the address search screen: the search box and its button,
 * the city switch, shortcut and travel-mode text views, a hot list, a history list and a result
 * list. The subclass looks the views up once and hands them to the constructor. Every field is
 * final and marked non-null, so callers can read them without null checks after construction.
 */
package com.daltevel.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevel.view.LoadMoreListView;

/**
 * Binding for activity_search_address, the views SearchAddressActivity reads.
 */
public abstract class ActivitySearchAddressBinding extends ViewDataBinding {
    /**
     * Filled from the view whose ID is check_nearby, so the field name and the ID are spelled
     * differently.
     */
    @NonNull
    public final CheckBox checkNearby;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivDeleteAll;
    /**
     * Filled from the view whose ID is list_history.
     */
    @NonNull
    public final ListView listHistory;
    /**
     * Filled from the view whose ID is list_result. That view must be a LoadMoreListView, or the
     * subclass's cast fails during construction.
     */
    @NonNull
    public final LoadMoreListView listResult;
    @NonNull
    public final LinearLayout llChangeCity;
    @NonNull
    public final LinearLayout llHistory;
    @NonNull
    public final LinearLayout llHistoryList;
    @NonNull
    public final LinearLayout llResult;
    @NonNull
    public final RecyclerView rvHot;
    @NonNull
    public final TextView tvCity;
    @NonNull
    public final TextView tvClearAll;
    @NonNull
    public final TextView tvEmptyHistory;
    @NonNull
    public final TextView tvGoCompany;
    @NonNull
    public final TextView tvGoHome;
    @NonNull
    public final TextView tvSearch;
    @NonNull
    public final TextView tvSearchBus;
    @NonNull
    public final TextView tvSearchDrive;
    @NonNull
    public final TextView tvSearchWalk;

    /**
     * Argument order is alphabetical by field name and must match the subclass's positional casts.
     * Many neighbors share a type, such as the nine TextViews, so a swap compiles but binds the
     * wrong view.
     */
    protected ActivitySearchAddressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkNearby
        , EditText etSearch
        , ImageView ivBack
        , ImageView ivDeleteAll
        , ListView listHistory
        , LoadMoreListView listResult
        , LinearLayout llChangeCity
        , LinearLayout llHistory
        , LinearLayout llHistoryList
        , LinearLayout llResult
        , RecyclerView rvHot
        , TextView tvCity
        , TextView tvClearAll
        , TextView tvEmptyHistory
        , TextView tvGoCompany
        , TextView tvGoHome
        , TextView tvSearch
        , TextView tvSearchBus
        , TextView tvSearchDrive
        , TextView tvSearchWalk) {
        // Passes the observed-field count to the base class before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkNearby = checkNearby;
        this.etSearch = etSearch;
        this.ivBack = ivBack;
        this.ivDeleteAll = ivDeleteAll;
        this.listHistory = listHistory;
        this.listResult = listResult;
        this.llChangeCity = llChangeCity;
        this.llHistory = llHistory;
        this.llHistoryList = llHistoryList;
        this.llResult = llResult;
        this.rvHot = rvHot;
        this.tvCity = tvCity;
        this.tvClearAll = tvClearAll;
        this.tvEmptyHistory = tvEmptyHistory;
        this.tvGoCompany = tvGoCompany;
        this.tvGoHome = tvGoHome;
        this.tvSearch = tvSearch;
        this.tvSearchBus = tvSearchBus;
        this.tvSearchDrive = tvSearchDrive;
        this.tvSearchWalk = tvSearchWalk;
    }
}
