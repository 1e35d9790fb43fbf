/*
 * Gives typed references to the map screen's views: a MapView, a search bar with its EditText and
 * buttons, three tab layouts, a floor list, several ImageView and TextView controls, and the
 * search sheet. The concrete subclass resolves every one of them and passes them in parameter
 * order to the constructor, which stores each in a final field.
 */
package com.daltevel.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;

/**
 * Binding for fragment_map, the views MapFragment reads; layoutSearchSheet is the search sheet's
 * included content.
 */
public abstract class FragmentMapBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout searchCard;
    @NonNull
    public final LinearLayout adLinearLayout;
    @NonNull
    public final LinearLayout tabCompass;
    /**
     * This field holds a binding object, not a View. Its own fields reach the views inside that
     * content, and it is built apart from the plain views taken from this class's slots.
     */
    @NonNull
    public final BottomSheetNavigationBinding layoutSearchSheet;
    @NonNull
    public final LinearLayout tabGPS;
    @NonNull
    public final LinearLayout llFloors;
    @NonNull
    public final EditText editSearch;
    @NonNull
    public final LinearLayout tabMagnetic;
    @NonNull
    public final TextView goCompass;
    @NonNull
    public final TextView tvSearch;
    @NonNull
    public final TextView goRadar;
    @NonNull
    public final TextView tvExtraTitle;
    @NonNull
    public final ImageView ivClear;
    @NonNull
    public final LinearLayout llExtraEntry;
    @NonNull
    public final ImageView ivDrawer;
    @NonNull
    public final TextView tvZoomIn;
    @NonNull
    public final ImageView ivLocation;
    @NonNull
    public final TextView tvZoomOut;
    @NonNull
    public final ImageView ivRoute;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final ImageView ivCeju;
    @NonNull
    public final ImageView ivTraffic;
    @NonNull
    public final LinearLayout llSearchSheet;
    /**
     * Its layout ID is list_floors rather than listFloors; the subclass maps that ID to this
     * field.
     */
    @NonNull
    public final ListView listFloors;
    @NonNull
    public final LinearLayout llExtra;
    @NonNull
    public final LinearLayout llTop;
    /**
     * This is the map SDK's MapView from com.amap.api.maps, not a framework widget.
     */
    @NonNull
    public final MapView mapView;
    @NonNull
    public final RelativeLayout rlSetting;

    /**
     * All 28 parameters are positional, and their order follows neither the layout nor the
     * alphabet. The subclass's argument list must be edited in step with any change here.
     * Same-typed neighbours, such as the LinearLayouts, would still compile if swapped.
     */
    protected FragmentMapBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout searchCard
        , LinearLayout adLinearLayout
        , LinearLayout tabCompass
        , BottomSheetNavigationBinding layoutSearchSheet
        , LinearLayout tabGPS
        , LinearLayout llFloors
        , EditText editSearch
        , LinearLayout tabMagnetic
        , TextView goCompass
        , TextView tvSearch
        , TextView goRadar
        , TextView tvExtraTitle
        , ImageView ivClear
        , LinearLayout llExtraEntry
        , ImageView ivDrawer
        , TextView tvZoomIn
        , ImageView ivLocation
        , TextView tvZoomOut
        , ImageView ivRoute
        , ImageView ivSearch
        , ImageView ivCeju
        , ImageView ivTraffic
        , LinearLayout llSearchSheet
        , ListView listFloors
        , LinearLayout llExtra
        , LinearLayout llTop
        , MapView mapView
        , RelativeLayout rlSetting) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchCard = searchCard;
        this.adLinearLayout = adLinearLayout;
        this.tabCompass = tabCompass;
        // It is stored like the views, but the subclass creates it with DataBindingUtil.bind while
        // it evaluates the constructor arguments.
        this.layoutSearchSheet = layoutSearchSheet;
        this.tabGPS = tabGPS;
        this.llFloors = llFloors;
        this.editSearch = editSearch;
        this.tabMagnetic = tabMagnetic;
        this.goCompass = goCompass;
        this.tvSearch = tvSearch;
        this.goRadar = goRadar;
        this.tvExtraTitle = tvExtraTitle;
        this.ivClear = ivClear;
        this.llExtraEntry = llExtraEntry;
        this.ivDrawer = ivDrawer;
        this.tvZoomIn = tvZoomIn;
        this.ivLocation = ivLocation;
        this.tvZoomOut = tvZoomOut;
        this.ivRoute = ivRoute;
        this.ivSearch = ivSearch;
        this.ivCeju = ivCeju;
        this.ivTraffic = ivTraffic;
        this.llSearchSheet = llSearchSheet;
        this.listFloors = listFloors;
        this.llExtra = llExtra;
        this.llTop = llTop;
        this.mapView = mapView;
        this.rlSetting = rlSetting;
    }
}
