// Stand-in for the AMap navigation SDK's INaviInfoCallback: what the route page opened by
// AmapNaviPage.showRouteActivity reports to the app. The stand-in's page calls
// onCalculateRouteSuccess/onCalculateRouteFailure, onStartNavi and onExitPage (1: navigation
// left, back on the route page; 0: the page closed); the custom views it asks for are not shown.
package com.amap.api.navi;

import android.view.View;

import com.amap.api.navi.model.AMapNaviLocation;

public interface INaviInfoCallback {

    View getCustomMiddleView();

    View getCustomNaviBottomView();

    View getCustomNaviView();

    void onInitNaviFailure();

    void onGetNavigationText(String s);

    void onLocationChange(AMapNaviLocation aMapNaviLocation);

    void onArriveDestination(boolean b);

    void onStartNavi(int i);

    void onCalculateRouteSuccess(int[] ints);

    void onCalculateRouteFailure(int i);

    void onStopSpeaking();

    void onReCalculateRoute(int i);

    void onExitPage(int i);

    void onStrategyChanged(int i);

    void onArrivedWayPoint(int i);

    void onMapTypeChanged(int i);

    void onScaleAutoChanged(boolean b);

    void onNaviDirectionChanged(int i);

    void onDayAndNightModeChanged(int i);

    void onBroadcastModeChanged(int i);
}
