/*
 * Runs walking navigation as a chained sequence: onCreate binds the view, the walking route is
 * requested once navigator initialisation succeeds, and real GPS guidance begins once that route
 * calculation succeeds.
 */
package com.daltevel.ui.activity.amaproute;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.amap.api.navi.model.NaviLatLng;
import com.daltevel.base.MapBaseActivity;

public class WalkRouteActivity extends MapBaseActivity {

    public static void startIntent(Activity activity, NaviLatLng startPoint, NaviLatLng endPoint) {
        Intent intent = new Intent(activity, WalkRouteActivity.class);
        intent.putExtra("startLatLng", startPoint);
        intent.putExtra("endLatLng", endPoint);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding.naviView.onCreate(savedInstanceState);
        viewBinding.naviView.setAMapNaviViewListener(this);
    }

    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();
        // The request is issued only from this callback, so it cannot come before initialisation;
        // if calculation fails, the success callback below is not reached and guidance does not
        // start.
        mapNavi.calculateWalkRoute(st, et);
    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        super.onCalculateRouteSuccess(ids);
        // 1: real GPS navigation
        mapNavi.startNavi(1);
    }

}
