// Stand-in for AgentWeb's com.just.agentweb.AbsAgentWebSettings: applies the default WebView
// settings, then lets the subclass change them in bindAgentWebSupport.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public abstract class AbsAgentWebSettings {

    private WebSettings webSettings;

    /** Applies the defaults (JavaScript and DOM storage on) to the WebView's settings. */
    public AbsAgentWebSettings toSetting(WebView webView) {
        webSettings = webView.getSettings();
        // Only these two defaults are set in this stub; AgentWeb's own settings also set cache
        // mode, zoom and other options.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        return this;
    }

    public WebSettings getWebSettings() {
        return webSettings;
    }

    /** Called once the AgentWeb is built, after the defaults are applied. */
    protected abstract void bindAgentWebSupport(AgentWeb agentWeb);
}
