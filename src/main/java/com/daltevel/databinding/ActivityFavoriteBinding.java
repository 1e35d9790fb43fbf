package com.daltevel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_favorite, the layout of FavoriteActivity.
 */
public abstract class ActivityFavoriteBinding extends ViewDataBinding {
    protected ActivityFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
