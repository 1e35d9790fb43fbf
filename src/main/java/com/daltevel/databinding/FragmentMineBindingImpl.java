/*
 * Builds the mine-screen binding. mapBindings fills fifteen slots, the tagged root in slot 0 and
 * fourteen views by ID, the private constructor casts them into the parent's fields, and
 * invalidateAll marks the binding dirty and requests a rebind. No variables are bound, so
 * executeBindings only clears mDirtyFlags, and hasPendingBindings is true only in between.
 */
package com.daltevel.databinding;

import android.util.SparseIntArray;
import android.view.View;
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
 * Binds fragment_mine: slot 0 is the root, found by its tag; the other slots are found by ID.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 7 to 14 are the eight CardViews, each registered under a tv-prefixed ID; for
        // example, R.id.tvBuyVip at 7 becomes cardBuyVip.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.tvExit, 2);
        sViewsWithIds.put(R.id.llUserInfoContainer, 3);
        sViewsWithIds.put(R.id.tvUserId, 4);
        sViewsWithIds.put(R.id.tvUserType, 5);
        // R.id.tvDashang at slot 6 is cast to RelativeLayout, not TextView.
        sViewsWithIds.put(R.id.tvDashang, 6);
        sViewsWithIds.put(R.id.tvBuyVip, 7);
        sViewsWithIds.put(R.id.tvFavorite, 8);
        sViewsWithIds.put(R.id.tvSetting, 9);
        sViewsWithIds.put(R.id.tvFeedback, 10);
        sViewsWithIds.put(R.id.tvPrivacy, 11);
        sViewsWithIds.put(R.id.tvAboutSystem, 12);
        sViewsWithIds.put(R.id.tvUserAgreement, 13);
        sViewsWithIds.put(R.id.tvLogout, 14);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root and the fourteen IDs above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cards come first in the parent's alphabetical order, so the indexes run 12, 7, 8, 10,
        // 14, 11, 9, 13; for example, cardAboutSystem receives bindings[12] from
        // R.id.tvAboutSystem.
        super(bindingComponent, root, 0
            , (CardView) bindings[12]
            , (CardView) bindings[7]
            , (CardView) bindings[8]
            , (CardView) bindings[10]
            , (CardView) bindings[14]
            , (CardView) bindings[11]
            , (CardView) bindings[9]
            , (CardView) bindings[13]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[3]
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        // Registers the binding on the root so it can be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one dirty bit under the lock shared with executeBindings and
                // hasPendingBindings.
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
        // Returns true for any id without storing the value; no view reads it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views; only the pending state is reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
