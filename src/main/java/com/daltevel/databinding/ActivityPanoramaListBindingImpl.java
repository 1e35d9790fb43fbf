/*
 * Collects eleven views plus the LinearLayout root of one screen into a twelve-slot array and
 * passes them to the parent's fields. Field names and view IDs differ in several places, and only
 * the slot numbers connect them. For example, backButton reads slot 1, which holds R.id.ivBack.
 * After mapping, the constructor clears the root tag, attaches the binding to the root and
 * requests a first rebind. The dirty-flag methods then only record whether that rebind is still
 * pending.
 */
package com.daltevel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevel.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds activity_panorama_list: slot 0 is the root, found by its tag; the other slots are found by ID.
 */
public class ActivityPanoramaListBindingImpl extends ActivityPanoramaListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 11 follow this insertion order. Renaming an ID here without renaming it in
        // the layout means mapBindings never finds that view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.etSearch, 3);
        // iv_clear is the only snake_case ID; it feeds the clearButton field through slot 4.
        sViewsWithIds.put(R.id.iv_clear, 4);
        // btnSearch feeds searchButton, typed TextView, through slot 5.
        sViewsWithIds.put(R.id.btnSearch, 5);
        sViewsWithIds.put(R.id.vipLayout, 6);
        sViewsWithIds.put(R.id.refreshLayout, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.emptyView, 9);
        // btRetry feeds retryButton through slot 10.
        sViewsWithIds.put(R.id.btRetry, 10);
        sViewsWithIds.put(R.id.adLinearLayout, 11);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityPanoramaListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is root slot 0 plus eleven ID slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityPanoramaListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // adLinearLayout comes first alphabetically but reads slot 11, the last ID registered, so
        // argument order and slot order are unrelated.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[11]
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[9]
            , (EditText) bindings[3]
            , (RecyclerView) bindings[8]
            , (SmartRefreshLayout) bindings[7]
            , (Button) bindings[10]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the tag used to locate the root once mapping is done.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Called last so the first rebind request follows complete field setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overrides the all-ones value from the field initializer with bit 0 only.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist; the call is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Marks the binding clean; there are no expressions to apply.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
