/*
 * Declares no view fields and only forwards the binding component, root and observed-field count
 * to ViewDataBinding, so any view other than the root must be found without this binding.
 */
package com.daltevel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_privacy. PrivacyActivity finds its web view by ID.
 */
public abstract class ActivityPrivacyBinding extends ViewDataBinding {
    protected ActivityPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
