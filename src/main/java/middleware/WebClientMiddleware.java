/*
 * Logs page load events under tag WebClient: page start and finish at DEBUG and failed loads at
 * ERROR. It then always calls the base implementation, so the rest of the chain still sees each
 * event.
 */
package middleware;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.jsdata.agentweb.MiddlewareWebClientBase;

import logging.Logger;

/**
 * 网页加载日志：记录页面的开始、结束和主页面加载失败，然后交给下一个WebViewClient
 */
public class WebClientMiddleware extends MiddlewareWebClientBase {
    private static final String TAG = "WebClient";

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger.tag(TAG).log("page started: %1$s", url);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Logger.tag(TAG).log("page finished: %1$s", url);
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Only main-frame failures are logged; failures of sub-resources are passed on without a
        // log entry. A null request counts as not main frame.
        if (request != null && request.isForMainFrame()) {
            // With a null error, %2$s is rendered as "null".
            Logger.tag(TAG).error("page failed: %1$s, %2$s", request.getUrl(),
                    error == null ? null : error.getDescription());
        }
        super.onReceivedError(view, request, error);
    }
}
