/*
 * Callbacks a view implements to receive the results of a certificate application. It receives a
 * list of provinces with a count, file-choice failures and UploadMenuItem results, a BisLicInfo
 * OCR result, and the CertData on success. It can also be asked to show a manual-review prompt or
 * to fill a template, which comes with bank details. Failures arrive through onFail with a toast
 * flag and text, and onDone ends a request without a result.
 */
package com.app.presenter.cert;

import com.ixsanix.jshlht.entity.BisLicInfo;
import com.ixsanix.jshlht.entity.CertApplyInfo;
import com.ixsanix.jshlht.entity.UploadMenuItem;
import com.ixsanix.jshlht.entity.response.CertData;
import com.ixsanix.jshlht.entity.response.TemplateRequiredResp;
import com.ixsanix.mvp.mvp.base.IMvpView;

import com.ixsanix.ui.citypicker.entity.ProvinceEntity;

import java.util.List;

/**
 * 证书申请界面
 */
public interface CertApplyView extends IMvpView {
    void getRegionsFail(boolean visible, String info);

    void showRegionsView(List<ProvinceEntity> list, int size);

    void chooseFileFail(String info);

    void processingResult(UploadMenuItem item);

    void onOcrResult(BisLicInfo info);

    void onApplySuccess(CertData certData);

    void reVerify();

    void onFail(boolean toast, String info);

    void onManualReviewPrompt(CertApplyInfo applyInfo, String prompt);

    void onTemplateRequired(boolean templateOpen, boolean bankUnlock, String aliasName, TemplateRequiredResp.DataBean bankInfo);

    void onDone();
}
