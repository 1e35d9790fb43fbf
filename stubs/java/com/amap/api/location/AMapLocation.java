// Stand-in for the AMap SDK's AMapLocation: one fix of an AMapLocationClient, in GCJ-02, with
// the province, city, district and adcode of the nearest known place (extras key "adcode"), or
// an error code and no position.
package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;
    /** No location permission was granted. */
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    /** No provider has a fix yet. */
    public static final int ERROR_CODE_FAILURE_LOCATION = 13;

    private int errorCode = LOCATION_SUCCESS;
    private String province = "";
    private String city = "";
    private String district = "";
    private String adCode = "";

    AMapLocation(String provider, int errorCode) {
        super(provider);
        this.errorCode = errorCode;
        setExtras(new Bundle());
    }

    AMapLocation(Location fix) {
        super(fix);
        setExtras(new Bundle());
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    void setPlace(String province, String city, String district, String adCode) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.adCode = adCode;
        getExtras().putString("adcode", adCode);
    }
}
