// Stand-in for the AMap navigation SDK's AmapNaviType: how the route page's route is travelled.
package com.amap.api.navi;

/**
 * Only DRIVER here; AMap's type also has walking and riding modes.
 */
public enum AmapNaviType {
    DRIVER
}
