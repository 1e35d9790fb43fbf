package com.daltevel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_setting, the layout of SettingActivity.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
    protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
