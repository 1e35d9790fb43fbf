/*
 * Exposes the name, address and info text views of the detail layout as final fields, filled once
 * in the constructor.
 */
package com.daltevel.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for fragment_poi_detail, the layout of PoiDetailFragment.
 */
public abstract class FragmentPoiDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView textAddress;
    @NonNull
    public final TextView textInfo;
    @NonNull
    public final TextView textName;

    /**
     * Fields are assigned by parameter name, so the subclass must pass the views in the order
     * address, info, name.
     */
    protected FragmentPoiDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textAddress, TextView textInfo, TextView textName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textAddress = textAddress;
        this.textInfo = textInfo;
        this.textName = textName;
    }
}
