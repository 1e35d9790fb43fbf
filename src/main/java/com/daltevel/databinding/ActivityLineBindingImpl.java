/*
 * Binds activity_line by collecting eleven views: a FrameLayout root kept here and ten views
 * passed to the parent, the MapView among them. The constructor fills the fields from the
 * mapBindings slot array, clears the root's tag, tags the root with this binding and requests a
 * rebind. The single dirty bit set then is cleared by executeBindings without writing to any view.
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

import com.amap.api.maps.MapView;
import com.daltevel.R;

/**
 * Binds activity_line: slot 0 is the root, found by its tag; the other slots are found by ID.
 */
public class ActivityLineBindingImpl extends ActivityLineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers run 1 to 10 with mapView in slot 1; the casts in the private constructor
        // must use the same numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mapView, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.tvTotalDistance, 3);
        sViewsWithIds.put(R.id.adFlagLayout, 4);
        sViewsWithIds.put(R.id.tvAdUrl, 5);
        sViewsWithIds.put(R.id.btnZoomIn, 6);
        sViewsWithIds.put(R.id.btnZoomOut, 7);
        sViewsWithIds.put(R.id.btnLocation, 8);
        sViewsWithIds.put(R.id.btnReset, 9);
        sViewsWithIds.put(R.id.adLayout, 10);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public ActivityLineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at 0 and the ten IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityLineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent parameter order differs from slot order: adFlagLayout from slot 4 comes first and
        // tvTotalDistance from slot 3 comes last.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[10]
            , (ImageView) bindings[2]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (MapView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            );
        // Unlike the other layouts here, the root is a FrameLayout; a root of another type would
        // fail this cast with ClassCastException.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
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
        // Reports success for any ID while keeping nothing, since no variables are declared.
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
