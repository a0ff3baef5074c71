/*
 * Continues submitApply once a new key pair exists, choosing the server step from the fragment's
 * operationType when it runs. Recover (3) sends the new key's CSR with the serial and applyId.
 * Update (2) first seals an envelope with the old certificate's container and serial, and passes a
 * request already holding the CSR to UpdateCallback. Any other value downloads the certificate
 * with the CSR, the new container name and the device IMEI, but only for applications with an
 * attachedId.
 */
package com.ixsanix.mobile.fragment.certificate;

import com.renlelio.mshield.hsof.entity.CCITResultVo;
import com.ixsanix.mobile.bean.certificate.CertificateDownloadRequest;
import com.ixsanix.mobile.bean.certificate.CertificateRecoverRequest;
import com.ixsanix.mobile.bean.certificate.CertificateUpdateRequest;
import com.ixsanix.mobile.util.mshield.MShield;

import api.ApiClient;

import mvp.RecoverCallback;

public class SignResultTask implements Runnable {
    public final SignCallback signCallback;
    public final CCITResultVo vo;

    public SignResultTask(SignCallback signCallback, CCITResultVo vo) {
        this.signCallback = signCallback;
        this.vo = vo;
    }

    @Override
    public void run() {
        int operationType = signCallback.fragment.operationType;
        if (3 == operationType) {
            CertificateRecoverRequest recoverRequest = new CertificateRecoverRequest();
            recoverRequest.setCertSN(signCallback.bean.getCertSN());
            recoverRequest.setApplyId(signCallback.bean.getApplyId());
            recoverRequest.setCertRequest(vo.getCsr());
            signCallback.fragment.presenter.execute(
                    ApiClient.getInstance().recoverCertificate(recoverRequest,
                            signCallback.fragment.presenter.requestContext.commonParams()),
                    new RecoverCallback(signCallback.fragment.presenter), null);
        } else if (2 == operationType) {
            CertificateUpdateRequest updateRequest = new CertificateUpdateRequest();
            // The request holds only the CSR at this point; applyId, operation type "7" and the
            // envelope output are added in UpdateSuccessTask.
            updateRequest.setCertRequest(vo.getCsr());

            // 更新证书时先对原证书封数字信封
            MShield.getInstance().sealEnvelope(signCallback.fragment.getContext(),
                    signCallback.fragment.userName,
                    signCallback.bean.getContainerName(),
                    signCallback.bean.getCertSN(),
                    new UpdateCallback(this, updateRequest));
        } else {
            // Without attachedId there is no server step for this path, so the dialog is closed
            // and an error is shown.
            if (signCallback.bean.getAttachedId() == null || signCallback.bean.getAttachedId().equals("")) {
                signCallback.fragment.hideProgress();
                signCallback.fragment.showMessage(signCallback.fragment.getContext(), "系统异常，请重新刷新");
            } else {
                // The IMEI from the key library's SystemInfoUtil is sent as the terminal id.
                com.renlelio.mshield.sof.utils.SystemInfoUtil systemInfoUtil = new com.renlelio.mshield.sof.utils.SystemInfoUtil(signCallback.fragment.getContext());
                String imei = systemInfoUtil.getIMEI();
                String cerCsr = vo.getCsr();
                CertificateDownloadRequest downloadRequest = new CertificateDownloadRequest();
                downloadRequest.setApplyId(signCallback.bean.getApplyId());
                // 使用新生成的密钥对名称
                downloadRequest.setContainerName(signCallback.fragment.containerName);
                downloadRequest.setCertRequest(cerCsr);
                downloadRequest.setTerminalId(imei);
                signCallback.fragment.presenter.downloadCertificate(downloadRequest);
            }
        }
    }
}
