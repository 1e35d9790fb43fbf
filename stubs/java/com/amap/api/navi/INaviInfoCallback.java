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

    void onGetNavigationText(String text);

    void onLocationChange(AMapNaviLocation aMapNaviLocation);

    void onArriveDestination(boolean isEmulatorNavi);

    void onStartNavi(int naviType);

    void onCalculateRouteSuccess(int[] routeIds);

    void onCalculateRouteFailure(int errorCode);

    void onStopSpeaking();

    void onReCalculateRoute(int type);

    void onExitPage(int pageType);

    void onStrategyChanged(int strategy);

    void onArrivedWayPoint(int wayIndex);

    void onMapTypeChanged(int mapType);

    void onScaleAutoChanged(boolean autoScale);

    void onNaviDirectionChanged(int direction);

    void onDayAndNightModeChanged(int mode);

    void onBroadcastModeChanged(int mode);
}
