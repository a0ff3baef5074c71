/*
 * Shows a list of agreement rows, each of which opens WebActivity with its own title and web page.
 * The presenter is attached, but this screen makes no calls on it; all behaviour lives in onClick.
 */
package com.ixsanix.jshlht.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import util.ClickUtils;

import protocol.ServiceProtocolPresenter;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivityServiceProtocolBinding;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.ixsanix.mvp.mvp.base.IMvpView;

public class ServiceProtocolActivity extends AppBaseActivity<ServiceProtocolPresenter,ActivityServiceProtocolBinding> implements IMvpView, View.OnClickListener {
    @Override
    public void bindPresenter() {
        presenter = new ServiceProtocolPresenter();
        presenter.attachView(this);
    }

    @Override
    public boolean isFragmentActivity() {
        return false;
    }

    @Override
    public String getName() {
        return getString(R.string.service_protocol4);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initViews() {

    }

    @Override
    protected void initTitleBar() {
        titleBar = mVBinding.titleBar;
    }
    @Override
    public void initViewBinding() {
        mVBinding = ActivityServiceProtocolBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setListeners() {
        mVBinding.tvUserAgreement.setOnClickListener(this);
        mVBinding.tvUserPrivacy.setOnClickListener(this);
        mVBinding.tvRisk.setOnClickListener(this);
        mVBinding.tvServiceProtocol.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Debounced so that a double tap does not open two web pages.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Each row passes its own title resource and page address to WebActivity. The last
        // argument, 75, is the same for all four rows.
        switch (v.getId()) {
            case R.id.tv_user_agreement:
                WebActivity.start(this, getString(R.string.user_agreement), "https://www.vendor.example/App/\u7528\u6237\u534f\u8bae.html",75);
                break;
            case R.id.tv_user_privacy:
                WebActivity.start(this, getString(R.string.user_privacy), "https://www.vendor.example/App/\u9690\u79c1\u534f\u8bae.html",75);
                break;
            case R.id.tv_risk:
                WebActivity.start(this, getString(R.string.risk_notification), "https://www.vendor.example/App/\u6570\u5b57\u8bc1\u4e66\u98ce\u9669\u544a\u77e5\u4e66.html",75);
                break;
            case R.id.tv_service_protocol:
                WebActivity.start(this, getString(R.string.service_protocol), "https://www.vendor.example/App/\u6570\u5b57\u8bc1\u4e66\u670d\u52a1\u534f\u8bae.html",75);
                break;
        }
    }
}
