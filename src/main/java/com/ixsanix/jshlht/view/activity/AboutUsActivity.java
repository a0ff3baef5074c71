/*
 * Shows the about screen: a version label plus four tappable entries. One entry opens a fixed
 * website in an external browser and one offers to dial a support number from a bottom-sheet
 * popup. The other two open the privacy policy and the user agreement inside WebActivity.
 * initViewBinding inflates the layout, and setListeners sends all four taps to the shared onClick,
 * which returns early on rapid repeat taps.
 */
package com.ixsanix.jshlht.view.activity;

import logging.Logger;
import util.ClickUtils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivityAboutusBinding;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.ixsanix.mvp.mvp.base.IMvpView;
import com.ixsanix.mvp.mvp.presenter.BasePresenter;
import com.ixsanix.ui.xpopup.XPopup;

public class AboutUsActivity extends AppBaseActivity<BasePresenter<IMvpView>, ActivityAboutusBinding> implements View.OnClickListener {
    /**
     * A failure to start the ACTION_VIEW intent, such as no app being able to handle the link, is
     * logged instead of crashing the screen.
     */
    private void aboutUs() {
        try {
            Uri uri = Uri.parse("https://www.vendor.example");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            Logger.logError(e, "open browser failure");
        }
    }

    private void contact(String tel) {
        new XPopup.Builder(this)
                .hasShadowBg(true)
                .moveUpToKeyboard(false)
                .isDestroyOnDismiss(true)
                .navigationBarColor(Color.WHITE)
                .asBottomList(null, new String[]{getString(R.string.call_with, tel)}, new int[]{R.drawable.ic_menu_call}, -1, (position, text) -> {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + tel));
                    startActivity(intent);
                }, R.layout.dialog_popup_menu, R.layout.dialog_menu_item)
                .show();
    }

    @Override
    public String getName() {
        return getString(R.string.title_about_us);
    }

    @Override
    protected void initTitleBar() {
        titleBar = mVBinding.titleBar;
    }

    @Override
    public void initViewBinding() {
        mVBinding = ActivityAboutusBinding.inflate(getLayoutInflater());
    }


    @Override
    public void initViews() {
        mVBinding.tvVersionName.setText("v2.0.4 for Android");
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The isFastClick check guards all four entries before any intent or popup is created.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_tel2: {
                String tel = getString(R.string.tel_number);
                contact(tel);
                break;
            }
            case R.id.tv_privacy_policy: {
                WebActivity.start(this, getString(R.string.privacy_policy), "https://www.vendor.example/App/隐私协议.html", 75);
                break;
            }
            case R.id.tv_user: {
                WebActivity.start(this, getString(R.string.user_agreement), "https://www.vendor.example/App/用户协议.html", 75);
                break;
            }
            case R.id.tv_about_us: {
                aboutUs();
            }
        }
    }

    @Override
    public void setListeners() {
        mVBinding.tvAboutUs.setOnClickListener(this);
        mVBinding.llTel2.setOnClickListener(this);
        mVBinding.tvPrivacyPolicy.setOnClickListener(this);
        mVBinding.tvUser.setOnClickListener(this);
    }

    /**
     * Left empty because this screen attaches no presenter and loads no data.
     */
    @Override
    public void bindPresenter() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public boolean isFragmentActivity() {
        return false;
    }
}
