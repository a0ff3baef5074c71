// Stand-in for the AgentWeb library (renamed package com.jsdata.agentweb): only the members this app calls.
package com.jsdata.agentweb;

import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The WebViewClient that AgentWeb puts on its WebView: http(s) links load in place, other schemes
 * go to {@link AgentWeb}'s unknown-link handling, the progress bar hides when the page is done and
 * a failed main page shows the error view. Subclasses call super to keep this.
 */
public class AgentWebViewClient extends WebViewClient {

    private AgentWeb agentWeb;

    void bind(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    @Override
    public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (agentWeb != null) {
            agentWeb.onPageStarted();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (agentWeb != null) {
            agentWeb.onPageFinished();
        }
    }

    /** Older platforms report main-page failures here. */
    @SuppressWarnings("deprecation")
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (agentWeb != null) {
            agentWeb.onMainFrameError();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (agentWeb != null && request != null && request.isForMainFrame()) {
            agentWeb.onMainFrameError();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri == null ? null : uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        return agentWeb == null || agentWeb.handleUnknownUrl(String.valueOf(uri));
    }
}
