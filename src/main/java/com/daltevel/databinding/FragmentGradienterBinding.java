/*
 * Gives typed references to the three views of the gradienter layout, a LevelView and two
 * TextViews, which the constructor stores in final fields.
 */
package com.daltevel.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.daltevel.view.LevelView;

/**
 * Binding for fragment_gradienter, the views GradienterFragment reads.
 */
public abstract class FragmentGradienterBinding extends ViewDataBinding {
    @NonNull
    public final LevelView levelView;
    @NonNull
    public final TextView tvAngleX;
    @NonNull
    public final TextView tvAngleY;

    /**
     * Parameters are positional: the subclass passes bindings[1], [2] and [3] in this order.
     */
    protected FragmentGradienterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LevelView levelView
        , TextView tvAngleX
        , TextView tvAngleY) {
        super(_bindingComponent, _root, _localFieldCount);
        this.levelView = levelView;
        this.tvAngleX = tvAngleX;
        this.tvAngleY = tvAngleY;
    }
}
