/*
 * Loads the account's certificate records through CertModel, classifies them, and tells a CertView
 * where to go next: the certificate manager prompt, the seal manager, the scan screen, or just
 * onDone. loadCerts is the entry point. It blocks overlapping loads with the loading flag and may
 * jump straight to toSealManager from the cached list. Otherwise it refreshes from the server,
 * passes a non-empty list to handleCertList, and then checks notices through requestNotice.
 * handleCertList either only inspects the records or asks CertManager to match the signable
 * subset. The cached list and the flags are shared state read by the public getters, so they
 * reflect the last load that reached a callback.
 */
package app.cert;

import android.text.TextUtils;

import ca.evvavel.CertCallback;
import ca.evvavel.CertCheckResult;
import ca.evvavel.CertManager;

import com.renlelio.mshield.hsof.entity.CCITResultVo;
import com.renlelio.mshield.sof.constant.ResultCodeConstant;
import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.entity.CertificateInfo;
import com.ixsanix.jshlht.entity.request.NoticeReqInfo;
import com.ixsanix.jshlht.entity.response.CertListResp;
import com.valnotia.helper.AppSettings;
import com.valnotia.helper.CertificateUtils;
import com.valnotia.helper.CertificateUtils.CertInfoType;
import com.ixsanix.scan.model.CertModel;
import com.ixsanix.scan.model.NoticeModel;
import com.ixsanix.utils.utilcode.util.EncryptUtils;
import com.ixsanix.utils.utilcode.util.GsonUtils;

import java.util.List;

import base.BasePresenter2;

public class CertPresenter extends BasePresenter2<CertView> {
    private final NoticeModel noticeModel;
    private final CertModel certModel;

    // cache
    private List certs;
    /**
     * True after a successful refresh returned at least one record. resetState and an empty
     * refresh set it back to false.
     */
    private boolean hasCerts;
    /**
     * Set at the start of loadCerts and cleared when that load ends in any callback or shortcut. A
     * call made while it is set only gets onDone.
     */
    private boolean loading;
    /**
     * Starts true. The matching callback in handleCertList sets it true on success and lowers it
     * on a failed result code or on error. While false, loadCerts never takes the cached shortcut.
     */
    private boolean canSign = true;
    /**
     * Set when a record needs application or when matching finds no certificate. Each successful
     * refresh clears it. While set, hasSignableCerts reports false and loadCerts skips the cached
     * shortcut.
     */
    private boolean signed;
    /**
     * True only when the most recent refresh call failed. The next successful refresh clears it.
     */
    private boolean loadFailed;
    /**
     * Recomputed by updateApplyingFlag and cleared on an empty refresh or the cached shortcut.
     */
    private boolean hasApplyingInfo;

    public CertPresenter() {
        this.noticeModel = new NoticeModel();
        this.certModel = new CertModel();
    }

    /**
     * Recomputes hasApplyingInfo from scratch. It becomes true when any application-type record
     * has apply status "1" or "3", and the loop stops at the first such record. An empty list
     * leaves it false. Elements must be non-null CertificateInfo instances, because each one is
     * cast and then dereferenced.
     */
    private void updateApplyingFlag(List certs) {
        hasApplyingInfo = false;
        for (Object value : certs) {
            CertificateInfo info = (CertificateInfo) value;
            if (CertInfoType.APPLY_INFORMATION.getCode().equals(info.getType())) {
                if ("1".equals(info.getApplyStatus()) || "3".equals(info.getApplyStatus())) {
                    hasApplyingInfo = true;
                    break;
                }
            }
        }
    }

    /**
     * Decides by record type. A certificate record with a non-null status returns false for "02",
     * "2", "3", "4" and "43", and true for any other status. For example, status "1" gives true.
     * An application record returns true only when it has no attached id and its apply status is
     * "4". With attached id "x", status "4" still gives false. Any other type, and a certificate
     * record with a null status, returns false.
     */
    public boolean needsApplication(CertificateInfo c) {
        String certStatus = c.getCertStatus();
        boolean isCertInfo = CertInfoType.CERT_INFORMATION.getCode().equals(c.getType());
        boolean isApplyInfo = CertInfoType.APPLY_INFORMATION.getCode().equals(c.getType());
        // A switch on a null String throws NullPointerException, so the null check must come
        // before the switch.
        if (isCertInfo && certStatus != null) {
            switch (certStatus) {
                case "02":
                case "2":
                case "3":
                case "4":
                case "43":
                    return false;
                default:
                    return true;
            }
        }

        if (isApplyInfo) {
            if (!TextUtils.isEmpty(c.getAttachedId())) {
                return false;
            }
            return "4".equals(c.getApplyStatus());
        }
        return false;
    }

    public void handleCertList(List certs, String appId, boolean nav2scan, boolean nav2manager) {
        // When hasApplication is false, only the list is inspected and no matching runs.
        boolean isLocalCert = CertManager.getInstance().hasApplication(appId);
        // Runs before either branch, so isApplying is current even when the method returns early.
        updateApplyingFlag(certs);
        // Without a local application, no CertManager call is made. Any one record that needs
        // application sets signed and ends the scan. signed was already cleared by the refresh
        // callback, so it reflects only this list.
        if (!isLocalCert) {
            for (Object value : certs) {
                CertificateInfo temp = (CertificateInfo) value;
                if (temp != null && needsApplication(temp)) {
                    signed = true;
                    break;
                }
            }

            loading = false;
            // The prompt appears when signed is set or when navigation was requested. Both paths
            // show the same text. With neither, loading is cleared and the view gets no callback
            // from this method.
            if (signed) {
                getView().promptToCertManagerPage(mAppContext.getString(R.string.signed));
            } else {
                if (nav2scan || nav2manager) {
                    getView().promptToCertManagerPage(mAppContext.getString(R.string.signed));
                }
            }
            return;
        }

        // Only records passing the SIGN_NORMAL filter are offered for matching. This same filtered
        // list later goes to toSealManager.
        List filtered = CertificateUtils.filterCertificates(certs, CertificateUtils.CertFilterMode.SIGN_NORMAL, null);
        CertManager.getInstance().findMatchingCert(appId, filtered, new CertCallback<CertCheckResult>() {

            @Override
            public void onSuccess(CertCheckResult res) {
                // canSign is reset to true here and lowered below only for a failed result code.
                loading = false;
                canSign = true;

                CCITResultVo resultVo = res.getResultVo();
                // No match drops the cache, so getSignableCerts returns null and hasSignableCerts
                // returns false until the next refresh.
                if (res.isNoMatch()) {
                    CertPresenter.this.certs = null;
                    signed = true;
                    getView().promptToCertManagerPage(mAppContext.getString(R.string.look_forward_certificate));
                } else {

                    // The open-application error is tested first because it is also a non-OK code.
                    // It is the only branch that asks the view to close the page, and it formats
                    // resultMsg into the device-mismatch text.
                    if (ResultCodeConstant.SAR_OPENAPPLICATION_ERROR.getResultCode() == resultVo.getResultCode()) {
                        CertPresenter.this.certs = null;
                        canSign = false;
                        String hint = mAppContext.getString(R.string.device_not_matched);
                        getView().showInitFailTip(String.format(hint, resultVo.getResultMsg()), null, true);
                    } else if (ResultCodeConstant.SAR_OK.getResultCode() != resultVo.getResultCode()) {
                        canSign = false;
                        getView().showInitFailTip("ccit:" + resultVo.getResultMsg(), null, false);
                        CertPresenter.this.certs = null;
                        getView().onDone();
                    } else {
                        //初始化正常
                        if (nav2manager) {
                            // nav2manager wins when both navigation flags are set. The view
                            // receives the filtered signable list, not the full record list.
                            getView().toSealManager(filtered);
                        } else if (nav2scan) {
                            getView().toScan();
                        } else {
                            getView().onDone();
                        }
                    }
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // A matching error marks the certificates unusable. onFail gets false, which tells
                // the view that no new login is needed.
                loading = false;
                canSign = false;
                getView().onFail(false, errMsg);
            }
        });
    }

    /**
     * Returns the raw cached record list. It is null before the first load, after resetState, and
     * after a failed or empty match.
     */
    public List getCerts() {
        return certs;
    }

    /**
     * nav2scan and nav2manager state where the view should go once certificates are confirmed
     * usable. With both false, a successful load ends in onDone or in a prompt only.
     */
    public void loadCerts(boolean nav2scan, boolean nav2manager) {
        if (loading) {
            getView().onDone();
            return;
        }
        loading = true;

        String appId = AppSettings.getInstance().getAccount();

        //已经加载出可操作证书且初始化完毕，直接进入到ca证书管理页面
        List tempCerts = getSignableCerts();
        // The shortcut needs all of the following: the last match succeeded, manager navigation is
        // requested, the cached signable list is non-empty, and signed is false. It skips both the
        // network refresh and the notice check.
        if (canSign && nav2manager && tempCerts != null && !tempCerts.isEmpty()) {
            if (!signed) {
                loading = false;
                hasApplyingInfo = false;
                getView().toSealManager(tempCerts);
                return;
            }
        }

        certModel.refreshCertInfo(appId, null, new BisCallback<CertListResp.DataBean>() {

            @Override
            public void onSuccess(CertListResp.DataBean bean) {
                // Flags from the previous load are cleared before the new list is inspected.
                signed = false;
                loadFailed = false;

                // An empty request object is sent to requestNotice whether or not records exist.
                NoticeReqInfo info = new NoticeReqInfo();
                certs = bean.getCert();
                // For an empty list, loading is cleared here because handleCertList is not called.
                // With navigation requested, the method prompts and returns without checking
                // notices. Otherwise it falls through to requestNotice.
                if (certs == null || certs.isEmpty()) {
                    hasCerts = false;
                    loading = false;
                    hasApplyingInfo = false;
                    if (nav2manager || nav2scan) {
                        //没有申请证书提示到证书管理页面签发证书
                        getView().promptToCertManagerPage(mAppContext.getString(R.string.no_certificate_list));
                        return;
                    }
                } else {
                    hasCerts = true;
                    // requestNotice runs as soon as handleCertList returns, without waiting for
                    // the matching callback.
                    handleCertList(certs, appId, nav2scan, nav2manager);
                }

                requestNotice(info);
            }

            @Override
            public void onError(boolean expire, int statCode, String msg) {
                // Status -1024 only ends with onDone. An expired session reports onFail with the
                // login flag set. Any other error still checks notices, passing a null request.
                loadFailed = true;
                loading = false;
                if (-1024 == statCode) {
                    getView().onDone();
                } else if (expire) {
                    getView().onFail(true, msg);
                } else {
                    //通知检测
                    requestNotice(null);
                }
            }
        });
    }

    /**
     * Filters the cache again on every call. It returns null when the cache is null or empty;
     * otherwise it returns a filtered list, which may itself be empty.
     */
    public List getSignableCerts() {
        if (certs != null && !certs.isEmpty()) {
            return CertificateUtils.filterCertificates(certs, CertificateUtils.CertFilterMode.SIGN_NORMAL, null);
        }
        return null;
    }

    /**
     * The notice list is serialized to JSON and hashed to an MD5 hex string. That string is
     * compared with the key stored in AppSettings, and any difference reports a new notice. A null
     * or empty list clears the stored key and reports false. This method never saves the remote
     * key.
     */
    public void requestNotice(NoticeReqInfo info) {
        noticeModel.getNotices(info, null, new BisCallback<List>() {
            @Override
            public void onSuccess(List noticeInfos) {
                boolean hasNewNotice = false;
                String localKey = AppSettings.getInstance().getNoticeKey();
                if (noticeInfos == null || noticeInfos.isEmpty()) {
                    AppSettings.getInstance().clearNoticeKey();
                } else {
                    String remoteKey = EncryptUtils.encryptMD5ToString(GsonUtils.toJson(noticeInfos));
                    // An empty hash never counts as a new notice.
                    if (!TextUtils.isEmpty(remoteKey) && !remoteKey.equals(localKey)) {
                        hasNewNotice = true;
                    }
                }
                getView().onNotice(hasNewNotice);
            }

            @Override
            public void onError(boolean expire, int statCode, String msg) {
                // Status -1024 only ends with onDone. Other errors pass the expire flag to onFail
                // as the login flag.
                if (-1024 == statCode) {
                    getView().onDone();
                } else {
                    getView().onFail(expire, msg);
                }
            }
        });
    }

    public boolean isApplying() {
        return hasApplyingInfo;
    }

    /**
     * True only when the cached signable list is non-empty and signed is false.
     */
    public boolean hasSignableCerts() {
        List tempCerts = getSignableCerts();
        return (tempCerts != null && !tempCerts.isEmpty())
                && !signed;
    }

    /**
     * 是否存在证书记录:包括未签发的申请记录
     */
    public boolean hasCerts() {
        return hasCerts;
    }

    public boolean isCanSign() {
        return canSign;
    }

    public boolean isSigned() {
        return signed;
    }

    public boolean isLoadFailed() {
        return loadFailed;
    }

    /**
     * Clears the cached list in place, which also empties the list object held by any earlier
     * getCerts caller. It then drops the cache and starts a reload with no navigation. If a load
     * is already running, that reload only triggers onDone and fetches nothing.
     */
    public void resetState() {
        if (certs != null) {
            certs.clear();
        }
        certs = null;
        hasCerts = false;

        loadCerts(false, false);
    }

    @Override
    public void detachView() {
        super.detachView();

    }
}
