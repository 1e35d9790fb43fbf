// Stand-in for AgentWeb's com.just.agentweb.WebViewClient: Android's WebViewClient that also shows
// the AgentWeb's error page when the main page fails and hides it when a page starts.
package com.just.agentweb;

import android.graphics.Bitmap;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {

    AgentWeb agentWeb;

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (agentWeb != null) {
            agentWeb.showErrorPage(false);
        }
    }

    /** Android calls this form only for the main frame. */
    @SuppressWarnings("deprecation")
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (agentWeb != null) {
            agentWeb.showErrorPage(true);
        }
    }
}
