/*
 * Abstract base for the tabbed pager layout's binding: it hands the binding component, root and
 * observed-field count to ViewDataBinding and holds the TabLayout, ViewPager and a LinearLayout as
 * final public fields, set once by the subclass constructor.
 */
package com.daltevel.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentZixunBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout baiduAd;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final TabLayout tabLayout;

    protected FragmentZixunBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout baiduAd, ViewPager pager, TabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baiduAd = baiduAd;
        this.pager = pager;
        this.tabLayout = tabLayout;
    }
}
