/*
 * Gives the search screen's views typed fields without binding any data; with no variables or
 * observed fields, a rebind only clears the dirty flag. mapBindings fills a 16-slot array from the
 * root view. The private constructor casts slots 1 to 15 for the base class and keeps slot 0, the
 * root LinearLayout, in its own field. The binding is then stored on root, and invalidateAll
 * schedules the first rebind.
 */
package com.daltevel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltevel.R;
import com.daltevel.view.LoadMoreListView;
import com.daltevel.view.XEditText;

public class FragmentSearchBindingImpl extends FragmentSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // R.id.toolbar through R.id.tvClearAll take slots 1 to 15 in order, which is why
        // mapBindings is given a count of 16.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.editSearch, 3);
        sViewsWithIds.put(R.id.line, 4);
        sViewsWithIds.put(R.id.tvSearch, 5);
        sViewsWithIds.put(R.id.adLinearLayout, 6);
        sViewsWithIds.put(R.id.lay_my_city, 7);
        sViewsWithIds.put(R.id.text_city, 8);
        sViewsWithIds.put(R.id.tvFlag, 9);
        sViewsWithIds.put(R.id.check_nearby, 10);
        sViewsWithIds.put(R.id.list_result, 11);
        sViewsWithIds.put(R.id.llHistory, 12);
        sViewsWithIds.put(R.id.ivDeleteAll, 13);
        sViewsWithIds.put(R.id.list_history, 14);
        sViewsWithIds.put(R.id.tvClearAll, 15);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match each view's class in the layout: slot 3 (R.id.editSearch) is cast to
        // XEditText and slot 11 (R.id.list_result) to LoadMoreListView, so giving either view
        // another class in the layout throws ClassCastException here.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[6]
            , (CheckBox) bindings[10]
            , (XEditText) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[13]
            , (LinearLayout) bindings[7]
            , (View) bindings[4]
            , (ListView) bindings[14]
            , (LoadMoreListView) bindings[11]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[8]
            , (Toolbar) bindings[1]
            , (TextView) bindings[15]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            );
        // The root has no base-class field, so it is kept here only to clear its tag before
        // setRootTag attaches this binding to root.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the all-ones initial value with the single bit 0x1, the only flag this binding has;
     * requestRebind then schedules executeBindings rather than running it now.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock is the whole bind step: hasPendingBindings turns false, and no
        // view is changed.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
