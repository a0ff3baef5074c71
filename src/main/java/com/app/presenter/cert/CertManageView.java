/*
 * Callbacks for certificate management: the result of a company-existence check, an init-failure
 * tip, and certificate groups plus company groups with a selected position and audit and lock
 * flags. Unlock tips, forced refreshes, failures and completion are reported separately.
 */
package com.app.presenter.cert;

import com.ixsanix.mvp.mvp.base.IMvpView;

import com.ixsanix.jshlht.entity.CertificateGroup;

import java.util.List;

/**
 * 证书管理界面视图
 */
public interface CertManageView extends IMvpView {
    void onCheckCompanyExist(boolean exist);

    void showInitFailTip(String title, String message, boolean visibility);

    void setCertGroups(List<CertificateGroup> groups, List<CertificateGroup> companies, int position, boolean existNeedAudit, boolean keyLocked);

    void onDone();

    void onFail(boolean toast, String info);

    void unlockCertTip(String otpAliasName);

    void forceRefresh(String rspMsg);
}
