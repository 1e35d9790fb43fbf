/*
 * Exposes two views, the ImageView shareButton and the LinearLayout webLayout, as public final
 * fields set once by the protected constructor, which the subclass calls with the looked-up views.
 */
package com.daltevel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for cpuwebfrag, the views ZiXunItemFragment reads.
 */
public abstract class CpuwebfragBinding extends ViewDataBinding {
    @NonNull
    public final ImageView shareButton;
    @NonNull
    public final LinearLayout webLayout;

    protected CpuwebfragBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView shareButton
        , LinearLayout webLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shareButton = shareButton;
        this.webLayout = webLayout;
    }
}
