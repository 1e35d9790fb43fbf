/*
 * Holds the ten views of fragment_poi_selecte as final fields that the subclass fills once at
 * construction. Among them are a MapView, an EditText, a LoadMoreListView and a
 * FloatingActionButton.
 */
package com.daltevel.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.daltevel.view.LoadMoreListView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for fragment_poi_selecte, the views MapSelectPoiFragment reads.
 */
public abstract class FragmentPoiSelecteBinding extends ViewDataBinding {
    @NonNull
    public final EditText editSearch;
    /**
     * Filled from the view with ID btn_location, not one with ID fabAction.
     */
    @NonNull
    public final FloatingActionButton fabAction;
    @NonNull
    public final ImageView ivBack;
    /**
     * Filled from the view with ID image_compass.
     */
    @NonNull
    public final ImageView ivCompass;
    @NonNull
    public final LoadMoreListView listResult;
    @NonNull
    public final LinearLayout llHistory;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final LinearLayout searchTopContainer;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final TextView tvSearch;

    /**
     * Parameters follow alphabetical field order and are assigned by name. Neighbours of the same
     * type, such as ivBack and ivCompass or tvEmpty and tvSearch, compile if swapped and then
     * point at the wrong views.
     */
    protected FragmentPoiSelecteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText editSearch
        , FloatingActionButton fabAction
        , ImageView ivBack
        , ImageView ivCompass
        , LoadMoreListView listResult
        , LinearLayout llHistory
        , MapView mapView
        , LinearLayout searchTopContainer
        , TextView tvEmpty
        , TextView tvSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editSearch = editSearch;
        this.fabAction = fabAction;
        this.ivBack = ivBack;
        this.ivCompass = ivCompass;
        this.listResult = listResult;
        this.llHistory = llHistory;
        this.mapView = mapView;
        this.searchTopContainer = searchTopContainer;
        this.tvEmpty = tvEmpty;
        this.tvSearch = tvSearch;
    }
}
