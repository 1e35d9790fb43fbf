/*
 * Turns an inflated fragment_radar2 tree into a binding. mapBindings fills an eleven-slot array,
 * the root in slot 0 and ID-matched views in 1 to 10, and the private constructor casts each slot
 * into the matching base field. The root then carries this binding as its tag, and invalidateAll
 * requests the first rebind. With no variables or observed fields, executeBindings just clears
 * mDirtyFlags, and hasPendingBindings reports whether it is still set.
 */
package com.daltevel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltevel.R;
import com.daltevel.view.SatelliteRadarView;

/**
 * Binds fragment_radar2: slot 0 is the root, found by its tag; the other slots are found by ID.
 */
public class FragmentRadar2BindingImpl extends FragmentRadar2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 to 10 with no gaps. The constructor casts by these exact numbers, so
        // renumbering one entry means changing its cast too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.radarView, 1);
        sViewsWithIds.put(R.id.layoutSatelliteType, 2);
        sViewsWithIds.put(R.id.layoutVisibleLegend, 3);
        sViewsWithIds.put(R.id.tvLegendLabel, 4);
        sViewsWithIds.put(R.id.layoutConstellationLegend, 5);
        sViewsWithIds.put(R.id.tvSatelliteTotal, 6);
        sViewsWithIds.put(R.id.tvSatelliteUsed, 7);
        sViewsWithIds.put(R.id.btnLocation, 8);
        sViewsWithIds.put(R.id.layoutSatelliteHeader, 9);
        sViewsWithIds.put(R.id.llSatelliteList, 10);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentRadar2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 covers slot 0 for the root plus slots 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentRadar2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow alphabetical field order, not slot order: btnLocation is slot 8,
        // layoutConstellationLegend 5, layoutSatelliteHeader 9, radarView 1 and tvSatelliteUsed 7.
        super(bindingComponent, root, 0
            , (TextView) bindings[8]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[10]
            , (SatelliteRadarView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Marks the binding dirty once so that the first scheduled pass runs executeBindings.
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
        // Returns true for any id and keeps nothing, since the layout declares no variables.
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
