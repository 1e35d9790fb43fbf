/*
 * Holds the share button and the image view of the share screen as final, non-null fields that the
 * subclass sets once.
 */
package com.daltevel.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_share, the views ShareActivity reads.
 */
public abstract class ActivityShareBinding extends ViewDataBinding {
    @NonNull
    public final Button btShare;
    @NonNull
    public final ImageView imageView;

    /**
     * The button comes first, so the subclass passes slot 2 before slot 1.
     */
    protected ActivityShareBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btShare
        , ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btShare = btShare;
        this.imageView = imageView;
    }
}
