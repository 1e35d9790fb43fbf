/*
 * Gives typed references to the views of the GPS speed layout, one Magnetic view and five
 * TextViews, so callers read fields instead of looking views up by ID. The concrete subclass
 * resolves the views once and passes them to the constructor, which stores each one in a final
 * field.
 */
package com.daltevel.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.daltevel.view.Magnetic;

/**
 * Binding for fragment_gps_speed, the views GPSSpeedFragment reads.
 */
public abstract class FragmentGpsSpeedBinding extends ViewDataBinding {
    @NonNull
    public final Magnetic dashboardView;
    @NonNull
    public final TextView tvAltitude;
    @NonNull
    public final TextView tvLatitude;
    @NonNull
    public final TextView tvLongitude;
    @NonNull
    public final TextView tvMaxSpeed;
    @NonNull
    public final TextView tvSpeed;

    /**
     * Parameters are positional, so the subclass must pass views in this exact order or they land
     * in the wrong fields.
     */
    protected FragmentGpsSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Magnetic dashboardView
        , TextView tvAltitude
        , TextView tvLatitude
        , TextView tvLongitude
        , TextView tvMaxSpeed
        , TextView tvSpeed) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dashboardView = dashboardView;
        this.tvAltitude = tvAltitude;
        this.tvLatitude = tvLatitude;
        this.tvLongitude = tvLongitude;
        this.tvMaxSpeed = tvMaxSpeed;
        this.tvSpeed = tvSpeed;
    }
}
