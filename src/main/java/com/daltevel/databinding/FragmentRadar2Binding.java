/*
 * Holds the ten views of fragment_radar2 as final fields set once by the subclass. They include
 * the SatelliteRadarView, the legend and type containers, two count labels, and the satellite list
 * container with its header.
 */
package com.daltevel.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.daltevel.view.SatelliteRadarView;

/**
 * Binding for fragment_radar2, the views RadarFragment2 reads.
 */
public abstract class FragmentRadar2Binding extends ViewDataBinding {
    @NonNull
    public final TextView btnLocation;
    @NonNull
    public final LinearLayout layoutConstellationLegend;
    @NonNull
    public final LinearLayout layoutSatelliteHeader;
    @NonNull
    public final LinearLayout layoutSatelliteType;
    @NonNull
    public final LinearLayout layoutVisibleLegend;
    @NonNull
    public final LinearLayout llSatelliteList;
    /**
     * The only project view type here. Whatever is passed must be a SatelliteRadarView or a
     * subclass of it.
     */
    @NonNull
    public final SatelliteRadarView radarView;
    @NonNull
    public final TextView tvLegendLabel;
    @NonNull
    public final TextView tvSatelliteTotal;
    @NonNull
    public final TextView tvSatelliteUsed;

    /**
     * Six LinearLayout parameters sit next to each other and are assigned by name, so the caller's
     * order decides which container lands in which field. Swapping two compiles and binds the
     * wrong view.
     */
    protected FragmentRadar2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnLocation
        , LinearLayout layoutConstellationLegend
        , LinearLayout layoutSatelliteHeader
        , LinearLayout layoutSatelliteType
        , LinearLayout layoutVisibleLegend
        , LinearLayout llSatelliteList
        , SatelliteRadarView radarView
        , TextView tvLegendLabel
        , TextView tvSatelliteTotal
        , TextView tvSatelliteUsed) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLocation = btnLocation;
        this.layoutConstellationLegend = layoutConstellationLegend;
        this.layoutSatelliteHeader = layoutSatelliteHeader;
        this.layoutSatelliteType = layoutSatelliteType;
        this.layoutVisibleLegend = layoutVisibleLegend;
        this.llSatelliteList = llSatelliteList;
        this.radarView = radarView;
        this.tvLegendLabel = tvLegendLabel;
        this.tvSatelliteTotal = tvSatelliteTotal;
        this.tvSatelliteUsed = tvSatelliteUsed;
    }
}
