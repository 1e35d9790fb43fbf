/*
 * Builds the magnetic binding. mapBindings fills a nine-slot array from the root tag and the
 * static ID table, the private constructor casts the slots into the parent's fields, and
 * invalidateAll marks the binding dirty and requests a rebind. No variables are bound, so
 * executeBindings only clears the dirty flags.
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

import com.daltevel.R;
import com.daltevel.view.Magnetic;

/**
 * Binds fragment_magnetic: slot 0 is the root, found by its tag; the other slots are found by ID.
 */
public class FragmentMagneticBindingImpl extends FragmentMagneticBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots follow the table order, from 1 for dashboardView to 8 for tvMin; slot 0 belongs to
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dashboardView, 1);
        sViewsWithIds.put(R.id.ivPointer, 2);
        sViewsWithIds.put(R.id.tvX, 3);
        sViewsWithIds.put(R.id.tvY, 4);
        sViewsWithIds.put(R.id.tvZ, 5);
        sViewsWithIds.put(R.id.tvDifference, 6);
        sViewsWithIds.put(R.id.tvMax, 7);
        sViewsWithIds.put(R.id.tvMin, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentMagneticBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root plus the eight IDs above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentMagneticBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order. tvDifference is third and receives
        // bindings[6], since R.id.tvDifference maps to 6, while tvX, tvY and tvZ come last from
        // slots 3, 4 and 5.
        super(bindingComponent, root, 0
            , (Magnetic) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        // Registers this binding on the root view so a later lookup from that view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the one dirty bit under the lock, so hasPendingBindings sees it until
                // executeBindings clears it.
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
        // No observable fields are registered (local field count 0), so there is never a change to
        // react to.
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
