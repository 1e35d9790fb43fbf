/*
 * Opens a navigation screen which, on creation, binds the navigation view to this activity, shows
 * traffic lights, enables multi-route mode and starts real GPS navigation straight away.
 */
package com.daltevel.ui.activity.amaproute;

import android.os.Bundle;

import com.daltevel.base.MapBaseActivity;

public class DriveNavigationActivity extends MapBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding.naviView.onCreate(savedInstanceState);
        viewBinding.naviView.setAMapNaviViewListener(this);
        viewBinding.naviView.setTrafficLightsVisible(true);
        mapNavi.setMultipleRouteNaviMode(true);
        // 1: real GPS navigation
        mapNavi.startNavi(1);
    }
}
