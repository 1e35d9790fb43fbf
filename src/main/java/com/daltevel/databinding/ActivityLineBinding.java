/*
 * Exposes the views of activity_line as public final fields: one MapView, five ImageViews, two
 * LinearLayouts and two TextViews. The subclass finds them in the inflated tree and the
 * constructor stores each as given after ViewDataBinding's constructor has run; nothing reassigns
 * them.
 */
package com.daltevel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;

/**
 * Binding for activity_line, the views LineActivity reads.
 */
public abstract class ActivityLineBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout adFlagLayout;
    @NonNull
    public final LinearLayout adLayout;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final ImageView btnLocation;
    @NonNull
    public final ImageView btnReset;
    @NonNull
    public final ImageView btnZoomIn;
    @NonNull
    public final ImageView btnZoomOut;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final TextView tvAdUrl;
    @NonNull
    public final TextView tvTotalDistance;

    /**
     * Views arrive already cast by the subclass; swapping two ImageView arguments would still
     * compile and bind the wrong buttons, so callers must keep this parameter order.
     */
    protected ActivityLineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout adFlagLayout
        , LinearLayout adLayout
        , ImageView btnBack
        , ImageView btnLocation
        , ImageView btnReset
        , ImageView btnZoomIn
        , ImageView btnZoomOut
        , MapView mapView
        , TextView tvAdUrl
        , TextView tvTotalDistance) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adFlagLayout = adFlagLayout;
        this.adLayout = adLayout;
        this.btnBack = btnBack;
        this.btnLocation = btnLocation;
        this.btnReset = btnReset;
        this.btnZoomIn = btnZoomIn;
        this.btnZoomOut = btnZoomOut;
        // Stored like the other views; the binding itself calls no method on the map.
        this.mapView = mapView;
        this.tvAdUrl = tvAdUrl;
        this.tvTotalDistance = tvTotalDistance;
    }
}
