/*
 * Collects an application to rejoin a company and submits it through CompanySubmitPresenter. start
 * launches only when the company id, name and social credit code are all non-empty. initViews
 * reads them back, checks them again and closes with an error toast if any is missing; otherwise
 * it shows the name and code. Commit sends the id and the typed description, and success shows a
 * dialog whose confirm posts a pressed PressedFlag and finishes.
 */
package com.ixsanix.jshlht.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivityCompanyRejoinBinding;
import com.ixsanix.jshlht.view.base.AppBaseActivity;

import org.greenrobot.eventbus.EventBus;

import util.ClickUtils;

import app.event.PressedFlag;

import app.company.CompanySubmitPresenter;
import app.company.CompanySubmitView2;

public class CompanyReJoiningActivity extends AppBaseActivity<CompanySubmitPresenter, ActivityCompanyRejoinBinding> implements CompanySubmitView2,
        View.OnClickListener{

    /**
     * Extra keys written by start and read by initViews.
     */
    private static final String COMPANY_NAME = "companyName";
    private static final String COMPANY_ID = "companyId";
    private static final String SOCIAL_CREDIT_CODE = "socialCreditCode";

    private String companyId;
    private String companyName;
    private String socialCreditCode;

    public static void start(Activity activity, String companyId, String companyName, String socialCreditCode) {
        // If any value is empty, the call does nothing and shows no error.
        if (activity != null && !TextUtils.isEmpty(companyId) && !TextUtils.isEmpty(companyName) && !TextUtils.isEmpty(socialCreditCode)) {
            Intent intent = new Intent(activity, CompanyReJoiningActivity.class);
            intent.putExtra(COMPANY_ID, companyId);
            intent.putExtra(COMPANY_NAME, companyName);
            intent.putExtra(SOCIAL_CREDIT_CODE, socialCreditCode);
            activity.startActivity(intent);
        }
    }

    @Override
    public void bindPresenter() {
        presenter = new CompanySubmitPresenter();
        presenter.attachView(this);
    }

    @Override
    public String getName() {
        return getString(R.string.joining_apply);
    }

    @Override
    protected void initTitleBar() {
        titleBar = mVBinding.titleBar;
    }

    @Override
    public void initViewBinding() {
        mVBinding = ActivityCompanyRejoinBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        companyId = getIntent().getStringExtra(COMPANY_ID);
        companyName = getIntent().getStringExtra(COMPANY_NAME);
        socialCreditCode = getIntent().getStringExtra(SOCIAL_CREDIT_CODE);
        // Repeats the check for intents that were not built through start.
        if (TextUtils.isEmpty(companyId) || TextUtils.isEmpty(companyName) || TextUtils.isEmpty(socialCreditCode)) {
            toastError("Invalid parameter");
            finish();
            return;
        }
        mVBinding.tvCompanyName.setText(companyName);
        mVBinding.tvSocialCode.setText(socialCreditCode);
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (R.id.btnCommit == v.getId()) {
            // The description is sent as typed, including when it is empty.
            String desc = mVBinding.etDesc.getText().toString();
            // Hidden again by onSubmitSucceed or onFail.
            showLoading(null);
            presenter.submitCompany(companyId, desc);
        }
    }

    @Override
    public void onFail(boolean reLogin, String msg) {
        hideLoading();
        if (reLogin) {
            reLogin(msg);
        } else {
            toastError(msg);
        }
    }

    @Override
    public void onSubmitSucceed() {
        hideLoading();
        showConfirmDialog(getString(R.string.string_sweet_tip), getString(R.string.join_company_success_tip), getString(R.string.string_confirm), () -> {
            // The event is posted only after the user confirms the dialog, then the screen closes.
            PressedFlag event = new PressedFlag();
            event.setPressed(true);
            EventBus.getDefault().post(event);
            finish();
        });
    }

    @Override
    public void setListeners() {
        // Only the commit button is wired, which is why onClick checks only its id.
        mVBinding.btnCommit.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle bundle) {}

    @Override
    public boolean isFragmentActivity() {
        return false;
    }
}
