// Stand-in for the AgentWeb library (renamed package com.jsdata.agentweb): only the members this app calls.
package com.jsdata.agentweb;

import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A WebChromeClient placed in front of the screen's client: each callback goes on to the next
 * client in the chain. Subclasses watch or change a callback and call super to pass it on.
 */
public class MiddlewareWebChromeBase extends WebChromeClient {

    private WebChromeClient next = new WebChromeClient();

    void setNext(WebChromeClient next) {
        this.next = next;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        next.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        next.onReceivedTitle(view, title);
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        next.onPermissionRequest(request);
    }
}
