// Stand-in for the AMap navigation SDK's AMapCalcRouteResult: how a route calculation ended.
package com.amap.api.navi.model;

public class AMapCalcRouteResult {

    /** The route was planned. */
    public static final int SUCCESS = 1;
    /** The start or end point is missing or not a point on the earth, or both are the same. */
    public static final int ERROR_INVALID_POINT = 2;

    private final int errorCode;
    private final String errorDescription;
    private final int[] routeIds;

    public AMapCalcRouteResult(int errorCode, String errorDescription, int[] routeIds) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.routeIds = routeIds;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public int[] getRouteid() {
        return routeIds;
    }
}
