/*
 * Turns the inflated header layout's views into typed fields on ViewHeaderBinding. The public
 * constructor has mapBindings walk root and place each view by sViewsWithIds. The private
 * constructor casts every slot for the base class, clears the root tag, stores the binding on root
 * and lets invalidateAll queue a rebind. That rebind runs executeBindings, which only sets
 * mDirtyFlags to zero; the lock in each flag method keeps reads and writes of the flag consistent
 * across threads.
 */
package com.daltevel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltevel.R;

/**
 * Binds the drawer header layout. It has 33 ID-bearing views and no variables, so no values are
 * bound into them.
 */
public class ViewHeaderBindingImpl extends ViewHeaderBinding  {

    /**
     * No included layouts are declared, so mapBindings resolves only plain views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 33, one per view ID. Slot 0 is the root LinearLayout and is not listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivDrawerClose, 1);
        sViewsWithIds.put(R.id.top, 2);
        sViewsWithIds.put(R.id.llUserInfoContainer, 3);
        sViewsWithIds.put(R.id.ivHead, 4);
        sViewsWithIds.put(R.id.tvUserId, 5);
        sViewsWithIds.put(R.id.tvUserType, 6);
        sViewsWithIds.put(R.id.tvExit, 7);
        sViewsWithIds.put(R.id.tvBuyVip, 8);
        sViewsWithIds.put(R.id.tvSetting, 9);
        sViewsWithIds.put(R.id.tvLogout, 10);
        sViewsWithIds.put(R.id.tvShare, 11);
        sViewsWithIds.put(R.id.tvFeedback, 12);
        sViewsWithIds.put(R.id.tvUserAgreement, 13);
        sViewsWithIds.put(R.id.tvPrivacy, 14);
        sViewsWithIds.put(R.id.tvAboutSystem, 15);
        sViewsWithIds.put(R.id.tvFavorite, 16);
        sViewsWithIds.put(R.id.llExitContainer, 17);
        sViewsWithIds.put(R.id.llExit, 18);
        sViewsWithIds.put(R.id.llLogout, 19);
        sViewsWithIds.put(R.id.cbTraffic, 20);
        sViewsWithIds.put(R.id.cbRotate, 21);
        sViewsWithIds.put(R.id.cbZoom, 22);
        sViewsWithIds.put(R.id.cbOverlook, 23);
        sViewsWithIds.put(R.id.cbScreenLight, 24);
        sViewsWithIds.put(R.id.goCompass, 25);
        sViewsWithIds.put(R.id.goRadar, 26);
        sViewsWithIds.put(R.id.goCeju, 27);
        sViewsWithIds.put(R.id.goMainJi, 28);
        sViewsWithIds.put(R.id.goLevel, 29);
        sViewsWithIds.put(R.id.rlSetting, 30);
        sViewsWithIds.put(R.id.tvDashang, 31);
        sViewsWithIds.put(R.id.tvLogin, 32);
        sViewsWithIds.put(R.id.tvUserCenter, 33);
    }

    public ViewHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the array size, slots 0 through 33. Adding an ID needs a new slot, a larger count
        // and a matching constructor argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ViewHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order comes from the base constructor, not slot order: the first argument is
        // slot 23 (R.id.cbOverlook), and the root from slot 0 is the 13th. Casts follow the
        // layout's classes rather than ID prefixes, so slot 8 (R.id.tvBuyVip) is a RelativeLayout
        // and slot 31 (R.id.tvDashang) a CardView. A class change in the layout therefore throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[23]
            , (CheckBox) bindings[21]
            , (CheckBox) bindings[24]
            , (CheckBox) bindings[20]
            , (CheckBox) bindings[22]
            , (RelativeLayout) bindings[27]
            , (RelativeLayout) bindings[25]
            , (RelativeLayout) bindings[29]
            , (RelativeLayout) bindings[28]
            , (RelativeLayout) bindings[26]
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[18]
            , (LinearLayout) bindings[17]
            , (TextView) bindings[19]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[2]
            , (CardView) bindings[15]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[7]
            , (CardView) bindings[16]
            , (CardView) bindings[12]
            , (CardView) bindings[10]
            , (CardView) bindings[14]
            , (CardView) bindings[9]
            , (CardView) bindings[11]
            , (CardView) bindings[13]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (RelativeLayout) bindings[30]
            , (CardView) bindings[31]
            , (TextView) bindings[32]
            , (TextView) bindings[33]
            );
        // Removes the tag mapBindings used on the root view; setRootTag then attaches this binding
        // to root so it can be fetched from the view.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * Resets the flag to the single bit 0x1, replacing the all-ones initial value; requestRebind
     * then schedules executeBindings instead of running it now.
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
        // Stays true from construction until executeBindings runs, because the constructor's
        // invalidateAll leaves the flag at 0x1.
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
        // Zero local fields were passed to the base constructor, so there is nothing to react to
        // and false is returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        // This is the whole bind step: no view is touched, and only the flag is cleared under the
        // lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
