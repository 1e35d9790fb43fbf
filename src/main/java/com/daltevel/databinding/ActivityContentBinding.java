/*
 * Holds three views of the host layout, two ad containers and the radar icon, as final fields the
 * implementation sets once.
 */
package com.daltevel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_content, the host of the compass, level, magnetic, radar and tool pages.
 */
public abstract class ActivityContentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout adContainer;
    @NonNull
    public final LinearLayout adLayout;
    @NonNull
    public final ImageView ivRadarIcon;

    /**
     * The two LinearLayout parameters share a type, so swapping them would compile yet bind each
     * field to the other container.
     */
    protected ActivityContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout adContainer
        , LinearLayout adLayout
        , ImageView ivRadarIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.adLayout = adLayout;
        this.ivRadarIcon = ivRadarIcon;
    }
}
