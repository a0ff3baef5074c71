/*
 * Shows the digital certificate service agreement in a `WebView` with a fixed title, and gates
 * moving on to motion detection. The "Next" button works only when both agreement check boxes are
 * ticked. It then forwards the received user name to `MotionDetectActivity` and finishes this
 * screen. Passing the `nonButton` extra as true turns the screen into a read-only view without the
 * check boxes or button. Clicks on the bar and links go through a shared 500 ms debounce before
 * the switch on view id.
 */
package com.ixsanix.mobile.activity.agreement;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.activity.motion.MotionDetectActivity;
import com.ixsanix.mobile.base.BaseActivity;

import webclient.CertificateWebViewClient;

/**
 * 数字证书服务协议
 */
public class CertificateAgreementActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Sentinel meaning no click has been recorded yet; the first click always passes the debounce.
     */
    public static final int initialState = 0;

    public WebView webView;

    public ImageView backIcon;
    public TextView titleText;
    public ImageView pictureIcon;

    public LinearLayout serviceAgreementLayout;
    public LinearLayout subscriberLayout;
    public CheckBox serviceAgreementCheck;
    public CheckBox passwordCheck;

    public Button nextStepButton;

    public String userName;

    /**
     * Static, so it is shared by every instance of this activity and survives after one finishes.
     * A new instance clicked within 500 ms of the previous instance's last click is also ignored.
     */
    public static long lastClickTime = initialState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkLoginState();
        setContentView(R.layout.activity_certificate_agreement);
        webView = findViewById(R.id.cert_agreement_web_view);
        backIcon = findViewById(R.id.iv_bar_icon);
        backIcon.setOnClickListener(this);
        titleText = findViewById(R.id.tv_bar_title);
        titleText.setOnClickListener(this);
        pictureIcon = findViewById(R.id.iv_bar_picture);
        pictureIcon.setOnClickListener(this);
        RelativeLayout titleLayout = findViewById(R.id.rl_bar);
        serviceAgreementLayout = findViewById(R.id.ll_service_agreement);
        serviceAgreementCheck = findViewById(R.id.cb_service_agreement);
        passwordCheck= findViewById(R.id.cb_user_password);
        TextView subscriberAgreement = findViewById(R.id.tv_subscriber_agreement);
        subscriberAgreement.setOnClickListener(this);
        subscriberLayout = findViewById(R.id.ll_subscriber);
        nextStepButton = findViewById(R.id.bt_subscriber_nextstep);
        nextStepButton.setOnClickListener(this);
        backIcon.setImageResource(R.mipmap.ico_arrow_hd);
        titleText.setTextColor(getResources().getColor(R.color.black));
        titleText.setText("示例数字证书服务协议");
        pictureIcon.setVisibility(View.GONE);

        // `nonButton` defaults to false when the extra is absent. When true, the button and both
        // check-box rows are hidden, so the motion detection step cannot be reached from this
        // screen.
        Intent receiveIntent = getIntent();
        boolean nonButton = receiveIntent.getBooleanExtra("nonButton",false);
        if (nonButton){
            nextStepButton.setVisibility(View.GONE);
            subscriberLayout.setVisibility(View.GONE);
            serviceAgreementLayout.setVisibility(View.GONE);
        }
        // May be null if the caller did not supply it; it is passed on unchanged as the same extra
        // key in the next-step intent.
        userName = receiveIntent.getStringExtra("GMCusername");
        webView.setBackgroundColor(Color.WHITE);

        setupStatusBar();

        WebSettings webSettings = webView.getSettings();
        // `LOAD_NO_CACHE` makes every load of the agreement fetch from the network instead of
        // reusing a cached copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl("https://www.ca-agreements.example/App/数字证书服务协议.html");
        webView.setWebViewClient(new CertificateWebViewClient(this));
    }

    @Override
    public void onClick(View v) {
        // Example: a click at time t passes and records t. A click at t+300 has a difference of
        // 300, which is under 500, so it returns without updating the stored time. A click at
        // t+600 passes and records t+600.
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
        switch (v.getId()) {
            case R.id.tv_subscriber_agreement:
                startActivity(new Intent(CertificateAgreementActivity.this, SubscriberAgreementActivity.class));
                break;

            case R.id.bt_subscriber_nextstep:
                // The service-agreement box is checked first, then the second box. Only the first
                // unticked one produces a toast, and no navigation happens.
                if (!serviceAgreementCheck.isChecked()){
                    showToast("请阅读并同意数字证书服务协议");
                    return;
                }
                if (!passwordCheck.isChecked()){
                    showToast("请阅读并同意数字证书风险告知书");
                    return;
                }
                // The `navigate_type` value "1" and the user name are what `MotionDetectActivity`
                // receives from this path.
                Intent motionDetectIntent = new Intent(CertificateAgreementActivity.this, MotionDetectActivity.class);
                motionDetectIntent.putExtra("navigate_type","1");
                motionDetectIntent.putExtra("GMCusername",userName);
                startActivity(motionDetectIntent);
                // Finishing here removes the agreement screen from the back stack, so backing out
                // of motion detection does not return to it.
                finish();
                break;

            case R.id.iv_bar_icon:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
