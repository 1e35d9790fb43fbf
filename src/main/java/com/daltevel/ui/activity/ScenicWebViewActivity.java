package com.daltevel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.daltevel.R;
import com.daltevel.base.BaseActivity;
import com.daltevel.databinding.ActivityScenicWebviewBinding;
import com.daltevel.utils.StringUtils;
import com.daltevel.web.MapUrls;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.viewstreetvr.net.net.common.dto.OpenTypeEnum;
import com.viewstreetvr.net.net.common.vo.ScenicSpotVO;
import com.viewstreetvr.net.net.util.SharePreferenceUtils;
import com.yingyongduoduo.ad.config.AdUrlChecker;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe 景区的webview
 */
public class ScenicWebViewActivity extends BaseActivity<ActivityScenicWebviewBinding> implements View.OnClickListener {
    private AgentWeb mAgentWeb;
    private List<String> hooks;
    private HideLogoHandler mHandler;
    private String url;
    private static final int EVENT_HIDE_LOGO = 1;
    private ScenicSpotVO scenicSpotVO;

    public static void startMe(Context context, ScenicSpotVO scenicSpotVO){
        Intent intent = new Intent(context, ScenicWebViewActivity.class);
        intent.putExtra("ScenicSpotVO", scenicSpotVO);
        context.startActivity(intent);
    }

    private static class HideLogoHandler extends Handler {
        private WeakReference<ScenicWebViewActivity> activityRef;

        public HideLogoHandler(ScenicWebViewActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() == null) {
                return;
            }
            activityRef.get().hideLogoProcess();

            if (!hasMessages(EVENT_HIDE_LOGO)) {
                sendEmptyMessageDelayed(EVENT_HIDE_LOGO, 50);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(){
        mHandler = new HideLogoHandler(this);

        if(getIntent() != null){
            scenicSpotVO = (ScenicSpotVO) getIntent().getSerializableExtra("ScenicSpotVO");
            if(null != scenicSpotVO){
                boolean isOtherVRLink = !"baidu".equalsIgnoreCase(scenicSpotVO.getTags());
                if(scenicSpotVO.getOpenType() == OpenTypeEnum.GOOGLE){
                    url = MapUrls.buildPanoramaUrl(scenicSpotVO.getLatitude(), scenicSpotVO.getLongitude(), scenicSpotVO.getPanoId());
                }else if(scenicSpotVO.getOpenType() == OpenTypeEnum.BAIDU){
                    url = scenicSpotVO.getUrl();
                }else if (scenicSpotVO.getOpenType() == OpenTypeEnum.URL){
                    url = scenicSpotVO.getUrl();
                }else {
                    url = scenicSpotVO.getUrl();
                }

                // 显示logo
                viewBinding.layoutLogo.setBackgroundColor(isOtherVRLink?Color.TRANSPARENT:getResources().getColor(R.color.colorPrimary));
                viewBinding.layoutLogo.setClickable(!isOtherVRLink);//阻止点击事件穿透
                viewBinding.layoutLogo.setFocusable(!isOtherVRLink);//阻止点击事件穿透

                // 设置标题
                if(!TextUtils.isEmpty(scenicSpotVO.getTitle())){
                    viewBinding.tvTitle.setText(scenicSpotVO.getTitle());
                }

                // 介绍默认关闭
                viewBinding.layoutIntroduce.setVisibility(View.GONE);
                // 设置介绍
                viewBinding.ivIntroduce.setVisibility(TextUtils.isEmpty(scenicSpotVO.getDescription()) || scenicSpotVO.getDescription().length() < 10 || scenicSpotVO.getDescription().length() <= (scenicSpotVO.getTitle() == null ? 0 : scenicSpotVO.getTitle().length()) || !isOtherVRLink?View.GONE:View.VISIBLE);
                viewBinding.tvIntroduce.setText(scenicSpotVO.getDescription());

            }
        }
        hooks = new ArrayList<>();
        hooks.add("https://map.baidu.com/zt/client/index");
        hooks.add("http://map.baidu.com/zt/client/index");
        hooks.add("https://itunes.apple.com/cn/app/");
        hooks.add("http://itunes.apple.com/cn/app/");
        hooks.add("https://scenes.map.baidu.com/static/h5-project/map-unauth");
        hooks.add("https://clientmap.baidu.com/map/");
        hooks.add("http://clientmap.baidu.com/map/");
        hooks.add("itms-appss://apps.apple.com/cn/app/");

        initWebView();
    }

    protected void initWebView(){
        // 设置点击事件
        viewBinding.ivBack.setOnClickListener(this);
        viewBinding.ivIntroduce.setOnClickListener(this);
        viewBinding.ivCloseIntroduce.setOnClickListener(this);

        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(viewBinding.webContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(new WebViewClient(){
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        if (!mHandler.hasMessages(EVENT_HIDE_LOGO)) {
                            mHandler.sendEmptyMessageDelayed(EVENT_HIDE_LOGO, 50);
                        }
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        String tempUrl = request.getUrl().toString();
                        if(TextUtils.isEmpty(tempUrl)){
                            return true;
                        }
                        Log.e(ScenicWebViewActivity.class.getSimpleName(), "tempUrl = " + tempUrl);
                        if(interecptUrl(tempUrl)){
                            Log.e(ScenicWebViewActivity.class.getSimpleName(), "interecptUrl = true");
                            return true;
                        }

                        if (tempUrl.startsWith("baidumap://map?src=webapp.default.all.callnaopen_UCBrowser")){
                            mAgentWeb.getUrlLoader().reload();
                            return true;
                        }

                        if(tempUrl.startsWith("baidumap://")){
                            boolean isFirstLoad = (boolean) SharePreferenceUtils.get("isFirstLoad", true);
                            if(isFirstLoad){
                                mAgentWeb.getUrlLoader().reload();
                                SharePreferenceUtils.put("isFirstLoad", false);
                            }
                            return true;
                        }

                        return super.shouldOverrideUrlLoading(view, request);
                    }

                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                        String tempUrl = request.getUrl().toString();
                        if(tempUrl.startsWith("http://localhost") || tempUrl.startsWith("file:///android_asset")){
                            return super.shouldInterceptRequest(view, request);
                        }

                        if (tempUrl.contains("en90.com") ||   AdUrlChecker.isAdUrl(tempUrl)) {
                            HttpURLConnection conn = null;
                            try {
                                URL url = new URL(tempUrl);
                                conn = (HttpURLConnection) url.openConnection();
                                conn.setConnectTimeout(5000);
                                conn.setRequestMethod("GET");
                                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                    InputStream inputStream = conn.getInputStream();
                                    String contentType = conn.getHeaderField("Content-Type");
                                    if(StringUtils.isEmpty(contentType)){
                                        contentType = conn.getHeaderField("content-type");
                                    }
                                    if(StringUtils.isEmpty(contentType)){
                                        contentType = URLConnection.guessContentTypeFromStream(inputStream);
                                    }
                                    Map<String,String> responseHeaders = new HashMap<String, String>();    //响应头
                                    responseHeaders.put("Access-Control-Allow-Origin", "*");
                                    responseHeaders.put("Access-Control-Allow-Headers", "X-Requested-With");
                                    responseHeaders.put("Access-Control-Allow-Methods", "POST, GET, OPTIONS, DELETE");
                                    responseHeaders.put("Access-Control-Allow-Credentials", "true");
                                    return new WebResourceResponse(contentType, "UTF-8", HttpURLConnection.HTTP_OK, "ok", responseHeaders, inputStream);
                                }
                                conn.disconnect();
                                return null;
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            } catch (ProtocolException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // 出错时断开连接
                            if (conn != null) {
                                conn.disconnect();
                            }
                            return null;
                        }
                        return super.shouldInterceptRequest(view, request);
                    }
                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebWebSettings(new AbsAgentWebSettings() {
                    @Override
                    protected void bindAgentWebSupport(AgentWeb agentWeb) {
                        WebSettings webSettings = super.toSetting(agentWeb.getWebCreator().getWebView()).getWebSettings();
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setDomStorageEnabled(true);

                        webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片

                        webSettings.setBlockNetworkImage(false);
                        webSettings.setUseWideViewPort(true);
                        webSettings.setLoadWithOverviewMode(true);
                        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

                        webSettings.setUserAgentString("Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1 Edg/96.0.4664.110");
                    }
                })
                .createAgentWeb()
                .ready()
                .go(url);
    }

    /**
     * 拦截应用
     */
    private boolean interecptUrl(String url){
        if(url == null){
            return true;
        }
        for(String hook : hooks){
            if(url.contains(hook)){
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //保存页面状态，等待恢复
        outState.putSerializable("ScenicSpotVO", scenicSpotVO);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        scenicSpotVO = (ScenicSpotVO) savedInstanceState.getSerializable("ScenicSpotVO");
    }

    private void hideGoogleLogo(){
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:" +
                "function hideGoogleBottom() {" +
                "var btnRight = document.getElementsByClassName('gm-style-cc');" +
                "for(var i = 0; i < btnRight.length; i++) {" +
                "btnRight[i].style.display='none'}" +
                "}");
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:hideGoogleBottom()");

        // 隐藏URl
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:" +
                "function hideGoogleTop() {" +
                "var btnRight = document.getElementsByClassName('gm-iv-address');" +
                "btnRight[0].style.display='none'" +
                "}");
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:hideGoogleTop()");

        // 搜索
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:" +
                "function hideQQSearch() {" +
                "var btnRight = document.getElementsByClassName('searchAround');" +
                "btnRight[0].style.display='none'" +
                "}");
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:hideQQSearch()");
    }

    /**
     * 720yun 的 隐藏logo
     */
    private void hideVRLogo(){
        hideAd();

        // 720yun
        hideBottom();
        // VR 的 Logo
        hideLogo();
        // 顶部
        hideTop();
    }

    /**
     * 720yun 的 隐藏广告
     */
    private void hideAd(){
        // 720yun
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:" +
                "function hideAd() {" +
                "var adDiv = document.getElementsByClassName('Ads_ads_2vcYaB');" +
                "adDiv[0].style.display='none'" +
                "}");
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:hideAd()");
    }

    /**
     * 720yun 的 隐藏bottom
     */
    private void hideBottom(){
        // 720yun
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:" +
                "function hideBottom() {" +
                "var btnRight = document.getElementsByClassName('Theme1_component_k85rpQ');" +
                "btnRight[0].style.display='none'" +
                "}");
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:hideBottom()");
    }

    /**
     * 720yun 的 隐藏logo
     */
    private void hideLogo(){
        // VR 的 Logo
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:" +
                "function hideLogo() {" +
                "var btnRight = document.getElementsByClassName('TitleContainer_title_3n-dyo');" +
                "btnRight[0].style.display='none'" +
                "}");
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:hideLogo()");
    }

    /**
     * 720yun 的 隐藏右边的button
     */
    private void hideRight(){
        // 右边栏的按钮
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:" +
                "function hideRight() {" +
                "var btnRight = document.getElementsByClassName('RightBtnContainer_container_2TnlAa');" +
                "btnRight[0].style.display = 'none'" +
                "}");
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:hideRight()");
    }

    /**
     * 720yun 的 隐藏top的button
     */
    private void hideTop(){
        // 顶部的按钮
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:" +
                "function hideTop() {" +
                "var btnRight = document.getElementsByClassName('TitleContainer_author_3Po4nX');" +
                "for(var index = 0; index < btnRight.length; index++) {" +
                    "btnRight[index].style.display = 'none';" +
                "}" +
                "}");
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:hideTop()");
    }


    private void hideOtherJS(){
        // 隐藏页面上面的logo
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:" +
                "function hideMoonLogo() {" +
                "var btnRight = document.getElementById('logo');" +
                "btnRight.style.display = 'none';" +
                "}");
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:hideMoonLogo()");

        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:" +
                "function hideEarthLogo() {" +
                "var btnRight = document.getElementsByClassName('goto-opn');" +
                "for(var index = 0; index < btnRight.length; index++) {" +
                    "btnRight[index].style.display = 'none';" +
                "}" +
                "}");
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:hideEarthLogo()");

        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:" +
                "function hideEarthLogo() {" +
                "var btnRight = document.getElementsByClassName('more');" +
                "for(var index = 0; index < btnRight.length; index++) {" +
                    "btnRight[index].style.display = 'none';" +
                "}" +
                "}");
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:hideEarthLogo()");
    }


    private void hideBaiduLogo(){
        // 隐藏页面上面的logo
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:" +
                "function hideBaiduLogo() {" +
                "var btnRight = document.getElementById('pano-logo');" +
                "btnRight.style.display = 'none';" +
                "}");
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:hideBaiduLogo()");
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ivCloseIntroduce:
                viewBinding.layoutIntroduce.setVisibility(View.GONE);
                break;
            case R.id.ivIntroduce:
                viewBinding.layoutIntroduce.setVisibility(viewBinding.layoutIntroduce.getVisibility() == View.VISIBLE?View.GONE:View.VISIBLE);
                break;
            case R.id.ivBack:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        adControl.showAd(viewBinding.adContainer, this);
    }

    @Override
    public void onBackPressed() {
        if (!mAgentWeb.back()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            mHandler.removeMessages(EVENT_HIDE_LOGO);
            mHandler.removeCallbacksAndMessages(null);
        }
        if(mAgentWeb != null){
            mAgentWeb.destroy();
        }
        super.onDestroy();
    }

    /**
     * 关闭某些logo的执行
     */
    private void hideLogoProcess(){

        if(scenicSpotVO != null){
            if(scenicSpotVO.getOpenType() == OpenTypeEnum.GOOGLE){
                hideGoogleLogo();
            }else if("720yun".equalsIgnoreCase(scenicSpotVO.getTags())){
                hideVRLogo();
            }else if("baidu".equalsIgnoreCase(scenicSpotVO.getTags())){
                hideBaiduLogo();
            }else{
                hideOtherJS();
            }
        }

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_scenic_webview;
    }
}
