// Stand-in for the AMap navigation SDK's AMapNavi (the navigation engine). It plans the straight
// line from start to end, with its real length and a time from the mode's usual speed, and
// "navigates" by callbacks only: listeners hear onInitNaviSuccess once added, the route result
// (both overloads of onCalculateRouteSuccess or onCalculateRouteFailure) and onStartNavi, all on
// the main thread. Invalid points (missing, off the earth, or start equal to end) fail.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {

    /** Usual speeds, metres per second: driving in town 40 km/h, riding 15 km/h, walking 4.5 km/h. */
    static final float DRIVE_SPEED = 40 / 3.6f;
    static final float RIDE_SPEED = 15 / 3.6f;
    static final float WALK_SPEED = 4.5f / 3.6f;

    /** What the stand-in's route page hears besides the listeners. */
    interface PageObserver {
        void onCalculated(AMapCalcRouteResult result);

        void onStarted(int naviType);
    }

    private static AMapNavi instance;
    private static int nextRouteId = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private AMapNaviPath naviPath;
    private boolean multipleRouteNaviMode;
    private boolean navigating;
    PageObserver pageObserver;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    /** Ends the engine: navigation stops, listeners are dropped, pending reports are not sent. */
    public static synchronized void destroy() {
        if (instance != null) {
            instance.navigating = false;
            instance.listeners.clear();
            instance.pageObserver = null;
            instance.handler.removeCallbacksAndMessages(null);
            instance = null;
        }
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            handler.post(() -> {
                if (listeners.contains(listener)) {
                    listener.onInitNaviSuccess();
                }
            });
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /** Kept only: a straight line offers no second route. */
    public void setMultipleRouteNaviMode(boolean enabled) {
        multipleRouteNaviMode = enabled;
    }

    /** Plans from the first start to the first end; the stand-in's straight line takes no way points or strategy. */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        return calculate(from == null || from.isEmpty() ? null : from.get(0), to == null || to.isEmpty() ? null : to.get(0), DRIVE_SPEED);
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        return calculate(from, to, WALK_SPEED);
    }

    public boolean calculateRideRoute(NaviLatLng from, NaviLatLng to) {
        return calculate(from, to, RIDE_SPEED);
    }

    /** The last planned route, or null. */
    public AMapNaviPath getNaviPath() {
        return naviPath;
    }

    /** Starts navigating the planned route (1: GPS, 2: emulated); false without one. */
    public boolean startNavi(int naviType) {
        if (naviPath == null) {
            return false;
        }
        navigating = true;
        handler.post(() -> {
            for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                listener.onStartNavi(naviType);
            }
            if (pageObserver != null) {
                pageObserver.onStarted(naviType);
            }
        });
        return true;
    }

    public void stopNavi() {
        navigating = false;
    }

    public boolean isNavigating() {
        return navigating;
    }

    /** Plans from..to at the given speed; false (and a failure report) for invalid points. */
    boolean calculate(NaviLatLng from, NaviLatLng to, float speed) {
        final AMapCalcRouteResult result;
        if (!valid(from) || !valid(to)
                || (from.getLatitude() == to.getLatitude() && from.getLongitude() == to.getLongitude())) {
            result = new AMapCalcRouteResult(AMapCalcRouteResult.ERROR_INVALID_POINT, "起点或终点无效", new int[0]);
        } else {
            float length = AMapUtils.calculateLineDistance(new LatLng(from.getLatitude(), from.getLongitude()),
                    new LatLng(to.getLatitude(), to.getLongitude()));
            // Length is the great-circle distance and time is length over the mode's speed, both
            // rounded: a 1000 m drive at 40 km/h (about 11.1 m/s) gives 90 s. The SDK instead
            // takes both from the road route it plans.
            naviPath = new AMapNaviPath(from, to, Math.round(length), Math.round(length / speed));
            result = new AMapCalcRouteResult(AMapCalcRouteResult.SUCCESS, "", new int[]{nextRouteId++});
        }
        handler.post(() -> {
            for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                if (result.getErrorCode() == AMapCalcRouteResult.SUCCESS) {
                    listener.onCalculateRouteSuccess(result.getRouteid());
                    listener.onCalculateRouteSuccess(result);
                } else {
                    listener.onCalculateRouteFailure(result.getErrorCode());
                    listener.onCalculateRouteFailure(result);
                }
            }
            if (pageObserver != null) {
                pageObserver.onCalculated(result);
            }
        });
        return result.getErrorCode() == AMapCalcRouteResult.SUCCESS;
    }

    private static boolean valid(NaviLatLng p) {
        return p != null && Math.abs(p.getLatitude()) <= 90 && Math.abs(p.getLongitude()) <= 180;
    }
}
