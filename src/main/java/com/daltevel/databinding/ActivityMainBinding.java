/*
 * Holds the views of activity_main, set once by the subclass's constructor, including a nested
 * binding for the more layout rather than a raw view. Text views for the POI details and actions,
 * two sheets, the navigation widgets and an anchor view are all reached through these final
 * fields. Nothing reassigns them after construction.
 */
package com.daltevel.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

/**
 * Binding for activity_main, the views MainActivity reads: the drawer, the bottom navigation,
 * the POI sheet and the more sheet.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final BottomNavigationView bottomNavigation;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final TextView favoriteButton;
    @NonNull
    public final TextView tvNavigation;
    /**
     * A binding, not a view: its own views are reached through this object, and its
     * pending-binding state is kept apart from this one.
     */
    @NonNull
    public final BottomMoreBinding moreLayout;
    @NonNull
    public final NavigationView navigationView;
    @NonNull
    public final TextView panoramaButton;
    @NonNull
    public final LinearLayout poiSheet;
    @NonNull
    public final TextView tvRoute;
    @NonNull
    public final LinearLayout settingSheet;
    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View snackbarAnchor;
    @NonNull
    public final TextView tvDistance;
    @NonNull
    public final TextView tvPoiAddress;
    @NonNull
    public final TextView tvPoiName;

    /**
     * Parameter order is neither layout order nor name order: tvNavigation follows favoriteButton,
     * and moreLayout takes a binding, so the subclass passes its slots to match this list.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BottomNavigationView bottomNavigation
        , DrawerLayout drawerLayout
        , TextView favoriteButton
        , TextView tvNavigation
        , BottomMoreBinding moreLayout
        , NavigationView navigationView
        , TextView panoramaButton
        , LinearLayout poiSheet
        , TextView tvRoute
        , LinearLayout settingSheet
        , View snackbarAnchor
        , TextView tvDistance
        , TextView tvPoiAddress
        , TextView tvPoiName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.drawerLayout = drawerLayout;
        this.favoriteButton = favoriteButton;
        this.tvNavigation = tvNavigation;
        this.moreLayout = moreLayout;
        this.navigationView = navigationView;
        this.panoramaButton = panoramaButton;
        this.poiSheet = poiSheet;
        this.tvRoute = tvRoute;
        this.settingSheet = settingSheet;
        this.snackbarAnchor = snackbarAnchor;
        this.tvDistance = tvDistance;
        this.tvPoiAddress = tvPoiAddress;
        this.tvPoiName = tvPoiName;
    }
}
