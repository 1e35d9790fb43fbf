/*
 * Carries no view fields, so screens reach its layout only through the root view from getRoot.
 */
package com.daltevel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_change_city. No class reads it.
 */
public abstract class ActivityChangeCityBinding extends ViewDataBinding {
    /**
     * Only the parent's three arguments; no views are passed.
     */
    protected ActivityChangeCityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
