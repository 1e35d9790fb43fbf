/*
 * Declares no view fields and only forwards the binding component, root view and observed-field
 * count to ViewDataBinding.
 */
package com.daltevel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_welcome, the layout of WelcomeActivity.
 */
public abstract class ActivityWelcomeBinding extends ViewDataBinding {
    protected ActivityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
