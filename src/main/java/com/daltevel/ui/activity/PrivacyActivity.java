/*
 * Shows the user agreement, the privacy policy or both in a WebView, chosen by the int extra
 * "type". Types 1 and 3 load bundled asset pages. Type 2 loads a remote page with the app name,
 * company name and support QQ in its query. JsBridge gives page scripts the same three values
 * under the name "DuanZiObject".
 */
package com.daltevel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import com.daltevel.R;
import com.daltevel.base.BaseActivity;
import com.daltevel.databinding.ActivityPrivacyBinding;
import com.daltevel.utils.AppInfo;
import com.daltevel.view.LollipopFixedWebView;

public class PrivacyActivity extends BaseActivity<ActivityPrivacyBinding> {

    /**
     * Values for the "type" extra; any value other than 1 or 2 falls through to the combined page.
     */
    public static final int USER_AGREEMENT = 1;
    public static final int PROTOCOL = 2;
    public static final int USER_AGREEMENT_AND_PROTOCOL = 3;

    public static void startIntent(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private int type = USER_AGREEMENT;

    @Override
    protected void initView() {
        setTitle("");
        if (getIntent() != null) {
            // With no "type" extra, the user agreement is shown.
            type = getIntent().getIntExtra("type", USER_AGREEMENT);
        }
        LollipopFixedWebView webView = findViewById(R.id.webView);
        // The bridge is added before any page loads, so scripts can call its methods from the
        // first load; company name and QQ come from manifest meta values.
        webView.addJavascriptInterface(new JsBridge(this, AppInfo.getAppName(), AppInfo.getMetaValue("COMPANY_NAME"), AppInfo.getMetaValue("KEFU_QQ")), "DuanZiObject");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        // Removes these interface names from the WebView, so pages cannot reach objects registered
        // under them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        if (type == USER_AGREEMENT) {
            setCenterTitle("用户协议");
            webView.loadUrl("file:///android_asset/user_agreement.html");
        } else if (type == PROTOCOL) {
            setCenterTitle("隐私政策");
            // The app name, company and QQ travel as the n, gs and qq query parameters.
            webView.loadUrl("https://privacy.example/navigation.html?n=" + AppInfo.getAppName() + "&gs=" + AppInfo.getMetaValue("COMPANY_NAME") + "&qq=" + AppInfo.getMetaValue("KEFU_QQ"));
        } else {
            setCenterTitle("用户协议和隐私政策");
            webView.loadUrl("file:///android_asset/user_agreement_and_privacy.html");
        }

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_privacy;
    }

    public static class JsBridge {
        private Context context;
        private String appName;
        private String kefuQq;
        private String companyName;

        public JsBridge(Context context, String appName, String companyName, String kefuQq) {
            this.context = context;
            this.appName = appName;
            this.kefuQq = kefuQq;
            this.companyName = companyName;
        }

        @JavascriptInterface
        public String getAppName() {
            return appName;
        }

        @JavascriptInterface
        public String getKefuQQ() {
            return kefuQq;
        }

        @JavascriptInterface
        public String getCompanyName() {
            return companyName;
        }
    }

}
