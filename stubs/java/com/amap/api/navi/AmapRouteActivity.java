// Stand-in for the AMap navigation SDK's AmapRouteActivity: the navigation component's route
// page, opened by AmapNaviPage.showRouteActivity with the AmapNaviParams as an Intent extra. It
// plans the route with AMapNavi, shows its length and time, and on a tap on the info panel or
// the start button starts navigation, which puts the guidance view (AMapNaviView) over the page.
// Back leaves navigation first, then the page. The app's INaviInfoCallback hears the route
// result, the start, and the exits (1: back from navigation to the page; 0: page closed).
package com.amap.api.navi;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.Poi;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AmapRouteActivity extends Activity {

    /** Permissions the page asks for when it comes to the front, if not yet granted. */
    protected String[] needPermissions;

    private boolean permissionsAsked;
    private INaviInfoCallback callback;
    private AMapNavi navi;
    private View routePage;
    private TextView infoView;
    private AMapNaviView naviView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This stub's page shows the route only as text in infoView, with no map, unlike AMap's
        // route page, which draws the planned route on a map.
        setContentView(R.layout.amap_navi_route_select);
        routePage = findViewById(R.id.navi_sdk_route_select_page);
        infoView = findViewById(R.id.navi_sdk_route_select_info_navi);
        naviView = findViewById(R.id.navi_sdk_navi_view);
        naviView.onCreate(savedInstanceState);
        callback = AmapNaviPage.getInstance().callback;

        View.OnClickListener start = v -> startNavigation();
        infoView.setOnClickListener(start);
        findViewById(R.id.navi_sdk_route_select_foot_gpsnavi_btn).setOnClickListener(start);

        AmapNaviParams params = getIntent().getParcelableExtra(AmapNaviPage.EXTRA_NAVI_PARAMS);
        navi = AMapNavi.getInstance(this);
        navi.pageObserver = observer;
        if (params == null) {
            infoView.setText("路线规划失败：没有起点和终点");
            return;
        }
        navi.setMultipleRouteNaviMode(params.isMultipleRouteNaviMode());
        ((TextView) findViewById(R.id.navi_sdk_route_select_title))
                .setText(name(params.getStart()) + " → " + name(params.getEnd()));
        infoView.setText("正在规划路线…");
        // The params' way points are not passed on, so this stub plans start to end only, unlike
        // AMap's page, which routes through them.
        navi.calculate(point(params.getStart()), point(params.getEnd()), AMapNavi.DRIVE_SPEED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        naviView.onResume();
        if (!permissionsAsked && needPermissions != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionsAsked = true;
            List<String> missing = new ArrayList<>();
            for (String permission : needPermissions) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (!missing.isEmpty()) {
                requestPermissions(missing.toArray(new String[0]), 0);
            }
        }
    }

    @Override
    protected void onPause() {
        naviView.onPause();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        if (navi.isNavigating()) {
            navi.stopNavi();
            naviView.setVisibility(View.GONE);
            routePage.setVisibility(View.VISIBLE);
            if (callback != null) {
                callback.onExitPage(1);
            }
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (navi.pageObserver == observer) {
            navi.pageObserver = null;
        }
        if (isFinishing()) {
            navi.stopNavi();
            if (callback != null) {
                callback.onExitPage(0);
            }
            // The page is gone: the app's callback is no longer held.
            if (AmapNaviPage.getInstance().callback == callback) {
                AmapNaviPage.getInstance().callback = null;
            }
        }
        naviView.onDestroy();
        super.onDestroy();
    }

    private final AMapNavi.PageObserver observer = new AMapNavi.PageObserver() {
        @Override
        public void onCalculated(AMapCalcRouteResult result) {
            if (result.getErrorCode() == AMapCalcRouteResult.SUCCESS) {
                AMapNaviPath path = navi.getNaviPath();
                infoView.setText("全程" + length(path.getAllLength()) + " 约" + time(path.getAllTime()) + "  开始导航");
                if (callback != null) {
                    callback.onCalculateRouteSuccess(result.getRouteid());
                }
            } else {
                infoView.setText("路线规划失败：" + result.getErrorDescription());
                if (callback != null) {
                    callback.onCalculateRouteFailure(result.getErrorCode());
                }
            }
        }

        @Override
        public void onStarted(int naviType) {
            routePage.setVisibility(View.GONE);
            naviView.setVisibility(View.VISIBLE);
            if (callback != null) {
                callback.onStartNavi(naviType);
            }
        }
    };

    private void startNavigation() {
        if (!navi.isNavigating()) {
            // 1: GPS navigation. Without a planned route nothing starts.
            navi.startNavi(1);
        }
    }

    private static String name(Poi poi) {
        return poi == null || poi.getName() == null ? "" : poi.getName();
    }

    private static NaviLatLng point(Poi poi) {
        return poi == null || poi.getCoordinate() == null ? null
                : new NaviLatLng(poi.getCoordinate().latitude, poi.getCoordinate().longitude);
    }

    private static String length(int metres) {
        return metres < 1000 ? metres + "米" : String.format(Locale.US, "%.1f公里", metres / 1000.0);
    }

    private static String time(int seconds) {
        int minutes = Math.max(1, Math.round(seconds / 60f));
        return minutes < 60 ? minutes + "分钟" : (minutes / 60) + "小时" + (minutes % 60) + "分钟";
    }
}
