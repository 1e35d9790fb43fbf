/*
 * Keeps six views as public final fields: a CompassSatelliteView, the LinearLayout titleBar and
 * four TextViews (tvDegree, tvLatitude, tvLock, tvLongitude). The protected constructor sets each
 * field once from views the subclass looked up.
 */
package com.daltevel.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.daltevel.view.CompassSatelliteView;

/**
 * Binding for fragment_compass, the views CompassFragment reads.
 */
public abstract class FragmentCompassBinding extends ViewDataBinding {
    @NonNull
    public final CompassSatelliteView compassView;
    @NonNull
    public final LinearLayout titleBar;
    @NonNull
    public final TextView tvDegree;
    @NonNull
    public final TextView tvLatitude;
    @NonNull
    public final TextView tvLock;
    @NonNull
    public final TextView tvLongitude;

    /**
     * Parameter order is the contract with the subclass; tvLock is the fifth parameter here even
     * though it is found second.
     */
    protected FragmentCompassBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CompassSatelliteView compassView
        , LinearLayout titleBar
        , TextView tvDegree
        , TextView tvLatitude
        , TextView tvLock
        , TextView tvLongitude) {
        super(_bindingComponent, _root, _localFieldCount);
        this.compassView = compassView;
        this.titleBar = titleBar;
        this.tvDegree = tvDegree;
        this.tvLatitude = tvLatitude;
        this.tvLock = tvLock;
        this.tvLongitude = tvLongitude;
    }
}
