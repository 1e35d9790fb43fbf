/*
 * Builds a twenty-nine-slot array from the LinearLayout root and twenty-eight views found by ID,
 * then passes them to the parent's fields. One slot is handled differently: slot 1 holds the
 * titleLayout view, which becomes its own ViewTopbarBinding through DataBindingUtil.bind rather
 * than a cast view. Every other argument is a cast whose slot number comes from sViewsWithIds. The
 * constructor then clears the root tag, links the binding to the root and flags a first rebind,
 * and the dirty-flag methods afterwards only record whether a rebind is pending.
 */
package com.daltevel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltevel.R;
import com.daltevel.view.LoadMoreListView;
import com.daltevel.view.XEditText;

/**
 * Binds activity_route: slot 0 is the root, found by its tag; the other slots are found by ID.
 */
public class ActivityRouteBindingImpl extends ActivityRouteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 28 are numbered in put order, and each must match the bindings index read in
        // the private constructor.
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the view later wrapped by DataBindingUtil.bind into the nested titleLayout
        // binding.
        sViewsWithIds.put(R.id.titleLayout, 1);
        sViewsWithIds.put(R.id.etStart, 2);
        sViewsWithIds.put(R.id.etEnd, 3);
        sViewsWithIds.put(R.id.ivQiehuan, 4);
        sViewsWithIds.put(R.id.ivDriver, 5);
        sViewsWithIds.put(R.id.tvDriver, 6);
        sViewsWithIds.put(R.id.indicatorDrive, 7);
        sViewsWithIds.put(R.id.ivBusSubway, 8);
        sViewsWithIds.put(R.id.tvBusSubway, 9);
        sViewsWithIds.put(R.id.indicatorBus, 10);
        sViewsWithIds.put(R.id.ivWalk, 11);
        sViewsWithIds.put(R.id.tvWalk, 12);
        sViewsWithIds.put(R.id.indicatorWalk, 13);
        sViewsWithIds.put(R.id.llDefault, 14);
        sViewsWithIds.put(R.id.llGoHome, 15);
        sViewsWithIds.put(R.id.tvHome, 16);
        sViewsWithIds.put(R.id.ivHomeMore, 17);
        sViewsWithIds.put(R.id.llGoCompany, 18);
        sViewsWithIds.put(R.id.tvCompany, 19);
        sViewsWithIds.put(R.id.ivCompanyMore, 20);
        sViewsWithIds.put(R.id.llGoFavorite, 21);
        sViewsWithIds.put(R.id.llHistory, 22);
        sViewsWithIds.put(R.id.ivDeleteAllHistory, 23);
        sViewsWithIds.put(R.id.lvHistory, 24);
        sViewsWithIds.put(R.id.llEmpty, 25);
        sViewsWithIds.put(R.id.lvSearch, 26);
        sViewsWithIds.put(R.id.llSearchEmpty, 27);
        // adContainer takes the last slot, 28, yet is the first argument passed to the parent.
        sViewsWithIds.put(R.id.adContainer, 28);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityRouteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is root slot 0 plus twenty-eight ID slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the alphabetical field order and jump between slots. For example, etEnd
     * reads slot 3 while etStart reads slot 2, so changing a put above means updating the matching
     * index here. The nested binding's type is inferred from the ViewTopbarBinding parameter.
     */
    private ActivityRouteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each included layout keeps its own root tag and is bound on its own.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[28]
            , (XEditText) bindings[3]
            , (XEditText) bindings[2]
            , (View) bindings[10]
            , (View) bindings[7]
            , (View) bindings[13]
            , (ImageView) bindings[8]
            , (ImageView) bindings[20]
            , (ImageView) bindings[23]
            , (ImageView) bindings[5]
            , (ImageView) bindings[17]
            , (ImageView) bindings[4]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[25]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[27]
            , (ListView) bindings[24]
            , (LoadMoreListView) bindings[26]
            , DataBindingUtil.bind((View) bindings[1], bindingComponent)
            , (TextView) bindings[9]
            , (TextView) bindings[19]
            , (TextView) bindings[6]
            , (TextView) bindings[16]
            , (TextView) bindings[12]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the tag used to find the root once mapping is done.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Queues the first rebind only after every field, including the nested binding, exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; it replaces the all-ones start value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the lock that invalidateAll and executeBindings also take.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This binding has no variables; every call is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observed fields registered, nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag; no view, and not the nested binding, is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
