/*
 * Declares no view fields and forwards only the binding component, root view and observed-field
 * count to ViewDataBinding, leaving view lookup to its subclass.
 */
package com.daltevel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_route_bus. No class reads it.
 */
public abstract class ActivityRouteBusBinding extends ViewDataBinding {
    protected ActivityRouteBusBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
