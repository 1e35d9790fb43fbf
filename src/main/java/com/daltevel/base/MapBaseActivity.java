/*
 * Wires an activity to AMap navigation: initView reads the two points and registers an adapter
 * listener on the engine, whose success callbacks reach the two overridable hooks. The navigation
 * view is driven through the activity's resume, pause and destroy steps, and onDestroy stops
 * guidance and unregisters the listener.
 */
package com.daltevel.base;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.NaviLatLng;
import com.daltevel.R;
import com.daltevel.databinding.ActivityBasicNaviBinding;
import com.daltevel.ui.activity.amaproute.NaviListenerImpl;

/**
 * Base of the navigation screens: the AMapNaviView of activity_basic_navi and the shared AMapNavi
 * engine, with the start and end points from the "startLatLng" / "endLatLng" extras. Subclasses
 * override the engine callbacks they need; leaving navigation from the view closes the screen.
 */
public class MapBaseActivity extends BaseActivity<ActivityBasicNaviBinding> implements AMapNaviViewListener {

    protected AMapNavi mapNavi;
    /**
     * Null when the intent carries no such extra; the same holds for et.
     */
    protected NaviLatLng st;
    protected NaviLatLng et;

    // The engine reports to this adapter, which hands the callbacks on to the screen.
    private final NaviListenerImpl naviListener = new NaviListenerImpl() {
        @Override
        public void onInitNaviSuccess() {
            MapBaseActivity.this.onInitNaviSuccess();
        }

        @Override
        public void onCalculateRouteSuccess(int[] ids) {
            MapBaseActivity.this.onCalculateRouteSuccess(ids);
        }
    };

    @Override
    protected int layoutId() {
        return R.layout.activity_basic_navi;
    }

    @Override
    protected void initView() {
        st = getIntent().getParcelableExtra("startLatLng");
        et = getIntent().getParcelableExtra("endLatLng");
        // getInstance returns the engine shared across screens, so this activity adds its listener
        // to it rather than creating its own engine.
        mapNavi = AMapNavi.getInstance(getApplicationContext());
        mapNavi.addAMapNaviListener(naviListener);
    }

    /**
     * The engine is ready: routes can be calculated from here on.
     */
    public void onInitNaviSuccess() {
    }

    /**
     * Receives the ids of the routes the engine calculated; does nothing unless overridden.
     */
    public void onCalculateRouteSuccess(int[] ids) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewBinding.naviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewBinding.naviView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewBinding.naviView.onDestroy();
        // The engine is shared with the route overlay, so it is stopped and left, not destroyed.
        mapNavi.stopNavi();
        // Removing the listener keeps the shared engine from calling back into a finished screen.
        mapNavi.removeAMapNaviListener(naviListener);
    }

    @Override
    public void onNaviViewLoaded() {
    }

    @Override
    public void onNaviCancel() {
        // finish leads to onDestroy, so cancelling also stops the engine and drops the listener.
        finish();
    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }
}
