/*
 * Abstract base for the top bar layout's binding: it passes the binding component, root and
 * observed-field count to ViewDataBinding and keeps the AppBarLayout, Toolbar and centerTitle
 * TextView as final public fields, set once by the subclass.
 */
package com.daltevel.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ViewTopbarBinding extends ViewDataBinding {
    @NonNull
    public final TextView centerTitle;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final Toolbar toolbar;

    protected ViewTopbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView centerTitle, AppBarLayout appBarLayout, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.centerTitle = centerTitle;
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
    }
}
