/*
 * Displays the privacy agreement from a fixed web address in a `WebView`, with a fixed title.
 * JavaScript is enabled, the cache is bypassed, and page handling is delegated to
 * `PrivacyWebViewClient`. The back arrow is the only handled click and is rate-limited to one per
 * 500 ms.
 */
package com.ixsanix.mobile.activity.agreement;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.base.BaseActivity;

import webclient.PrivacyWebViewClient;

/**
 * 隐私协议页面
 */
public class PrivacyAgreementActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Zero marks that no click has yet been recorded.
     */
    public static final int initialState = 0;

    public WebView webView;
    public ImageView backIcon;
    public TextView titleText;
    public ImageView pictureIcon;

    /**
     * Static, so the debounce window carries over between separate openings of this screen within
     * the same process.
     */
    public static long lastClickTime = initialState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkLoginState();

        setContentView(R.layout.activity_privacy_agreement);

        setupStatusBar();

        webView = findViewById(R.id.privacy_agreement_web_view);
        webView.setBackgroundColor(Color.WHITE);

        backIcon = findViewById(R.id.iv_bar_icon);
        backIcon.setOnClickListener(this);
        titleText = findViewById(R.id.tv_bar_title);
        pictureIcon = findViewById(R.id.iv_bar_picture);

        backIcon.setImageResource(R.mipmap.ico_arrow_hd);
        titleText.setTextColor(getResources().getColor(R.color.black));
        titleText.setText("隐私协议");
        pictureIcon.setVisibility(View.GONE);

        WebSettings webSettings = webView.getSettings();
        // With `LOAD_NO_CACHE`, each opening fetches the page from the network rather than showing
        // a cached copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl("https://www.ca-agreements.example/App/隐私协议.html");
        webView.setWebViewClient(new PrivacyWebViewClient(this));
    }

    @Override
    public void onClick(View v) {
        // Example: the first tap ever passes and stores its time. A tap 300 ms later returns
        // early. A tap 600 ms later passes, stores the new time, and finishes.
        if (initialState == lastClickTime) {
            lastClickTime = System.currentTimeMillis();
        } else {
            long time = System.currentTimeMillis();
            long tempTime = time - lastClickTime;
            if (500L > tempTime){
                return;
            }
            lastClickTime = time;
        }
        if (v.getId() == R.id.iv_bar_icon) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
