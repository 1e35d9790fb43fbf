/*
 * Gives activity_favorite a binding type with no view fields; the constructor only forwards the
 * component, root and field count to ViewDataBinding.
 */
package com.daltevel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_favorite. No class reads it.
 */
public abstract class ActivityFavoriteBinding extends ViewDataBinding {
    protected ActivityFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
