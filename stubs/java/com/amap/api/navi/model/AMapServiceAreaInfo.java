// Stand-in for the AMap navigation SDK's AMapServiceAreaInfo: a service area ahead. The stand-in's straight-line navigation
// never reports one; it exists for the listener signatures the app implements.
package com.amap.api.navi.model;

public class AMapServiceAreaInfo {
}
