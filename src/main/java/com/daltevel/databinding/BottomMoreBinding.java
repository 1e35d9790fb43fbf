/*
 * Holds the more sheet's three item rows as LinearLayouts, each paired with a TextView label, in
 * public final fields that the protected constructor sets once from views the subclass looked up.
 */
package com.daltevel.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for bottom_more, the map-type and angle items of the more sheet (ActivityMainBinding.moreLayout).
 */
public abstract class BottomMoreBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout angleItem;
    @NonNull
    public final TextView angleText;
    @NonNull
    public final LinearLayout normalMapItem;
    @NonNull
    public final TextView normalMapText;
    @NonNull
    public final LinearLayout satelliteMapItem;
    @NonNull
    public final TextView satelliteMapText;

    /**
     * The subclass passes views in this parameter order, not in ID order: angleItem receives the
     * view with ID llMore2.
     */
    protected BottomMoreBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout angleItem
        , TextView angleText
        , LinearLayout normalMapItem
        , TextView normalMapText
        , LinearLayout satelliteMapItem
        , TextView satelliteMapText) {
        // The fields below are still unset while the base constructor runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.angleItem = angleItem;
        this.angleText = angleText;
        this.normalMapItem = normalMapItem;
        this.normalMapText = normalMapText;
        this.satelliteMapItem = satelliteMapItem;
        this.satelliteMapText = satelliteMapText;
    }
}
