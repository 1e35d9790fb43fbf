/*
 * Holds the title label, the clear-all label and the history ListView of fragment_route_history as
 * final fields filled once by the subclass.
 */
package com.daltevel.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for fragment_route_history, the views RouteHistoryFragment reads.
 */
public abstract class FragmentRouteHistoryBinding extends ViewDataBinding {
    @NonNull
    public final ListView listHistory;
    @NonNull
    public final TextView tvClearAll;
    @NonNull
    public final TextView tvHistoryTitle;

    /**
     * tvClearAll and tvHistoryTitle are both TextViews, so swapping their arguments compiles but
     * binds each field to the other view.
     */
    protected FragmentRouteHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListView listHistory
        , TextView tvClearAll
        , TextView tvHistoryTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listHistory = listHistory;
        this.tvClearAll = tvClearAll;
        this.tvHistoryTitle = tvHistoryTitle;
    }
}
