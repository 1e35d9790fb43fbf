/*
 * Holds eleven public final view references, among them LinearLayouts, ImageViews, an EditText, a
 * RecyclerView, a SmartRefreshLayout, a Button and TextViews. Its subclass passes them in once
 * through the constructor and nothing here reassigns them, so a reference taken from a field stays
 * valid for the binding's lifetime. The first three constructor arguments go straight to
 * ViewDataBinding.
 */
package com.daltevel.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for activity_panorama_list, the views PanoramaListActivity reads.
 */
public abstract class ActivityPanoramaListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout adLinearLayout;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView clearButton;
    @NonNull
    public final LinearLayout emptyView;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final Button retryButton;
    @NonNull
    public final TextView searchButton;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final LinearLayout vipLayout;

    /**
     * Parameter order matches the alphabetical field order, and the declared types are the cast
     * targets the subclass must match: searchButton is a TextView while retryButton is a Button.
     */
    protected ActivityPanoramaListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout adLinearLayout
        , ImageView backButton
        , ImageView clearButton
        , LinearLayout emptyView
        , EditText etSearch
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
        , Button retryButton
        , TextView searchButton
        , TextView tvTitle
        , LinearLayout vipLayout) {
        // The remaining assignments only copy arguments and do not check them.
        super(_bindingComponent, _root, _localFieldCount);
        this.adLinearLayout = adLinearLayout;
        this.backButton = backButton;
        this.clearButton = clearButton;
        this.emptyView = emptyView;
        this.etSearch = etSearch;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.retryButton = retryButton;
        this.searchButton = searchButton;
        this.tvTitle = tvTitle;
        this.vipLayout = vipLayout;
    }
}
