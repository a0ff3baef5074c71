/*
 * Shows one company application, passed in as a CompanyInfo parcel, as a read-only detail page.
 * initViews reads the parcel and hides the optional views. It then fills labels, status icon and
 * tip through one of two branches picked by user type. setListeners routes the action button and
 * the contact text to onClick. onClick either starts a re-join or re-apply screen and closes this
 * one, or opens a bottom popup that dials a number.
 */
package com.ixsanix.jshlht.view.activity;

import app.util.ValidationUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivityCompanyDetailBinding;
import com.ixsanix.jshlht.entity.CompanyInfo;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.ixsanix.ui.xpopup.XPopup;

import util.ClickUtils;
import app.company.CompanyModelPresenter;
import app.company.CompanyOperationView;

/**
 * 申请详情
 */
public class CompanyDetailActivity extends AppBaseActivity<CompanyModelPresenter, ActivityCompanyDetailBinding>
    implements CompanyOperationView, View.OnClickListener {
    /**
     * Read from the intent in initViews; onClick relies on it being non-null, which initViews
     * ensures by finishing when it is missing.
     */
    private CompanyInfo companyInfo;

    /**
     * Shows a single-entry bottom list; tapping the entry opens the dialer with the number filled
     * in, and the user still has to place the call.
     */
    private void contact(String phone) {
        new XPopup.Builder(this)
            .hasShadowBg(Boolean.TRUE)
            .moveUpToKeyboard(Boolean.FALSE)
            .isDestroyOnDismiss(true)//对于只使用一次的弹窗，推荐设置这个
            .navigationBarColor(Color.WHITE)
            .asBottomList(null, new String[]{getString(R.string.company_contact, phone)},
                new int[]{R.drawable.icon_phone}, -1, (position, text) -> {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phone);
                    intent.setData(data);
                    startActivity(intent);
                }, R.layout._xpopup_adapter_text_match, R.layout._xpopup_center_impl_list)
            .show();
    }

    /**
     * Does nothing when activity is null; companyInfo itself must not be null.
     */
    public static void start(Activity activity, CompanyInfo companyInfo) {
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, CompanyDetailActivity.class);
        // Integer division: a 52,223-character logo gives 51 at 52,224 but 50 at 52,223, so only
        // strings of 52,224 characters or more are dropped. The caller's object is changed too,
        // not just the copy sent in the intent.
        if (companyInfo.getLogo() != null && companyInfo.getLogo().length() / 1024 > 50) {
            companyInfo.setLogo(null);
        }
        intent.putExtra("company_info", companyInfo);
        activity.startActivity(intent);
    }

    @Override
    public void bindPresenter() {
        presenter = new CompanyModelPresenter();
        presenter.attachView(this);
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    protected void initTitleBar() {
        titleBar = mVBinding.titleBar;
    }

    @Override
    public void initViewBinding() {
        mVBinding = ActivityCompanyDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        // From API 33 the typed overload is used; older releases only have the untyped one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            companyInfo = getIntent().getParcelableExtra("company_info", CompanyInfo.class);
        } else {
            companyInfo = getIntent().getParcelableExtra("company_info");
        }

        // With no parcel the screen has nothing to show, so it closes at once.
        if (companyInfo == null) {
            toastError("invalid parameter");
            finish();
            return;
        }

        // Defaults first: phone text, button and finish-time row start hidden, with "-" as the
        // time text, and only the branches below reveal them.
        mVBinding.tvContactPhone.setVisibility(View.GONE);
        mVBinding.btnCommit.setVisibility(View.GONE);
        titleBar.setTitle(companyInfo.getName());
        String userType = companyInfo.getUserType();
        mVBinding.tvFinishedTimeValue.setText("-");
        mVBinding.finishedTimeLayout.setVisibility(View.GONE);

        // User type "0" reads the user-prefixed fields (request time, pass time, apply flag).
        // Every other type reads the general request time, pass time and audit status.
        if ("0".equals(userType)) {
            mVBinding.tvTitle.setText(R.string.company_cert);
            mVBinding.tvRequestTime.setText(R.string.company_my_request_time);
            mVBinding.tvRequestTimeValue.setText(companyInfo.getUserRequestTime());

            // The finish-time row appears only when a pass time exists; null or empty keeps it
            // hidden.
            if (!TextUtils.isEmpty(companyInfo.getUserPassTime())) {
                //通过和拒绝
                mVBinding.tvFinishedTime.setText(R.string.company_finished_time);
                mVBinding.tvFinishedTimeValue.setText(companyInfo.getUserPassTime());
                mVBinding.finishedTimeLayout.setVisibility(View.VISIBLE);
            }

            mVBinding.tvMethod.setText(R.string.company_my_request_method);
            mVBinding.tvMethodValue.setText(companyInfo.getApplyReason());
            String userApplyFlag = companyInfo.getUserApplyFlag();
            // A null flag is shown like "1". A value other than "0", "1" or "2" sets no status
            // text, icon or tip, so the layout defaults remain.
            if ("0".equals(userApplyFlag)) {
                //待审核
                mVBinding.tvAuditStatus.setText(R.string.company_status_unaudit);
                mVBinding.ivIcon.setImageResource(R.drawable.icon_intermediate);
                mVBinding.tvTip.setText(R.string.company_my_tip_unaudited);
            } else if (userApplyFlag == null || "1".equals(userApplyFlag)) {
                //通过
                mVBinding.tvAuditStatus.setText(R.string.company_status_audit_passed);
                mVBinding.ivIcon.setImageResource(R.drawable.icon_authenticated);
                mVBinding.tvTip.setText(R.string.company_my_tip_passed);
            } else if ("2".equals(userApplyFlag)) {
                //拒绝
                mVBinding.tvAuditStatus.setText(R.string.company_status_audit_refuse);
                mVBinding.ivIcon.setImageResource(R.drawable.icon_failed);
                String desc = getString(R.string.company_my_join_refuse_desc);
                // The reason is formatted into the refuse description; a null or empty reason
                // falls back to the fixed refuse text.
                if (!TextUtils.isEmpty(companyInfo.getRejectReason())) {
                    mVBinding.tvTip.setText(String.format(desc, companyInfo.getRejectReason()));
                } else {
                    mVBinding.tvTip.setText(R.string.company_my_join_refuse);
                }
                // Only the refused state shows the button, labelled for recertification here.
                // onClick then sends user type "0" to the re-join screen.
                mVBinding.btnCommit.setText(R.string.company_recertification);
                mVBinding.btnCommit.setVisibility(View.VISIBLE);
            }
        } else {
            mVBinding.tvTitle.setText(R.string.company_desc);
            mVBinding.tvTitle.setText(R.string.company_cert);
            mVBinding.tvRequestTime.setText(R.string.company_request_time);
            mVBinding.tvRequestTimeValue.setText(companyInfo.getRequestTime());

            if (!TextUtils.isEmpty(companyInfo.getPassTime())) {
                //通过和拒绝
                mVBinding.tvFinishedTime.setText(R.string.company_pass_time);
                mVBinding.tvFinishedTimeValue.setText(companyInfo.getPassTime());
                mVBinding.finishedTimeLayout.setVisibility(View.VISIBLE);
            }

            mVBinding.tvMethod.setText(R.string.company_method);
            // Only types "2" and "1" set a method text; any other type keeps whatever the layout
            // holds.
            if ("2".equals(companyInfo.getUserType())) {
                mVBinding.tvMethodValue.setText(R.string.company_revoke);
            } else if ("1".equals(companyInfo.getUserType())) {
                mVBinding.tvMethodValue.setText(R.string.company_join);
            }

            String auditStatus = companyInfo.getAuditStatus();
            // Only the "0" audit status reveals the contact text, whose value is what contact
            // later dials.
            if ("0".equals(auditStatus)) {
                //待审核
                mVBinding.tvAuditStatus.setText(R.string.company_audit_status_waiting);
                mVBinding.ivIcon.setImageResource(R.drawable.icon_intermediate);
                mVBinding.tvTip.setGravity(Gravity.END);
                mVBinding.tvTip.setText(R.string.company_tip);
                mVBinding.tvContactPhone.setVisibility(View.VISIBLE);
                mVBinding.tvContactPhone.setText(R.string.company_enterprise_contact);
            } else if (auditStatus == null || "1".equals(auditStatus)) {
                //通过
                mVBinding.tvAuditStatus.setText(R.string.company_audit_status_passed);
                mVBinding.ivIcon.setImageResource(R.drawable.icon_authenticated);
                mVBinding.tvTip.setText(R.string.company_pass_tip);
            } else if ("2".equals(auditStatus)) {
                //拒绝
                mVBinding.tvAuditStatus.setText(R.string.company_status_audit_refuse);
                mVBinding.ivIcon.setImageResource(R.drawable.icon_failed);
                String string = getString(R.string.company_refuse_desc);
                if (!TextUtils.isEmpty(companyInfo.getRejectReason())) {
                    mVBinding.tvTip.setText(String.format(string, companyInfo.getRejectReason()));
                } else {
                    mVBinding.tvTip.setText(R.string.company_my_request_refuse);
                }
                // In this branch the button is labelled for reapplying, and onClick opens the
                // creation screen with the whole CompanyInfo.
                mVBinding.btnCommit.setText(R.string.company_reapply);
                mVBinding.btnCommit.setVisibility(View.VISIBLE);
            }
        }
        // Shown for both branches. The card number is passed through ValidationUtils.maskIdCard
        // before display and is never shown raw.
        mVBinding.tvSocialCodeValue.setText(companyInfo.getSocialCreditCode());
        mVBinding.tvLegalPersonNameValue.setText(companyInfo.getCorporateName());
        mVBinding.tvLegalPersonCardValue.setText(ValidationUtils.maskIdCard(companyInfo.getEncCorporateCardNum()));
        mVBinding.tvAddressValue.setText(companyInfo.getAddress());
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeat taps so the next screen is not started twice.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (R.id.btn_commit == v.getId()) {
            // Uses the same user-type test as initViews, so the button's label and its target
            // always agree.
            if ("0".equals(companyInfo.getUserType())) {
                //重新加入流程
                CompanyReJoiningActivity.start(this, companyInfo.getId(), companyInfo.getName(), companyInfo.getSocialCreditCode());
                // Closing here means going back from the new screen skips this one.
                finish();
            } else {
                //重新申请流程
                CompanyCreationActivity.start(this, companyInfo);
                finish();
            }
        } else if (R.id.tv_contact_phone == v.getId()) {
            // The contact string resource serves both as the text shown in the popup and as the
            // dialed number.
            contact(getString(R.string.company_enterprise_contact));
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the reference before the base class tears down.
        companyInfo = null;
        super.onDestroy();
    }

    @Override
    public void setListeners() {
        // Listeners are set on both views even while hidden; a GONE view receives no clicks, so
        // they only fire in the states that reveal them.
        mVBinding.btnCommit.setOnClickListener(this);
        mVBinding.tvContactPhone.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public boolean isFragmentActivity() {
        return false;
    }
}
