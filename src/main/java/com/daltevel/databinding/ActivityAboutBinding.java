/*
 * Declares the About screen's views as final public fields, filled once by the implementing
 * class's constructor so a screen reads them directly instead of calling findViewById.
 */
package com.daltevel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_about, the views AboutActivity reads.
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout adLayout;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvAppName;
    @NonNull
    public final TextView tvAppVersion;
    @NonNull
    public final TextView tvKefuQQ;

    /**
     * Parameters come in alphabetical order of the fields, not layout order; the implementation
     * matches them by slot, so adding a view changes this signature and the super call in the
     * implementation.
     */
    protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout adLayout
        , ImageView ivIcon
        , TextView tvAppName
        , TextView tvAppVersion
        , TextView tvKefuQQ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adLayout = adLayout;
        this.ivIcon = ivIcon;
        this.tvAppName = tvAppName;
        this.tvAppVersion = tvAppVersion;
        this.tvKefuQQ = tvKefuQQ;
    }
}
