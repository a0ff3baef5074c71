/*
 * Builds the certificate management screen's groups from the server certificate list.
 * fetchCertList blocks overlapping loads with the loading flag, stores the seal-binding value and
 * hands non-empty lists to loadCerts. loadCerts sets certReady either from the server data alone
 * or by matching filtered signing certificates against the local store. groupCerts splits the list
 * by user type and groups each part by container, and setCertGroups receives both groups with
 * sealBound, applying and certReady. These fields persist between calls and are read back through
 * the getters.
 */
package com.app.presenter.cert;

import android.text.TextUtils;

import com.renlelio.mshield.hsof.entity.CCITResultVo;
import com.renlelio.mshield.sof.constant.ResultCodeConstant;
import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.entity.CertificateInfo;
import com.ixsanix.jshlht.entity.response.CertListResp;
import com.valnotia.helper.CertificateUtils;
import com.valnotia.helper.CertificateUtils.Type;
import com.ixsanix.scan.model.CertModel;
import com.ixsanix.scan.model.CompanyModel;
import com.ixsanix.scan.model.UserModel;

import java.util.ArrayList;
import java.util.List;

import ca.evvavel.CertCallback;
import ca.evvavel.CertCheckResult;
import ca.evvavel.CertManager;

import logging.Logger;

import base.BasePresenter2;
import com.ixsanix.mvp.mvp.base.IMvpView;

/**
 * 加载证书列表
 */
public class CertListPresenter extends BasePresenter2<IMvpView>
{
    private final CertModel certModel = new CertModel();
    private final UserModel userModel = new UserModel();
    private final CompanyModel enterpriseModel = new CompanyModel();

    private List                personalGroup;  // 当前证书列表中的个人组
    private List                companyGroup;   // 当前证书列表中的企业组
    private int                 sealBound;      // 是否绑定印章
    /**
     * Set by fetchCertList and cleared on every completion path, so a second fetch while one is
     * pending is ignored.
     */
    private boolean             loading;
    private boolean             applying;
    private boolean             certReady;
    private boolean             initSucceeded;

    /**
     * Returns true at the first apply-information entry whose apply status is "1" or "3"; an empty
     * list gives false.
     */
    private boolean hasApplyingCert(List<CertificateInfo> certificateList) {
        for (CertificateInfo certificate : certificateList) {
            // 类型为申请信息 且 申请状态为 1 或 3 时
            if (Type.APPLY_INFORMATION.getCode().equals(certificate.getType()) &&
                    ("1".equals(certificate.getApplyStatus()) || "3".equals(certificate.getApplyStatus()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null list clears both groups. Entries whose user type is neither "1" nor "2" are dropped
     * before grouping by container.
     */
    private void groupCerts(List certs) {
        if (certs == null) {
            personalGroup = companyGroup = null;
        } else {
            List personalList = new ArrayList<>();
            List companyList = new ArrayList();
            for (CertificateInfo item : (List<CertificateInfo>)certs) {
                String certNature = item.getUserType();
                if ("1".equals(certNature))
                    personalList.add(item);
                else if ("2".equals(certNature))
                    companyList.add(item);
            }
            personalGroup = CertificateUtils.groupByContainer(personalList);
            companyGroup = CertificateUtils.groupByContainer(companyList);
        }
    }

    /**
     * A certificate-information entry is usable unless its status is null or one of "2", "3", "4",
     * "02", "43". An apply-information entry is usable only with no attached id and apply status
     * "4". Example: certificate type with status "1" gives true, with "02" false.
     */
    public boolean isCertUsable(CertificateInfo cert) {
        String certStatus = cert.getCertStatus();
        boolean isCertInfo = Type.CERT_INFORMATION.getCode().equals(cert.getType());
        boolean isApplyInfo = Type.APPLY_INFORMATION.getCode().equals(cert.getType());
        if (isCertInfo && certStatus != null) {
            switch (certStatus) {
                case "2":
                case "3":
                case "4":
                case "02":
                case "43":
                    break;
                default:
                    return true;
            }
        }
        if (isApplyInfo && TextUtils.isEmpty(cert.getAttachedId()) && "4".equals(cert.getApplyStatus())) {
            return true;
        }
        return false;
    }

    /**
     * 加载证书
     * @param certs 证书列表
     * @param account 账号
     */
    public void loadCerts(final List certs, final String account) {
        // When this returns false, the list is shown from server data alone. Otherwise the
        // filtered certificates are matched against the local store with account.
        boolean appExists = CertManager.getInstance().hasApplication(account);
        // Computed before the branch so both paths report the same applying flag.
        applying = hasApplyingCert(certs);
        if (!appExists) {
            // The first usable entry decides: certReady becomes true and the view is told to
            // unlock that entry's container. If no entry is usable, certReady is false.
            for (CertificateInfo info : (List<CertificateInfo>)certs) {
                if (info != null && isCertUsable(info)) {
                    loading = false;
                    certReady = true;
                    groupCerts(certs);
                    final String containerName = info.getContainerName();
                    ((CertManageView) mViewReference.get()).unlockCertTip(containerName);
                    ((CertManageView) mViewReference.get()).setCertGroups(personalGroup, companyGroup, sealBound, applying, certReady);
                    return;
                }
            }
            groupCerts(certs);
            loading = false;
            certReady = false;
            ((CertManageView) mViewReference.get()).setCertGroups(personalGroup, companyGroup, sealBound, applying, certReady);
        } else {
            // 过滤证书，再进行匹配
            List filterList = CertificateUtils.filterCertificates(certs, CertificateUtils.CertFilterMode.SIGN_NORMAL, null);
            // Matching runs on the filtered list, but grouping afterwards uses the full certs
            // list.
            CertManager.getInstance().findMatchingCert(account, filterList, new CertCallback() {
                public void handleResult(CertCheckResult result) {
                    List list = certs;
                    initSucceeded = true;
                    loading = false;
                    CCITResultVo resultVo = result.getResultVo();
                    // The tip's container comes from the first entry of the full list, not from
                    // the match; fetchCertList only passes non-empty lists, so index 0 exists on
                    // that path.
                    final String containerName = ((CertificateInfo) list.get(0)).getContainerName();
                    // No match sets certReady and shows the unlock tip. The open-application error
                    // clears initSucceeded and shows the init-failure tip. Other non-OK codes call
                    // onDone and clear the groups by grouping null. SAR_OK sets certReady false.
                    // In the two error branches certReady keeps its previous value.
                    if (result.isNoMatch()) {
                        certReady = true;
                        ((CertManageView) mViewReference.get()).unlockCertTip(containerName);
                    } else if (ResultCodeConstant.SAR_OPENAPPLICATION_ERROR.getResultCode() == resultVo.getResultCode()) {
                        initSucceeded = false;
                        String failTextStr = mAppContext.getString(R.string.l_init_cert_fail_format);
                        ((CertManageView) mViewReference.get()).showInitFailTip(null, String.format(failTextStr, resultVo.getResultMsg()), true);
                    } else if (ResultCodeConstant.SAR_OK.getResultCode() != resultVo.getResultCode()) {
                        ((CertManageView) mViewReference.get()).onDone();
                        list = null;
                        Logger.log("initCertificate fail，"
                                + "resultCode = " + resultVo.getResultCode() + ", errorMsg = " + resultVo.getResultMsg());
                    } else {
                        certReady = false;
                    }
                    groupCerts(list);
                    ((CertManageView) mViewReference.get()).setCertGroups(personalGroup, companyGroup, sealBound, applying, certReady);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    // Asks the view for a forced refresh instead of calling setCertGroups, so
                    // groups from a previous load stay in place.
                    loading = false;
                    initSucceeded = false;
                    ((CertManageView) mViewReference.get()).forceRefresh(errorMsg);
                }

                @Override
                public void onSuccess(Object o) {
                    handleResult((CertCheckResult) o);
                }
            });
        }
    }

    public void fetchCertList(final String account, boolean forceRefresh) {
        // Calls made while a fetch is pending return silently; loading is cleared in each callback
        // or in loadCerts.
        if (loading) {
            return;
        }
        loading = true;
        // 获取证书列表
        certModel.refreshCertInfo(account, null, new BisCallback() {
            public void handleResult(CertListResp.DataBean result) {
                // A null or empty list resets all state and reports empty groups without calling
                // loadCerts. sealBound keeps its previous value, because it is only updated for
                // non-empty results.
                if (result.getCert() == null || result.getCert().isEmpty()) {
                    loading = false;
                    certReady = false;
                    personalGroup = companyGroup = null;
                    applying = false;
                    ((CertManageView) mViewReference.get()).setCertGroups(null, null, sealBound, false, false);
                    return;
                }
                sealBound = result.getSealBound();
                loadCerts(result.getCert(), account); // 遍历、读取并刷新证书信息
            }

            @Override
            public void onError(boolean expire, int errorCode, String errorMsg) {
                loading = false;
                if (-1024 == errorCode) {
                    ((CertManageView) mViewReference.get()).onDone();
                } else if (forceRefresh) {
                    ((CertManageView) mViewReference.get()).forceRefresh(errorMsg);
                } else {
                    // Any exception thrown while notifying the view is logged instead of
                    // propagating out of the callback.
                    try {
                        ((CertManageView) mViewReference.get()).onFail(expire, errorMsg);
                    } catch (Exception e) {
                        Logger.log(e);
                    }
                }
            }

            @Override
            public void onSuccess(Object o) {
                handleResult((CertListResp.DataBean) o);
            }
        });
    }

    public void checkCompanyExists() {
        // 获取用户所属机构
        enterpriseModel.refreshCompanyInfo(null, new BisCallback() {
            // Reports true only for a non-null, non-empty company list.
            public void handleResult(List result) {
                ((CertManageView) mViewReference.get()).onCheckCompanyExist(result != null && !result.isEmpty());
            }

            @Override
            public void onError(boolean expire, int errorCode, String errorMsg) {
                if (-1024 == errorCode) {
                    ((CertManageView) mViewReference.get()).onDone();
                } else {
                    ((CertManageView) mViewReference.get()).onFail(expire, errorMsg);
                }
            }

            @Override
            public void onSuccess(Object o) {
                handleResult((List) o);
            }
        });
    }

    public List getCompanyGroup() {
        return companyGroup;
    }

    public List getPersonalGroup() {
        return personalGroup;
    }

    public boolean isApplying() {
        return applying;
    }

    public boolean isInitSucceeded() {
        return initSucceeded;
    }

    public boolean isCertReady() {
        return certReady;
    }

    @Override
    public void detachView() {
        // Clears the grouped lists in place before detaching, so references handed out by the
        // getters see them emptied too.
        if (personalGroup != null) {
            personalGroup.clear();
        }
        if (companyGroup != null) {
            companyGroup.clear();
        }
        super.detachView();
    }
}
