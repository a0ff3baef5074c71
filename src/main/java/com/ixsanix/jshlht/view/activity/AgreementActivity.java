/*
 * Shows an agreement page in an embedded AgentWeb view and gates the next step of an application
 * on confirmation checkboxes. start packs the title, URL, agreement type, optional certificate
 * type and operation, and text zoom into the intent; initViews reads them and finishes early on a
 * missing URL or an unknown type. On confirm, a certificate agreement needs two boxes checked and
 * moves on to MotionDetectActivity. A seal agreement needs one box and posts LoadedFlag(true) on
 * EventBus before closing. In-page navigation is limited to http and https and blocks URLs matched
 * by KeywordChecker.
 */
package com.ixsanix.jshlht.view.activity;

import app.util.KeywordChecker;
import logging.Logger;
import util.ClickUtils;
import r0.DownloadListener;
import r0.UiController;
import app.webview.ActivityMessageHandler;
import app.event.LoadedFlag;
import y0.AgreementPresenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.ixsanix.jshlht.databinding.ActivityAgreementBinding;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.ixsanix.mvp.mvp.base.IMvpView;
import com.ixsanix.utils.utilcode.util.JsonUtils;
import com.ixsanix.utils.utilcode.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>说明：协议界面</p>
 */
public class AgreementActivity extends AppBaseActivity<AgreementPresenter, ActivityAgreementBinding> implements IMvpView, View.OnClickListener {
    public static final String CERT_APPLY_AGREEMENT = "cert_apply";
    public static final String SEAL_APPLY_AGREEMENT = "seal_apply";

    /**
     * Intent extra key for the WebView text zoom percentage, which initViews reads.
     */
    private static final String TEXT_ZOOM_KEY = "text_zoom";

    /**
     * type decides which checkboxes apply and what confirm does. title, when non-empty, takes
     * precedence over the page's own title.
     */
    private String type;
    private String title;
    private String certType;
    private String operationType;

    /**
     * Null until initViews gets past its URL and type checks.
     */
    private AgentWeb mAgentWeb;

    /**
     * Full form for certificate applications: certType and operationType are passed unchanged to
     * MotionDetectActivity on confirm.
     */
    public static void start(Activity mActivity, String title, String url, String type, String certType, String operationType, int textZoom) {
        Intent intent = new Intent(mActivity, AgreementActivity.class);
        intent.putExtra("WEB_TITLE", title);
        intent.putExtra("WEB_URL_KEY", url);
        intent.putExtra("agreement_type", type);
        intent.putExtra("cert_type_key", certType);
        intent.putExtra("cert_operation", operationType);
        intent.putExtra(TEXT_ZOOM_KEY, textZoom);
        mActivity.startActivity(intent);
    }

    /**
     * Short form that omits the certificate extras, so certType and operationType read back as
     * null.
     */
    public static void start(Activity mActivity, String title, String url, String type, int textZoom) {
        Intent intent = new Intent(mActivity, AgreementActivity.class);
        intent.putExtra("WEB_TITLE", title);
        intent.putExtra("WEB_URL_KEY", url);
        intent.putExtra("agreement_type", type);
        intent.putExtra(TEXT_ZOOM_KEY, textZoom);
        mActivity.startActivity(intent);
    }

    @Override
    public void bindPresenter() {
        presenter = new AgreementPresenter();
        presenter.attachView(this);
    }

    @Override
    public String getName() {

        return "";
    }

    @Override
    public void handleOnBackPressed() {
        // Back first walks the web view's own history and leaves the screen only when no earlier
        // page exists.
        if (mAgentWeb.getWebCreator().getWebView().canGoBack()) {
            mAgentWeb.back();
            return;
        }
        super.handleOnBackPressed();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // title is filled in initViews, so this depends on initViews having run. When it is empty,
        // onReceivedTitle supplies the page's title later.
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
    }

    @Override
    protected void initTitleBar() {
        titleBar = mVBinding.titleBar;
    }

    @Override
    public void initViewBinding() {
        mVBinding = ActivityAgreementBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("WEB_URL_KEY");
        // A missing URL ends the screen, and the return skips the web view setup, leaving
        // mAgentWeb null.
        if (TextUtils.isEmpty(url)) {
            finish();
            toastError(getString(R.string.invalid_url));
            return;
        }
        title = intent.getStringExtra("WEB_TITLE");
        type = intent.getStringExtra("agreement_type");
        certType = intent.getStringExtra("cert_type_key");
        operationType = intent.getStringExtra("cert_operation");
        // Only the two known types go on: a seal agreement hides the risk section and uses the
        // seal license text, and a certificate agreement shows it. Any other type, including null,
        // shows a toast and finishes.
        if (SEAL_APPLY_AGREEMENT.equals(type)) {
            mVBinding.riskLayout.setVisibility(View.GONE);
            mVBinding.rbApplyLicense.setText(R.string.tip_read_seal_license);
        } else if (CERT_APPLY_AGREEMENT.equals(type)) {
            mVBinding.riskLayout.setVisibility(View.VISIBLE);
            mVBinding.rbApplyLicense.setText(R.string.tip_read_license);
        } else {
            toastError("invalid protocol type");
            finish();
            return;
        }
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mVBinding.webContainer, new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(ContextCompat.getColor(this, R.color.webview_progress_color), 2).setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient).setPermissionInterceptor(mPermissionInterceptor)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1).setAgentWebUIController(new UiController())
                .setDownloadListener(new DownloadListener()).setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMessageHandler(new ActivityMessageHandler(this)).setPermissionMode(PermissionHandler.PermissionMode.ASK)
                .interceptUnknownUrl().createAgentWeb().ready().get();
        // Caching is turned off so each load fetches the agreement from the network.
        mAgentWeb.getAgentWebSettings().getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A missing extra defaults to -1, and only positive values are applied. For example, 75
        // sets the text to 75% size, while 0 or -1 keeps the WebView default.
        int textZoom = intent.getIntExtra(TEXT_ZOOM_KEY, -1);
        if (textZoom > 0) {
            mAgentWeb.getAgentWebSettings().getWebSettings().setTextZoom(textZoom);
        }
        mAgentWeb.getUrlLoader().load(url);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_confirm:
                // A certificate agreement requires the license box and then the risk box. Each
                // unchecked box shows its own toast and keeps the screen open.
                if (CERT_APPLY_AGREEMENT.equals(type)) {
                    if (!mVBinding.rbApplyLicense.isChecked()) {
                        showToast(getString(R.string.not_confirm_read_apply_license));
                        return;
                    }
                    if (!mVBinding.rbRisk.isChecked()) {
                        showToast(getString(R.string.not_confirm_read_risk));
                        return;
                    }
                    // Finishing right after starting the next step removes this screen from the
                    // back stack.
                    MotionDetectActivity.start(this, certType, operationType);
                    finish();
                } else if (SEAL_APPLY_AGREEMENT.equals(type)) {
                    if (!mVBinding.rbApplyLicense.isChecked()) {
                        showToast(getString(R.string.not_confirm_read_apply_seal_license));
                        return;
                    }
                    // A seal agreement starts no activity; confirmation is signalled only by
                    // posting LoadedFlag(true) to the default EventBus before closing.
                    EventBus.getDefault().post(new LoadedFlag(true));
                    finish();
                }
                break;
            case R.id.tv_license:
                WebActivity.start(this, getString(R.string.str_tip_risk), "https://www.vendor.example/App/数字证书风险告知书.html", 75);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // mAgentWeb stays null when initViews finished early, which is why each lifecycle override
        // checks it before forwarding.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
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
    public void setListeners() {
        mVBinding.tvLicense.setOnClickListener(this);
        mVBinding.btnConfirm.setOnClickListener(this);
    }

    @Override
    public boolean isFragmentActivity() {
        return false;
    }

    private AgentChromeClient mWebChromeClient = new AgentChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String data) {
            super.onReceivedTitle(view, data);
            // The page title is shown only when the intent gave no title, so an explicit title is
            // never overwritten.
            if (TextUtils.isEmpty(title) && data != null) {
                titleBar.setTitle(data);
            }
        }
    };

    protected PermissionInterceptor mPermissionInterceptor = new PermissionInterceptor() {
        @Override
        public boolean intercept(String url, String[] permissions, String action) {
            Logger.withTag(TAG).info("WebActivity intercept mUrl:%1$s, permission:%2$s, action:%3$s", url, JsonUtils.arrayToString(permissions), action);
            // Returning false leaves the permission request to AgentWeb's own handling; this
            // override only logs the URL, the permissions and the action.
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
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            String scheme = request.getUrl().getScheme();
            // Only http and https links may load. Any other scheme returns true, which cancels the
            // navigation without a message.
            if (StringUtils.isEqual(scheme, "http") || StringUtils.isEqual(scheme, "https")) {
                // Web links are also checked against KeywordChecker; a match cancels loading and
                // shows a toast.
                if (KeywordChecker.containsAnyKeyword(getApplicationContext(), url)) {
                    showToast(getString(R.string.toast_cant_access_url));
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            } else {
                return true;
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

    };
}
