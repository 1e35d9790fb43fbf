/*
 * Shows a street panorama for the point passed in the "poi" extra, inside an AgentWeb view.
 * initView registers for EventBus, wires the close button and logo, then calls initData. initData
 * picks and converts the coordinates, checks the network and calls loadStreetData. That method
 * queries the Baidu street view service on a worker thread and posts the raw reply as a
 * NameHolder. getBaiduLocationData receives it on the main thread, pulls the panorama ID out with
 * getBaiduStreetId and hands the page URL to loadStreetByUrl, which builds the web view and
 * filters its navigations through interecptUrl. onDestroy unregisters from EventBus and destroys
 * the web view.
 */
package com.daltevel.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.daltevel.R;
import com.daltevel.base.BaseActivity;
import com.daltevel.cache.AppStore;
import com.daltevel.model2.NameHolder;
import com.daltevel.databinding.ActivityPanoramaBinding;
import com.daltevel.model.PoiBean;
import com.daltevel.utils.AppInfo;
import com.daltevel.utils.BaiduCoordUtils;
import com.daltevel.utils.DisplayUtils;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.viewstreetvr.net.net.util.SharePreferenceUtils;
import com.yingyongduoduo.ad.config.AdUrlChecker;
import com.yingyongduoduo.ad.utils.HttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PanoramaActivity extends BaseActivity<ActivityPanoramaBinding> {
    /**
     * Stays null until a NameHolder arrives. Each loadStreetByUrl call replaces it, the click
     * handler uses it to reload the page, and onDestroy releases it.
     */
    private AgentWeb mAgentWeb;

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        viewBinding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // INVISIBLE, unlike GONE, keeps the logo's space in the layout when ads are off.
        viewBinding.ivLogo.setVisibility(AdUrlChecker.isAdEnabled() ? View.VISIBLE : View.INVISIBLE);
        viewBinding.ivLogo.setText(AppInfo.getAppName());
        initData();
    }


    /**
     * Looks up street data for a point and posts the raw response as a NameHolder. On IOException
     * nothing is posted, and the loading text says that loading failed.
     */
    private void loadStreetData(double lat, double lon) {
        // Longitude is passed first here. Both "x" and "y" keys must be present, because unboxing
        // a missing value throws NullPointerException.
        Map<String, Double> map = BaiduCoordUtils.convert(lon, lat);
        // intValue truncates toward zero, so 12958160.97 becomes 12958160 in the query.
        int x = map.get("x").intValue();
        int y = map.get("y").intValue();
        final String url = String.format("http://sv.map.baidu.com/?qt=qsdata&x=%s&y=%s&action=1", x, y);

        // Android refuses network calls on the main thread, so the request runs on its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = HttpUtils.get(url);
                    // This is posted from the worker thread; the MAIN thread mode on the
                    // subscriber moves delivery to the UI thread.
                    EventBus.getDefault().post(new NameHolder().setName(result));
                } catch (IOException e) {
                    e.printStackTrace();
                    // Views may only be changed on the UI thread, so the failure text is set
                    // through runOnUiThread.
                    runOnUiThread(() -> viewBinding.textLoading.setText("加载失败，请检查网络"));
                }
            }
        }).start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBaiduLocationData(NameHolder result) {
        viewBinding.textLoading.setVisibility(View.GONE);
        // If getBaiduStreetId fails, the ID is an empty string and the URL ends with "pid=".
        loadStreetByUrl("https://map.baidu.com/mobile/webapp/index/streetview/ss_heading=772.1054172772455" +
                "&ss_pitch=-16.529575445825927&ss_panoType=street" +
                "&third_party=uriapi&hidenav=1&pid=" + getBaiduStreetId(result.getName()));
    }


    /**
     * Builds a new AgentWeb that fills web_layout.
     */
    private void loadStreetByUrl(String url) {
        System.out.println("-----" + url);
        // The new AgentWeb is attached to web_layout at full width and height.
        LinearLayout webLayout = findViewById(R.id.web_layout);
        mAgentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(webLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件
                .useDefaultIndicator()// 使用默认进度条
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        //判断url
                        String requestUrl = request.getUrl().toString();
                        Log.e("PanoramaActivity", requestUrl);
                        // Returning true consumes the navigation, so listed URLs and null URLs are
                        // never loaded.
                        if (interecptUrl(requestUrl)) {
                            return true;
                        }
                        // URLs starting with "baidumap" are always consumed. Only while the stored
                        // isFirstLoad flag is still true is the street view URL reloaded, and the
                        // flag is then cleared, so later such redirects are simply dropped.
                        if (!TextUtils.isEmpty(requestUrl) && requestUrl.startsWith("baidumap")) {
                            if ((Boolean) SharePreferenceUtils.get("isFirstLoad", true)) {
                                mAgentWeb.getUrlLoader().loadUrl(url);
                                SharePreferenceUtils.put("isFirstLoad", false);
                            }
                            return true;
                        }
                        // All other URLs follow AgentWeb's default handling.
                        return super.shouldOverrideUrlLoading(view, request);
                    }

                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebWebSettings(new AbsAgentWebSettings() {
                    @Override
                    protected void bindAgentWebSupport(AgentWeb web) {

                        // toSetting applies the library's default settings first; the lines below
                        // then override them.
                        WebSettings webSettings = super.toSetting(web.getWebCreator().getWebView()).getWebSettings();
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setDomStorageEnabled(true);
                        webSettings.setLoadsImagesAutomatically(true);
                        webSettings.setBlockNetworkImage(false);
                        webSettings.setUseWideViewPort(true);
                        webSettings.setLoadWithOverviewMode(true);
                        // LOAD_NO_CACHE makes every page load fetch from the network.
                        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                        // A fixed mobile browser user-agent string is sent with every request from
                        // this web view.
                        webSettings.setUserAgentString("Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1 Edg/96.0.4664.110");
                    }
                })
                .createAgentWeb()
                .ready()
                .go(url);
    }

    private boolean interecptUrl(String url) {
        if (url == null) {
            return true;
        }
        List<String> list = new ArrayList<>();
        list.add("https://map.baidu.com/zt/client/index");
        list.add("http://map.baidu.com/zt/client/index");
        list.add("https://itunes.apple.com/cn/app");
        list.add("http://itunes.apple.com/cn/app");
        list.add("https://itunes.apple.com/cn/app/apple-store");
        list.add("http://itunes.apple.com/cn/app/apple-store");
        list.add("https://scenes.map.baidu.com/static/h5-project/map-unauth");
        list.add("https://clientmap.baidu.com/map/maplink.php");
        list.add("http://clientmap.baidu.com/map/maplink.php");

        for (String s : list) {
            if (url.contains(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the first element of "content". For example, {"content":[{"ID":"abc"}]} gives "abc".
     */
    private String getBaiduStreetId(String res) {
        try {
            JSONObject jsonObject = new JSONObject(res);
            JSONArray jsonArray = jsonObject.optJSONArray("content");
            if (jsonArray != null && jsonArray.length() > 0) {
                JSONObject obj = jsonArray.optJSONObject(0);
                if (obj != null) {
                    // optString returns an empty string when "ID" is absent.
                    return obj.optString("ID");
                }
            }
        } catch (JSONException e) {
        }
        // An empty string is also returned for malformed JSON, a missing "content" array or an
        // empty array.
        return "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        adControl.showAd(findViewById(R.id.adLinearLayout), this);
    }


    private void initData() {
        PoiBean poi = null;
        Bundle bundle = getExtras();
        if (bundle != null) {
            poi = bundle.getParcelable("poi");
        }
        // Without a point there is nothing to show, so the activity closes at once.
        if (poi == null) {
            finish();
            return;
        }
        double lat = poi.getLatitude();
        double lng = poi.getLongitude();
        // A zero in either coordinate counts as unset, and both values are then replaced by the
        // stored location.
        if (lat == 0 || lng == 0) {
            lat = AppStore.getLatitude();
            lng = AppStore.getLongitude();
        }
        // The coordinates are converted from the COMMON type into the Baidu map SDK's coordinate
        // system before the lookup.
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.COMMON);
        converter.coord(new LatLng(lat, lng));
        LatLng latLng = converter.convert();
        lat = latLng.latitude;
        lng = latLng.longitude;
        viewBinding.textLoading.setVisibility(View.VISIBLE);
        // With no Wi-Fi or mobile connection, nothing is requested and the loading text shows the
        // not-connected message.
        if (DisplayUtils.isWifiConnected(this) || DisplayUtils.isMobileConnected(this)) {
            loadStreetData(lat, lng);
        } else {
            viewBinding.textLoading.setText("网络未连接");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events reaching the destroyed activity; destroying AgentWeb releases
        // its WebView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mAgentWeb != null) {
            mAgentWeb.destroy();
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_panorama;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

}
