/*
 * Declares no view fields, so a holder of this binding reaches the layout only through its root
 * view; the constructor just forwards to ViewDataBinding.
 */
package com.daltevel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for bottom_setting. BottomSheetMoreFragment inflates it and finds its views by ID.
 */
public abstract class BottomSettingBinding extends ViewDataBinding {
    protected BottomSettingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
