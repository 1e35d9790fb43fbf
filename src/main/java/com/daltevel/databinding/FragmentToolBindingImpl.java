/*
 * Gives the tool page's cards and views typed fields and binds no data, since it declares no
 * variables or observed fields. mapBindings walks root into a 16-slot array using sViewsWithIds.
 * The private constructor casts the slots into base-class fields, clears the root's tag and
 * registers the binding on root. invalidateAll then queues a rebind whose executeBindings only
 * resets the dirty flag.
 */
package com.daltevel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltevel.R;

public class FragmentToolBindingImpl extends FragmentToolBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Fifteen IDs fill slots 1 to 15; slot 0 is the root, which gives the count of 16 passed
        // to mapBindings.
        sViewsWithIds.put(R.id.llPanoramaContainer, 1);
        sViewsWithIds.put(R.id.cardSubway, 2);
        sViewsWithIds.put(R.id.ivMainStreet1, 3);
        sViewsWithIds.put(R.id.text, 4);
        sViewsWithIds.put(R.id.cardBus, 5);
        sViewsWithIds.put(R.id.ivMainStreet2, 6);
        sViewsWithIds.put(R.id.cardCompass, 7);
        sViewsWithIds.put(R.id.cardTestDistance, 8);
        sViewsWithIds.put(R.id.cardTestArea, 9);
        sViewsWithIds.put(R.id.cardShuipingyi, 10);
        sViewsWithIds.put(R.id.cardGPSSpeed, 11);
        sViewsWithIds.put(R.id.cardGPSRadar, 12);
        sViewsWithIds.put(R.id.cardAltitude, 13);
        sViewsWithIds.put(R.id.cardLnt, 14);
        sViewsWithIds.put(R.id.adLinearLayout, 15);
    }

    public FragmentToolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentToolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order is the base constructor's, not the slot order: the first argument is slot 15
        // (R.id.adLinearLayout), and the root from slot 0 comes second to last. Ten slots are cast
        // to CardView, and each must match its view's class in the layout or the cast throws.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[15]
            , (CardView) bindings[13]
            , (CardView) bindings[5]
            , (CardView) bindings[7]
            , (CardView) bindings[12]
            , (CardView) bindings[11]
            , (CardView) bindings[14]
            , (CardView) bindings[10]
            , (CardView) bindings[2]
            , (CardView) bindings[9]
            , (CardView) bindings[8]
            , (ImageView) bindings[3]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[4]
            );
        // Clears the tag on the root view, held in slot 0, before setRootTag stores this binding
        // on root for later lookup.
        this.rootLayout.setTag(null);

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
        // True from construction until the first executeBindings, because the constructor's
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
