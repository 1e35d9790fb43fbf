/*
 * Holds six views as public final fields: a DirectionView named compassView, a MapView from
 * com.amap.api.maps, the LinearLayout llLocation and the TextViews tvMagneticX, tvMagneticY and
 * tvMagneticTotal. The protected constructor sets each field once.
 */
package com.daltevel.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.daltevel.view.DirectionView;

/**
 * Binding for fragment_direction, the views DirectionFragment reads.
 */
public abstract class FragmentDirectionBinding extends ViewDataBinding {
    /**
     * Named compassView but typed DirectionView, so code reading this field gets a DirectionView,
     * not a CompassSatelliteView.
     */
    @NonNull
    public final DirectionView compassView;
    @NonNull
    public final LinearLayout llLocation;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final TextView tvMagneticTotal;
    @NonNull
    public final TextView tvMagneticX;
    @NonNull
    public final TextView tvMagneticY;

    protected FragmentDirectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DirectionView compassView
        , LinearLayout llLocation
        , MapView mapView
        , TextView tvMagneticTotal
        , TextView tvMagneticX
        , TextView tvMagneticY) {
        super(_bindingComponent, _root, _localFieldCount);
        this.compassView = compassView;
        this.llLocation = llLocation;
        this.mapView = mapView;
        this.tvMagneticTotal = tvMagneticTotal;
        this.tvMagneticX = tvMagneticX;
        this.tvMagneticY = tvMagneticY;
    }
}
