/*
 * Hosts an AgentWeb view that shows either a remote URL or an inline HTML string, both supplied as
 * intent extras by start or startWithHtml. initViews checks the extras and builds AgentWeb inside
 * the layout container with custom clients, a permission interceptor, middleware and a message
 * handler. It then disables caching, applies an optional text zoom, and loads the content. The
 * title comes from the extra when one is given, otherwise from the page itself. Link navigation is
 * limited to http and https URLs not flagged by KeywordChecker. Back walks the web history first,
 * and pause, resume and destroy are forwarded to AgentWeb.
 */
package com.ixsanix.jshlht.view.activity;

import app.util.KeywordChecker;
import logging.Logger;
import middleware.WebChromeMiddleware;
import middleware.WebClientMiddleware;
import web.WebPresenter;
import app.webview.ActivityMessageHandler;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.jsdata.agentweb.AgentChromeClient;
import com.jsdata.agentweb.AgentWeb;
import com.jsdata.agentweb.AgentWebViewClient;
import com.jsdata.agentweb.PermissionHandler;
import com.jsdata.agentweb.PermissionInterceptor;
import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivityWebBinding;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.ixsanix.mvp.mvp.base.IMvpView;
import com.ixsanix.utils.utilcode.util.GsonUtils;
import com.ixsanix.utils.utilcode.util.StringUtils;

/**
 * web页面
 * 集成 AgentWeb 框架
 */

public class WebActivity extends AppBaseActivity<WebPresenter, ActivityWebBinding> implements IMvpView {
    /**
     * Shared by both starters and initViews. It is read with a default of -1.
     */
    private static final String TEXT_ZOOM_KEY = "text_zoom";

    /**
     * Sets only the URL extra. A textZoom of zero or less leaves the WebView's default zoom.
     */
    public static void start(Activity activity, String title, String url, int textZoom) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("WEB_TITLE", title);
        intent.putExtra("WEB_URL_KEY", url);
        intent.putExtra(TEXT_ZOOM_KEY, textZoom);
        activity.startActivity(intent);
    }

    /**
     * Sets only the content extra, so initViews takes the loadData branch.
     */
    public static void startWithHtml(Activity activity, String title, String htmlContent, int textZoom) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("WEB_TITLE", title);
        intent.putExtra("WEB_CONTENT_KEY", htmlContent);
        intent.putExtra(TEXT_ZOOM_KEY, textZoom);
        activity.startActivity(intent);
    }

    /**
     * Stays null when initViews finishes early on bad extras. This is why the lifecycle methods
     * check it for null.
     */
    private AgentWeb mAgentWeb;

    private String title;

    @Override
    public boolean isFragmentActivity() {
        return false;
    }

    @Override
    public void initViewBinding() {
        mVBinding = ActivityWebBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initViews() {
        final Intent intent = getIntent();
        String webUrl = intent.getStringExtra("WEB_URL_KEY");
        String htmlContent = intent.getStringExtra("WEB_CONTENT_KEY");
        // With neither extra present, the screen closes with an error toast. The return skips all
        // setup.
        if (TextUtils.isEmpty(webUrl) && TextUtils.isEmpty(htmlContent)) {
            // 参数有误
            finish();
            toastError(R.layout.toaster_error, "Invalid parameter");
            return;
        }
        title = intent.getStringExtra("WEB_TITLE");

        mAgentWeb = AgentWeb.with(this) // 绑定 Activity
                .setAgentWebParent(mVBinding.webContainer, // 父布局
                        new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(ContextCompat.getColor(this, R.color.app_webview_indicator_color), 2)
                .setWebChromeClient(mWebChromeClient) // 设置WebChromeClient
                .setWebViewClient(mWebViewClient) // 设置WebViewClient
                .setPermissionInterceptor(mPermissionInterceptor) // 权限拦截
                .setMainFrameErrorView(R.layout.layout_web_error_tip, -1)
                .useMiddlewareWebClient(new WebClientMiddleware())
                .useMiddlewareWebChrome(new WebChromeMiddleware())
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMessageHandler(new ActivityMessageHandler(this))
                .setPermissionMode(PermissionHandler.PermissionMode.ASK)
                .interceptUnknownUrl()
                .createAgentWeb()
                .ready()
                .get();

        // Every load goes to the network instead of the WebView cache.
        mAgentWeb.getAgentWebSettings().getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Text zoom is a percentage; for example, 120 makes text 120% of normal size. A missing
        // extra yields -1 and any non-positive value is skipped.
        int textZoom = intent.getIntExtra(TEXT_ZOOM_KEY, -1);
        if (textZoom > 0) {
            mAgentWeb.getAgentWebSettings().getWebSettings().setTextZoom(textZoom);
        }

        // If both extras were set, the URL wins and the HTML is ignored.
        if (!TextUtils.isEmpty(webUrl)) {
            mAgentWeb.getUrlLoader().load(webUrl);
        } else {
            mAgentWeb.getUrlLoader().loadData(htmlContent, "text/html", "utf-8");
        }
    }

    @Override
    protected void initTitleBar() {
        titleBar = mVBinding.titleBar;
    }

    @Override
    public void setListeners() {
    }

    @Override
    public void bindPresenter() {
        presenter = new WebPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initData(Bundle extras) {
        // Uses the title captured in initViews. When it is empty, onReceivedTitle supplies the
        // page's own title instead.
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
    }

    private AgentChromeClient mWebChromeClient = new AgentChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            // The page title is used only when no title extra was given, and null page titles are
            // ignored.
            if (TextUtils.isEmpty(WebActivity.this.title) && title != null) {
                titleBar.setTitle(title);
            }
        }

    };

    protected PermissionInterceptor mPermissionInterceptor = new PermissionInterceptor() {

        @Override
        public boolean intercept(String url, String[] permissions, String action) {

            // Only logs the request. Returning false means nothing is blocked here.
            Logger.tag(TAG).log("WebActivity intercept mUrl:%1$s, permission:%2$s, action:%3$s", url, GsonUtils.toJson(permissions), action);

            return false;
        }
    };

    private AgentWebViewClient mWebViewClient = new AgentWebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // Any scheme other than http or https, such as tel or mailto, is swallowed by
            // returning true, so the link does nothing.
            String scheme = request.getUrl().getScheme();
            if (!StringUtils.isEqual(scheme, "http") && !StringUtils.isEqual(scheme, "https")) {
                return true;
            }
            // A URL containing a configured keyword is also blocked, and the user sees a toast.
            if (KeywordChecker.containsAnyKeyword(getApplicationContext(), url)) {
                showToast(getString(R.string.label_webview_load_url_tip));
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }
    };

    @Override
    public void handleOnBackPressed() {
        // Back moves through the WebView history before leaving the screen.
        if (mAgentWeb.getWebCreator().getWebView().canGoBack()) {
            mAgentWeb.back();
            return;
        }

        super.handleOnBackPressed();
    }


    @Override
    public String getName() {
        return "";
    }

    @Override
    protected void onPause() {
        // Each lifecycle callback is forwarded to AgentWeb before the superclass runs.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }
}
