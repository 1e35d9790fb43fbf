/*
 * Fetches two city lists over HTTP, parses the JSON with GsonUtils into CityBean or CityCodeBean,
 * and posts the result on the default EventBus. Results reach subscribers to those types, never
 * the caller. Each method returns at once after handing its work to AppExecutors.runNetworkIO. On
 * an IOException the stack trace is printed and nothing is posted.
 */
package com.daltevel.cache;

import com.daltevel.model.CityBean;
import com.daltevel.model.CityCodeBean;
import com.daltevel.utils.GsonUtils;
import com.viewstreetvr.net.net.AppExecutors;
import com.yingyongduoduo.ad.utils.HttpUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

public class CityDataLoader {

    private static String cityListUrl = "http://web.chelaile.net.cn/cdatasource/citylist";

    // Downloads the realtime city list and posts it on the event bus.
    public static void loadCities(){
        AppExecutors.runNetworkIO(new Runnable() {
            @Override
            public void run() {
                try {
                    CityBean cities =  GsonUtils.fromJson(HttpUtils.get(String.format(cityListUrl, System.currentTimeMillis())),CityBean.class);
                    // The post happens on the worker thread, so subscribers that touch views need
                    // a main-thread delivery mode.
                    EventBus.getDefault().post(cities);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Downloads the subway city code list and posts it on the event bus.
    public static void loadCityCodes(){
        AppExecutors.runNetworkIO(new Runnable() {
            @Override
            public void run() {
                try {
                    // The current time fills the uid query value, so every request URL differs.
                    CityCodeBean bean = GsonUtils.fromJson(HttpUtils.get(String.format("http://webapi.amap.com/subway/data/citylist.json?uid=%s", System.currentTimeMillis())), CityCodeBean.class);
                    EventBus.getDefault().post(bean);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
