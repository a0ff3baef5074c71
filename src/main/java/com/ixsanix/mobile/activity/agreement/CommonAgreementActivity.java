/*
 * Generic agreement viewer: the caller supplies both the page address and the title through intent
 * extras (`agreementUrl`, `agreementTitle`). The page is loaded with JavaScript enabled only when
 * the address is non-empty and a network URL. Otherwise the `WebView` stays blank on its white
 * background. The only handled click is the back arrow, guarded by a 500 ms debounce.
 */
package com.ixsanix.mobile.activity.agreement;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.base.BaseActivity;
import com.ixsanix.mobile.util.StringUtils;

/**
 * 通用协议页面，地址和标题由 Intent 传入
 */
public class CommonAgreementActivity extends BaseActivity implements View.OnClickListener {

    public WebView webView;

    public ImageView backIcon;
    public TextView titleText;
    public ImageView pictureIcon;

    /**
     * Static and left at its default of 0, which acts as "no click yet". It is shared across all
     * instances of this activity.
     */
    public static long lastClickTime;

    public String agreementUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkLoginState();
        setContentView(R.layout.activity_common_agreement);

        webView = findViewById(R.id.common_agreement_web_view);

        backIcon = findViewById(R.id.iv_bar_icon);
        backIcon.setOnClickListener(this);
        titleText = findViewById(R.id.tv_bar_title);
        pictureIcon = findViewById(R.id.iv_bar_picture);
        backIcon.setImageResource(R.mipmap.ico_arrow_hd);
        titleText.setTextColor(getResources().getColor(R.color.black));
        pictureIcon.setVisibility(View.GONE);
        webView.setBackgroundColor(Color.WHITE);

        Intent receiveIntent = getIntent();
        agreementUrl = receiveIntent.getStringExtra("agreementUrl");
        String agreementTitle = receiveIntent.getStringExtra("agreementTitle");
        // If the title extra is missing the value is null, and the bar title shows no text.
        titleText.setText(agreementTitle);

        // `URLUtil.isNetworkUrl` accepts only http and https addresses. A null, empty, or
        // other-scheme value, such as a local file path, skips loading entirely.
        if (!StringUtils.isEmpty(agreementUrl) && URLUtil.isNetworkUrl(agreementUrl)){
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webView.loadUrl(agreementUrl);
        }

        setupStatusBar();
    }

    @Override
    public void onClick(View v) {
        // Example: back arrow tapped at t and again at t+200. The difference of 200 is under 500,
        // so the second tap is ignored. A tap at t+700 passes and finishes the activity.
        if (0L == lastClickTime) {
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
