/*
 * Builds the fragment_poi_selecte binding from an inflated view tree. The public constructor has
 * mapBindings gather the root and ten ID-matched views into an eleven-slot array, and the private
 * constructor casts the slots into the base fields. The binding is then stored on the root view
 * and a rebind is requested. No variables or observed fields exist, so mDirtyFlags alone tracks
 * whether a rebind is pending, and executeBindings only clears it.
 */
package com.daltevel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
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
import com.daltevel.view.LoadMoreListView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds fragment_poi_selecte: slot 0 is the root, found by its tag; the other slots are found by ID.
 */
public class FragmentPoiSelecteBindingImpl extends FragmentPoiSelecteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view IDs and values are slots. An ID not found in the tree leaves its slot at
        // the array's default null, and every slot here must stay below the array size given to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mapView, 1);
        sViewsWithIds.put(R.id.searchTopContainer, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.editSearch, 4);
        sViewsWithIds.put(R.id.tvSearch, 5);
        sViewsWithIds.put(R.id.llHistory, 6);
        sViewsWithIds.put(R.id.list_result, 7);
        sViewsWithIds.put(R.id.tvEmpty, 8);
        sViewsWithIds.put(R.id.image_compass, 9);
        sViewsWithIds.put(R.id.btn_location, 10);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentPoiSelecteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the highest slot, 10 for btn_location, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentPoiSelecteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class in the layout, or construction fails with
        // ClassCastException. For instance, slot 9 (image_compass) becomes ivCompass and slot 10
        // (btn_location) becomes fabAction.
        super(bindingComponent, root, 0
            , (EditText) bindings[4]
            , (FloatingActionButton) bindings[10]
            , (ImageView) bindings[3]
            , (ImageView) bindings[9]
            , (LoadMoreListView) bindings[7]
            , (LinearLayout) bindings[6]
            , (MapView) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Drops the layout tag that mapBindings used to recognise the root, so that tag no longer
        // sits on the view.
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending. The field starts at all ones, and this
                // narrows it to the single bit the layout uses.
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
