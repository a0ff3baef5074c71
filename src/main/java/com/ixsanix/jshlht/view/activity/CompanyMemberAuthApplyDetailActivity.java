/*
 * Shows the details of one member authorization request, handed over through start() as a
 * parcelable CompanyMemberAuthInfo. The attached EmptyGrantPresenter is never called here.
 * initViews() reads the extras and fills the title, audit status and applicant. initData() then
 * fills the seal list and the certificate grant row from the same object. Both the certificate
 * platform row and the seal list's platform callback open PlatformActivity with the chosen
 * platform list.
 */
package com.ixsanix.jshlht.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.adapter.SealAuthAdapter;
import com.ixsanix.jshlht.databinding.ActivityCompanyMemberAuthApplyDetailBinding;
import com.ixsanix.jshlht.entity.CompanyMemberAuthInfo;
import com.ixsanix.jshlht.entity.CompanyUserAuthModelCert;
import com.ixsanix.jshlht.entity.CompanyUserAuthModelPlatform;
import com.ixsanix.jshlht.entity.CompanyUserAuthModelSeal;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.ixsanix.mvp.mvp.base.IMvpView;

import java.util.ArrayList;
import java.util.List;

import app.company.EmptyGrantPresenter;
import util.ClickUtils;

public class CompanyMemberAuthApplyDetailActivity extends AppBaseActivity<EmptyGrantPresenter, ActivityCompanyMemberAuthApplyDetailBinding> implements IMvpView, View.OnClickListener, SealAuthAdapter.SealAuthListener {

    private static final String AUTH_INFO = "auth_info";
    private static final String COMPANY_NAME = "company_name";

    private CompanyMemberAuthInfo authInfo;
    private SealAuthAdapter sealAuthAdapter;

    /**
     * A null certificate model leaves the row as laid out. Only an isGranted value of "1" counts
     * as granted and shows the start and end times with the view-platform label; any other value,
     * null included, shows "no", a dash for both times and the no-platform label.
     */
    private void setCertAuthLayout(CompanyUserAuthModelCert authModelCert) {
        if (authModelCert != null) {
            if ("1".equals(authModelCert.getIsGranted())) {
                mVBinding.viewAuthDetailLayout.tvCertGrant.setText(R.string.string_yes);
                mVBinding.viewAuthDetailLayout.tvStartTime.setText(authModelCert.getStartTime());
                mVBinding.viewAuthDetailLayout.tvEndTime.setText(authModelCert.getEndTime());
                mVBinding.viewAuthDetailLayout.tvCertPlatform.setText(R.string.view_grant_platform);
            } else {
                mVBinding.viewAuthDetailLayout.tvCertGrant.setText(R.string.string_no);
                mVBinding.viewAuthDetailLayout.tvStartTime.setText("-");
                mVBinding.viewAuthDetailLayout.tvEndTime.setText("-");
                mVBinding.viewAuthDetailLayout.tvCertPlatform.setText(R.string.no_choose_platform);
            }
        }
    }

    public static void start(@NonNull Activity activity, String companyName, @NonNull CompanyMemberAuthInfo authInfo) {
        Intent intent = new Intent(activity, CompanyMemberAuthApplyDetailActivity.class);
        intent.putExtra(COMPANY_NAME, companyName);
        intent.putExtra(AUTH_INFO, authInfo);
        activity.startActivity(intent);
    }

    private void viewPlatform(ArrayList<CompanyUserAuthModelPlatform> platformAuths) {
        // Uses the company name stored in the auth info rather than the name passed to start().
        PlatformActivity.start(this, authInfo.getCompanyName(), platformAuths, true, true);
    }

    @Override
    public void bindPresenter() {
        presenter = new EmptyGrantPresenter();
        presenter.attachView(this);
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Runs against the authInfo read in initViews(), filling the seal list from its seal
        // entries and the grant row from its certificate entry.
        sealAuthAdapter = new SealAuthAdapter(authInfo.getSealAuth(), true);
        sealAuthAdapter.setListener(this);
        mVBinding.viewAuthDetailLayout.rvSeal.setLayoutManager(new LinearLayoutManager(this));
        mVBinding.viewAuthDetailLayout.rvSeal.setAdapter(sealAuthAdapter);
        mVBinding.viewAuthDetailLayout.rvSeal.setItemAnimator(null);
        setCertAuthLayout(authInfo.getCertAuth());
    }

    @Override
    protected void initTitleBar() {
        titleBar = mVBinding.titleBar;
    }

    @Override
    public void initViewBinding() {
        mVBinding = ActivityCompanyMemberAuthApplyDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            authInfo = getIntent().getParcelableExtra(AUTH_INFO, CompanyMemberAuthInfo.class);
        } else {
            authInfo = getIntent().getParcelableExtra(AUTH_INFO);
        }
        String companyName = getIntent().getStringExtra(COMPANY_NAME);
        // Without auth info, only an error toast is shown, and the title, status and applicant
        // stay as laid out.
        if (authInfo == null) {
            toastError("Invalid parameter");
            return;
        }
        mVBinding.tvTitle.setVisibility(View.GONE);
        mVBinding.viewAuthDetailLayout.tvMemberName.setVisibility(View.GONE);
        // A missing company name falls back to the generic auth update detail title.
        titleBar.setTitle(companyName == null ? getString(R.string.auth_update_detail) : companyName);
        String auditStatus = authInfo.getAuditStatus();
        // Audit status "0" shows pending, "2" rejected and "1" passed; any other value, null
        // included, leaves the icon and status text unchanged.
        if ("0".equals(auditStatus)) {
            mVBinding.ivIcon.setImageResource(R.mipmap.ic_audit_pending);
            mVBinding.tvAuditStatus.setText(R.string.pending_audit);
        } else if ("2".equals(auditStatus)) {
            mVBinding.ivIcon.setImageResource(R.mipmap.ic_audit_rejected);
            mVBinding.tvAuditStatus.setText(R.string.audit_reject);
        } else if ("1".equals(auditStatus)) {
            mVBinding.ivIcon.setImageResource(R.mipmap.ic_audit_passed);
            mVBinding.tvAuditStatus.setText(R.string.audit_pass);
        }

        String applicantFormat = getString(R.string.applicant_format);
        // The applicant name is formatted into the member name view, which was hidden just above.
        mVBinding.viewAuthDetailLayout.tvMemberName.setText(String.format(applicantFormat, authInfo.getUserName()));
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Taps that ClickUtils.isFastClick() flags as too quick are dropped before the view id is
        // checked.
        if (ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.tv_cert_platform:
                // Only the certificate platform row is handled here. It opens the platform list
                // only when certificate auth exists, and the List is cast to ArrayList for
                // PlatformActivity.
                if (authInfo.getCertAuth() != null) {
                    viewPlatform((ArrayList<CompanyUserAuthModelPlatform>) authInfo.getCertAuth().getPlatformList());
                }
                break;
        }
    }

    /**
     * Left empty, so the seal adapter's auth callback has no effect on this screen.
     */
    @Override
    public void onAuth(CompanyUserAuthModelSeal authModelSeal) {
    }

    @Override
    public void onViewPlatform(List<CompanyUserAuthModelPlatform> platformList) {
        viewPlatform((ArrayList<CompanyUserAuthModelPlatform>) platformList);
    }

    @Override
    public void setListeners() {
        // Only the certificate platform row is wired here; seal rows report through the listener
        // set in initData().
        mVBinding.viewAuthDetailLayout.tvCertPlatform.setOnClickListener(this);
    }

    @Override
    public boolean isFragmentActivity() {
        return false;
    }
}
