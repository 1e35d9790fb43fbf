// Stand-in for the AMap navigation SDK's AMapNaviViewListener: what an AMapNaviView reports.
package com.amap.api.navi;

public interface AMapNaviViewListener {

    /** The view is created and on screen. */
    void onNaviViewLoaded();

    /** The user left navigation from the view's exit control (after onNaviBackClick declined). */
    void onNaviCancel();

    /** The exit control was pressed; return true to handle it yourself (no onNaviCancel then). */
    boolean onNaviBackClick();
}
