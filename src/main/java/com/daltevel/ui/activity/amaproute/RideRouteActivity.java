/*
 * Runs cycling navigation in three chained steps: onCreate binds the view, the ride route is
 * calculated only after the navigator reports successful initialisation, and real GPS guidance
 * starts only after that route calculation succeeds.
 */
package com.daltevel.ui.activity.amaproute;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.amap.api.navi.model.NaviLatLng;
import com.daltevel.base.MapBaseActivity;

public class RideRouteActivity extends MapBaseActivity {

    public static void startIntent(Activity activity, NaviLatLng startPoint, NaviLatLng endPoint) {
        Intent intent = new Intent(activity, RideRouteActivity.class);
        // Both points are stored as extras under these keys, so whatever reads them must use the
        // same two key strings.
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
        mapNavi.calculateRideRoute(st, et);
    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        super.onCalculateRouteSuccess(ids);
        // 1: real GPS navigation
        mapNavi.startNavi(1);
    }
}
