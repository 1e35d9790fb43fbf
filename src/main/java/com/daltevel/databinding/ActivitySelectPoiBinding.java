/*
 * Exposes three views of the point selection screen: the center image, the result panel and its
 * RecyclerView. The subclass supplies them once in the constructor, and the final fields never
 * change after that.
 */
package com.daltevel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for activity_select_poi, the views SelectPoiActivity reads.
 */
public abstract class ActivitySelectPoiBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCenterImage;
    @NonNull
    public final LinearLayout laySearchResult;
    @NonNull
    public final RecyclerView recyclerResult;

    /**
     * The three view arguments are matched by position to the subclass's casts of slots 1, 2 and
     * 3.
     */
    protected ActivitySelectPoiBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivCenterImage
        , LinearLayout laySearchResult
        , RecyclerView recyclerResult) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCenterImage = ivCenterImage;
        this.laySearchResult = laySearchResult;
        this.recyclerResult = recyclerResult;
    }
}
