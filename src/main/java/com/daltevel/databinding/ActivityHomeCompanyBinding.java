/*
 * Gives activity_home_company a binding type without view fields; its constructor just hands the
 * component, root and field count to ViewDataBinding.
 */
package com.daltevel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_home_company. No class reads it.
 */
public abstract class ActivityHomeCompanyBinding extends ViewDataBinding {
    protected ActivityHomeCompanyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
