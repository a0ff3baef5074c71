/*
 * Shows one company member's details and authorization state, loaded through
 * CompanyMemberAuthPresenter, and lets the user change that member's authorizations or admin type.
 * initViews reads the launch extras and configures the sections, and initData relies on companyId
 * and companyUserId already being read there. onMemberAuthInfoGot fills the screen and stores
 * authInfo, which every click handler needs. When opened with isFromMyJoin, a second request for
 * the company's auth list checks for a pending application by this user. Setting the user type
 * posts ActiveFlag and closes, and leaving by back or the title bar calls presenter.loadAll first.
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
import com.ixsanix.jshlht.databinding.ActivityCompanyMemberDetailBinding;
import com.ixsanix.jshlht.entity.CertificateInfo;
import com.ixsanix.jshlht.entity.CompanyMemberAuthInfo;
import com.ixsanix.jshlht.entity.CompanyUserAuthModelCert;
import com.ixsanix.jshlht.entity.CompanyUserAuthModelPlatform;
import com.ixsanix.jshlht.entity.CompanyUserAuthModelSeal;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.ixsanix.ui.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.ClickUtils;

import app.event.ActiveFlag;
import app.event.VisibleFlag;

import app.company.CompanyMemberAuthPresenter;
import app.company.CompanyMemberAuthView;

public class CompanyMemberDetailActivity extends AppBaseActivity<CompanyMemberAuthPresenter, ActivityCompanyMemberDetailBinding>
        implements CompanyMemberAuthView, View.OnClickListener, SealAuthAdapter.SealAuthListener {

    /**
     * Intent extra keys shared by start and initViews; the certificate list instead uses the
     * literal key "cert_key" in both places, so the two must stay equal.
     */
    private static final String COMPANY_ID = "company_id";
    private static final String COMPANY_USER_ID = "company_user_id";
    private static final String COMPANY_USER_TYPE = "company_user_type";
    private static final String FROM_MY_JOIN = "from_my_join";

    private String companyId;
    private boolean isFromMyJoin;
    private String companyUserId;
    private String companyUserType;

    private CompanyMemberAuthInfo authInfo;

    private SealAuthAdapter sealAuthAdapter;
    private ArrayList<CertificateInfo> certs;


    /**
     * A null activity makes this a no-op; certs travels as a parcelable list and is handed on to
     * the cert and seal authorization screens.
     */
    public static void start(Activity activity, String companyId, String companyUserId, String companyUserType, boolean isFromMyJoin, ArrayList<CertificateInfo> certs) {
        if (activity != null) {
            Intent intent = new Intent(activity, CompanyMemberDetailActivity.class);
            intent.putExtra(COMPANY_ID, companyId);
            intent.putExtra(FROM_MY_JOIN, isFromMyJoin);
            intent.putExtra(COMPANY_USER_ID, companyUserId);
            intent.putExtra(COMPANY_USER_TYPE, companyUserType);
            intent.putExtra("cert_key", certs);
            activity.startActivity(intent);
        }
    }

    @Override
    public void bindPresenter() {
        presenter = new CompanyMemberAuthPresenter();
        presenter.attachView(this);
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public void handleOnBackPressed() {
        // loadAll is called before the base class handles the back press, the same order
        // onLeftClick uses for the title bar button.
        presenter.loadAll();
        super.handleOnBackPressed();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The spinner stays up until a callback hides it: onMemberAuthInfoGot when not from my
        // join, otherwise one of the auth-list callbacks, or a failure callback.
        showLoading(null);
        presenter.requestMemberAuthInfo(companyId, companyUserId);
    }

    @Override
    protected void initTitleBar() {
        titleBar = mVBinding.titleBar;
    }

    @Override
    public void initViewBinding() {
        mVBinding = ActivityCompanyMemberDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        // From API 33 the typed overload is used; older versions fall back to the untyped
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            certs = getIntent().getParcelableArrayListExtra("cert_key", CertificateInfo.class);
        } else {
            certs = getIntent().getParcelableArrayListExtra("cert_key");
        }
        companyId = getIntent().getStringExtra(COMPANY_ID);
        isFromMyJoin = getIntent().getBooleanExtra(FROM_MY_JOIN, false);
        companyUserId = getIntent().getStringExtra(COMPANY_USER_ID);
        companyUserType = getIntent().getStringExtra(COMPANY_USER_TYPE);
        // The adapter starts with no data and gets its seals from updateSeals once the auth info
        // arrives; passing this routes per-seal taps to onAuth.
        sealAuthAdapter = new SealAuthAdapter(null, isFromMyJoin, this);
        mVBinding.rvSeal.setLayoutManager(new LinearLayoutManager(this));
        mVBinding.rvSeal.setAdapter(sealAuthAdapter);
        mVBinding.rvSeal.setItemAnimator(null);
        // The set-admin button starts visible and is hidden below in two cases: type "0" opened
        // from my join, or any type other than "0".
        mVBinding.btnSet.setVisibility(View.VISIBLE);
        // user type "0" shows the cert and seal sections; any other type shows only the revoke button
        if ("0".equals(companyUserType)) {
            mVBinding.btnRevokeAuth.setVisibility(View.GONE);
            // From my join, the cert and seal buttons read as applications rather than direct
            // grants.
            if (isFromMyJoin) {
                mVBinding.btnSet.setVisibility(View.GONE);
                mVBinding.tvCertAuth.setText(R.string.apply_cert_auth);
                mVBinding.tvSealAuth.setText(R.string.apply_seal_multi_choice_auth);
            }
        }
        else {
            mVBinding.certAuthLayout.setVisibility(View.GONE);
            mVBinding.sealLayout.setVisibility(View.GONE);
            mVBinding.rvSeal.setVisibility(View.GONE);
            mVBinding.btnSet.setVisibility(View.GONE);
            mVBinding.btnRevokeAuth.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onAppForeground() {
        // Refreshes silently, without showing the spinner, whenever the app returns to the
        // foreground.
        presenter.requestMemberAuthInfo(companyId, companyUserId);
    }

    @Override
    public void onAuth(CompanyUserAuthModelSeal authModelSeal) {
        // authInfo is null until a successful load, so taps before that do nothing.
        if (authInfo == null) return;
        // A tap on one seal row passes that seal and false, while the tvSealAuth button passes
        // null and true.
        CompanySealAuthActivity.start(this, companyId, authInfo.getCompanyName(), companyUserId, companyUserType, authModelSeal, authInfo, isFromMyJoin, certs, false);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // All branches below read authInfo, so every click is ignored until it is loaded.
        if (authInfo == null) return;
        switch (view.getId()) {
            case R.id.tvCertAuth:
                CompanyCertAuthActivity.start(this, companyId, authInfo.getCompanyName(), companyUserId, companyUserType, authInfo, isFromMyJoin, certs);
                break;
            case R.id.tvSealAuth:
                CompanySealAuthActivity.start(this, companyId, authInfo.getCompanyName(), companyUserId, companyUserType, null, authInfo, isFromMyJoin, certs, true);
                break;
            case R.id.btnRevokeAuth:
                // Both buttons only open a confirmation dialog: revoke asks to set type "0", set
                // asks for type "1".
                setCompanyUserType(getString(R.string.revoke_admin_tip), "0");
                break;
            case R.id.btnSet:
                setCompanyUserType(getString(R.string.set_admin_tip), "1");
                break;
            case R.id.tvCertPlatform: {
                if (authInfo.getCertAuth() != null) {
                    // The full platform list is passed, granted or not; nothing opens when the
                    // cert auth section is absent.
                    viewPlatform((ArrayList<CompanyUserAuthModelPlatform>) authInfo.getCertAuth().getPlatformList());
                }
                break;
            }
        }
    }

    @Override
    public void onDone() {
        hideLoading();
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
    public void onGetCompanyMemberAuthListFail(boolean reLogin, String msg) {
        hideLoading();
        if (reLogin) {
            reLogin(msg);
        } else {
            // Example: a message "timeout" becomes "timeout，" followed by the try-again text;
            // closing the dialog finishes the activity.
            msg = msg + "，" + getString(R.string.try_again_later_please);
            showConfirmDialog(getString(R.string.string_sweet_tip), msg, getString(R.string.string_close), () -> finish());
        }
    }

    @Override
    public void onGetCompanyMemberAuthListSucceed(List<CompanyMemberAuthInfo> authInfoList) {
        hideLoading();
        // An empty or null list means no pending application, so the screen stays as loaded.
        if (authInfoList == null || authInfoList.isEmpty()) {
            return;
        }
        for (CompanyMemberAuthInfo item : authInfoList) {
            // The first entry with audit status "0" for this member wins; it replaces authInfo so
            // the dialog's detail action opens that application.
            if ("0".equals(item.getAuditStatus()) && companyUserId.equals(item.getUserId())) {
                authInfo = item;
                // Either choice closes this screen; "view detail" first opens the application
                // detail.
                showCenterDialog(
                        getString(R.string.string_sweet_tip),
                        getString(R.string.exist_pending_review),
                        getString(R.string.string_close),
                        getString(R.string.view_detail),
                        () -> {
                            CompanyMemberAuthApplyDetailActivity.start(this, authInfo.getCompanyName(), authInfo);
                            finish();
                        }, () -> finish()
                );
                mVBinding.tvCertAuth.setVisibility(View.GONE);
                mVBinding.tvSealAuth.setVisibility(View.GONE);
                sealAuthAdapter.setHideAuth(true);
                return;
            }
        }
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        presenter.loadAll();
        super.onLeftClick(titleBar);
    }

    @Override
    public void onMemberAuthInfoGot(CompanyMemberAuthInfo authInfo) {
        // Stored even when null, which disables the click handlers again.
        this.authInfo = authInfo;
        if (authInfo != null) {
            mVBinding.tvMemberName.setText(authInfo.getUserName());
            titleBar.setTitle(authInfo.getCompanyName());
            mVBinding.tvRequestTimeValue.setText(authInfo.getUserApplyTime());
            mVBinding.tvFinishedTimeValue.setText(authInfo.getUserAddTime());
            mVBinding.tvJoiningReason.setText(authInfo.getUserAddReason());
            setCertAuthLayout(authInfo.getCertAuth());
            sealAuthAdapter.updateSeals(authInfo.getSealAuth());
        }
        // check re-join if from my join.
        if (isFromMyJoin) {
            // Loading stays visible until the auth-list callback hides it.
            presenter.requestMemberAuthList(companyId);
        } else {
            hideLoading();
        }
    }

    @Override
    public void onMemberAuthInfoGotFail(boolean reLogin, String msg) {
        hideLoading();
        if (reLogin) {
            reLogin(msg);
        } else {
            // Retry shows the spinner and repeats the same request; close finishes the activity.
            showCenterDialog(
                    getString(R.string.request_fail),
                    msg,
                    getString(R.string.string_close),
                    getString(R.string.string_retry),
                    () -> {
                        showLoading(null);
                        presenter.requestMemberAuthInfo(companyId, companyUserId);
                    }, () -> finish()
            );
        }
    }

    /**
     * EventBus called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VisibleFlag flag) {
        // Only a visible flag triggers a reload, this time with the spinner.
        if (flag.getVisible()) {
            showLoading(null);
            presenter.requestMemberAuthInfo(companyId, companyUserId);
        }
    }

    @Override
    public void onSetCompanyUserTypeSucceed() {
        hideLoading();
        toastSuccess(getString(R.string.set_success));
        // Other subscribers are told the member list changed before this screen closes.
        EventBus.getDefault().post(new ActiveFlag(true));
        finish();
    }

    @Override
    public void onViewPlatform(List<CompanyUserAuthModelPlatform> platformList) {
        // Opens the platform screen with the list exactly as received.
        viewPlatform((ArrayList<CompanyUserAuthModelPlatform>) platformList);
    }


    @Override
    public void setListeners() {
        mVBinding.tvCertAuth.setOnClickListener(this);
        mVBinding.tvSealAuth.setOnClickListener(this);
        mVBinding.btnSet.setOnClickListener(this);
        mVBinding.btnRevokeAuth.setOnClickListener(this);
        mVBinding.tvCertPlatform.setOnClickListener(this);
        // EventBus register
        registerEventBus();
    }

    @Override
    public boolean isFragmentActivity() {
        return false;
    }

    private void setCertAuthLayout(CompanyUserAuthModelCert authModelCert) {
        // A null cert model leaves the section's texts untouched.
        if (authModelCert != null) {
            // Example: isGranted "1" shows yes, the start and end times and a view-platforms
            // label; any other value shows no, "-" for both times and a no-platform label.
            if ("1".equals(authModelCert.getIsGranted())) {
                if (isFromMyJoin) {
                    mVBinding.tvCertAuth.setText(R.string.apply_cert_auth_update);
                } else {
                    mVBinding.tvCertAuth.setText(R.string.cert_auth_update);
                }
                mVBinding.tvCertGrant.setText(R.string.string_yes);
                mVBinding.tvStartTime.setText(authModelCert.getStartTime());
                mVBinding.tvEndTime.setText(authModelCert.getEndTime());
                mVBinding.tvCertPlatform.setText(R.string.view_grant_platform);
            } else {
                if (isFromMyJoin) {
                    mVBinding.tvCertAuth.setText(R.string.apply_cert_auth);
                } else {
                    mVBinding.tvCertAuth.setText(R.string.go_to_auth);
                }
                mVBinding.tvCertGrant.setText(R.string.string_no);
                mVBinding.tvStartTime.setText("-");
                mVBinding.tvEndTime.setText("-");
                mVBinding.tvCertPlatform.setText(R.string.no_choose_platform);
            }
        }
    }

    /**
     * Set company user type.
     */
    private void setCompanyUserType(String dialogMsg, String companyUserTypeToBeSet) {
        // Cancel has no action; confirm shows the spinner and sends the new type, and success is
        // handled by onSetCompanyUserTypeSucceed.
        showCenterDialog(
                getString(R.string.string_sweet_tip),
                dialogMsg,
                getString(R.string.string_cancel),
                getString(R.string.string_confirm),
                () -> {
                    showLoading(null);
                    presenter.setCompanyUserType(companyId, companyUserId, companyUserTypeToBeSet);
                },
                null
        );
    }

    private @NonNull
    List<CompanyUserAuthModelPlatform> filterGrantPlatforms(List<CompanyUserAuthModelPlatform> platformList) {
        List<CompanyUserAuthModelPlatform> grantPlatforms = new ArrayList<>();
        if (platformList != null) {
            for (CompanyUserAuthModelPlatform platform : platformList) {
                if ("1".equals(platform.getIsGranted())) {
                    grantPlatforms.add(platform);
                }
            }
        }
        return grantPlatforms;
    }

    private void viewPlatform(ArrayList<CompanyUserAuthModelPlatform> platformList) {
        // Reads authInfo's company name for the title; the onClick path reaches here only after
        // its null check on authInfo.
        PlatformActivity.start(this, authInfo.getCompanyName(), platformList, true, true);
    }
}
