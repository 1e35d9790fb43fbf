/*
 * Exposes three views as public final fields of fixed types. Its subclass fills them once in its
 * constructor, after the first three arguments have gone to ViewDataBinding, and they are never
 * reassigned.
 */
package com.daltevel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_panorama, the views PanoramaActivity reads (ivLogo is a text label).
 */
public abstract class ActivityPanoramaBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final TextView ivLogo;
    @NonNull
    public final TextView textLoading;

    /**
     * Arguments are positional, so swapping ivLogo and textLoading, both TextViews, would still
     * compile but bind each field to the other view.
     */
    protected ActivityPanoramaBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView btnClose
        , TextView ivLogo
        , TextView textLoading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.ivLogo = ivLogo;
        this.textLoading = textLoading;
    }
}
