// Stand-in for the AgentWeb library (renamed package com.jsdata.agentweb): only the members this app calls.
package com.jsdata.agentweb;

import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The WebChromeClient that AgentWeb puts on its WebView: it moves the progress bar and hands a
 * page's permission requests to AgentWeb. Subclasses call super to keep this.
 */
public class AgentChromeClient extends WebChromeClient {

    private AgentWeb agentWeb;

    void bind(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (agentWeb != null) {
            agentWeb.onProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        if (agentWeb != null) {
            agentWeb.onPermissionRequest(request);
        } else {
            request.deny();
        }
    }
}
