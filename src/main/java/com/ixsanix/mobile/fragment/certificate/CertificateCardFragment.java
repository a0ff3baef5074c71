/*
 * Shows one certificate, or one pending certificate application, as a card and runs the actions
 * offered on it. initViews reads the group, user name, page position, seal flag and unlock flag
 * from the fragment arguments. It fills the labels from the signing certificate when there is one,
 * or from the application otherwise, and then calls showOnlyButton so that at most one action
 * button is visible. onClick either changes the local key store through the MShield singleton and
 * then reports to the server through CertificatePresenter2, or asks the presenter for data that
 * comes back through the view callbacks (onCertificateFetched, startPurchase, onCertStatusUpdated
 * and the seal callbacks). Finished steps end in notifyListRefresh, which calls the owning page's
 * onCardUpdate for fragmentPos. operationType is set by the extend, update and apply-recover
 * clicks and read later by submitApply and SignResultTask; containerName is set by submitApply and
 * read by installCertificate and SignResultTask.
 */
package com.ixsanix.mobile.fragment.certificate;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavArgument;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import com.renlelio.mshield.hsof.entity.CCITResultVo;
import com.renlelio.mshield.hsof.entity.EnterpriseInfo;
import com.renlelio.mshield.hsof.entity.UserInfo;
import com.renlelio.mshield.hsof.interfaces.ApplyInfo;
import com.renlelio.mshield.hsof.interfaces.EncKeyInfo;
import com.renlelio.mshield.hsof.sdk.impl.SafeBoxWithOutPinImpl;
import com.renlelio.mshield.sof.constant.ResultCodeConstant;
import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.activity.certificate.CertificateDetailActivity;
import com.ixsanix.mobile.activity.certificate.CertificatePurchaseActivity;
import com.ixsanix.mobile.activity.motion.MotionDetectActivity;
import com.ixsanix.mobile.base.BaseFragment;
import com.ixsanix.mobile.bean.certificate.CertificateApplyInfo;
import com.ixsanix.mobile.bean.certificate.CertificateBean;
import com.ixsanix.mobile.bean.certificate.CertificateDownloadRequest;
import com.ixsanix.mobile.bean.certificate.CertificateGroup;
import com.ixsanix.mobile.bean.certificate.CertificateHideRequest;
import com.ixsanix.mobile.bean.certificate.CertificateInfoRequest;
import com.ixsanix.mobile.bean.certificate.CertificateResponse;
import com.ixsanix.mobile.bean.certificate.CertificateUpdateRequest;
import com.ixsanix.mobile.bean.seal.CertSealUpdateRequest;
import com.ixsanix.mobile.bean.seal.SealDeleteRequest;
import com.ixsanix.mobile.bean.user.UserPayMessage;
import com.ixsanix.mobile.constant.AlgorithmType;
import com.ixsanix.mobile.constant.ApplyStatusEnum;
import com.ixsanix.mobile.constant.CertStatusEnum;
import com.ixsanix.mobile.constant.CertificateType;
import com.ixsanix.mobile.util.StringUtils;
import com.ixsanix.mobile.util.mshield.MShield;
import com.ixsanix.mobile.view.BorderTextView;
import com.ixsanix.mobile.view.DiallogView;
import com.ixsanix.mobile.view.Mytext;

import tasks.KeyGenTask;

import java.util.ArrayList;
import java.util.Map;

import contract.CertificateView;

import helper.HideCertListener;
import helper.ColorHelper;

import mvp.CertificatePresenter2;
import mvp.CertInfoCallback;
import mvp.DeleteSealCallback;
import mvp.PayCallback;

import logging.AppLog;

import api.ApiClient;

public class CertificateCardFragment extends BaseFragment<CertificatePresenter2> implements CertificateView, View.OnClickListener {

    public static final String TAG = CertificateCardFragment.class.getName();
    /**
     * Static, so the 500 ms click guard in onClick is shared by every card instance at once; 0
     * means no click has been accepted yet.
     */
    public static long lastClickTime = 0;
    /**
     * Owner callback. notifyListRefresh and onResume cast it to CertificatePageListener, so
     * whatever sets it must implement that interface; it is also passed to the confirm dialogs
     * shown on errors.
     */
    public BaseFragment.ActionCallback listener;
    /**
     * Captured in initViews; every MShield callback in this class and in the Sign/Update task
     * classes posts its UI work back through it with runOnUiThread.
     */
    public FragmentActivity activity2;
    /**
     * 证书状态图片
     */
    public ImageView stateImage;
    /**
     * 页面的关闭图片View，点击事件是隐藏当前证书
     */
    public View closeView;
    /**
     * 证书的状态
     */
    public TextView stateText;
    /**
     * 项目编码
     */
    public TextView ouView;
    /**
     * 证书的通用名
     */
    public TextView cnView;
    /**
     * 证书的序列号
     */
    public Mytext snText;
    /**
     * 加密证书的序列号
     */
    public Mytext encSnText;
    /**
     * 证书的有效期
     */
    public TextView timeView;
    /**
     * 证书类型标题
     */
    public TextView titleView;
    /**
     * 证书业务
     */
    public TextView businessView;
    /**
     * 证书算法
     */
    public TextView algView;
    /**
     * 模板名
     */
    public TextView templateNameView;
    /**
     * 待审核状态
     */
    public BorderTextView auditInView;
    /**
     * 审核拒绝状态
     */
    public BorderTextView auditRejectView;
    /**
     * Card data read from the "certGroup" argument: signing certificate, optional encryption
     * certificate and optional pending application. Most code prefers the signing certificate when
     * present and falls back to the application.
     */
    public CertificateGroup certGroup;
    /**
     * 用户账号
     */
    public String userName;
    /**
     * 密钥对名称
     */
    public String containerName;
    /**
     * 安装证书时使用的密钥对名称
     */
    public String localContainerName;
    /**
     * 当前页面位置
     */
    public int fragmentPos;
    /**
     * 当前操作类型 1：延期 2：更新 3：申请恢复
     */
    public int operationType;
    /**
     * Action buttons. showOnlyButton hides all eleven before showing one, so a new button must
     * also be added there or it will stay visible next to the chosen one.
     */
    public Button payButton;
    public Button informationButton;
    public Button delayButton;
    public Button recoverButton;
    public Button downloadButton;
    public Button installButton;
    public Button revokeButton;
    public Button frozenButton;
    public Button unfrozenButton;
    public Button updateButton;
    public Button applyRecoverButton;
    /**
     * 是否绑定签章，1 为已绑定
     */
    public int sealBound;
    /**
     * Serial read from the local safe box after a successful install; onSealSignFailed uses it as
     * the destination serial and falls back to the signing certificate's serial when it is blank.
     */
    public String certSerial;
    public BroadcastReceiver receiver;
    /**
     * Argument flag. When true, recoverable cards are not marked unusable, and refreshCertState
     * asks the user to unlock instead of initializing the local key.
     */
    public boolean shouldShowUnlockDialog;

    /**
     * Goes straight to installCertificate; unlike onCertificateFetched and onCertificateDownloaded
     * it does not hide a progress dialog first, though installCertificate shows one itself.
     */
    @Override
    public void onCertificateLoaded(CertificateResponse response) {
        installCertificate(response);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_certificate_view_card;
    }


    /**
     * Runs before any click or presenter callback, because it creates the presenter and binds
     * every view used later. certInfo is the signing certificate when present, otherwise the
     * application, and supplies OU, type, user type and status; the large branch below chooses
     * between an issued-certificate card and an application-only card.
     */
    @Override
    public void initViews(View view) {
        // presenter.view is wired by hand here, so every presenter callback into this class
        // depends on initViews having run first.
        presenter = new CertificatePresenter2();
        presenter.view = this;
        stateImage = view.findViewById(R.id.iv_cert_state);
        closeView = view.findViewById(R.id.iv_cert_close);
        closeView.setOnClickListener(this);
        stateText = view.findViewById(R.id.tv_cert_state);
        ouView = view.findViewById(R.id.tv_cert_ou);
        cnView = view.findViewById(R.id.tv_cert_cn);
        snText = view.findViewById(R.id.tv_cert_sn);
        encSnText = view.findViewById(R.id.tv_cert_enc_sn);

        timeView = view.findViewById(R.id.tv_cert_time);
        titleView = view.findViewById(R.id.tv_cert_title);
        businessView = view.findViewById(R.id.tv_cert_business);
        algView = view.findViewById(R.id.tv_cert_alg);
        templateNameView = view.findViewById(R.id.tv_cert_templateName);
        auditInView = view.findViewById(R.id.tv_audit_in);
        auditRejectView = view.findViewById(R.id.tv_audit_reject);
        auditRejectView.setOnClickListener(this);
        payButton = view.findViewById(R.id.bt_cert_pay);
        payButton.setOnClickListener(this);
        informationButton = view.findViewById(R.id.bt_cert_information);
        informationButton.setOnClickListener(this);
        delayButton = view.findViewById(R.id.bt_certificate_delay);
        delayButton.setOnClickListener(this);
        recoverButton = view.findViewById(R.id.bt_certificate_recover);
        recoverButton.setOnClickListener(this);
        downloadButton = view.findViewById(R.id.bt_certificate_download);
        downloadButton.setOnClickListener(this);
        installButton = view.findViewById(R.id.bt_certificate_install);
        installButton.setOnClickListener(this);
        frozenButton = view.findViewById(R.id.bt_certificate_frozen);
        frozenButton.setOnClickListener(this);
        unfrozenButton = view.findViewById(R.id.bt_certificate_unfrozen);
        unfrozenButton.setOnClickListener(this);
        revokeButton = view.findViewById(R.id.bt_certificate_revoke);
        revokeButton.setOnClickListener(this);
        updateButton = view.findViewById(R.id.bt_certificate_update);
        updateButton.setOnClickListener(this);
        applyRecoverButton = view.findViewById(R.id.bt_cert_apply_recover);
        applyRecoverButton.setOnClickListener(this);
        // Captured once here and reused by all async callbacks to reach the UI thread.
        activity2 = getActivity();
        // Precondition: the arguments carry a CertificateGroup under "certGroup" with a signing
        // certificate or an application, because certInfo is dereferenced right after this block.
        Bundle bundle = getArguments();
        certGroup = bundle.getParcelable("certGroup");
        userName = bundle.getString("GMCusername");
        // -1 when the owner passes no position; the value is handed back unchanged in every
        // onCardUpdate call.
        fragmentPos = bundle.getInt("fragmentpos", -1);
        // Defaults to 0; only the value 1 makes deleteSeal, onCertStatusUpdated and the revoke
        // flow delete the seal on the server.
        sealBound = bundle.getInt("sealBound", 0);
        shouldShowUnlockDialog = bundle.getBoolean("shouldShowUnlockDialog");
        CertificateBean certInfo;
        if (certGroup.getSignCertificate() == null) {
            certInfo = certGroup.getApplyInfo();
        } else {
            certInfo = certGroup.getSignCertificate();
        }
        // Only a null OU hides the line; an empty string still shows the label with no value.
        if (certInfo.getCertOU() == null) {
            ouView.setVisibility(View.GONE);
        } else {
            ouView.setVisibility(View.VISIBLE);
            ouView.setText(String.format("项目编码：%s", certInfo.getCertOU()));
        }
        // Issued-certificate branch: names, serials, validity and algorithm come from the signing
        // certificate, and the template name is hidden because it is shown for applications only.
        if (certGroup.getSignCertificate() != null) {
            templateNameView.setVisibility(View.GONE);
            // The name shown is the CN entry of the parsed DN; a DN without CN makes String.format
            // print "null".
            Map<String, String> dnMap = StringUtils.parseDn(certGroup.getSignCertificate().getCertDN());
            cnView.setText(String.format("证书名称：%s", dnMap.get("CN")));
            // With no encryption certificate the card shows a single serial; with one, both
            // serials are shown and labelled as signing and encryption.
            if (certGroup.getEncCertificate() == null) {
                snText.setMText("证书序列号：" + certGroup.getSignCertificate().getCertSN());
                encSnText.setVisibility(View.GONE);
            } else {
                snText.setMText("签名证书序列号：" + certGroup.getSignCertificate().getCertSN());
                encSnText.setMText("加密证书序列号：" + certGroup.getEncCertificate().getCertSN());
                encSnText.setVisibility(View.VISIBLE);
            }
            // Validity is hidden only when notBefore is null; notAfter is joined in as it is, so a
            // null end date prints as "null".
            if (certGroup.getSignCertificate().getNotBefore() == null) {
                timeView.setVisibility(View.GONE);
            } else {
                timeView.setVisibility(View.VISIBLE);
                String time = certGroup.getSignCertificate().getNotBefore() + " 至 " +
                        certGroup.getSignCertificate().getNotAfter();
                timeView.setText(String.format("证书有效期：%s", time));
            }
            String certAlg = certGroup.getSignCertificate().getCertAlg();
            if (StringUtils.isBlank(certAlg)) {
                algView.setVisibility(View.GONE);
            } else {
                algView.setVisibility(View.VISIBLE);
                // Only the RSA and SM2 codes get a label; any other non-blank algorithm code hides
                // the view.
                if (AlgorithmType.RSA.getCode().equals(certAlg)) {
                    algView.setText(R.string.cert_alg_rsa);
                } else if (AlgorithmType.SM2.getCode().equals(certAlg)) {
                    algView.setText(R.string.cert_alg_sm2);
                } else {
                    algView.setVisibility(View.GONE);
                }
            }
            String certType = certInfo.getCertType();
            String userType = certInfo.getUserType();
            // userType "1" is personal and "2" is enterprise; any other value leaves the title as
            // laid out. Every certType other than SINGLE is shown as a dual certificate.
            if ("1".equals(userType)) {
                if (CertificateType.SINGLE.getCode().equals(certType)) {
                    titleView.setText("个人单证书");
                } else {
                    titleView.setText("个人双证书");
                }
            } else if ("2".equals(userType)) {
                if (CertificateType.SINGLE.getCode().equals(certType)) {
                    titleView.setText("企业单证书");
                } else {
                    titleView.setText("企业双证书");
                }
            }
            // Maps the certificate status to icon, text and colour. REVOKE and EXPIRE also reveal
            // the close icon so the card can be hidden, and APPLY_RECOVER does so unless the
            // unlock flag is set. An unknown status leaves the layout defaults.
            String certStatus = certInfo.getCertStatus();
            if (CertStatusEnum.NORMAL.getCode().equals(certStatus)) {
                stateImage.setImageResource(R.mipmap.pic_state_01);
                stateText.setText("证书正常");
                ColorHelper.setTextColor(this, R.color.ui_006ac1, stateText);
            } else if (CertStatusEnum.FROZEN.getCode().equals(certStatus)) {
                stateImage.setImageResource(R.mipmap.pic_state_02);
                stateText.setText("证书已冻结");
                ColorHelper.setTextColor(this, R.color.ui_999999, stateText);
            } else if (CertStatusEnum.REVOKE.getCode().equals(certStatus)) {
                stateImage.setImageResource(R.mipmap.pic_state_03);
                stateText.setText("证书已废除");
                ColorHelper.setTextColor(this, R.color.ui_999999, stateText);
                closeView.setVisibility(View.VISIBLE);
            } else if (CertStatusEnum.EXPIRE.getCode().equals(certStatus)) {
                stateImage.setImageResource(R.mipmap.pic_state_03);
                stateText.setText("证书已过期");
                ColorHelper.setTextColor(this, R.color.ui_999999, stateText);
                closeView.setVisibility(View.VISIBLE);
            } else if (CertStatusEnum.WAIT_INSTALL.getCode().equals(certStatus)) {
                stateImage.setImageResource(R.mipmap.pic_state_02);
                stateText.setText("证书待安装");
                ColorHelper.setTextColor(this, R.color.ui_006ac1, stateText);
            } else if (CertStatusEnum.LOCK.getCode().equals(certStatus)) {
                stateImage.setImageResource(R.mipmap.pic_state_02);
                stateText.setText("证书已锁定");
                ColorHelper.setTextColor(this, R.color.ui_006ac1, stateText);
            } else if (CertStatusEnum.WAIT_FROZEN.getCode().equals(certStatus)) {
                stateImage.setImageResource(R.mipmap.pic_state_02);
                stateText.setText("证书待冻结");
                ColorHelper.setTextColor(this, R.color.ui_006ac1, stateText);
            } else if (CertStatusEnum.WAIT_UNFROZEN.getCode().equals(certStatus)) {
                stateImage.setImageResource(R.mipmap.pic_state_02);
                stateText.setText("证书待解冻");
                ColorHelper.setTextColor(this, R.color.ui_006ac1, stateText);
            } else if (CertStatusEnum.WAIT_REVOKE.getCode().equals(certStatus)) {
                stateImage.setImageResource(R.mipmap.pic_state_02);
                stateText.setText("证书待废除");
                ColorHelper.setTextColor(this, R.color.ui_006ac1, stateText);
            } else if (CertStatusEnum.WAIT_UPDATE.getCode().equals(certStatus)) {
                stateImage.setImageResource(R.mipmap.pic_state_02);
                stateText.setText("证书待更新");
                ColorHelper.setTextColor(this, R.color.ui_006ac1, stateText);
            } else if (CertStatusEnum.WAIT_DELAY.getCode().equals(certStatus)) {
                stateImage.setImageResource(R.mipmap.pic_state_02);
                stateText.setText("证书待延期");
                ColorHelper.setTextColor(this, R.color.ui_006ac1, stateText);
            } else if (CertStatusEnum.WAIT_RECOVER.getCode().equals(certStatus)) {
                stateImage.setImageResource(R.mipmap.pic_state_02);
                stateText.setText("证书待恢复");
                ColorHelper.setTextColor(this, R.color.ui_006ac1, stateText);
            } else if (CertStatusEnum.DELAY.getCode().equals(certStatus)) {
                stateImage.setImageResource(R.mipmap.pic_state_02);
                stateText.setText("证书即将过期");
                ColorHelper.setTextColor(this, R.color.ui_006ac1, stateText);
            } else if (CertStatusEnum.LOCK_WAIT.getCode().equals(certStatus)) {
                stateImage.setImageResource(R.mipmap.pic_state_02);
                stateText.setText("证书待解锁");
                ColorHelper.setTextColor(this, R.color.ui_006ac1, stateText);
            } else if (CertStatusEnum.APPLY_RECOVER.getCode().equals(certStatus)) {
                // Example: certType SINGLE with shouldShowUnlockDialog false shows "unusable" with
                // the grey state icon; SINGLE with the flag true, or any dual certificate, shows
                // the apply-recover label instead.
                if (CertificateType.SINGLE.getCode().equals(certType) && !shouldShowUnlockDialog) {
                    stateImage.setImageResource(R.mipmap.pic_state_03);
                    stateText.setText("证书无法使用");
                    ColorHelper.setTextColor(this, R.color.ui_999999, stateText);
                } else {
                    stateImage.setImageResource(R.mipmap.pic_state_02);
                    stateText.setText("申请恢复证书");
                    ColorHelper.setTextColor(this, R.color.ui_999999, stateText);
                }
                if (!shouldShowUnlockDialog) {
                    closeView.setVisibility(View.VISIBLE);
                }
            }
            // With no pending application the button follows the certificate status: APPLY_RECOVER
            // offers recover only for non-single certificates, REVOKE, FROZEN and EXPIRE offer
            // nothing, and every other status offers the details button.
            if (certGroup.getApplyInfo() == null) {
                CertificateBean signCert = certGroup.getSignCertificate();
                certStatus = signCert.getCertStatus();
                if (CertStatusEnum.APPLY_RECOVER.getCode().equals(certStatus)) {
                    if (CertificateType.SINGLE.getCode().equals(signCert.getCertType())) {
                        showOnlyButton(null);
                    } else {
                        showOnlyButton(recoverButton);
                    }
                } else if (CertStatusEnum.REVOKE.getCode().equals(certStatus)) {
                    showOnlyButton(null);
                } else if (CertStatusEnum.FROZEN.getCode().equals(certStatus)) {
                    showOnlyButton(null);
                } else if (CertStatusEnum.EXPIRE.getCode().equals(certStatus)) {
                    showOnlyButton(null);
                } else {
                    showOnlyButton(informationButton);
                }
            } else {
                // With a pending application the button follows the application status through
                // showApplyActions, and the audit badges show waiting or rejected; the reject
                // badge is clickable and handled in onClick.
                showApplyActions(certGroup.getApplyInfo());
                CertificateBean signCert = certGroup.getApplyInfo();
                auditInView.setVisibility(View.GONE);
                auditRejectView.setVisibility(View.GONE);
                // Both badges are reset first so only the one matching the status shows: data or
                // finance audit shows waiting, data or finance rejection shows rejected, and any
                // other status shows neither.
                String applyStatus = signCert.getApplyStatus();
                if (ApplyStatusEnum.WAIT_AUDIT.getCode().equals(applyStatus)) {
                    auditInView.setVisibility(View.VISIBLE);
                } else if (ApplyStatusEnum.WAIT_FINANCE_AUDIT.getCode().equals(applyStatus)) {
                    auditInView.setVisibility(View.VISIBLE);
                } else if (ApplyStatusEnum.REJECT.getCode().equals(applyStatus)) {
                    auditRejectView.setVisibility(View.VISIBLE);
                } else if (ApplyStatusEnum.FINANCE_REJECT.getCode().equals(applyStatus)) {
                    auditRejectView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Application-only branch: no issued certificate exists, so every field comes from the
            // application. The day count is truncated to an int for the cert_date_num text, and
            // the time view stays hidden here; it is made visible below only for apply types "1"
            // and "6".
            if (certGroup.getApplyInfo().getDateNum() == 0) {
                timeView.setVisibility(View.GONE);
            } else {
                timeView.setVisibility(View.GONE);
                int k = Double.valueOf(certGroup.getApplyInfo().getDateNum()).intValue();
                timeView.setText(String.format(getString(R.string.cert_date_num), k));
            }
            // Same algorithm mapping as the issued branch, but read from the application.
            String certAlg = certGroup.getApplyInfo().getCertAlg();
            if (StringUtils.isBlank(certAlg)) {
                algView.setVisibility(View.GONE);
            } else {
                algView.setVisibility(View.VISIBLE);
                if (AlgorithmType.RSA.getCode().equals(certAlg)) {
                    algView.setText(R.string.cert_alg_rsa);
                } else if (AlgorithmType.SM2.getCode().equals(certAlg)) {
                    algView.setText(R.string.cert_alg_sm2);
                } else {
                    algView.setVisibility(View.GONE);
                }
            }
            // The template name is formatted with cert_project and shown only when non-blank.
            if (StringUtils.isBlank(certGroup.getApplyInfo().getTemplateName())) {
                templateNameView.setVisibility(View.GONE);
            } else {
                templateNameView.setVisibility(View.VISIBLE);
                templateNameView.setText(String.format(getString(R.string.cert_project), certGroup.getApplyInfo().getTemplateName()));
            }
            // Here the whole DN string is shown, not only the CN parsed out in the issued branch.
            if (StringUtils.isBlank(certGroup.getApplyInfo().getCertDN())) {
                cnView.setVisibility(View.GONE);
            } else {
                cnView.setVisibility(View.VISIBLE);
                cnView.setText(String.format("证书名称：%s", certGroup.getApplyInfo().getCertDN()));
            }
            // Serials and the close icon start hidden for applications; REJECT and FINANCE_REJECT
            // show the close icon again, and REJECT may reuse snText for the rejection reason.
            snText.setVisibility(View.GONE);
            encSnText.setVisibility(View.GONE);
            closeView.setVisibility(View.GONE);
            // applyType sets the business label and a first state text; applyStatus then overrides
            // the state text for the audit, payment, download and reject states, while for the
            // remaining statuses the applyType text stays and only icon and colour change.
            String applyType = certInfo.getApplyType();
            String applyStatus = certInfo.getApplyStatus();
            if ("1".equals(applyType)) {//证书申请
                stateText.setText("证书申请");
                businessView.setText("证书业务：证书申请");
                timeView.setVisibility(View.VISIBLE);
            } else if ("2".equals(applyType)) {//恢复
                stateText.setText("证书待恢复");
                businessView.setText("证书业务：证书恢复");

            } else if (applyType.equals("3")) {//废除
                stateText.setText("证书待废除");
                businessView.setText("证书业务：证书废除");
            } else if (applyType.equals("4")) {//冻结
                stateText.setText("证书待冻结");
                businessView.setText("证书业务：证书冻结");
            } else if (applyType.equals("5")) {//解冻
                stateText.setText("证书待解冻");
                businessView.setText("证书业务：证书解冻");
            } else if (applyType.equals("6")) {//延期
                stateText.setText("证书待延期");
                businessView.setText("证书业务：证书延期");
                timeView.setVisibility(View.VISIBLE);
            } else if (applyType.equals("7") || applyType.equals("8")) {//更新
                stateText.setText("证书待更新");
                businessView.setText("证书业务：证书更新");
            }
            if (ApplyStatusEnum.WAIT_AUDIT.getCode().equals(applyStatus)) {
                stateText.setText("待数据审核");
                stateImage.setImageResource(R.mipmap.pic_state_02);
                ColorHelper.setTextColor(this, R.color.ui_006ac1, stateText);
                businessView.setVisibility(View.VISIBLE);
            } else if (ApplyStatusEnum.WAIT_PURCHASE.getCode().equals(applyStatus)) {
                stateText.setText("待支付");
                stateImage.setImageResource(R.mipmap.pic_state_02);
                ColorHelper.setTextColor(this, R.color.ui_006ac1, stateText);
            } else if (ApplyStatusEnum.WAIT_FINANCE_AUDIT.getCode().equals(applyStatus)) {
                stateText.setText("待财务审核");
                stateImage.setImageResource(R.mipmap.pic_state_02);
                ColorHelper.setTextColor(this, R.color.ui_006ac1, stateText);
                businessView.setVisibility(View.VISIBLE);
            } else if (ApplyStatusEnum.WAIT_DOWNLOAD.getCode().equals(applyStatus)) {
                stateText.setText("待下载");
                stateImage.setImageResource(R.mipmap.pic_state_02);
                ColorHelper.setTextColor(this, R.color.ui_006ac1, stateText);
            } else if (ApplyStatusEnum.DOWNLOADED.getCode().equals(applyStatus)) {
                stateText.setText("已下载");
                stateImage.setImageResource(R.mipmap.pic_state_02);
                ColorHelper.setTextColor(this, R.color.ui_006ac1, stateText);
                businessView.setVisibility(View.VISIBLE);
            } else if (ApplyStatusEnum.INSTALL.getCode().equals(applyStatus)) {
                stateImage.setImageResource(R.mipmap.pic_state_02);
                ColorHelper.setTextColor(this, R.color.ui_006ac1, stateText);
            } else if (ApplyStatusEnum.FROZEN.getCode().equals(applyStatus)) {
                stateImage.setImageResource(R.mipmap.pic_state_02);
                ColorHelper.setTextColor(this, R.color.ui_006ac1, stateText);
            } else if (ApplyStatusEnum.UNFROZEN.getCode().equals(applyStatus)) {
                stateImage.setImageResource(R.mipmap.pic_state_02);
                ColorHelper.setTextColor(this, R.color.ui_006ac1, stateText);
            } else if (ApplyStatusEnum.REVOKE.getCode().equals(applyStatus)) {
                stateImage.setImageResource(R.mipmap.pic_state_02);
                ColorHelper.setTextColor(this, R.color.ui_006ac1, stateText);
            } else if (ApplyStatusEnum.REJECT.getCode().equals(applyStatus)) {
                stateText.setText("数据审核拒绝");
                stateImage.setImageResource(R.mipmap.pic_state_03);
                ColorHelper.setTextColor(this, R.color.ui_999999, stateText);
                closeView.setVisibility(View.VISIBLE);
                businessView.setVisibility(View.VISIBLE);
                // The reason is shown only when non-null and non-empty; the height is switched to
                // wrap_content so a long, multi-line reason is not cut off.
                if (certInfo.getApprovalNoReason() != null && !certInfo.getApprovalNoReason().equals("")) {
                    snText.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams param = snText.getLayoutParams();
                    param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    snText.setMText("未通过审核原因：" + certInfo.getApprovalNoReason());
                }
            } else if (ApplyStatusEnum.FINANCE_REJECT.getCode().equals(applyStatus)) {
                closeView.setVisibility(View.VISIBLE);
                stateText.setText("财务审核拒绝");
                stateImage.setImageResource(R.mipmap.pic_state_03);
                ColorHelper.setTextColor(this, R.color.ui_999999, stateText);
                businessView.setVisibility(View.VISIBLE);
            } else if (ApplyStatusEnum.WAIT_UPDATE.getCode().equals(applyStatus)) {
                stateImage.setImageResource(R.mipmap.pic_state_02);
                ColorHelper.setTextColor(this, R.color.ui_006ac1, stateText);
            } else if (ApplyStatusEnum.WAIT_DELAY.getCode().equals(applyStatus)) {
                stateImage.setImageResource(R.mipmap.pic_state_02);
                ColorHelper.setTextColor(this, R.color.ui_006ac1, stateText);
            } else if (ApplyStatusEnum.WAIT_RECOVER.getCode().equals(applyStatus)) {
                stateImage.setImageResource(R.mipmap.pic_state_02);
                ColorHelper.setTextColor(this, R.color.ui_006ac1, stateText);
            }
            // The button is chosen after the labels, from the same application.
            showApplyActions(certGroup.getApplyInfo());
        }
    }

    /**
     * 请求印章服务器中删除该证书的印章
     *
     * @param certSn 被删除的证书序列号
     */
    @Override
    public void deleteSeal(String certSn) {
        // 判断当前证书是否需要删除印章
        if (!StringUtils.isBlank(certSn) && sealBound == 1) {
            // Runs only when sealBound is 1 and certSn is non-blank; in every other case the card
            // refreshes at once through notifyListRefresh, which also hides any progress dialog.
            SealDeleteRequest request = new SealDeleteRequest();
            request.setCertSN(certSn);
            presenter.execute(presenter.requestContext.buildSealDelete(request), new DeleteSealCallback(presenter), null);
        } else {
            notifyListRefresh();
        }
    }

    /**
     * 申请为废除时，清除本机证书状态，再删除印章或刷新列表
     */
    @Override
    public void onCertStatusUpdated() {
        // Requires an application on the card. Only a REVOKE application also changes the local
        // key store, calling changeCertStatus with code 3 for the application's container; any
        // other status just hides the progress dialog without refreshing the card.
        CertificateBean apply = certGroup.getApplyInfo();
        String applyStatus = apply.getApplyStatus();
        if (ApplyStatusEnum.REVOKE.getCode().equals(applyStatus)) {
            showProgressDialog(getContext());
            // The progress dialog is hidden by the error path and the no-seal path; on the seal
            // path it stays up while the delete request runs.
            MShield.getInstance().changeCertStatus(getContext(), userName, apply.getContainerName(), 3, new MShield.ResultCallback() {
                @Override
                public void onError(int errCode, String msg) {
                    // Results are posted to the UI thread through activity2 before views or
                    // dialogs are touched.
                    activity2.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgress();
                            showConfirmDialog(getContext(), "证书废除失败：" + errCode, false, listener);
                        }
                    });
                }

                @Override
                public void onResult(CCITResultVo vo) {
                    activity2.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The seal is deleted with the application's serial, the same check
                            // deleteSeal makes on sealBound.
                            if (sealBound == 1) {
                                SealDeleteRequest request = new SealDeleteRequest();
                                request.setCertSN(apply.getCertSN());
                                presenter.execute(presenter.requestContext.buildSealDelete(request), new DeleteSealCallback(presenter), null);
                            } else {
                                hideProgress();
                                notifyListRefresh();
                            }
                        }
                    });
                }
            });
        } else {
            hideProgress();
        }
    }

    /**
     * Once the seal is gone, a record is written with origin and destination both set to the
     * current signing serial and status 1; onSealSignFailed writes status 0 instead. With no
     * signing certificate there is nothing to record and the card refreshes.
     */
    @Override
    public void onSealDeleteSuccess() {
        AppLog.log(TAG + "_onSealDeleted", "签章删除成功，更新履历表");
        if (certGroup.getSignCertificate() != null) {
            String certSN = certGroup.getSignCertificate().getCertSN();
            CertSealUpdateRequest updateRequest = new CertSealUpdateRequest();
            updateRequest.setOrigCertSN(certSN);
            updateRequest.setDestCertSN(certSN);
            updateRequest.setStatus(1);
            presenter.updateSealRecord(updateRequest);
        } else {
            notifyListRefresh();
        }
    }

    /**
     * 根据本机密钥状态刷新证书卡片
     */
    public void refreshCertState() {
        // Does nothing unless the fragment is attached and visible, since it needs the context and
        // the views. Applications that carry an attachedId skip the local key check entirely.
        if (isAdded() && isVisible()) {
            CertificateBean signCert = certGroup.getSignCertificate();
            CertificateBean applyInfo = certGroup.getApplyInfo();
            /* 申请未关联其他密钥时才检查本机密钥 */
            if (applyInfo == null || applyInfo.getAttachedId() == null || applyInfo.getAttachedId().equals("")) {
                // Every branch below hides this dialog again; the download branch does so only
                // from its callbacks.
                showProgressDialog(getContext());
                // Any of these can be null on an application-only card. Example: certStatus null
                // skips the first branch, enters the second, and with no unlock flag reaches the
                // final null check, which only hides the progress dialog.
                String certStatus = signCert == null ? null : signCert.getCertStatus();
                String applyStatus = applyInfo == null ? null : applyInfo.getApplyStatus();
                String certType = signCert == null ? null : signCert.getCertType();
                /* 本机没有该用户的应用，且证书处于恢复状态 */
                if (!MShield.getInstance().hasApplication(getContext(), userName) &&
                        !shouldShowUnlockDialog &&
                        certStatus != null &&
                        (CertStatusEnum.APPLY_RECOVER.getCode().equals(certStatus) ||
                                CertStatusEnum.WAIT_RECOVER.getCode().equals(certStatus))) {
                    // No application for this user on the device while the certificate waits for
                    // recovery: single certificates are marked unusable and lose all buttons,
                    // while dual certificates keep what initViews set.
                    hideProgress();
                    if (CertStatusEnum.APPLY_RECOVER.getCode().equals(certStatus)) {
                        closeView.setVisibility(View.VISIBLE);
                    }
                    if (CertificateType.SINGLE.getCode().equals(certType)) {
                        showMessage(getContext(), "本设备上没有此证书的密钥，无法使用该证书");
                        stateText.setText("证书无法使用");
                        stateImage.setImageResource(R.mipmap.pic_state_03);
                        closeView.setVisibility(View.VISIBLE);
                        if (isAdded()) ColorHelper.setTextColor(CertificateCardFragment.this, R.color.ui_999999, stateText);
                        showOnlyButton(null);
                        return;
                    }
                } /* 证书未废除、未过期、未冻结 */
                else if (!CertStatusEnum.REVOKE.getCode().equals(certStatus) &&
                        !CertStatusEnum.EXPIRE.getCode().equals(certStatus) &&
                        !CertStatusEnum.FROZEN.getCode().equals(certStatus)) {
                    // With the unlock flag the card shows no buttons and asks the user to unlock,
                    // except for WAIT_REVOKE; confirming opens MotionDetectActivity with
                    // navigate_type "6", the signing certificate and the user name.
                    if (shouldShowUnlockDialog) {
                        hideProgress();
                        showOnlyButton(null);
                        if (CertStatusEnum.WAIT_REVOKE.getCode().equals(certStatus)) {
                            // 待废除状态的证书不提示解锁
                            return;
                        }
                        new DiallogView(getContext(), "检测到密钥不存在，请解锁证书，完成认证", false, new DiallogView.DialogDiaListener() {
                            @Override
                            public void setOnClickListener(int i, String s) {
                                if (s.equals("confirm")) {
                                    Intent intent = new Intent(getContext(), MotionDetectActivity.class);
                                    intent.putExtra("navigate_type", "6");
                                    intent.putExtra("cer", certGroup.getSignCertificate());
                                    intent.putExtra("GMCusername", userName);
                                    getContext().startActivity(intent);
                                }
                            }
                        }).show();
                        return;
                    }
                    /* 初始化本机证书密钥 */

                    if (certStatus != null) {
                        // Initializes the local key for the signing certificate's container; the
                        // card changes only if this reports an error.
                        MShield.getInstance().downloadCertificate(getContext(), userName, signCert.getContainerName(), new MShield.ResultCallback() {
                            @Override
                            public void onError(int errCode, String msg) {
                                if (activity2 == null) {
                                    return;
                                }

                                activity2.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideProgress();
                                        // Only the "certificate not found" and "not exist" codes
                                        // change the card: WAIT_INSTALL is left as it is, single
                                        // certificates become unusable, and dual certificates not
                                        // already waiting for recovery or revocation get the
                                        // recover button. Any other code clears the buttons and
                                        // reports the code.
                                        if (errCode == ResultCodeConstant.SAR_CERT_NOT_FOUNT.getResultCode()
                                                || errCode == ResultCodeConstant.SAR_CERT_NOT_EXIST.getResultCode()) {
                                            String certType = signCert.getCertType();
                                            if (CertStatusEnum.WAIT_INSTALL.getCode().equals(certStatus)) {
                                                return;
                                            } else if (CertificateType.SINGLE.getCode().equals(certType)) {
                                                showMessage(getContext(), "本设备上没有此证书的密钥，无法使用该证书");
                                                stateText.setText("证书无法使用");
                                                stateImage.setImageResource(R.mipmap.pic_state_03);
                                                closeView.setVisibility(View.VISIBLE);
                                                if (isAdded()) ColorHelper.setTextColor(CertificateCardFragment.this, R.color.ui_999999, stateText);
                                                showOnlyButton(null);
                                            } else if (!CertStatusEnum.APPLY_RECOVER.getCode().equals(certStatus) &&
                                                    !CertStatusEnum.WAIT_RECOVER.getCode().equals(certStatus) &&
                                                    !CertStatusEnum.WAIT_REVOKE.getCode().equals(certStatus)) {
                                                stateText.setText("申请恢复证书");
                                                stateImage.setImageResource(R.mipmap.pic_state_02);
                                                if (isAdded()) ColorHelper.setTextColor(CertificateCardFragment.this, R.color.ui_999999, stateText);
                                                showOnlyButton(recoverButton);
                                            }
                                        } else {
                                            showOnlyButton(null);
                                            showMessage(getContext(), "初始化失败：" + errCode);
                                        }
                                    }
                                });

                            }

                            // On success only the progress dialog is hidden; the buttons chosen by
                            // initViews stay.
                            @Override
                            public void onResult(CCITResultVo vo) {
                                if (activity2 == null) {
                                    return;
                                }

                                activity2.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideProgress();
                                    }
                                });
                            }

                        });
                    } else hideProgress();
                } else {
                    // Reached for REVOKE, EXPIRE and FROZEN; the close icon is shown for the first
                    // two so the card can be hidden.
                    hideProgress();
                    if (!CertStatusEnum.FROZEN.getCode().equals(certStatus))
                        closeView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Safe to call from any thread because it posts to the UI thread; it hides the progress dialog
     * and calls onCardUpdate with true, where onResume passes false.
     */
    public final void notifyListRefresh() {
        activity2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgress();
                ((CertificatePageListener) listener).onCardUpdate(true, fragmentPos);
            }
        });
    }

    @Override
    public void onSealCertUpdated() {
        // Last step of the seal record update: the card is refreshed.
        AppLog.log(TAG + "onSealCertUpdated", "签章更新完成");
        notifyListRefresh();
    }


    /**
     * 根据不同的状态显示不同的按钮
     *
     * @param certApply 证书申请信息
     */
    public final void showApplyActions(CertificateBean certApply) {
        // Maps each application status to at most one button: pay, download, install, freeze,
        // unfreeze, revoke, update, extend and apply-recover each have their own status, while the
        // audit, downloaded and reject states show none. An unknown status leaves the buttons
        // unchanged.
        String applyStatus = certApply.getApplyStatus();
        if (ApplyStatusEnum.WAIT_AUDIT.getCode().equals(applyStatus)) {
            showOnlyButton(null);
        } else if (ApplyStatusEnum.WAIT_PURCHASE.getCode().equals(applyStatus)) {
            showOnlyButton(payButton);
        } else if (ApplyStatusEnum.WAIT_FINANCE_AUDIT.getCode().equals(applyStatus)) {
            showOnlyButton(null);
        } else if (ApplyStatusEnum.WAIT_DOWNLOAD.getCode().equals(applyStatus)) {
            showOnlyButton(downloadButton);
        } else if (ApplyStatusEnum.DOWNLOADED.getCode().equals(applyStatus)) {
            showOnlyButton(null);
        } else if (ApplyStatusEnum.INSTALL.getCode().equals(applyStatus)) {
            showOnlyButton(installButton);
        } else if (ApplyStatusEnum.FROZEN.getCode().equals(applyStatus)) {
            showOnlyButton(frozenButton);
        } else if (ApplyStatusEnum.UNFROZEN.getCode().equals(applyStatus)) {
            showOnlyButton(unfrozenButton);
        } else if (ApplyStatusEnum.REVOKE.getCode().equals(applyStatus)) {
            showOnlyButton(revokeButton);
        } else if (ApplyStatusEnum.REJECT.getCode().equals(applyStatus)) {
            showOnlyButton(null);
        } else if (ApplyStatusEnum.FINANCE_REJECT.getCode().equals(applyStatus)) {
            showOnlyButton(null);
        } else if (ApplyStatusEnum.WAIT_UPDATE.getCode().equals(applyStatus)) {
            showOnlyButton(updateButton);
        } else if (ApplyStatusEnum.WAIT_DELAY.getCode().equals(applyStatus)) {
            showOnlyButton(delayButton);
        } else if (ApplyStatusEnum.WAIT_RECOVER.getCode().equals(applyStatus)) {
            showOnlyButton(applyRecoverButton);
        }
    }

    @Override
    public void startPurchase(UserPayMessage payMessage) {
        // 开始证书购买
        hideProgress();
        // The payment data from the server and the application are passed to
        // CertificatePurchaseActivity. Because it is started from activity2 with request code 100,
        // the result is delivered to the host activity rather than to this fragment's
        // onActivityResult.
        Intent intent = new Intent(getContext(), CertificatePurchaseActivity.class);
        intent.putExtra("reqsn", payMessage.getReqsn());
        intent.putExtra("payMoney", payMessage.getPayMoney());
        intent.putExtra("email", payMessage.getEmail());
        intent.putExtra("applyType", certGroup.getApplyInfo().getApplyType());
        intent.putExtra("GMCusername", userName);
        intent.putExtra("cer", certGroup.getApplyInfo());
        intent.putExtra("applyid", certGroup.getApplyInfo().getApplyId());
        intent.putParcelableArrayListExtra("payModeModels", payMessage.getPayModeModels());
        activity2.startActivityForResult(intent, 100);
    }

    @Override
    public void onInstallSuccess() {
        // After a successful install the toast is shown and the card refreshes.
        Toast.makeText(getContext(), "证书安装成功", Toast.LENGTH_SHORT).show();
        notifyListRefresh();
    }

    /**
     * 展示指定的按钮，其他的按钮隐藏
     *
     * @param target 需要展示的按钮
     */
    public final void showOnlyButton(Button target) {
        // Hides all eleven action buttons and then shows target; null leaves the card with no
        // action. The close icon and the audit badges are not touched.
        payButton.setVisibility(View.GONE);
        informationButton.setVisibility(View.GONE);
        recoverButton.setVisibility(View.GONE);
        delayButton.setVisibility(View.GONE);
        applyRecoverButton.setVisibility(View.GONE);
        downloadButton.setVisibility(View.GONE);
        installButton.setVisibility(View.GONE);
        frozenButton.setVisibility(View.GONE);
        unfrozenButton.setVisibility(View.GONE);
        revokeButton.setVisibility(View.GONE);
        updateButton.setVisibility(View.GONE);
        if (target != null) {
            target.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCertificateFetched(CertificateResponse response) {
        // The fetch dialog is closed before installCertificate opens its own.
        hideProgress();
        installCertificate(response);
    }

    @Override
    public void onCertificateDownloaded(CertificateResponse response) {
        hideProgress();
        installCertificate(response);
    }

    /**
     * Imports the certificates returned by the server into the local key store, then asks the
     * server again for the certificate now installed. It needs a non-empty signing certificate in
     * the response and an application on the card, otherwise it shows a parameter-error dialog.
     * Import runs on MShield.executor through KeyGenTask; on success the callback reads the serial
     * from the safe box, keeps it in certSerial and queries the certificate info through
     * CertInfoCallback.
     */
    public final void installCertificate(final CertificateResponse response) {
        // User type, container and attachedId for the import all come from the application, not
        // from the signing certificate.
        CertificateBean apply = certGroup.getApplyInfo();
        if (response.getSignCert() == null || response.getSignCert().equals("")
                || apply == null) {
            showConfirmDialog(getContext(), "参数错误", false, listener);
        } else {
            showProgressDialog(getContext());
            // Any userType other than "1", including null, imports as ENTERPRISE.
            MShield.UserType userType = "1".equals(apply.getUserType()) ? MShield.UserType.PERSON
                    : MShield.UserType.ENTERPRISE;
            String encKey = response.getEncKey();
            String certAlgorithm = response.getCertAlg();
            MShield.AlgorithmType algType;
            String encKeyPart;
            String encKeyIndex;
            // For RSA the encKey may arrive as dash-separated parts. Example: "abc-7" gives encKey
            // "abc", encKeyPart "abc" and encKeyIndex "7"; plain "abc" keeps encKey "abc" but
            // leaves part and index empty. Every non-RSA code uses SM2_SM3 with empty part and
            // index, and encKey is kept as received.
            if (AlgorithmType.RSA.getCode().equals(certAlgorithm)) {
                if (encKey != null && !encKey.equals("")) {
                    String[] split = encKey.split("-");
                    if (split.length > 1) {
                        encKeyPart = split[0];
                        encKeyIndex = split[1];
                    } else {
                        encKeyPart = "";
                        encKeyIndex = "";
                    }
                    encKey = split[0];
                } else {
                    encKey = "";
                    encKeyPart = "";
                    encKeyIndex = "";
                }
                algType = MShield.AlgorithmType.RSA_SHA256;
            } else {
                algType = MShield.AlgorithmType.SM2_SM3;
                encKeyPart = "";
                encKeyIndex = "";
            }
            /* 关联了其他申请时优先使用新生成的密钥对 */
            localContainerName = "";
            // Without attachedId the application's own container is used; with one, the
            // containerName chosen by submitApply wins, falling back to the application's
            // container when submitApply has not run in this fragment.
            if (apply.getAttachedId() == null || apply.getAttachedId().equals("")) {
                localContainerName = apply.getContainerName();
            } else if (containerName != null && !containerName.equals("")) {
                localContainerName = containerName;
            } else {
                localContainerName = apply.getContainerName();
            }
            response.getSignCert();
            MShield shield = MShield.getInstance();
            Context context = getContext();
            String user = userName;
            String container = localContainerName;
            String signCert = response.getSignCert();
            String encCert = response.getEncCert();
            String encKeyType = response.getEncKeyType();
            // Shared by the import and the two local validation errors below, so every failure
            // hides the progress dialog and shows its message in a confirm dialog.
            MShield.ResultCallback callback = new MShield.ResultCallback() {
                @Override
                public void onError(int errCode, String msg) {
                    activity2.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgress();
                            showConfirmDialog(getContext(), msg, false, listener);
                        }
                    });
                }

                @Override
                public void onResult(CCITResultVo vo) {
                    activity2.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showProgressDialog(activity);
                            // The serial of the certificate now in the safe box is sent to
                            // queryCertInfo; if the safe box returns no certificate info the
                            // serial is null.
                            CCITResultVo tempResp = MShield.getInstance().safeBox.HSOF_GetCertItemInfo();
                            String serial = tempResp.getCertInfo() == null ? null : tempResp.getCertInfo().getSerial();
                            certSerial = serial;
                            CertificateInfoRequest request = new CertificateInfoRequest();
                            request.setCertSN(serial);
                            presenter.execute(ApiClient.getInstance().queryCertInfo(request, presenter.requestContext.commonParams()),
                                    new CertInfoCallback(presenter), null);
                        }
                    });
                }
            };
            // 导入证书并初始化密钥
            if (shield.safeBox == null) {
                // The safe box is created once and then reused by the singleton, while encKeyInfo
                // is replaced on every install.
                shield.safeBox = new SafeBoxWithOutPinImpl(context);
            }
            shield.encKeyInfo = new EncKeyInfo();
            if (signCert != null && !signCert.equals("")) {
                // "P7" maps to ENC_P7 and "P7_HLHT" to ENC_P7_3DES_CBC; anything else, including
                // null, maps to ENC_GM.
                if ("P7".equals(encKeyType)) {
                    shield.encKeyInfo.setEncKeyType("ENC_P7");
                } else if ("P7_HLHT".equals(encKeyType)) {
                    shield.encKeyInfo.setEncKeyType("ENC_P7_3DES_CBC");
                } else {
                    shield.encKeyInfo.setEncKeyType("ENC_GM");
                }
                if (encKey != null && !encKey.equals("")) {
                    shield.encKeyInfo.setEncKey(encKey);
                } else {
                    // When encKey is empty, encKeyInfo is cleared to null rather than kept with a
                    // type only.
                    shield.encKeyInfo = null;
                }
                // RSA_SHA1 uses the RSA_SHA256 settings; algType here can only be RSA_SHA256 or
                // SM2_SM3, so the default branch only guards against new enum values.
                switch (algType) {
                    case RSA_SHA256:
                    case RSA_SHA1: {
                        MShield.AlgorithmType type = MShield.AlgorithmType.RSA_SHA256;
                        shield.certAlgorithm = type.getCertAlgorithm();
                        shield.keyLength = type.getLen();
                        break;
                    }
                    case SM2_SM3: {
                        MShield.AlgorithmType type = MShield.AlgorithmType.SM2_SM3;
                        shield.certAlgorithm = type.getCertAlgorithm();
                        shield.keyLength = type.getLen();
                        break;
                    }
                    default: {
                        ResultCodeConstant constant = ResultCodeConstant.SAR_ALGO_TYPE_ERR;
                        callback.onError(constant.getResultCode(), constant.getResultDesc());
                        return;
                    }
                }
                // PERSON maps to 1 and ENTERPRISE to 2 for KeyGenTask.
                int userTypeCode;
                switch (userType) {
                    case PERSON:
                        userTypeCode = 1;
                        break;
                    case ENTERPRISE:
                        userTypeCode = 2;
                        break;
                    default:
                        userTypeCode = 0;
                        break;
                }
                // Runs off the UI thread, so this method returns while the progress dialog stays
                // up until the callback fires.
                MShield.executor.execute(new KeyGenTask(shield, user, container, context, signCert, encCert,
                        encKeyPart, encKeyIndex, userTypeCode, true, callback));
            } else {
                ResultCodeConstant constant = ResultCodeConstant.SAR_IN_DATA_ERR;
                callback.onError(constant.getResultCode(), constant.getResultDesc());
            }
        }
    }


    /**
     * 根据用户输入的信息封数字信封或生成密钥对
     *
     * @param certApply 证书申请信息
     */
    @Override
    public void submitApply(CertificateApplyInfo certApply) {
        // Requires an application on the card. Identity data for the key library comes from the
        // form: UserInfo when the application's userType is "1", otherwise EnterpriseInfo. The
        // card type goes through Integer.parseInt, so a non-numeric value throws
        // NumberFormatException before any progress dialog appears.
        CertificateBean apply = certGroup.getApplyInfo();
        if (apply == null) {
            showMessage(getContext(), "证书申请信息异常");
            return;
        }
        ApplyInfo applyInfo;
        if ("1".equals(apply.getUserType())) {
            UserInfo userInfo = new UserInfo();
            applyInfo = userInfo;
            userInfo.setUserName(certApply.getName());
            userInfo.setCardType(Integer.parseInt(certApply.getCardType()));
            userInfo.setCardNo(certApply.getCardNum());
            userInfo.setMobile(certApply.getPhone());
        } else {
            EnterpriseInfo enterpriseInfo = new EnterpriseInfo();
            applyInfo = enterpriseInfo;
            enterpriseInfo.setEntName(certApply.getUnitName());
            enterpriseInfo.setContactCardType(Integer.parseInt(certApply.getCardType()));
            enterpriseInfo.setContactCardNo(certApply.getCardNum());
            enterpriseInfo.setContactMoblie(certApply.getPhone());
        }
        showProgressDialog(getContext());
        // operationType 1 (extend) needs no new key: sealEnvelope uses the existing container and
        // serial, and its output is sent as the operation sign with operation type "6".
        if (1 == operationType) {
            MShield.getInstance().sealEnvelope(getContext(), userName, apply.getContainerName(), apply.getCertSN(), new MShield.ResultCallback() {
                @Override
                public void onError(int errCode, String msg) {
                    activity2.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgress();
                            showMessage(getContext(), "封数字信封失败：" + errCode);
                        }
                    });
                }

                @Override
                public void onResult(CCITResultVo result) {
                    activity2.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgress();
                            // An empty envelope output is reported as a failure and nothing is
                            // sent to the server.
                            if (result.getOutData() != null && !result.getOutData().equals("")) {
                                CertificateUpdateRequest updateRequest = new CertificateUpdateRequest();
                                updateRequest.setApplyId(apply.getApplyId());
                                updateRequest.setOperationType("6");
                                updateRequest.setOperationSign(result.getOutData());
                                presenter.updateCertificate(updateRequest);
                            } else {
                                showMessage(getContext(), "封数字信封失败");
                            }
                        }
                    });
                }
            });
        } else {
            // Other operation types generate a new key pair and continue in SignCallback and
            // SignResultTask, which read operationType again to choose between recover, update and
            // download.
            MShield.AlgorithmType algType;
            String algorithm = certApply.getCertAlg();
            containerName = "";
            /* 未关联其他申请时使用原密钥对 */
            if (apply.getAttachedId() == null || apply.getAttachedId().equals("")) {
                containerName = apply.getContainerName();
            } else {
                // An attached application gets a new container named from the user name plus
                // StringUtils.randomSuffix(); it is kept in containerName so installCertificate
                // and SignResultTask use the same one.
                containerName = userName + StringUtils.randomSuffix();
            }
            // Any algorithm code other than RSA, including null, produces an SM2 key pair.
            if (AlgorithmType.RSA.getCode().equals(algorithm)) {
                algType = MShield.AlgorithmType.RSA_SHA256;
            } else {
                algType = MShield.AlgorithmType.SM2_SM3;
            }
            MShield.getInstance().generateKeyPair(getContext(),
                    userName,
                    containerName,
                    algType,
                    true,
                    applyInfo,
                    new SignCallback(this, apply));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Debounce. Example: clicks at t=1000 and t=1300 ms keep only the first, because 300 <
        // 500; a click at t=1600 is accepted (600 ms) and becomes the new reference. The very
        // first click only records its time.
        if (0 == lastClickTime) {
            lastClickTime = System.currentTimeMillis();
        } else {
            long now = System.currentTimeMillis();
            if (500 > now - lastClickTime) {
                return;
            } else {
                lastClickTime = now;
            }
        }

        // Holds the application when there is one, else the signing certificate; the cases below
        // read serials, containers and ids from it.
        CertificateBean signCert = certGroup.getApplyInfo() == null ? certGroup.getSignCertificate() : certGroup.getApplyInfo();
        Intent intent;
        switch (view.getId()) {
            // APPLY_RECOVER cards are hidden with isHide true, and the warning says the
            // certificate will also be revoked. Other cards use isHide false, with a stronger
            // warning for single certificates in NORMAL or DELAY. The hide target prefers the
            // signing certificate, so it differs from signCert when both exist.
            case R.id.iv_cert_close:
                boolean isHide = false;
                String type = signCert.getCertType();
                String status = signCert.getCertStatus();
                String tips = "确定要隐藏此证书吗";
                if (CertStatusEnum.APPLY_RECOVER.getCode().equals(status)) {
                    isHide = true;
                    tips = "确定要终端设备上不在显示该证书，且废除该证书吗？";
                } else {
                    if (CertificateType.SINGLE.getCode().equals(type) &&
                            (CertStatusEnum.NORMAL.getCode().equals(status) || CertStatusEnum.DELAY.getCode().equals(status))) {
                        tips = "不再显示此项,该证书在其他设备也将不再显示此项,是否继续操作";
                    }
                    isHide = false;
                }
                CertificateBean hideTarget = certGroup.getSignCertificate() == null
                        ? certGroup.getApplyInfo() : certGroup.getSignCertificate();
                showDialogWithListener(getContext(), tips, false, new HideCertListener(this, isHide, hideTarget));
                break;

            // Recover, update and extend set operationType before querying the certificate info,
            // so later steps in submitApply and SignResultTask know which flow started.
            case R.id.bt_cert_apply_recover:
                //恢复
                operationType = 3;
                CertificateInfoRequest certificateInfoRequest = new CertificateInfoRequest();
                certificateInfoRequest.setCertSN(signCert.getCertSN());
                presenter.queryCertInfo(certificateInfoRequest);
                break;

            // Payment details are requested by applyId and handled by PayCallback.
            case R.id.bt_cert_pay:
                //支付
                CertificateInfoRequest payRequest = new CertificateInfoRequest();
                payRequest.setApplyId(signCert.getApplyId());
                presenter.execute(ApiClient.getInstance().payCertificate(payRequest, presenter.requestContext.commonParams()),
                        new PayCallback(presenter), null);
                break;

            // The details screen gets this card's group and, when the nav graph has a "cerlist"
            // argument, the whole list from its default value.
            case R.id.bt_cert_information:
                intent = new Intent(getContext(), CertificateDetailActivity.class);
                intent.putExtra("GMCusername", userName);
                intent.putExtra("certGroup", certGroup);
                NavDestination destination = NavHostFragment.findNavController(this).getGraph();
                NavArgument navArgument = destination.getArguments().get("cerlist");
                if (navArgument != null) {
                    // The cast needs the argument's default value to be a Bundle holding the list
                    // under "cerlist".
                    Bundle args = (Bundle) navArgument.getDefaultValue();
                    ArrayList<CertificateGroup> group = args.getParcelableArrayList("cerlist");
                    intent.putParcelableArrayListExtra("cerlist", group);
                }
                activity2.startActivity(intent);
                break;
            case R.id.bt_certificate_download:
                // Without attachedId the certificate is downloaded directly by applyId; with one,
                // the certificate info is queried by applyId instead.
                if (signCert.getAttachedId() == null || signCert.getAttachedId().equals("")) {
                    CertificateDownloadRequest downloadRequest = new CertificateDownloadRequest();
                    downloadRequest.setApplyId(signCert.getApplyId());
                    presenter.downloadCertificate(downloadRequest);
                } else {
                    CertificateInfoRequest infoRequest = new CertificateInfoRequest();
                    infoRequest.setApplyId(signCert.getApplyId());
                    presenter.queryCertInfo(infoRequest);
                }
                break;

            case R.id.bt_certificate_install:
                // Install sends the same download request as the direct download case, always by
                // applyId.
                CertificateDownloadRequest downloadRequest = new CertificateDownloadRequest();
                downloadRequest.setApplyId(signCert.getApplyId());
                presenter.downloadCertificate(downloadRequest);
                break;

            // Freeze and unfreeze change the local key state first (codes 2 and 1), and report to
            // the server with operation type "4" or "5" only when that succeeds. No progress
            // dialog is shown for either.
            case R.id.bt_certificate_frozen:
                MShield.getInstance().changeCertStatus(getContext(),
                        userName,
                        signCert.getContainerName(),
                        2,
                        new MShield.ResultCallback() {
                            @Override
                            public void onError(int errCode, String msg) {
                                activity2.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showMessage(getContext(), "证书冻结失败：" + errCode);
                                    }
                                });
                            }

                            @Override
                            public void onResult(CCITResultVo vo) {
                                activity2.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // signCert is captured when the button is pressed, so the
                                        // applyId reported comes from the card as it was then.
                                        CertificateBean apply = signCert;
                                        CertificateUpdateRequest updateRequest = new CertificateUpdateRequest();
                                        updateRequest.setApplyId(apply.getApplyId());
                                        updateRequest.setOperationType("4");
                                        presenter.updateCertStatus(updateRequest);
                                    }
                                });
                            }
                        });
                break;
            case R.id.bt_certificate_unfrozen:
                MShield.getInstance().changeCertStatus(getContext(),
                        userName,
                        signCert.getContainerName(),
                        1,
                        new MShield.ResultCallback() {
                            @Override
                            public void onError(int errCode, String msg) {
                                activity2.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showMessage(getContext(), "证书解冻失败：" + errCode);
                                    }
                                });
                            }

                            @Override
                            public void onResult(CCITResultVo vo) {
                                activity2.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CertificateBean apply = signCert;
                                        CertificateUpdateRequest updateRequest = new CertificateUpdateRequest();
                                        updateRequest.setApplyId(apply.getApplyId());
                                        updateRequest.setOperationType("5");
                                        presenter.updateCertStatus(updateRequest);
                                    }
                                });
                            }
                        });
                break;
            case R.id.bt_certificate_update:
                operationType = 2;
                CertificateInfoRequest updateRequest = new CertificateInfoRequest();
                updateRequest.setCertSN(signCert.getCertSN());
                presenter.queryCertInfo(updateRequest);
                break;
            // Recovering an issued certificate opens MotionDetectActivity with navigate_type "4"
            // and the signing certificate.
            case R.id.bt_certificate_recover:
                intent = new Intent(getContext(), MotionDetectActivity.class);
                intent.putExtra("GMCusername", userName);
                intent.putExtra("navigate_type", "4");
                intent.putExtra("cer", certGroup.getSignCertificate());
                activity2.startActivity(intent);
                break;
            case R.id.bt_certificate_delay:
                operationType = 1;
                CertificateInfoRequest infoRequest = new CertificateInfoRequest();
                infoRequest.setCertSN(signCert.getCertSN());
                presenter.queryCertInfo(infoRequest);
                break;
            // Revoke seals an envelope with the local key and sends its output as the operation
            // sign with operation type "3", together with the serial and applyId.
            case R.id.bt_certificate_revoke:
                MShield.getInstance().sealEnvelope(getContext(),
                        userName,
                        signCert.getContainerName(),
                        signCert.getCertSN(),
                        new MShield.ResultCallback() {
                            @Override
                            public void onError(int errCode, String msg) {
                                activity2.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideProgress();
                                        showMessage(getContext(), "封数字信封失败：" + errCode);
                                    }
                                });
                            }

                            @Override
                            public void onResult(CCITResultVo result) {
                                activity2.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CertificateBean apply = signCert;
                                        CertificateUpdateRequest updateRequest = new CertificateUpdateRequest();
                                        updateRequest.setCertSN(apply.getCertSN());
                                        updateRequest.setOperationType("3");
                                        updateRequest.setOperationSign(result.getOutData());
                                        updateRequest.setApplyId(apply.getApplyId());
                                        presenter.updateCertStatus(updateRequest);
                                    }
                                });
                            }
                        });
                break;
            // Shows the rejection message, with the reason for a data-audit rejection when it is
            // non-blank.
            case R.id.tv_audit_reject:
                String applyStatus = certGroup.getApplyInfo().getApplyStatus();
                boolean hiddenCert = false;
                String msg = "审核被拒绝";
                if (ApplyStatusEnum.REJECT.getCode().equals(applyStatus)) {
                    if (!StringUtils.isBlank(certGroup.getApplyInfo().getApprovalNoReason())) {
                        msg = "拒绝原因: \n" + certGroup.getApplyInfo().getApprovalNoReason();
                    }
                    // Example: REJECT with applyType "2" sets hiddenCert true, while applyType "1"
                    // leaves it false; FINANCE_REJECT always leaves it false.
                    hiddenCert = "8".equals(certGroup.getApplyInfo().getApplyType()) ||
                            "2".equals(certGroup.getApplyInfo().getApplyType()) ||
                            "3".equals(certGroup.getApplyInfo().getApplyType());
                } else if (ApplyStatusEnum.FINANCE_REJECT.getCode().equals(applyStatus)) {
                    msg = "财务审核拒绝";
                }
                if (hiddenCert) {
                    showDialogWithListener(getContext(), msg, true, new DiallogView.DialogDiaListener() {
                        @Override
                        public void setOnClickListener(int i, String s) {
                            if (s.equals("confirm")) {
                                // When confirmed, the card is hidden on the server; the request
                                // names the application by id, serial and its type field.
                                CertificateHideRequest hideRequest = new CertificateHideRequest();
                                hideRequest.setApplyId(certGroup.getApplyInfo().getApplyId());
                                hideRequest.setCertSN(certGroup.getApplyInfo().getCertSN());
                                hideRequest.setType(certGroup.getApplyInfo().getType());
                                presenter.hideCertificate(hideRequest);
                            }
                        }
                    });
                } else {
                    showDialogWithListener(getContext(), msg, false, new DiallogView.DialogDiaListener() {
                        @Override
                        public void setOnClickListener(int i, String s) {
                            if (s.equals("confirm")) {
                                // For other rejections, confirming opens a second dialog that
                                // hides the application through HideCertListener with isHide
                                // false.
                                CertificateBean signCert = certGroup.getApplyInfo();
                                showDialogWithListener(getContext(), "要隐藏拒绝信息吗？", false, new HideCertListener(CertificateCardFragment.this, false, signCert));
                            }
                        }
                    });
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onResume() {
        // Each resume calls onCardUpdate(false, fragmentPos); unlike notifyListRefresh, the call
        // is skipped when listener is null.
        AppLog.log(TAG, "onResume" + fragmentPos);
        super.onResume();
        if (listener != null) {
            ((CertificatePageListener) listener).onCardUpdate(false, fragmentPos);
        }
    }

    @Override
    public void onDestroyView() {
        AppLog.log(TAG, "onDestroyView" + fragmentPos);
        super.onDestroyView();
    }



    @Override
    public void onSealSignFailed(String errMsg) {
        // Records the seal update with status 0, mapping the old signing serial to certSerial from
        // the last install, or to itself when no install has run in this fragment. Needs a signing
        // certificate on the card.
        AppLog.log(TAG + "onSealApiFailed", "签章签名更新失败，更新履历表");
        String certSN = certGroup.getSignCertificate().getCertSN();
        String certSnNow = certSerial;
        if (StringUtils.isBlank(certSnNow)) {
            certSnNow = certSN;
        }

        CertSealUpdateRequest updateRequest = new CertSealUpdateRequest();
        updateRequest.setOrigCertSN(certSN);
        updateRequest.setDestCertSN(certSnNow);
        updateRequest.setStatus(0);
        presenter.updateSealRecord(updateRequest);
    }
}
