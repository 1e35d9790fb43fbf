/*
 * One web page for a single list item, shown in an AgentWeb view. The item comes in through
 * arguments under "zixunBean" and is read in onCreate. initView marks the fragment prepared and
 * wires the share button. LazyBaseFragment then calls lazyLoad, which builds the AgentWeb and
 * opens the item's URL with the webViewClient field below. canGoBack and goBack let the host route
 * Back presses into the page history. onDestroy tears the AgentWeb down.
 */
package com.daltevel.ui.frag;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.daltevel.R;
import com.daltevel.base.LazyBaseFragment;
import com.daltevel.databinding.CpuwebfragBinding;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.yingyongduoduo.ad.config.AdUrlChecker;
import com.yingyongduoduo.ad.bean.ZiXunListItemBean;

public class ZiXunItemFragment extends LazyBaseFragment<CpuwebfragBinding> {
    Context context;
    /**
     * The default instance is replaced in onCreate whenever arguments exist. getParcelable can
     * return null, so loadBeanUrl checks for null.
     */
    private ZiXunListItemBean bean=new ZiXunListItemBean();
    private AgentWeb agentWeb;
    public static ZiXunItemFragment newInstance(ZiXunListItemBean bean) {
        Bundle args = new Bundle();
        args.putParcelable("zixunBean", bean);
        ZiXunItemFragment fragment = new ZiXunItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (getArguments() != null) {
            bean= getArguments().getParcelable("zixunBean");
        }
    }

    @Override
    public void initView() {
        // Marks the views as created. loadUrl attaches the web view to viewBinding.webLayout, which
        // needs them.
        isPrepared = true;
        viewBinding.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before a page has loaded, agentWeb is null and the share button does nothing.
                if (agentWeb != null) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setType("text/plain");
                    // The configured share text is prefixed only when the config, its text and the
                    // share switch are all present. Otherwise a fixed sentence is sent with the
                    // current URL.
                    if (AdUrlChecker.configBean != null && AdUrlChecker.configBean.fenxiangInfo != null && AdUrlChecker.isShareInfoEnabled()) {
                        // The URL comes from the live WebView, so after link navigation it is the
                        // page currently shown, not the original item URL.
                        intent.putExtra(Intent.EXTRA_TEXT, AdUrlChecker.configBean.fenxiangInfo + "\r\n在这里我们发现一款好棒的节目:【" + agentWeb.getWebCreator().getWebView().getUrl() + "】推荐给您");
                    } else {
                        intent.putExtra(Intent.EXTRA_TEXT, "推荐给您一个有趣的网页:" + agentWeb.getWebCreator().getWebView().getUrl());

                    }
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Called by LazyBaseFragment, which defers the network load until the base class decides
        // to load this page.
        loadBeanUrl();
    }

    private void loadBeanUrl() {//lazyLoad加载url
        // With no URL, no AgentWeb is created. Share, canGoBack and goBack then stay no-ops.
        if (bean != null&&!TextUtils.isEmpty(bean.getUrl())) {
            loadUrl(bean.getUrl());
        }
    }

    private void loadUrl(String url) {
        // Builds a new AgentWeb on each call.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(viewBinding.webLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(-1, 3)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setWebViewClient(webViewClient)
                .createAgentWeb()
                .ready()
                .go(url);
    }

    /**
     * True only when a page is loaded and has history to go back to.
     */
    public Boolean canGoBack() {
        if (agentWeb != null && agentWeb.getWebCreator().getWebView().canGoBack()) {
            return true;
        } else {
            return false;
        }

    }

    public void goBack() {
        if (agentWeb != null && agentWeb.getWebCreator().getWebView().canGoBack()) {
            // Checks canGoBack again, so a call with no history is a no-op.
            agentWeb.back();
        }
    }

    /**
     * Built in a field initializer, so it exists before lazyLoad can pass it to loadUrl.
     */
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = null;
            // WebResourceRequest.getUrl needs API 21. Below that, url stays null, and returning
            // false lets the WebView load the link itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                url = request.getUrl().toString();
            }
            if (url == null) {
                return false;
            }
            // http and https links stay in this WebView. Any other scheme, for example "tel:",
            // returns true, and no code here handles it.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                return false;
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // showProgress and hideProgress come from the base class and bracket each page load,
            // including redirects.
            showProgress();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideProgress();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (agentWeb != null) {
            // Destroys the web view before super.onDestroy while the fragment is still attached.
            agentWeb.destroy();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.cpuwebfrag;
    }
}
