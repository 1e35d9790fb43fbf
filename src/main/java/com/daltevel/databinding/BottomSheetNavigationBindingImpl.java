/*
 * Builds the search-sheet binding from an inflated root. mapBindings walks the tree once into a
 * 25-slot array: slot 0 is the root and slots 1 to 24 are the views whose IDs are listed in the
 * static block. The private constructor casts each slot and hands them to the parent. It then
 * clears the root's tag, attaches the binding to the root and schedules one bind; with no
 * variables, a bind only clears the dirty flag.
 */
package com.daltevel.databinding;

import android.util.SparseIntArray;
import android.view.View;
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
 * Binds bottom_sheet_navigation: slot 0 is the root, found by its tag; the other slots are found by ID.
 */
public class BottomSheetNavigationBindingImpl extends BottomSheetNavigationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The numbers are slot indices, not view positions. Every ID gets a distinct slot from 1
        // to 24, so the array length passed to mapBindings must be 25, one more than the largest
        // slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llDefault, 1);
        sViewsWithIds.put(R.id.tvChaoshi, 2);
        sViewsWithIds.put(R.id.tvDianyingyuan, 3);
        sViewsWithIds.put(R.id.tvDitiezhan, 4);
        sViewsWithIds.put(R.id.tvGongjiaozhan, 5);
        sViewsWithIds.put(R.id.tvJiayouzhan, 6);
        sViewsWithIds.put(R.id.tvJingdian, 7);
        sViewsWithIds.put(R.id.tvJiudian, 8);
        sViewsWithIds.put(R.id.tvMeishi, 9);
        sViewsWithIds.put(R.id.tvShangchang, 10);
        sViewsWithIds.put(R.id.tvTingchechang, 11);
        sViewsWithIds.put(R.id.tvYinghang, 12);
        sViewsWithIds.put(R.id.tvYiyuan, 13);
        sViewsWithIds.put(R.id.tvHome, 14);
        sViewsWithIds.put(R.id.tvCompany, 15);
        sViewsWithIds.put(R.id.llOnlineBus, 16);
        sViewsWithIds.put(R.id.llOnlineSubway, 17);
        sViewsWithIds.put(R.id.llHistory, 18);
        sViewsWithIds.put(R.id.ivDeleteAll, 19);
        sViewsWithIds.put(R.id.rvHistory, 20);
        sViewsWithIds.put(R.id.tvNoHistory, 21);
        sViewsWithIds.put(R.id.llResult, 22);
        sViewsWithIds.put(R.id.refreshLayout, 23);
        sViewsWithIds.put(R.id.rvResult, 24);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public BottomSheetNavigationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 covers slot 0 for the root plus the 24 slots numbered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private BottomSheetNavigationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's field order, which differs from slot order. llResult
        // takes slot 22, tvCompany's slot 15 comes before tvHome's slot 14, and tvNoHistory's slot
        // 21 sits between the slot 4 and slot 5 labels. Each cast must match the view's type in
        // the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[17]
            , (ImageView) bindings[19]
            , (RecyclerView) bindings[20]
            , (RecyclerView) bindings[24]
            , (LinearLayout) bindings[18]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (SmartRefreshLayout) bindings[23]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[21]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's tag after lookup leaves the tag free; mapBindings only needed it to
        // fill slot 0.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Because the constructor sets the flag and requests a rebind, hasPendingBindings stays
        // true until the first executeBindings.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
