/*
 * Shows one company audit item and, for a pending one, lets the viewer approve or reject it
 * through the presenter. initViews reads the extras written by the two static launchers, picks the
 * mode by which parcelable is non-null and fills the header from local data. For auth applications
 * and finished records it also asks the presenter for more data, which comes back through the
 * CompanyAuditDetailView callbacks; each of these hides the loading indicator started before the
 * request. A confirmation dialog from auditTip leads to one of two request builders, and
 * onAuditSuccess posts an EnabledFlag event on EventBus before closing. certPlatforms is filled by
 * the auth-info callback and read by both platform click paths.
 */
package com.ixsanix.jshlht.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.company.CompanyAuditDetailView;
import app.company.CompanyMemberAuditPresenter;
import app.event.EnabledFlag;
import util.ClickUtils;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.adapter.SealAuthAdapter;
import com.ixsanix.jshlht.databinding.ActivityCompanyAuditDetailBinding;
import com.ixsanix.jshlht.entity.CertificateInfo;
import com.ixsanix.jshlht.entity.CompanyAuditRecord;
import com.ixsanix.jshlht.entity.CompanyAuditRecordDetail;
import com.ixsanix.jshlht.entity.CompanyMemberAudit;
import com.ixsanix.jshlht.entity.CompanyMemberAuthInfo;
import com.ixsanix.jshlht.entity.CompanyUserAuthModelCert;
import com.ixsanix.jshlht.entity.CompanyUserAuthModelPlatform;
import com.ixsanix.jshlht.entity.CompanyUserAuthModelSeal;
import com.ixsanix.jshlht.entity.request.AuditCompanyMemberAuthInfoReq;
import com.ixsanix.jshlht.entity.request.CompanyMemberAuditReqInfo;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.ixsanix.ui.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Detail screen for one company audit, in one of two modes: a live audit opened through start(),
 * which can be approved or rejected, or a finished audit record opened through startForRecord(), whose
 * details are loaded from the server.
 */
public class CompanyAuditDetailActivity extends AppBaseActivity<CompanyMemberAuditPresenter, ActivityCompanyAuditDetailBinding> implements CompanyAuditDetailView, View.OnClickListener, SealAuthAdapter.SealAuthListener {
    /**
     * Extra keys shared by start(), startForRecord() and initViews(); the certificate list uses the
     * literal key "cert_key" in both places instead.
     */
    private static final String COMPANY_AUDIT = "company_audit";
    private static final String COMPANY_ID = "company_id";
    private static final String COMPANY_NAME = "company_name";
    private static final String COMPANY_AUDIT_RECORD = "company_audit_record";

    /**
     * Each launcher puts only one of these two extras, so companyAudit is non-null only in live
     * mode; onClick tests it to tell the modes apart.
     */
    private CompanyMemberAudit companyAudit;
    private CompanyAuditRecord companyAuditRecord;
    private String companyId;
    /**
     * Created only in live mode for apply type "1", the same branch that starts
     * loadMemberAuthInfo, so the auth-info success callback can use it without a null check.
     */
    private SealAuthAdapter sealAuthAdapter;
    /**
     * Stays null until setCertAuthLayout runs with a non-null cert block, so a platform tap before
     * then passes null to PlatformActivity.
     */
    private List<CompanyUserAuthModelPlatform> certPlatforms;
    private String companyName;
    /**
     * Filled only in record mode, and passed on unchanged to CompanyMemberDetailActivity from the
     * commit button.
     */
    private ArrayList<CertificateInfo> certs;

    @Override
    public void bindPresenter() {
        this.presenter = new CompanyMemberAuditPresenter();
        this.presenter.attachView(this);
    }

    @Override
    protected void initTitleBar() {
        this.titleBar = this.mVBinding.titleBar;
    }

    @Override
    public void initViewBinding() {
        this.mVBinding = ActivityCompanyAuditDetailBinding.inflate(this.getLayoutInflater());
    }

    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    public void initViews() {
        // The typed getParcelableExtra overloads exist from API 33 on, where the untyped ones are
        // deprecated; older platforms only have the untyped forms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.companyAudit = getIntent().getParcelableExtra(COMPANY_AUDIT, CompanyMemberAudit.class);
            this.companyAuditRecord = getIntent().getParcelableExtra(COMPANY_AUDIT_RECORD, CompanyAuditRecord.class);
            this.certs = getIntent().getParcelableArrayListExtra("cert_key", CertificateInfo.class);
        } else {
            this.companyAudit = getIntent().getParcelableExtra(COMPANY_AUDIT);
            this.companyAuditRecord = getIntent().getParcelableExtra(COMPANY_AUDIT_RECORD);
            this.certs = getIntent().getParcelableArrayListExtra("cert_key");
        }

        // The launchers refuse a null audit or record, so this catches intents built elsewhere and
        // closes the screen before any view is touched.
        if (companyAudit == null && companyAuditRecord == null) {
            this.toastError("invalid parameter");
            finish();
            return;
        }
        companyName = getIntent().getStringExtra(COMPANY_NAME);
        titleBar.setTitle(companyName);
        // Both buttons and the auth and finished-time sections start hidden; the branches below
        // reveal only what the status and apply type call for, so an unknown status code leaves
        // them all hidden.
        mVBinding.btnReject.setVisibility(View.GONE);
        mVBinding.btnCommit.setVisibility(View.GONE);
        companyId = getIntent().getStringExtra(COMPANY_ID);
        mVBinding.viewAuthDetailLayout.viewAuthLayout.setVisibility(View.GONE);
        mVBinding.joinDetailLayout.finishedTimeLayout.setVisibility(View.GONE);
        if (companyAudit != null) {
            String auditStatus = companyAudit.getAuditStatus();
            // Status "0" is the only state that shows the approve and reject buttons; "1" also
            // shows the audit time in the finished-time row.
            if ("0".equals(auditStatus)) {
                mVBinding.ivIcon.setImageResource(R.mipmap.ic_audit_pending);
                mVBinding.tvAuditStatus.setText(R.string.pending_audit);
                mVBinding.btnReject.setVisibility(View.VISIBLE);
                mVBinding.btnCommit.setVisibility(View.VISIBLE);
            } else if ("2".equals(auditStatus)) {
                mVBinding.ivIcon.setImageResource(R.mipmap.ic_audit_rejected);
                mVBinding.tvAuditStatus.setText(R.string.audit_reject);
            } else if ("1".equals(auditStatus)) {
                mVBinding.ivIcon.setImageResource(R.mipmap.ic_audit_passed);
                mVBinding.tvAuditStatus.setText(R.string.audit_pass);
                mVBinding.joinDetailLayout.finishedTimeLayout.setVisibility(View.VISIBLE);
                mVBinding.joinDetailLayout.tvFinishedTimeValue.setText(companyAudit.getAuditTime());
            }
            // Apply type "0" is filled entirely from the passed object. Type "1" swaps the join
            // section for the auth section, whose seals and cert details arrive later from
            // loadMemberAuthInfo. Any other type leaves both sections as the layout has them.
            if ("0".equals(companyAudit.getApplyType())) {
                mVBinding.tvTitle.setText(R.string.joining_apply);
                mVBinding.joinDetailLayout.joinCompanyDetailLayout.setVisibility(View.VISIBLE);
                mVBinding.joinDetailLayout.tvRequestTimeValue.setText(companyAudit.getInsertTime());
                mVBinding.joinDetailLayout.tvJoiningReason.setText(companyAudit.getApplyReason());
                mVBinding.joinDetailLayout.tvApplicant.setText(companyAudit.getUserName());
            } else if ("1".equals(companyAudit.getApplyType())) {
                mVBinding.joinDetailLayout.joinCompanyDetailLayout.setVisibility(View.GONE);
                mVBinding.viewAuthDetailLayout.viewAuthLayout.setVisibility(View.VISIBLE);
                mVBinding.tvTitle.setText(R.string.auth_apply);
                String applyUserFormat = getString(R.string.applicant_format);
                mVBinding.viewAuthDetailLayout.tvMemberName.setText(String.format(applyUserFormat, companyAudit.getUserName()));
                // The adapter starts with a null list and is filled by updateSeals once the auth
                // info arrives.
                sealAuthAdapter = new SealAuthAdapter(null, true);
                sealAuthAdapter.setListener(this);
                mVBinding.viewAuthDetailLayout.rvSeal.setLayoutManager(new LinearLayoutManager(this));
                mVBinding.viewAuthDetailLayout.rvSeal.setAdapter(sealAuthAdapter);
                mVBinding.viewAuthDetailLayout.rvSeal.setItemAnimator(null);

                // Either onGetCompanyMemberApplyAuthInfoSucceed or
                // onGetCompanyMemberApplyAuthInfoFail hides this indicator.
                showLoading(null);
                presenter.loadMemberAuthInfo(companyAudit.getId());
            }
        } else {
            // Record mode sets only the member type label here, for userType "1" or "2"; other
            // types keep the layout default. Status, times, reason and applicant are filled by
            // onCompanyAuditRecordDetailGot.
            mVBinding.joinDetailLayout.joinCompanyDetailLayout.setVisibility(View.VISIBLE);
            if ("1".equals(companyAuditRecord.getUserType())) {
                mVBinding.joinDetailLayout.tvMemberType.setText(R.string.admin_label);
            } else if ("2".equals(companyAuditRecord.getUserType())) {
                mVBinding.joinDetailLayout.tvMemberType.setText(R.string.legal_person_label);
            }
            showLoading(null);
            presenter.loadAuditRecordDetail(companyAuditRecord.getId());
        }
    }

    @Override
    public void setListeners() {
        // onClick tells these three views apart by id.
        this.mVBinding.btnCommit.setOnClickListener(this);
        this.mVBinding.btnReject.setOnClickListener(this);
        this.mVBinding.viewAuthDetailLayout.tvCertPlatform.setOnClickListener(this);
    }

    @Override
    public void onFail(boolean relogin, String message) {
        // When relogin is true the message goes to reLogin instead of a toast.
        hideLoading();
        if (relogin) {
            reLogin(message);
        } else {
            toastError(message);
        }
    }

    @Override
    public void onDone() {
        hideLoading();
    }

    @Override
    public void onAuditSuccess() {
        // Posts EnabledFlag(true) on the default EventBus for any subscriber, then closes this
        // screen.
        hideLoading();
        toastSuccess(getString(R.string.audit_finish));
        EventBus.getDefault().post(new EnabledFlag(true));
        finish();
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public boolean isFragmentActivity() {
        return false;
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Taps in quick succession are dropped, so a double tap cannot open the confirm dialog
        // twice or launch the member screen twice.
        if (ClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        // In live mode this is the approve button. In record mode it is shown, labelled
        // go_to_auth, only for a passed record with userType "0"; it opens
        // CompanyMemberDetailActivity with the stored certs and closes this screen.
        if (id == R.id.btnCommit) {
            if (companyAudit != null) {
                auditTip(false);
            } else {
                CompanyMemberDetailActivity.start(this, companyId, companyAuditRecord.getUserId(), companyAuditRecord.getUserType(),
                        false, certs);
                finish();
            }
        } else if (id == R.id.btnReject) {
            // btnReject becomes visible only in live mode with status "0", so auditTip's reads of
            // companyAudit have a value here.
            auditTip(true);
        } else if (id == R.id.tv_cert_platform) {
            // The field is cast to ArrayList because PlatformActivity.start takes that type.
            viewPlatform((ArrayList<CompanyUserAuthModelPlatform>) certPlatforms);
        }
    }

    private void viewPlatform(ArrayList<CompanyUserAuthModelPlatform> data) {
        PlatformActivity.start(this, companyName, data,true, true);
    }

    /**
     * agree is true for the reject button and false for approve: true picks the string_reject
     * label and status "2", false picks pass_through and status "1". Example: rejecting a type "1"
     * application formats audit_auth_tip_format with string_reject, and confirming calls
     * auditCompanyMemberAuth("2"). Apply types other than "0" and "1" keep the default tip, but
     * confirming then sends nothing.
     */
    private void auditTip(boolean agree) {
        String tipContent = getString(R.string.auditTipFormat);
        if ("0".equals(companyAudit.getApplyType())) {
            tipContent = getString(R.string.auditTipFormat);
        } else if ("1".equals(companyAudit.getApplyType())) {
            tipContent = getString(R.string.audit_auth_tip_format);
        }
        tipContent = String.format(tipContent, getString(agree ? R.string.string_reject : R.string.pass_through));
        showCenterDialog(getString(R.string.audit_tip), tipContent,
                getString(R.string.string_cancel), getString(R.string.string_confirm),
                () -> {
                    if ("0".equals(companyAudit.getApplyType())) {
                        auditCompanyMember(agree ? "2" : "1");
                    } else if ("1".equals(companyAudit.getApplyType())) {
                        auditCompanyMemberAuth(agree ? "2" : "1");
                    }
                }, null);
    }

    /**
     * Copies the passed audit's fields into the request as they are, except auditStatus, which
     * takes the chosen value; the loading indicator stays until a presenter callback hides it.
     */
    private void auditCompanyMember(String auditStatus) {
        showLoading(null);
        CompanyMemberAuditReqInfo param = new CompanyMemberAuditReqInfo();
        param.setAuditStatus(auditStatus);
        param.setApplyPath(companyAudit.getApplyPath());
        param.setApplyReason(companyAudit.getApplyReason());
        param.setAuditStatus(auditStatus);
        param.setAuditTime(companyAudit.getAuditTime());
        param.setAuditUserId(companyAudit.getAuditUserId());
        param.setAuditUserName(companyAudit.getAuditUserName());
        param.setCompanyId(companyAudit.getCompanyId());
        param.setId(companyAudit.getId());
        param.setInsertTime(companyAudit.getInsertTime());
        param.setInsertUserId(companyAudit.getInsertUserId());
        param.setRejectReason(companyAudit.getRejectReason());
        param.setUserId(companyAudit.getUserId());
        param.setUserName(companyAudit.getUserName());
        param.setUserType(companyAudit.getUserType());
        this.presenter.auditMember(param);
    }

    /**
     * The auth request carries only the audit id, the company id from the intent extra rather than
     * the one inside companyAudit, and the status.
     */
    private void auditCompanyMemberAuth(String auditStatus) {
        showLoading(null);
        AuditCompanyMemberAuthInfoReq param = new AuditCompanyMemberAuthInfoReq();
        param.setId(companyAudit.getId());
        param.setCompanyId(companyId);
        param.setAuditStatus(auditStatus);
        this.presenter.auditMemberAuth(param);
    }

    @Override
    public void onCompanyAuditRecordDetailGot(CompanyAuditRecordDetail r) {
        hideLoading();
        if (r == null) {
            return;
        }
        String auditStatus = r.getAuditStatus();
        if ("2".equals(auditStatus)) {
            mVBinding.ivIcon.setImageResource(R.mipmap.ic_audit_rejected);
            mVBinding.tvAuditStatus.setText(R.string.audit_reject);
        } else if ("1".equals(auditStatus)) {
            mVBinding.ivIcon.setImageResource(R.mipmap.ic_audit_passed);
            mVBinding.tvAuditStatus.setText(R.string.audit_pass);
            mVBinding.joinDetailLayout.finishedTimeLayout.setVisibility(View.VISIBLE);
            mVBinding.joinDetailLayout.tvFinishedTimeValue.setText(r.getAuditTime());
            // userType "0" is a type initViews gives no member-type label; only such records get
            // the go_to_auth button.
            if ("0".equals(companyAuditRecord.getUserType())) {
                mVBinding.btnCommit.setVisibility(View.VISIBLE);
                mVBinding.btnCommit.setText(R.string.go_to_auth);
            }
        }
        mVBinding.joinDetailLayout.tvRequestTimeValue.setText(r.getApplyTime());
        mVBinding.joinDetailLayout.tvJoiningReason.setText(r.getApplyReason());
        mVBinding.joinDetailLayout.tvApplicant.setText(r.getUserName());
    }

    @Override
    public void onCompanyAuditRecordDetailFailed(boolean relogin, String msg) {
        hideLoading();
        if (relogin) {
            reLogin(msg);
        } else {
            // Retry shows loading and requests the same record again, so this dialog can reappear
            // until a load succeeds; cancel closes the screen.
            showCenterDialog(getString(R.string.string_sweet_tip),
                    msg,
                    getString(R.string.string_cancel),
                    getString(R.string.string_retry),
                    () -> {
                        showLoading(null);
                        presenter.loadAuditRecordDetail(companyAuditRecord.getId());
                    },
                    this::finish
            );
        }
    }

    @Override
    public void onGetCompanyMemberApplyAuthInfoSucceed(CompanyMemberAuthInfo res) {
        hideLoading();
        // A null result leaves the seal list empty and the cert rows at their layout defaults.
        if (res == null) {
            return;
        }
        setCertAuthLayout(res.getCertAuth());
        sealAuthAdapter.updateSeals(res.getSealAuth());
    }

    @Override
    public void onGetCompanyMemberApplyAuthInfoFail(boolean relogin, String msg) {
        hideLoading();
        if (relogin) {
            reLogin(msg);
        } else {
            // The message gets a full-width comma and the try-again text appended; the dialog's
            // only button closes the screen, with no retry, unlike the record-detail failure.
            msg = msg + "，" + getString(R.string.try_again_later_please);
            showConfirmDialog(getString(R.string.string_sweet_tip), msg,
                    getString(R.string.string_close),
                    this::finish
            );
        }
    }

    /**
     * A null cert block leaves certPlatforms and the cert rows untouched.
     */
    private void setCertAuthLayout(CompanyUserAuthModelCert certAuth) {
        if (certAuth == null) {
            return;
        }
        // The platform list is kept even when not granted, so the platform link opens whatever
        // list the server sent.
        this.certPlatforms = certAuth.getPlatformList();
        // Only isGranted "1" counts as granted; any other value, null included, shows "no", dashes
        // for both dates and the no-platform text.
        if ("1".equals(certAuth.getIsGranted())) {
            mVBinding.viewAuthDetailLayout.tvCertGrant.setText(R.string.string_yes);
            mVBinding.viewAuthDetailLayout.tvStartTime.setText(certAuth.getStartTime());
            mVBinding.viewAuthDetailLayout.tvEndTime.setText(certAuth.getEndTime());
            mVBinding.viewAuthDetailLayout.tvCertPlatform.setText(R.string.view_grant_platform);
        } else {
            mVBinding.viewAuthDetailLayout.tvCertGrant.setText(R.string.string_no);
            mVBinding.viewAuthDetailLayout.tvStartTime.setText("-");
            mVBinding.viewAuthDetailLayout.tvEndTime.setText("-");
            mVBinding.viewAuthDetailLayout.tvCertPlatform.setText(R.string.no_choose_platform);
        }
    }

    @Override
    public void onAuth(CompanyUserAuthModelSeal seal) {

    }

    @Override
    public void onViewPlatform(List<CompanyUserAuthModelPlatform> platforms) {
        // Platform taps from the seal adapter open the same screen as the cert platform link, with
        // the same cast.
        viewPlatform((ArrayList<CompanyUserAuthModelPlatform>)platforms);
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        // Both exit paths, the title bar back and the system back, cancel the audit and auth list
        // loads before closing.
        presenter.cancelAuditAndAuthLists();
        super.onLeftClick(titleBar);
    }

    @Override
    public void handleOnBackPressed() {
        presenter.cancelAuditAndAuthLists();
        super.handleOnBackPressed();
    }

    /**
     * Returns without opening anything when context or the audit is null; companyId and
     * companyName may be null and are then read back as null, which leaves the title empty. No
     * certs extra is written in this mode.
     */
    public static void start(Activity context, CompanyMemberAudit companyMemberAudit, String companyId, String companyName) {
        if (context == null || companyMemberAudit == null) {
            return;
        }
        Intent intent = new Intent(context, CompanyAuditDetailActivity.class);
        intent.putExtra(COMPANY_AUDIT, companyMemberAudit);
        intent.putExtra(COMPANY_ID, companyId);
        intent.putExtra(COMPANY_NAME, companyName);
        context.startActivity(intent);
    }


    /**
     * certs is stored under the literal "cert_key" key and read back in initViews for the commit
     * button's hand-over.
     */
    public static void startForRecord(Activity context, CompanyAuditRecord companyAuditRecord, String companyId,
                              String companyName, ArrayList<CertificateInfo> certs) {
        if (context == null || companyAuditRecord == null) {
            return;
        }
        Intent intent = new Intent(context, CompanyAuditDetailActivity.class);
        intent.putExtra(COMPANY_AUDIT_RECORD, companyAuditRecord);
        intent.putExtra(COMPANY_ID, companyId);
        intent.putExtra(COMPANY_NAME, companyName);
        intent.putExtra("cert_key", certs);
        context.startActivity(intent);
    }
}
