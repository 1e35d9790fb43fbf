/*
 * Holds the seven views of fragment_radar as final fields set once by the subclass. They are the
 * CompassSatelliteView, the satellite-type container, the direction, latitude, longitude and count
 * labels, and btnLocation.
 */
package com.daltevel.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.daltevel.view.CompassSatelliteView;

/**
 * Binding for fragment_radar, the views RadarFragment reads.
 */
public abstract class FragmentRadarBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnLocation;
    @NonNull
    public final LinearLayout layoutSatelliteType;
    /**
     * Uses CompassSatelliteView, a different type from the radarView of FragmentRadar2Binding, so
     * the two bindings are not interchangeable.
     */
    @NonNull
    public final CompassSatelliteView radarView;
    @NonNull
    public final TextView tvDirection;
    @NonNull
    public final TextView tvLatitude;
    @NonNull
    public final TextView tvLongitude;
    @NonNull
    public final TextView tvSatelliteCount;

    /**
     * tvDirection, tvLatitude, tvLongitude and tvSatelliteCount are adjacent TextView parameters.
     * Passing them in another order compiles and binds each field to the wrong view.
     */
    protected FragmentRadarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnLocation
        , LinearLayout layoutSatelliteType
        , CompassSatelliteView radarView
        , TextView tvDirection
        , TextView tvLatitude
        , TextView tvLongitude
        , TextView tvSatelliteCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLocation = btnLocation;
        this.layoutSatelliteType = layoutSatelliteType;
        this.radarView = radarView;
        this.tvDirection = tvDirection;
        this.tvLatitude = tvLatitude;
        this.tvLongitude = tvLongitude;
        this.tvSatelliteCount = tvSatelliteCount;
    }
}
