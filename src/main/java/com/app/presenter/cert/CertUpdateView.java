/*
 * Callbacks for updating a certificate. Region lists, upload items and OCR results use the same
 * shapes as the apply view, while success delivers the new CertData. onTemplateRequired hands over
 * the apply info, user info and template info. onManualReviewPrompt carries the certificate info
 * and template apply info with a message, and onPermissionUnGrant, reVerify and onCompanyGot
 * report further outcomes.
 */
package com.app.presenter.cert;

import com.ixsanix.jshlht.entity.BisLicInfo;
import com.ixsanix.jshlht.entity.CertApplyInfo;
import com.ixsanix.jshlht.entity.CertificateInfo;
import com.ixsanix.jshlht.entity.CompanyInfo;
import com.ixsanix.jshlht.entity.TemplateCertApplyInfo;
import com.ixsanix.jshlht.entity.UploadMenuItem;
import com.ixsanix.jshlht.entity.UserInfo;
import com.ixsanix.jshlht.entity.response.CertData;
import com.ixsanix.mvp.mvp.base.IMvpView;

import com.ixsanix.ui.citypicker.entity.ProvinceEntity;

import java.util.List;

/**
 * 证书更新界面视图
 */
public interface CertUpdateView extends IMvpView {
    void getRegionsFail(boolean visible, String info);

    void showRegionsView(List<ProvinceEntity> list, int size);

    void onUpdateSuccess(CertData data);

    void chooseFileFail(String info);

    void processingResult(UploadMenuItem item);

    void onOcrResult(BisLicInfo info);

    void reVerify();

    void onFail(boolean toast, String info);

    void onDone();

    void onTemplateRequired(CertApplyInfo applyInfo, UserInfo userInfo, TemplateCertApplyInfo templateInfo);

    void onCompanyGot(CompanyInfo company);

    void onPermissionUnGrant();

    void onManualReviewPrompt(CertificateInfo certificateInfo, CertApplyInfo templateApplyInfo, String message);
}
