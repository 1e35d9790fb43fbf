/*
 * Gives typed references to the five views of the route layout, which the constructor stores in
 * final fields in the order the subclass passes them.
 */
package com.daltevel.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;

/**
 * Binding for fragment_map_route, the route page of MapRouteFragment: the map, the distance and
 * time of the route, its steps and the navigation button.
 */
public abstract class FragmentMapRouteBinding extends ViewDataBinding {
    /**
     * Typed as plain View, so only View methods such as click listeners and visibility are
     * reachable here without a cast.
     */
    @NonNull
    public final View btnNavigation;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvDistance;
    @NonNull
    public final TextView tvTime;

    /**
     * Parameters are positional: the subclass passes slots 4, 1, 5, 2 and 3 in this order.
     */
    protected FragmentMapRouteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View btnNavigation
        , MapView mapView
        , RecyclerView recyclerView
        , TextView tvDistance
        , TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNavigation = btnNavigation;
        this.mapView = mapView;
        this.recyclerView = recyclerView;
        this.tvDistance = tvDistance;
        this.tvTime = tvTime;
    }
}
