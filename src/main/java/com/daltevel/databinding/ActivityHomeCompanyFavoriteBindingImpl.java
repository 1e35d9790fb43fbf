/*
 * Binds activity_home_company_favorite by collecting thirteen views, passing twelve to the parent
 * fields and keeping the LinearLayout root. Views come from the slot array that mapBindings builds
 * from the static ID map; after the fields are set, the root is tagged with this binding and a
 * rebind is requested. The one dirty bit is cleared by executeBindings, which writes nothing to
 * the views since the layout has no variables.
 */
package com.daltevel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevel.R;

/**
 * Binds activity_home_company_favorite: slot 0 is the root, found by its tag; the other slots are found by ID.
 */
public class ActivityHomeCompanyFavoriteBindingImpl extends ActivityHomeCompanyFavoriteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots follow this put order, 1 to 12; the private constructor's casts read them back, so
        // moving a put means updating the matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.tvTabFavorite, 2);
        sViewsWithIds.put(R.id.tvTabUseful, 3);
        sViewsWithIds.put(R.id.ivDeleteAll, 4);
        sViewsWithIds.put(R.id.llUseful, 5);
        sViewsWithIds.put(R.id.tvHomeAddress, 6);
        sViewsWithIds.put(R.id.llHomeMore, 7);
        sViewsWithIds.put(R.id.tvCompanyAddress, 8);
        sViewsWithIds.put(R.id.llCompanyMore, 9);
        sViewsWithIds.put(R.id.flFavorite, 10);
        sViewsWithIds.put(R.id.rvList, 11);
        sViewsWithIds.put(R.id.llEmptyView, 12);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityHomeCompanyFavoriteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root's slot 0 plus the twelve ID slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityHomeCompanyFavoriteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the parent's parameter order: slot 10 (flFavorite) first, slot 1
        // (ivBack) second and slot 3 (tvTabUseful) last.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[10]
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[5]
            , (RecyclerView) bindings[11]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag that mapBindings used to find it; throws NullPointerException if
        // slot 0 was not found.
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Field initializers have already run when the constructor calls this, so it
                // overwrites the all-ones starting value with bit 0, the only bit in use.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True from construction until executeBindings clears the bit.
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
