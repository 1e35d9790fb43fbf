/*
 * Builds the map screen binding. mapBindings walks the inflated tree, drops the tagged root into
 * slot 0 and puts each view whose ID appears in the static table into that ID's slot. The private
 * constructor then casts every slot into the parent's fields, except the search sheet's slot,
 * which it turns into its own binding through DataBindingUtil.bind. No variables are bound, so
 * each rebind only resets mDirtyFlags.
 */
package com.daltevel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.daltevel.R;

/**
 * Binds fragment_map: slot 0 is the root, found by its tag; the other slots are found by ID.
 */
public class FragmentMapBindingImpl extends FragmentMapBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 28 IDs fill slots 1 to 28 in layout order. These slot numbers, the count of 29 given to
        // mapBindings and the indexes in the constructor must all agree.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mapView, 1);
        sViewsWithIds.put(R.id.llTop, 2);
        sViewsWithIds.put(R.id.searchCard, 3);
        sViewsWithIds.put(R.id.ivSearch, 4);
        sViewsWithIds.put(R.id.editSearch, 5);
        sViewsWithIds.put(R.id.ivClear, 6);
        sViewsWithIds.put(R.id.tvSearch, 7);
        sViewsWithIds.put(R.id.tabCompass, 8);
        sViewsWithIds.put(R.id.tabGPS, 9);
        sViewsWithIds.put(R.id.tabMagnetic, 10);
        sViewsWithIds.put(R.id.llExtra, 11);
        sViewsWithIds.put(R.id.llExtraEntry, 12);
        sViewsWithIds.put(R.id.tvExtraTitle, 13);
        sViewsWithIds.put(R.id.llFloors, 14);
        // The ID is list_floors while the field is listFloors; slot 15 is what links them.
        sViewsWithIds.put(R.id.list_floors, 15);
        sViewsWithIds.put(R.id.rlSetting, 16);
        sViewsWithIds.put(R.id.ivTraffic, 17);
        sViewsWithIds.put(R.id.ivDrawer, 18);
        sViewsWithIds.put(R.id.ivCeju, 19);
        sViewsWithIds.put(R.id.goCompass, 20);
        sViewsWithIds.put(R.id.goRadar, 21);
        sViewsWithIds.put(R.id.ivLocation, 22);
        sViewsWithIds.put(R.id.ivRoute, 23);
        sViewsWithIds.put(R.id.tvZoomIn, 24);
        sViewsWithIds.put(R.id.tvZoomOut, 25);
        sViewsWithIds.put(R.id.adLinearLayout, 26);
        sViewsWithIds.put(R.id.llSearchSheet, 27);
        // Slot 28 is located by ID like the others, because sIncludes is null. The constructor
        // then turns that view into its own binding instead of casting it.
        sViewsWithIds.put(R.id.layoutSearchSheet, 28);
    }
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;

    public FragmentMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 slots: the root in slot 0 and the 28 IDs above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * The arguments follow the parent's parameter order, so the indexes jump around: searchCard
     * takes bindings[3], mapView takes bindings[1] near the end, and rlSetting takes bindings[16]
     * last.
     */
    private FragmentMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each included layout keeps its own root tag and is bound on its own.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[26]
            , (LinearLayout) bindings[8]
            , DataBindingUtil.bind((View) bindings[28], bindingComponent)
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[14]
            , (EditText) bindings[5]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[20]
            , (TextView) bindings[7]
            , (TextView) bindings[21]
            , (TextView) bindings[13]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[12]
            , (ImageView) bindings[18]
            , (TextView) bindings[24]
            , (ImageView) bindings[22]
            , (TextView) bindings[25]
            , (ImageView) bindings[23]
            , (ImageView) bindings[4]
            , (ImageView) bindings[19]
            , (ImageView) bindings[17]
            , (LinearLayout) bindings[27]
            , (ListView) bindings[15]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[2]
            , (MapView) bindings[1]
            , (RelativeLayout) bindings[16]
            );
        // The root here is a CoordinatorLayout, unlike the LinearLayout roots of the other
        // screens, so changing the layout's root type means changing this cast.
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);

        // Ties this binding to the root view so it can be found from that view afterwards.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever set here, and any non-zero value makes hasPendingBindings
                // return true.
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
        // Accepts any variable id and stores nothing, so no call here changes a view.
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
