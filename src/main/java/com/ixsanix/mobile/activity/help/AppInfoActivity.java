/*
 * Shows the app's About screen: a title bar with a back arrow, rows that open the four agreement
 * screens, the official website and the phone dialer, the installed version name, and a button
 * that asks the server for a newer client. Every click goes through onClick, which first drops
 * taps that come within 500 ms of the last accepted one and then switches on the view id.
 * Version-check results reach the VersionCheckListener callbacks, which show an update dialog, an
 * up-to-date dialog or an error toast. The update dialog is kept in a field shared with onDestroy.
 */
package com.ixsanix.mobile.activity.help;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.ApiClient;

import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.activity.agreement.CertificateAgreementActivity;
import com.ixsanix.mobile.activity.agreement.PrivacyAgreementActivity;
import com.ixsanix.mobile.activity.agreement.SubscriberAgreementActivity;
import com.ixsanix.mobile.activity.agreement.UserAgreementActivity;
import com.ixsanix.mobile.base.BaseActivity;
import com.ixsanix.mobile.bean.client.AppVersionRequest;
import com.ixsanix.mobile.bean.client.AppVersionResponse;
import com.ixsanix.mobile.util.StringUtils;
import com.ixsanix.mobile.view.UpdateDialogView;

import common.DismissDialogListener;

import contract.VersionCheckListener;

import java.util.Objects;

import presenters.AppInfoPresenter;
import presenters.AppVersionObserver;

import update.UpdateConfirmListener;

public class AppInfoActivity extends BaseActivity<AppInfoPresenter> implements View.OnClickListener, VersionCheckListener {

    public static final int NO_ACTION_CODE = 0;

    /**
     * Time in milliseconds of the last accepted click. The value 0 means no click has happened
     * yet, so the first click always gets past the debounce in onClick.
     */
    public long lastClickTime = 0L;

    /**
     * Holds only the most recent update dialog. It stays null until a newer version is reported.
     */
    public UpdateDialogView updateDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_info);

        // 初始化网络请求回调
        this.presenter = new AppInfoPresenter();
        // Set right after the presenter is created, so the presenter already holds this activity
        // as its view before any click can start a version check.
        this.presenter.view = this;

        ImageView barImage = findViewById(R.id.iv_bar_icon);
        barImage.setOnClickListener(this);
        TextView barTitle   = findViewById(R.id.tv_bar_title);
        ImageView barIcon   = findViewById(R.id.iv_bar_picture);
        barIcon.setVisibility(View.GONE);
        barTitle.setText("关于应用");
        barTitle.setTextColor(getResources().getColor(R.color.black));
        barImage.setImageResource(R.mipmap.ico_arrow_hd);

        // APP协议
        RelativeLayout rlAgreementUser = findViewById(R.id.rl_agreement_user);
        rlAgreementUser.setOnClickListener(this);
        RelativeLayout rlAgreementPrivacy = findViewById(R.id.rl_agreement_privacy);
        rlAgreementPrivacy.setOnClickListener(this);
        RelativeLayout rlAgreementCertificate = findViewById(R.id.rl_agreement_certificate);
        rlAgreementCertificate.setOnClickListener(this);
        RelativeLayout rlAgreementSubscriber = findViewById(R.id.rl_agreement_subscriber);
        rlAgreementSubscriber.setOnClickListener(this);

        // 官方信息
        RelativeLayout rlOfficialSite = findViewById(R.id.rl_official_site);
        rlOfficialSite.setOnClickListener(this);
        RelativeLayout rlOfficialTel = findViewById(R.id.rl_official_tel);
        rlOfficialTel.setOnClickListener(this);

        TextView tvVersionCode = findViewById(R.id.tv_version_code);
        String versionCode = StringUtils.getVersionName(this);
        if (!StringUtils.isEmpty(versionCode)) {
            // Shows the installed version name with a "v" prefix, for example "2.3.1" becomes
            // "v2.3.1". A null or empty name leaves the layout's own text in place.
            tvVersionCode.setText(String.format("v%s", versionCode));
        }

        // 检查客户端更新
        TextView checkClient = findViewById(R.id.tv_check_client);
        checkClient.setOnClickListener(this);

        // 设置状态栏
        setupStatusBar();
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // Debounce: a click counts only if at least 500 ms have passed since the last accepted
        // click. For example, with a click accepted at 1000 ms, a click at 1300 ms gives an
        // interval of 300 and is dropped without updating lastClickTime. A click at 1600 ms gives
        // 600, so it is handled and lastClickTime becomes 1600.
        if (0L == lastClickTime) {
            lastClickTime = System.currentTimeMillis();
        } else {
            long currentTime = System.currentTimeMillis();
            long timeInterval = currentTime - lastClickTime;
            if (500L > timeInterval) {
                return;
            }
            lastClickTime = currentTime;
        }
        switch (view.getId()) {
            case R.id.iv_bar_icon:
                finish();
                break;
            case R.id.rl_official_site:
                Intent intentSite = new Intent(Intent.ACTION_VIEW);
                intentSite.setData(Uri.parse(getString(R.string.official_site_url)));
                startActivity(intentSite);
                break;
            case R.id.rl_official_tel:
                Intent intentDial = new Intent(Intent.ACTION_DIAL);
                intentDial.setData(Uri.parse("tel:" + getString(R.string.official_tel)));
                startActivity(intentDial);
                break;
            case R.id.rl_agreement_user:
                startActivity(new Intent(this, UserAgreementActivity.class));
                break;
            case R.id.rl_agreement_privacy:
                startActivity(new Intent(this, PrivacyAgreementActivity.class));
                break;
            case R.id.rl_agreement_subscriber:
                startActivity(new Intent(this, SubscriberAgreementActivity.class));
                break;
            case R.id.rl_agreement_certificate:
                Intent intent = new Intent(this, CertificateAgreementActivity.class);
                // Only the certificate agreement screen is opened with the nonButton extra, and it
                // is set to true.
                intent.putExtra("nonButton", true);
                startActivity(intent);
                break;
            case R.id.tv_check_client:
                AppVersionRequest request = new AppVersionRequest();
                String versionCode = StringUtils.getVersionName(this);
                request.setVersion(versionCode);
                request.setOsType("1");
                // Throws NullPointerException here, before any request is sent, if the presenter
                // has no model.
                Objects.requireNonNull(this.presenter.model);
                // Sends the same installed version name that onCreate shows, so it may be null or
                // empty. The observer is built on this presenter.
                this.presenter.subscribe(ApiClient.getService().checkVersion(request),
                        new AppVersionObserver(this.presenter), null);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    public void onNewVersion(AppVersionResponse versionInfo) {
        // A null response is treated as a service error, and only a toast is shown.
        if (null == versionInfo) {
            showToast("服务异常");
        } else {
            String content = String.format("客户端已经有新版本:%s\n请选择是否升级到最新版本？",
                    versionInfo.getVersion());
            // Kept in a field so onDestroy can dismiss it. A second result dismisses the earlier
            // dialog before replacing the reference.
            if (null != this.updateDialog) {
                this.updateDialog.dismiss();
            }
            this.updateDialog = new UpdateDialogView(this, content, true,
                    new UpdateConfirmListener(this, versionInfo));
            this.updateDialog.show();
        }
    }

    @Override
    public void onLatestVersion() {
        // No reference to this dialog is kept, unlike updateDialog, so onDestroy does not dismiss
        // it.
        showDialog(this, "客户端是最新版本的，无需更新", true, new DismissDialogListener(this));
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive the activity's window.
        if (null != this.updateDialog) {
            this.updateDialog.dismiss();
        }
        super.onDestroy();
    }
}
