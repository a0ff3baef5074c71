// Stand-in for the AgentWeb library (renamed package com.jsdata.agentweb): only the members this app calls.
package com.jsdata.agentweb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * A platform {@link WebView} put into a parent view, with a thin progress bar on top, an error
 * view for a failed main page, a chain of middleware clients in front of the screen's clients,
 * permission requests answered through an interceptor and the UI controller, and links of other
 * schemes blocked or handed to the system.
 * <p>
 * Built with {@code AgentWeb.with(activity).setAgentWebParent(..)…createAgentWeb().ready().get()}.
 */
public class AgentWeb {

    /** How strictly the WebView is locked down. */
    public enum SecurityType {
        /** No file-URL cross access and none of the platform's legacy JavaScript bridges. */
        STRICT_CHECK
    }

    private final Activity activity;
    private final Builder config;
    private final FrameLayout frame;
    private final WebView webView;
    private final ProgressBar indicator;
    private final AbsAgentWebUIController uiController;
    private final AbsAgentWebUIController messageHandler;
    private View errorView;

    private final AgentWebSettings agentWebSettings = new AgentWebSettings();
    private final UrlLoader urlLoader = new UrlLoader();
    private final WebCreator webCreator = new WebCreator();
    private final WebLifeCycle webLifeCycle = new WebLifeCycle();

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    private AgentWeb(Builder b) {
        this.activity = b.activity;
        this.config = b;
        this.uiController = b.uiController != null ? b.uiController : new AbsAgentWebUIController() {
        };
        this.uiController.bindActivity(activity);
        this.messageHandler = b.messageHandler != null ? b.messageHandler : uiController;
        this.messageHandler.bindActivity(activity);

        frame = new FrameLayout(activity);
        webView = new WebView(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (b.indicatorHeightDp > 0) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            indicator.setProgressTintList(ColorStateList.valueOf(b.indicatorColor));
            int height = Math.round(b.indicatorHeightDp * activity.getResources().getDisplayMetrics().density);
            frame.addView(indicator, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
            indicator.setVisibility(View.GONE);
        } else {
            indicator = null;
        }
        if (b.parent != null) {
            if (b.layoutParams != null) {
                b.parent.addView(frame, b.layoutParams);
            } else {
                b.parent.addView(frame);
            }
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (b.securityType == SecurityType.STRICT_CHECK) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }

        AgentWebViewClient client = b.webViewClient != null ? b.webViewClient : new AgentWebViewClient();
        client.bind(this);
        webView.setWebViewClient(chainClients(b.clientMiddlewares, client));
        AgentChromeClient chrome = b.chromeClient != null ? b.chromeClient : new AgentChromeClient();
        chrome.bind(this);
        webView.setWebChromeClient(chainChromes(b.chromeMiddlewares, chrome));
        if (b.downloadListener != null) {
            webView.setDownloadListener(b.downloadListener);
        }
    }

    private static WebViewClient chainClients(List<MiddlewareWebClientBase> middlewares, WebViewClient last) {
        WebViewClient next = last;
        for (int i = middlewares.size() - 1; i >= 0; i--) {
            middlewares.get(i).setNext(next);
            next = middlewares.get(i);
        }
        return next;
    }

    private static WebChromeClient chainChromes(List<MiddlewareWebChromeBase> middlewares, WebChromeClient last) {
        WebChromeClient next = last;
        for (int i = middlewares.size() - 1; i >= 0; i--) {
            middlewares.get(i).setNext(next);
            next = middlewares.get(i);
        }
        return next;
    }

    /**
     * Goes one page back in the WebView's history.
     *
     * @return false when there is no page to go back to
     */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public AgentWebSettings getAgentWebSettings() {
        return agentWebSettings;
    }

    public UrlLoader getUrlLoader() {
        return urlLoader;
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    // ---- called by the clients ----

    void onPageStarted() {
        hideErrorView();
    }

    void onProgress(int progress) {
        if (indicator == null) {
            return;
        }
        indicator.setProgress(progress);
        indicator.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }

    void onPageFinished() {
        if (indicator != null) {
            indicator.setVisibility(View.GONE);
        }
    }

    void onMainFrameError() {
        onPageFinished();
        if (config.errorLayout == 0) {
            return;
        }
        if (errorView == null) {
            errorView = LayoutInflater.from(activity).inflate(config.errorLayout, frame, false);
            View reload = config.errorClickId > 0 ? errorView.findViewById(config.errorClickId) : null;
            (reload != null ? reload : errorView).setOnClickListener(v -> {
                hideErrorView();
                webView.reload();
            });
            frame.addView(errorView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        errorView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.INVISIBLE);
    }

    private void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * A link of another scheme than http(s): blocked when the builder asked for
     * {@link Builder#interceptUnknownUrl()}, else handed to the app that opens it.
     *
     * @return true (the WebView never loads it itself)
     */
    boolean handleUnknownUrl(String url) {
        if (config.interceptUnknownUrl) {
            messageHandler.onShowMessage("Blocked link: " + url, "shouldOverrideUrlLoading");
            return true;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            messageHandler.onShowMessage("No app opens: " + url, "shouldOverrideUrlLoading");
        }
        return true;
    }

    /** The interceptor first; what it leaves is asked of the user through the UI controller. */
    void onPermissionRequest(PermissionRequest request) {
        String url = webView.getUrl();
        String[] resources = request.getResources();
        if (config.permissionInterceptor != null
                && config.permissionInterceptor.intercept(url, resources, "onPermissionRequest")) {
            request.deny();
            return;
        }
        uiController.onPermissionsAsk(url, resources, () -> request.grant(resources), request::deny);
    }

    /** The WebView's settings. */
    public class AgentWebSettings {
        public WebSettings getWebSettings() {
            return webView.getSettings();
        }
    }

    /** Loads pages into the WebView. */
    public class UrlLoader {
        public void load(String url) {
            hideErrorView();
            webView.loadUrl(url);
        }

        /** Shows the given text (e.g. HTML), with no base URL. */
        public void loadData(String data, String mimeType, String encoding) {
            hideErrorView();
            webView.loadDataWithBaseURL(null, data, mimeType, encoding, null);
        }
    }

    /** Gives the WebView it made. */
    public class WebCreator {
        public WebView getWebView() {
            return webView;
        }
    }

    /** Pauses, resumes and destroys the WebView with its screen. */
    public class WebLifeCycle {
        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }

        public void onDestroy() {
            frame.removeAllViews();
            webView.destroy();
        }
    }

    /** The settings of the AgentWeb to build; every setter returns the builder. */
    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private int indicatorColor;
        private int indicatorHeightDp;
        private AgentChromeClient chromeClient;
        private AgentWebViewClient webViewClient;
        private PermissionInterceptor permissionInterceptor;
        private int errorLayout;
        private int errorClickId = -1;
        private final List<MiddlewareWebClientBase> clientMiddlewares = new ArrayList<>();
        private final List<MiddlewareWebChromeBase> chromeMiddlewares = new ArrayList<>();
        private AbsAgentWebUIController uiController;
        private AbsAgentWebUIController messageHandler;
        private DownloadListener downloadListener;
        private SecurityType securityType;
        private PermissionHandler.PermissionMode permissionMode = PermissionHandler.PermissionMode.ASK;
        private boolean interceptUnknownUrl;

        Builder(Activity activity) {
            this.activity = activity;
        }

        /** The view the WebView goes into, with the layout params it gets there. */
        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** A progress bar of the given colour and height (dp) across the top. */
        public Builder useDefaultIndicator(int color, int heightDp) {
            this.indicatorColor = color;
            this.indicatorHeightDp = heightDp;
            return this;
        }

        public Builder setWebChromeClient(AgentChromeClient chromeClient) {
            this.chromeClient = chromeClient;
            return this;
        }

        public Builder setWebViewClient(AgentWebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public Builder setPermissionInterceptor(PermissionInterceptor permissionInterceptor) {
            this.permissionInterceptor = permissionInterceptor;
            return this;
        }

        /**
         * The layout shown when the main page fails; a tap on the view {@code clickId} (the whole
         * layout for -1) loads the page again.
         */
        public Builder setMainFrameErrorView(int layoutRes, int clickId) {
            this.errorLayout = layoutRes;
            this.errorClickId = clickId;
            return this;
        }

        /** Adds a client in front of the screen's WebViewClient (in the order added). */
        public Builder useMiddlewareWebClient(MiddlewareWebClientBase middleware) {
            clientMiddlewares.add(middleware);
            return this;
        }

        /** Adds a client in front of the screen's WebChromeClient (in the order added). */
        public Builder useMiddlewareWebChrome(MiddlewareWebChromeBase middleware) {
            chromeMiddlewares.add(middleware);
            return this;
        }

        /** Asks the user about permissions (and shows messages when no message handler is set). */
        public Builder setAgentWebUIController(AbsAgentWebUIController uiController) {
            this.uiController = uiController;
            return this;
        }

        /** Gets AgentWeb's messages for the user. */
        public Builder setMessageHandler(AbsAgentWebUIController messageHandler) {
            this.messageHandler = messageHandler;
            return this;
        }

        public Builder setDownloadListener(DownloadListener downloadListener) {
            this.downloadListener = downloadListener;
            return this;
        }

        public Builder setSecurityType(SecurityType securityType) {
            this.securityType = securityType;
            return this;
        }

        public Builder setPermissionMode(PermissionHandler.PermissionMode permissionMode) {
            this.permissionMode = permissionMode;
            return this;
        }

        /** Links of schemes other than http(s) are blocked instead of handed to other apps. */
        public Builder interceptUnknownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(this);
        }
    }

    /** A built configuration; {@link #ready()} makes the WebView, {@link #get()} gives it. */
    public static class PreAgentWeb {
        private final Builder builder;
        private AgentWeb agentWeb;

        PreAgentWeb(Builder builder) {
            this.builder = builder;
        }

        public PreAgentWeb ready() {
            if (agentWeb == null) {
                agentWeb = new AgentWeb(builder);
            }
            return this;
        }

        public AgentWeb get() {
            return ready().agentWeb;
        }
    }
}
