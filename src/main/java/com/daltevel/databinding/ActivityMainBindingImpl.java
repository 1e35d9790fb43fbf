/*
 * Binds activity_main, whose root DrawerLayout fills slot 0 and also the drawerLayout field, so no
 * separate root field is kept. The slot array from mapBindings supplies thirteen further views;
 * slot 12 is the root of an included layout and is turned into its own BottomMoreBinding before
 * reaching the parent. After the fields are set, the root is tagged with this binding and a rebind
 * is requested; a single dirty bit tracks that rebind, and executeBindings only clears it.
 */
package com.daltevel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.daltevel.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

/**
 * Binds activity_main: slot 0 is the root, found by its tag; the other slots are found by ID.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 12 is the included more layout, found by ID like the others because sIncludes is
        // null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottomNavigation, 1);
        sViewsWithIds.put(R.id.tvRoute, 2);
        sViewsWithIds.put(R.id.tvNavigation, 3);
        sViewsWithIds.put(R.id.snackbarAnchor, 4);
        sViewsWithIds.put(R.id.poiSheet, 5);
        sViewsWithIds.put(R.id.tvPoiName, 6);
        sViewsWithIds.put(R.id.tvPoiAddress, 7);
        sViewsWithIds.put(R.id.tvDistance, 8);
        sViewsWithIds.put(R.id.favoriteButton, 9);
        sViewsWithIds.put(R.id.panoramaButton, 10);
        sViewsWithIds.put(R.id.settingSheet, 11);
        sViewsWithIds.put(R.id.moreLayout, 12);
        sViewsWithIds.put(R.id.navigationView, 13);
    }

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the DrawerLayout root at 0 and thirteen IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 12 passes through DataBindingUtil.bind, whose generic result is cast to the
     * BottomMoreBinding parameter, so a view bound to another layout would throw
     * ClassCastException here.
     */
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each included layout keeps its own root tag and is bound on its own.
        super(bindingComponent, root, 0
            , (BottomNavigationView) bindings[1]
            , (DrawerLayout) bindings[0]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , DataBindingUtil.bind((View) bindings[12], bindingComponent)
            , (NavigationView) bindings[13]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[11]
            , (View) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            );
        // Clears the tag that mapBindings used to find the root, reached through drawerLayout
        // because that view is slot 0.
        this.drawerLayout.setTag(null);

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
            // Checks only this binding's bit; moreLayout's binding tracks its own pending state.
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
