/*
 * Gives the settings screen typed access to one radio group for the navigation mode and three
 * check boxes for map options. The fields are final and are set only in the constructor.
 */
package com.daltevel.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_setting, the layout of SettingActivity.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
    @NonNull
    public final RadioGroup rgNavigationMode;
    @NonNull
    public final CheckBox cbNightMap;
    @NonNull
    public final CheckBox cbScaleControls;
    @NonNull
    public final CheckBox cbControlsRight;

    /**
     * The order is rgNavigationMode followed by the three check boxes, which is not alphabetical.
     * The subclass's casts of slots 1 to 4 rely on this order.
     */
    protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioGroup rgNavigationMode
        , CheckBox cbNightMap
        , CheckBox cbScaleControls
        , CheckBox cbControlsRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rgNavigationMode = rgNavigationMode;
        this.cbNightMap = cbNightMap;
        this.cbScaleControls = cbScaleControls;
        this.cbControlsRight = cbControlsRight;
    }
}
