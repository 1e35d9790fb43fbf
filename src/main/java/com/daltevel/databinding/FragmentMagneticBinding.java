/*
 * Gives typed references to the magnetic layout's views: a Magnetic view, an ImageView and six
 * TextViews. The constructor stores each in a final field. The subclass supplies them in parameter
 * order, which is alphabetical by field name rather than the layout's slot order.
 */
package com.daltevel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.daltevel.view.Magnetic;

/**
 * Binding for fragment_magnetic, the views MagneticFragment reads.
 */
public abstract class FragmentMagneticBinding extends ViewDataBinding {
    @NonNull
    public final Magnetic dashboardView;
    @NonNull
    public final ImageView ivPointer;
    @NonNull
    public final TextView tvDifference;
    @NonNull
    public final TextView tvMax;
    @NonNull
    public final TextView tvMin;
    @NonNull
    public final TextView tvX;
    @NonNull
    public final TextView tvY;
    @NonNull
    public final TextView tvZ;

    /**
     * A mismatch with the subclass's argument list still compiles as long as the types agree, so
     * swapping two TextView arguments would bind the wrong views.
     */
    protected FragmentMagneticBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Magnetic dashboardView
        , ImageView ivPointer
        , TextView tvDifference
        , TextView tvMax
        , TextView tvMin
        , TextView tvX
        , TextView tvY
        , TextView tvZ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dashboardView = dashboardView;
        this.ivPointer = ivPointer;
        this.tvDifference = tvDifference;
        this.tvMax = tvMax;
        this.tvMin = tvMin;
        this.tvX = tvX;
        this.tvY = tvY;
        this.tvZ = tvZ;
    }
}
