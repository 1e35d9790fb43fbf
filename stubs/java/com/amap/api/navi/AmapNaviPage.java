// Stand-in for the AMap navigation SDK's AmapNaviPage: opens the navigation component's route
// page. showRouteActivity starts the given AmapRouteActivity class with the params as an Intent
// extra; the callback is kept here for that page to report to.
package com.amap.api.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class AmapNaviPage {

    /** Intent extra of the route page: the AmapNaviParams. */
    public static final String EXTRA_NAVI_PARAMS = "com.amap.api.navi.AmapNaviParams";

    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    INaviInfoCallback callback;

    private AmapNaviPage() {
    }

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback,
                                  Class<? extends AmapRouteActivity> activityClass) {
        this.callback = callback;
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(EXTRA_NAVI_PARAMS, params);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
