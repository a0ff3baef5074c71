/*
 * Shows the digital certificate risk notice from a fixed web address in a `WebView`. The agreement
 * screen opens it from its subscriber-agreement link. Cache is bypassed, JavaScript is enabled,
 * and `SubscriberWebViewClient` is attached after the load starts. The back arrow finishes the
 * screen, subject to a 500 ms click debounce.
 */
package com.ixsanix.mobile.activity.agreement;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.base.BaseActivity;

import webclient.SubscriberWebViewClient;

/**
 * 数字证书风险告知书页面
 */
public class SubscriberAgreementActivity extends BaseActivity implements View.OnClickListener {

    public WebView webView;

    public ImageView backIcon;
    public TextView titleText;
    public ImageView pictureIcon;

    public static final int initialState = 0;
    /**
     * Static and shared by every instance of this activity, so a quick tap right after a previous
     * instance's tap is also ignored.
     */
    public static long lastClickTime = initialState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkLoginState();
        setContentView(R.layout.activity_subscriber_agreement);
        webView = findViewById(R.id.risk_notification_web_view);

        backIcon = findViewById(R.id.iv_bar_icon);
        backIcon.setOnClickListener(this);
        titleText = findViewById(R.id.tv_bar_title);
        pictureIcon = findViewById(R.id.iv_bar_picture);
        RelativeLayout titleLayout = findViewById(R.id.rl_bar);
        backIcon.setImageResource(R.mipmap.ico_arrow_hd);
        titleText.setTextColor(getResources().getColor(R.color.black));
        titleText.setText("数字证书风险告知书");
        pictureIcon.setVisibility(View.GONE);
        webView.setBackgroundColor(Color.WHITE);
        setupStatusBar();

        WebSettings webSettings = webView.getSettings();
        // Disabling the cache means the notice shown always comes from a fresh network fetch.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl("https://www.ca-agreements.example/App/数字证书风险告知书.html");
        webView.setWebViewClient(new SubscriberWebViewClient(this));
    }

    @Override
    public void onClick(View v) {
        // Example: with a stored time of 1000 ms, a tap at 1400 gives a difference of 400, which
        // is under 500, so it is ignored and 1000 is kept. A tap at 1600 passes and stores 1600.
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
