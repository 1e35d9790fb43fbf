/*
 * Carries no view fields; it only passes the binding component, root view and observed-field count
 * up to ViewDataBinding.
 */
package com.daltevel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_search. SearchActivity and PoiDetailActivity put a fragment into R.id.content.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
    protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
