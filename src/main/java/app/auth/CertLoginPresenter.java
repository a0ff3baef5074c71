/*
 * Drives certificate login in two phases. loadCertInfo fetches the account's certificates and
 * narrows them to one container name and serial, which are kept in fields. signLogin then signs
 * with that container using a user authorization code and sends the signature to the server for a
 * token. accountLogin is a password path with the same token handling. Because the selection
 * persists in fields, a successful loadCertInfo must come before signLogin. Outcomes reach the
 * attached LoginView through loginResult or onCertLoginInfo, or through onDone when the status is
 * -1024.
 */
package app.auth;

import android.text.TextUtils;

import com.renlelio.mshield.hsof.entity.CCITResultVo;
import com.ixsanix.jshlht.App;
import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.entity.CertificateInfo;
import com.ixsanix.jshlht.entity.request.CertLoginReqInfo;
import com.ixsanix.jshlht.entity.response.LoginResp;
import com.valnotia.helper.AppSettings;
import com.ixsanix.scan.model.UserModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ca.evvavel.CertCallback;
import ca.evvavel.CertManager;
import ca.evvavel.CertNameParser;
import ca.evvavel.SignAlgorithm;
import base.BasePresenter2;

public class CertLoginPresenter extends BasePresenter2<LoginView> {

    private final UserModel userModel = new UserModel();

    /**
     * Holds the last non-empty certificate list returned for the account; it is set in
     * loadCertInfo and only handed on to selectContainers.
     */
    private List certList;
    /**
     * Container and serial picked by selectContainers. When both are non-empty, loadCertInfo skips
     * the network, and signLogin signs with exactly these.
     */
    private String containerName;
    private String certSN;

    /**
     * Keeps only certificates whose DN parses to a non-empty map and that carry a container name.
     * It maps each container name to its serial, then asks CertManager which of those containers
     * are available for the saved account. If two certificates share a container name, the later
     * serial overwrites the earlier one in the map.
     */
    private void selectContainers(List list) {
        List containerNameList = new ArrayList();
        final Map certContainerMap = new HashMap();
        for (int i = 0, size = list.size(); i < size; i++) {
            CertificateInfo certificateInfo = (CertificateInfo) list.get(i);
            Map dnMap = CertNameParser.parseDn(certificateInfo.getCertDN());
            if (dnMap == null || dnMap.isEmpty()) {
                continue;
            }
            String certContainerName = certificateInfo.getContainerName();
            if (TextUtils.isEmpty(certContainerName)) {
                continue;
            }
            containerNameList.add(certContainerName);
            certContainerMap.put(certContainerName, certificateInfo.getCertSN());
        }
        // The account saved by an earlier password login scopes the availability lookup.
        String account = AppSettings.getInstance().getAccount();
        CertManager.getInstance().listAvailableContainers(account, containerNameList, true, new CertCallback() {

            public void handleCerts(List<String> availableList) {
                if (availableList == null || availableList.isEmpty()) {
                    mViewReference.get().onCertLoginInfo(false, mAppContext.getString(R.string.tip_cert_not_exist));
                } else {
                    // Every available container that has a known serial overwrites the fields, so
                    // the last match wins. For example, available [A, B] with serials for both
                    // leaves B selected.
                    for (String containerName : availableList) {
                        String certSn = (String) certContainerMap.get(containerName);
                        if (!TextUtils.isEmpty(certSn)) {
                            CertLoginPresenter.this.containerName = containerName;
                            CertLoginPresenter.this.certSN = certSn;
                        }
                    }
                    // Success is reported even when no available container had a serial in the
                    // map; in that case the fields keep whatever values they held before.
                    mViewReference.get().onCertLoginInfo(true, "success");
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                mViewReference.get().onCertLoginInfo(false, msg);
            }

            @Override
            public void onSuccess(Object o) {
                handleCerts((List) o);
            }
        });
    }

    /**
     * certificate login
     */
    private void certLogin(CertLoginReqInfo certLoginReqInfo) {
        // Sends the signed request. Result code 0 with a token saves the token to settings and
        // sets it on App before success is reported. Code 0 without data or token is reported as a
        // parse error, and any other code shows the server's message.
        userModel.loginByCert(certLoginReqInfo, null, new BisCallback() {
            public void handleResp(LoginResp resp) {
                switch (resp.getResultCode()) {
                    case 0:
                        if (resp.getData() != null && resp.getData().getToken() != null) {
                            String token = resp.getData().getToken();
                            AppSettings.getInstance().saveToken(token);
                            App.setAuthToken(token);
                            mViewReference.get().loginResult(true, "success");
                        } else {
                            mViewReference.get().loginResult(false, mAppContext.getString(R.string.error_data_parse));
                        }
                        break;
                    default:
                        mViewReference.get().loginResult(false, resp.getResultMessage());
                        break;
                }
            }

            @Override
            public void onError(boolean expire, int status, String desc) {
                // Status -1024 ends the flow through onDone instead of showing a failure message.
                if (-1024 == status) {
                    mViewReference.get().onDone();
                } else {
                    mViewReference.get().loginResult(false, desc);
                }
            }

            @Override
            public void onSuccess(Object o) {
                handleResp((LoginResp) o);
            }
        });
    }

    /**
     * account and password login
     *
     * @param account  account
     * @param password password
     */
    public void accountLogin(final String account, String password) {
        // Same token handling as certLogin, except that the account is also saved on success. That
        // saved account is what the certificate lookup and signing later read.
        userModel.loginByAccount(account, password, "account_login", new BisCallback() {
            public void handleResp(LoginResp resp) {
                switch (resp.getResultCode()) {
                    case 0:
                        if (resp.getData() != null && resp.getData().getToken() != null) {
                            String token = resp.getData().getToken();
                            AppSettings.getInstance().saveToken(token);
                            App.setAuthToken(token);
                            AppSettings.getInstance().saveAccount(account);
                            mViewReference.get().loginResult(true, "success");
                        } else {
                            mViewReference.get().loginResult(false, mAppContext.getString(R.string.error_data_parse));
                        }
                        break;
                    default:
                        mViewReference.get().loginResult(false, resp.getResultMessage());
                        break;
                }
            }

            @Override
            public void onError(boolean expire, int status, String desc) {
                if (-1024 == status) {
                    mViewReference.get().onDone();
                } else {
                    mViewReference.get().loginResult(false, desc);
                }
            }

            @Override
            public void onSuccess(Object o) {
                handleResp((LoginResp) o);
            }
        });
    }

    /**
     * certificate sign and log in.
     *
     * @param userAuthCode use to obtain certificate private key
     */
    public void signLogin(String userAuthCode) {
        // Signs with the container and serial stored by selectContainers. If no selection was ever
        // made, both are still null when passed to signData.
        String account = AppSettings.getInstance().getAccount();
        CertManager.getInstance().signData(null, account, containerName, certSN,
                true, userAuthCode, new CertCallback() {
                    public void handleSignResult(CCITResultVo ccitResultVo) {
                        // The algorithm name sent to the server follows CertManager's current
                        // algorithm: SM2_SM3 maps to SM3WithSM2, and any other value maps to
                        // SHA256WithRSA.
                        SignAlgorithm algorithm = CertManager.getInstance().getAlgorithm();
                        CertLoginReqInfo certLoginReq = new CertLoginReqInfo();
                        certLoginReq.setCertSN(certSN);
                        certLoginReq.setSignData(ccitResultVo.getOutData());
                        if (SignAlgorithm.SM2_SM3 == algorithm) {
                            certLoginReq.setAlgorithms("SM3WithSM2");
                        } else {
                            certLoginReq.setAlgorithms("SHA256WithRSA");
                        }
                        // Only a successful signature reaches the server login; signing errors go
                        // straight to loginResult.
                        certLogin(certLoginReq);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mViewReference.get().loginResult(false, msg);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleSignResult((CCITResultVo) o);
                    }
                });
    }

    public void loadCertInfo() {
        // A stored selection short-circuits the server call, so repeated calls after one success
        // report success without fetching again.
        if (!TextUtils.isEmpty(containerName) && !TextUtils.isEmpty(certSN)) {
            mViewReference.get().onCertLoginInfo(true, "success");
        } else {
            String account = AppSettings.getInstance().getAccount();
            // Without a saved account the certificate list cannot be requested, so the view is
            // told and the method stops.
            if (TextUtils.isEmpty(account)) {
                mViewReference.get().onCertLoginInfo(false, mAppContext.getString(R.string.tip_destroy_cert));
                return;
            }
            userModel.getCertInfo(account, null, new BisCallback() {
                public void handleCertList(List certificateInfos) {
                    if (certificateInfos == null || certificateInfos.isEmpty()) {
                        mViewReference.get().onCertLoginInfo(false, mAppContext.getString(R.string.error_cert_list));
                    } else {
                        // The list is kept raw, and selectContainers casts each element to
                        // CertificateInfo.
                        certList = certificateInfos;
                        selectContainers(certList);
                    }
                }

                @Override
                public void onError(boolean expire, int status, String desc) {
                    if (-1024 == status) {
                        mViewReference.get().onDone();
                    } else {
                        mViewReference.get().onCertLoginInfo(false, desc);
                    }
                }

                @Override
                public void onSuccess(Object o) {
                    handleCertList((List) o);
                }
            });
        }
    }

    @Override
    public void detachView() {
        super.detachView();
    }
}
