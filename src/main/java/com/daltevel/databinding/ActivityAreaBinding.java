/*
 * Declares the area screen's views as final public fields: a map, zoom and location buttons, back
 * and clear actions, a notice bar and text fields for area and perimeter. The implementation fills
 * all of them once in its constructor, and none is reassigned afterwards.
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
 * Binding for activity_area, the views AreaActivity reads.
 */
public abstract class ActivityAreaBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout adLayout;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivLocation;
    @NonNull
    public final ImageView ivZoomIn;
    @NonNull
    public final ImageView ivZoomOut;
    @NonNull
    public final LinearLayout layoutNotice;
    /**
     * The binding only holds this AMap MapView and never calls its lifecycle methods.
     */
    @NonNull
    public final MapView mapView;
    @NonNull
    public final TextView tvArea;
    @NonNull
    public final TextView tvClear;
    @NonNull
    public final TextView tvNotice;
    @NonNull
    public final TextView tvPerimeter;

    /**
     * Eleven views arrive in alphabetical order of field name; the implementation must pass them
     * in exactly this order, since several share a type and a swap would go unnoticed by the
     * compiler.
     */
    protected ActivityAreaBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout adLayout
        , ImageView ivBack
        , ImageView ivLocation
        , ImageView ivZoomIn
        , ImageView ivZoomOut
        , LinearLayout layoutNotice
        , MapView mapView
        , TextView tvArea
        , TextView tvClear
        , TextView tvNotice
        , TextView tvPerimeter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adLayout = adLayout;
        this.ivBack = ivBack;
        this.ivLocation = ivLocation;
        this.ivZoomIn = ivZoomIn;
        this.ivZoomOut = ivZoomOut;
        this.layoutNotice = layoutNotice;
        this.mapView = mapView;
        this.tvArea = tvArea;
        this.tvClear = tvClear;
        this.tvNotice = tvNotice;
        this.tvPerimeter = tvPerimeter;
    }
}
