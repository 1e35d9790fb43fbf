/*
 * Holds typed references to nine views of the scenic web page layout, so callers read them as
 * fields instead of looking each one up by ID. The concrete subclass finds the views and passes
 * them into the constructor once. Because the fields are final, a binding keeps the same views for
 * its whole life.
 */
package com.daltevel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_scenic_webview, the views ScenicWebViewActivity reads.
 */
public abstract class ActivityScenicWebviewBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout adContainer;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivCloseIntroduce;
    @NonNull
    public final ImageView ivIntroduce;
    @NonNull
    public final LinearLayout layoutIntroduce;
    @NonNull
    public final LinearLayout layoutLogo;
    @NonNull
    public final TextView tvIntroduce;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final LinearLayout webContainer;

    /**
     * Parameters must arrive in exactly this order, because the subclass casts its slot array
     * entries by position. Swapping two LinearLayout arguments would still compile but would wire
     * the wrong views.
     */
    protected ActivityScenicWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout adContainer
        , ImageView ivBack
        , ImageView ivCloseIntroduce
        , ImageView ivIntroduce
        , LinearLayout layoutIntroduce
        , LinearLayout layoutLogo
        , TextView tvIntroduce
        , TextView tvTitle
        , LinearLayout webContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.ivBack = ivBack;
        this.ivCloseIntroduce = ivCloseIntroduce;
        this.ivIntroduce = ivIntroduce;
        this.layoutIntroduce = layoutIntroduce;
        this.layoutLogo = layoutLogo;
        this.tvIntroduce = tvIntroduce;
        this.tvTitle = tvTitle;
        this.webContainer = webContainer;
    }
}
