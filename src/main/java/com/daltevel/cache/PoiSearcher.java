/*
 * Runs place searches and reverse geocoding and reports the outcome to a PoiSearchView listener as
 * lists of PoiBean, tagged with a string such as "search". Keyword search goes through the AMap
 * PoiSearch service. The exception is when the stored province from AppStore is 台湾: then a web
 * place-search URL from MapUrls is fetched on a new thread, parsed with Gson, and its coordinates
 * are converted from the Baidu coordinate type. Nearby search queries a 20 km circle around a
 * given place. Reverse geocoding turns one point into a single "…附近" place and can chain into a
 * nearby search. The AMap paths return without any callback when the Activity has already been
 * collected.
 */
package com.daltevel.cache;

import android.app.Activity;
import android.text.TextUtils;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.daltevel.model.PoiBean;
import com.daltevel.model.SearchBaiduPoiModel;
import com.daltevel.model.TypePoi;
import com.daltevel.orientation.PoiSearchView;
import com.daltevel.utils.GsonUtils;
import com.daltevel.web.MapUrls;
import com.google.gson.JsonParseException;
import com.yingyongduoduo.ad.utils.HttpUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PoiSearcher {

    /**
     * A weak reference does not keep the Activity from being collected, so every use re-reads
     * get(), which may return null at any time.
     */
    private WeakReference<Activity> activityRef;

    public PoiSearcher(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Any exception thrown while starting the keyword search is reported as onMessage("搜索异常").
     * Failures inside later callbacks or the background thread are not caught here.
     */
    public void searchPoi(String keyword, final String city, int page, final PoiSearchView listener) {
        try {
            searchByKeyword(keyword, city, page, listener);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onMessage("搜索异常");
        }
    }

    /**
     * Passes an empty showTag, which makes the result callback report under the "search" tag.
     */
    public void searchNearby(PoiBean poi, String keyword, int page, final PoiSearchView listener) {
        searchNearby(poi, keyword, page, listener, "");
    }

    /**
     * 周边poi
     * @param poi 周边poi
     * @param keyword 关键字
     * @param page 页码
     * @param listener 监听
     * @param showTag 标识
     */
    public void searchNearby(PoiBean poi, String keyword, int page, final PoiSearchView listener, final String showTag) {
        // Keyword query in the anchor place's city, 20 items per page, using the page number
        // exactly as the caller passes it.
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", poi.getCity());
        query.setPageSize(20);// 设置每页最多返回多少条poi item
        query.setPageNum(page);// 设置查询页码

        PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(new LatLonPoint(poi.getLatitude(), poi.getLongitude()), 20000); // 20公里范围

        // The query is built first, but if the Activity is gone no search starts and the listener
        // hears nothing.
        if (activityRef.get() == null)
            return;

        try {
            PoiSearch poiSearch = new PoiSearch(activityRef.get(), query);
            poiSearch.setBound(searchBound);
            // Callback for the asynchronous search started by searchPOIAsyn; only onPoiSearched
            // does any work.
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int rCode) {
                    // Only a success code with a non-empty item list produces results. A failure
                    // code, a null result or an empty list all become onNoData("search").
                    if (AMapException.CODE_AMAP_SUCCESS == rCode) {
                        if (poiResult != null && poiResult.getPois() != null) {
                            if (!poiResult.getPois().isEmpty()) {

                                List<PoiBean> poiList = new ArrayList<>();

                                // Each AMap item maps to a plain POINT bean, with the phone number
                                // stored as info and the snippet as address. Unlike keyword
                                // search, no subway or bus detection happens here.
                                for (PoiItem item : poiResult.getPois()) {
                                    PoiBean poi = new PoiBean();
                                    poi.setCity(item.getCityName());
                                    poi.setUid(item.getPoiId());
                                    poi.setName(item.getTitle());
                                    poi.setInfo(item.getTel());
                                    poi.setAddress(item.getSnippet());
                                    poi.setLatitude(item.getLatLonPoint().getLatitude());
                                    poi.setLongitude(item.getLatLonPoint().getLongitude());
                                    poi.setTypePoi(TypePoi.POINT);
                                    poiList.add(poi);
                                }

                                if (null != listener) {

                                    // 搜索结果
                                    // 添加到list里面
                                    listener.setSearchResult(poiList);
                                    // A non-empty showTag such as "change" from reverseGeocode is
                                    // passed on to onShowData; otherwise results are tagged
                                    // "search".
                                    if (!TextUtils.isEmpty(showTag)) {
                                        poiList.add(0, poi);
                                        listener.onShowData(showTag);
                                    } else {
                                        // 搜索结果
                                        listener.onShowData("search");
                                    }

                                }
                            } else {
                                if (null != listener) {
                                    listener.onNoData("search");
                                }
                            }
                        } else {
                            if (null != listener) {
                                listener.onNoData("search");
                            }
                        }

                    } else {
                        if (null != listener) {
                            listener.onNoData("search");
                        }
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int rCode) {

                }
            });
            // Returns at once, and the listener above runs when AMap answers.
            poiSearch.searchPOIAsyn();

        } catch (AMapException e) {
            e.printStackTrace();
            // A failure to create the AMap search client is reported as a message rather than as
            // no data.
            listener.onMessage("搜索异常");
        }
    }

    // 地图 搜索
    private void searchByKeyword(String keyword, final String city, int page, final PoiSearchView listener) {
        // The branch depends only on the stored province: exactly 台湾 sends the query to the web
        // place search, and anything else, including an empty province, goes to AMap.
        String province = AppStore.getProvince();

        if (!TextUtils.isEmpty(province) && "台湾".equals(province)) {
            // Network work runs on a new thread. Every outcome is posted back with runOnUiThread
            // and dropped if the Activity has been collected or destroyed by then, so the listener
            // may never be called.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The URL is built from keyword and city only. page is not passed on, so
                        // every page request for the same keyword and city builds the same URL.
                        SearchBaiduPoiModel searchBaiduPoiModel = GsonUtils.fromJson(HttpUtils.get(MapUrls.buildPlaceSearchUrl(keyword, city)), SearchBaiduPoiModel.class);
                        // Only status 0 is handled as a result. Another status, an empty or
                        // unreadable body and a failed request report onNoData("search").
                        if (searchBaiduPoiModel != null && searchBaiduPoiModel.getStatus() == 0) {
                            List<SearchBaiduPoiModel.ResultBean> list = searchBaiduPoiModel.getResult();
                            // Status 0 with a null result list reports no data. An empty list
                            // instead reaches setSearchResult as an empty list and
                            // onShowData("search").
                            if (list != null) {
                                final List<PoiBean> poiList = new ArrayList<>();
                                // One converter is reused for every result, with from and coord
                                // set again before each conversion.
                                CoordinateConverter converter = new CoordinateConverter(activityRef.get());
                                for (int i = 0; i < list.size(); i++) {
                                    PoiBean poiBean = new PoiBean();
                                    SearchBaiduPoiModel.ResultBean resultBean = list.get(i);
                                    if (resultBean != null) {
                                        poiBean.setName(resultBean.getName());
                                        poiBean.setAddress(resultBean.getAddress());
                                        // Results without a location are skipped entirely, so the
                                        // list can be shorter than the response. The beans kept
                                        // here carry no uid, info or type.
                                        if (resultBean.getLocation() != null) {
                                            // 百度坐标转高德坐标
                                            converter.from(CoordinateConverter.CoordType.BAIDU);
                                            converter.coord(new LatLng(resultBean.getLocation().getLat(), resultBean.getLocation().getLng()));
                                            // The converted point replaces the Baidu one; the raw
                                            // coordinates are not kept in the bean.
                                            LatLng desLatLng = new LatLng(converter.convert().latitude, converter.convert().longitude);
                                            poiBean.setLatitude(desLatLng.latitude);
                                            poiBean.setLongitude(desLatLng.longitude);
                                            poiBean.setCity(resultBean.getCity());
                                            poiList.add(poiBean);
                                        }
                                    }
                                }

                                if (activityRef.get() != null && !activityRef.get().isDestroyed()) {
                                    activityRef.get().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // 搜索结果
                                            // 添加到list里面
                                            listener.setSearchResult(poiList);

                                            // 搜索结果
                                            listener.onShowData("search");
                                        }
                                    });
                                }
                            } else {
                                if (activityRef.get() != null && !activityRef.get().isDestroyed()) {
                                    activityRef.get().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onNoData("search");
                                        }
                                    });
                                }
                            }
                        } else if (activityRef.get() != null && !activityRef.get().isDestroyed()) {
                            activityRef.get().runOnUiThread(() -> listener.onNoData("search"));
                        }
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        if (activityRef.get() != null && !activityRef.get().isDestroyed()) {
                            activityRef.get().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onNoData("search");
                                }
                            });
                        }
                    }
                }
            }).start();
        } else {
            // AMap keyword query in the given city with a null type argument, 20 items per page.
            PoiSearch.Query query = new PoiSearch.Query(keyword, null, city);
            query.setPageSize(20);// 设置每页最多返回多少条poi item
            query.setPageNum(page);// 设置查询页码

            // Without a live Activity nothing is searched and no callback fires.
            if (activityRef.get() == null)
                return;

            try {

                PoiSearch poiSearch = new PoiSearch(activityRef.get(), query);
                poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                    @Override
                    public void onPoiSearched(PoiResult poiResult, int rCode) {
                        // rCode is not read in this branch: any non-null, non-empty item list is
                        // shown, and otherwise onNoData("search") is reported.
                        if (poiResult != null && poiResult.getPois() != null) {
                            if (!poiResult.getPois().isEmpty()) {
                                List<PoiBean> poiBeanList = new ArrayList<>();

                                for (PoiItem item : poiResult.getPois()) {
                                    String typeCode = item.getTypeCode();
                                    String typeDes = item.getTypeDes();

                                    PoiBean poi = new PoiBean();
                                    poi.setCity(item.getCityName());
                                    poi.setUid(item.getPoiId());
                                    poi.setName(item.getTitle());
                                    poi.setAddress(item.getSnippet());
                                    poi.setInfo(item.getTel());
                                    poi.setLatitude(item.getLatLonPoint().getLatitude());
                                    poi.setLongitude(item.getLatLonPoint().getLongitude());
                                    // Transit stops are detected only for type codes starting with
                                    // 150. There a description containing 地铁站 gives SUBWAY_STATION
                                    // and one containing 公交车站 gives BUS_STATION, checked in that
                                    // order. Any other code, or an empty description, gives POINT;
                                    // e.g. a code starting with 150 whose description mentions
                                    // only 公交车站 yields BUS_STATION.
                                    if (!TextUtils.isEmpty(typeCode) && typeCode.startsWith("150") && !TextUtils.isEmpty(typeDes)) {
                                        if (typeDes.contains("地铁站")) {
                                            poi.setTypePoi(TypePoi.SUBWAY_STATION);
                                        } else if (typeDes.contains("公交车站")) {
                                            poi.setTypePoi(TypePoi.BUS_STATION);
                                        } else {
                                            poi.setTypePoi(TypePoi.POINT);
                                        }
                                    } else {
                                        poi.setTypePoi(TypePoi.POINT);
                                    }

                                    poiBeanList.add(poi);
                                }

                                // 搜索结果
                                // 添加到list里面
                                listener.setSearchResult(poiBeanList);

                                // 搜索结果
                                listener.onShowData("search");
                            } else {
                                listener.onNoData("search");
                            }
                        } else {
                            listener.onNoData("search");
                        }

                        // 推荐城市
                        if (poiResult != null && poiResult.getSearchSuggestionCitys() != null) {

                            if (!poiResult.getSearchSuggestionCitys().isEmpty()) {
                                listener.setSuggestCityList(poiResult.getSearchSuggestionCitys());
                            } else {
                                listener.onNoData("city");
                            }
                        } else {
                            listener.onNoData("city");
                        }
                    }

                    @Override
                    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

                    }
                });
                poiSearch.searchPOIAsyn();

            } catch (AMapException e) {
                e.printStackTrace();
                listener.onMessage("搜索异常");
            }

        }
    }

    /**
     * Uses nearby=false, so this is a plain lookup reported under "search".
     */
    public void reverseGeocode(double latitude, double longitude, int coordinateType, final PoiSearchView listener) {
        reverseGeocode(latitude, longitude, coordinateType, false, listener);
    }

    /**
     * Uses showTag "search". When nearby is true that tag is used only for the no-address case,
     * because the chained nearby search reports under "change".
     */
    public void reverseGeocode(double latitude, double longitude, int coordinateType, boolean nearby, final PoiSearchView listener) {
        reverseGeocode(latitude, longitude, coordinateType, nearby, "search", listener);
    }

    /**
     * 逆地址编码
     * @param latitude 纬度
     * @param longitude 经度
     * @param coordinateType 坐标类型（1不转换，其他按GPS坐标转换）
     * @param nearby 是否需要搜索 周边
     * @param showTag 显示标签
     * @param listener 回调接口
     */
    public void reverseGeocode(double latitude, double longitude, int coordinateType, boolean nearby, final String showTag, final PoiSearchView listener) {

        // Returns silently, with no callback, when the Activity is gone.
        if (activityRef.get() == null)
            return;

        CoordinateConverter converter  = new CoordinateConverter(activityRef.get());
        LatLng destLatLng;
        // coordinateType 1 means the point is used as given. Any other value, e.g. 0 or 2, is
        // treated as GPS and converted with CoordinateConverter before the query.
        if (1 == coordinateType) {
            destLatLng = new LatLng(latitude, longitude);
        } else {
            // 转换坐标
            converter.from(CoordinateConverter.CoordType.GPS);
            converter.coord(new LatLng(latitude, longitude));
            destLatLng = new LatLng(converter.convert().latitude, converter.convert().longitude);
        }

        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(destLatLng.latitude, destLatLng.longitude), 200, "autonavi");// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系

        try {
            GeocodeSearch geocoderSearch = new GeocodeSearch(activityRef.get());
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                    // A null result ends the callback with no listener call at all. A missing
                    // address, by contrast, reports onNoData(showTag).
                    if (regeocodeResult == null)
                        return;

                    RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                    if (regeocodeAddress != null && regeocodeAddress.getFormatAddress() != null) {
                        List<PoiBean> poiList = new ArrayList<>();
                        PoiBean poi = new PoiBean();
                        // The name is the formatted address with 附近 appended, e.g. "X路1号" becomes
                        // "X路1号附近".
                        poi.setName(regeocodeAddress.getFormatAddress() + "附近");

                        poi.setCity(regeocodeAddress.getCity());
                        poi.setAdcode(regeocodeAddress.getAdCode());
                        // The address is province, city, district, street and number joined
                        // without separators.
                        poi.setAddress(regeocodeAddress.getProvince() + regeocodeAddress.getCity() + regeocodeAddress.getDistrict()
                                + regeocodeAddress.getStreetNumber().getStreet() + regeocodeAddress.getStreetNumber().getNumber());

                        // Stores the converted point, so with GPS input the bean holds AMap
                        // coordinates.
                        poi.setLatitude(destLatLng.latitude);
                        poi.setLongitude(destLatLng.longitude);

                        poi.setTypePoi(TypePoi.POINT);// 普遍点

                        poiList.add(poi);

                        // With nearby set, the street name becomes the keyword of a page-1 nearby
                        // search around this point, tagged "change". The single reverse-geocoded
                        // place is then not reported on its own.
                        if (nearby) {
                            searchNearby(poi, regeocodeAddress.getStreetNumber().getStreet(), 1, listener, "change");
                        } else {
                            listener.setSearchResult(poiList);
                            listener.onShowData(showTag);
                        }
                    } else {
                        listener.onNoData(showTag);
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

                }
            });
            // Starts the lookup asynchronously. An AMapException from the constructor or this call
            // becomes onMessage("搜索异常").
            geocoderSearch.getFromLocationAsyn(query);
        } catch (AMapException e) {
            e.printStackTrace();
            listener.onMessage("搜索异常");
        }

    }
}
