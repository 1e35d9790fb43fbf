package com.daltevel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for fragment_poi_detail, the layout of PoiDetailFragment.
 */
public abstract class FragmentPoiDetailBinding extends ViewDataBinding {
    protected FragmentPoiDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
