/*
 * Gives typed access to the web page screen's web container, progress bar, retry view and ad
 * container. The subclass passes all four once, and the final fields keep them for the binding's
 * lifetime.
 */
package com.daltevel.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_web, the views SubwayBusWebViewActivity reads.
 */
public abstract class ActivityWebBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout adContainer;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayout retryView;
    @NonNull
    public final LinearLayout webContainer;

    /**
     * Three of the four arguments are LinearLayouts, so only their order, which the subclass's
     * casts follow, tells them apart.
     */
    protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout adContainer
        , ProgressBar progressBar
        , LinearLayout retryView
        , LinearLayout webContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.progressBar = progressBar;
        this.retryView = retryView;
        this.webContainer = webContainer;
    }
}
