/*
 * Declares no view fields and forwards only the binding component, root view and observed-field
 * count to ViewDataBinding, so all view lookup happens in its subclass.
 */
package com.daltevel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_offline_map. No class reads it.
 */
public abstract class ActivityOfflineMapBinding extends ViewDataBinding {
    protected ActivityOfflineMapBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
