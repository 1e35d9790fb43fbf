package com.daltevel.ui.frag;

import android.os.Bundle;

import com.daltevel.R;
import com.daltevel.base.BaseFragment;
import com.daltevel.databinding.FragmentMapRouteBinding;

/**
 * Route overlay that BaseActivity.routeLine shows over the screen, with the arguments "start",
 * "end" (PoiBean) and "type" (NavigationType).
 */
public class MapRouteFragment extends BaseFragment<FragmentMapRouteBinding> {

    public static MapRouteFragment newInstance() {
        return new MapRouteFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_map_route;
    }

    @Override
    protected void initView() {
    }

    /**
     * Takes the arguments of a later routeLine call on the reused fragment.
     */
    public void updateArguments(Bundle args) {
        if (getArguments() != null) {
            getArguments().putAll(args);
        }
    }

    /**
     * Called from the host's onDestroy.
     */
    public void release() {
    }
}
