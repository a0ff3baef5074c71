/*
 * Logs, under tag WebChrome at DEBUG, the comma-joined resources a page asks permission for, then
 * calls the base implementation with the same request.
 */
package middleware;

import android.webkit.PermissionRequest;
import android.webkit.WebView;

import com.jsdata.agentweb.MiddlewareWebChromeBase;

import logging.Logger;

/**
 * 网页权限日志：记录页面申请的权限，然后交给下一个WebChromeClient
 */
public class WebChromeMiddleware extends MiddlewareWebChromeBase {
    private static final String TAG = "WebChrome";

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        Logger.tag(TAG).log("permission request: %1$s", String.join(",", request.getResources()));
        super.onPermissionRequest(request);
    }
}
