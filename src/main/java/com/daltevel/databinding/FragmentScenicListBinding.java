/*
 * Holds the RecyclerView and the SmartRefreshLayout of fragment_scenic_list as final fields set
 * once by the subclass.
 */
package com.daltevel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_scenic_list, the views ScenicListFragment reads.
 */
public abstract class FragmentScenicListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * The subclass passes the RecyclerView from slot 2 first and the SmartRefreshLayout from slot
     * 1 second.
     */
    protected FragmentScenicListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerview
        , SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerview = recyclerview;
        this.refreshLayout = refreshLayout;
    }
}
