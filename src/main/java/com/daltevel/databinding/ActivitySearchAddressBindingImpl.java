/*
 * Binds an inflated address search root. mapBindings walks the tree and fills a 21-slot array
 * using the ID-to-slot table, and the private constructor casts each slot to the type the parent
 * declares and passes it on. Afterwards the root tag is cleared, the binding is attached to the
 * root view and marked dirty. No variables or observable fields exist, so executeBindings only
 * resets the dirty flags.
 */
package com.daltevel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevel.R;
import com.daltevel.view.LoadMoreListView;

/**
 * Binds activity_search_address: slot 0 is the root, found by its tag; the other slots are found by ID.
 */
public class ActivitySearchAddressBindingImpl extends ActivitySearchAddressBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twenty IDs take slots 1 to 20, and slot 0 is the LinearLayout root. The slot numbers
        // here must agree with the indexes cast in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.llChangeCity, 2);
        sViewsWithIds.put(R.id.tvCity, 3);
        sViewsWithIds.put(R.id.etSearch, 4);
        sViewsWithIds.put(R.id.tvSearch, 5);
        // check_nearby, list_history and list_result are the only IDs written with underscores;
        // they feed checkNearby, listHistory and listResult.
        sViewsWithIds.put(R.id.check_nearby, 6);
        sViewsWithIds.put(R.id.llHistory, 7);
        sViewsWithIds.put(R.id.tvGoHome, 8);
        sViewsWithIds.put(R.id.tvGoCompany, 9);
        sViewsWithIds.put(R.id.tvSearchDrive, 10);
        sViewsWithIds.put(R.id.tvSearchBus, 11);
        sViewsWithIds.put(R.id.tvSearchWalk, 12);
        sViewsWithIds.put(R.id.rvHot, 13);
        sViewsWithIds.put(R.id.llHistoryList, 14);
        sViewsWithIds.put(R.id.tvClearAll, 15);
        sViewsWithIds.put(R.id.ivDeleteAll, 16);
        sViewsWithIds.put(R.id.list_history, 17);
        sViewsWithIds.put(R.id.tvEmptyHistory, 18);
        sViewsWithIds.put(R.id.llResult, 19);
        sViewsWithIds.put(R.id.list_result, 20);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySearchAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot array is built inside the this(...) call because nothing may run before a
        // delegating constructor call; size 21 is the root plus the 20 IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivitySearchAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first cast, slot 6 to CheckBox, becomes checkNearby; a view of another type in that
        // slot throws ClassCastException here.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[6]
            , (EditText) bindings[4]
            , (ImageView) bindings[1]
            , (ImageView) bindings[16]
            , (ListView) bindings[17]
            , (LoadMoreListView) bindings[20]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[19]
            , (RecyclerView) bindings[13]
            , (TextView) bindings[3]
            , (TextView) bindings[15]
            , (TextView) bindings[18]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that located the root.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Runs last, so all fields are assigned before a rebind is requested.
        invalidateAll();
    }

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
            // True right after construction, because invalidateAll leaves 0x1, and false once
            // executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id even though nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
