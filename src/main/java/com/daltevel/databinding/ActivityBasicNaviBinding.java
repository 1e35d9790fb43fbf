/*
 * Holds the one view of the navigation layout, the AMap navigation view, as a final field set by
 * the implementing constructor.
 */
package com.daltevel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.amap.api.navi.AMapNaviView;

/**
 * Binding for activity_basic_navi: the AMap navigation view of the walk, ride and drive screens.
 */
public abstract class ActivityBasicNaviBinding extends ViewDataBinding {
    @NonNull
    public final AMapNaviView naviView;

    /**
     * Takes the navigation view as its only view; the layout has no other named views to pass.
     */
    protected ActivityBasicNaviBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AMapNaviView naviView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.naviView = naviView;
    }
}
