/*
 * Checks both conditions from both lifecycle hooks, since the pager may report visibility before
 * or after the view exists.
 */
package com.daltevel.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Pager page that loads its content only once it is shown: lazyLoad runs once, when the view is
 * prepared (the subclass sets isPrepared in initView) and the page is visible to the user.
 */
public abstract class LazyBaseFragment<V extends ViewDataBinding> extends BaseFragment<V> {
    protected boolean isPrepared;
    private boolean loaded;

    protected abstract void lazyLoad();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers a page that was already marked visible before its view was made.
        loadIfVisible();
    }

    private void loadIfVisible() {
        // The loaded latch is never cleared in this class, so each instance loads once; hiding and
        // showing the page again does not reload.
        if (isPrepared && getUserVisibleHint() && !loaded) {
            loaded = true;
            lazyLoad();
        }
    }
}
