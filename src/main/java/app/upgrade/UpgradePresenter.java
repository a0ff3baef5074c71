/*
 * Checks the server for a newer app version, downloads the package, and installs it only after its
 * signing certificates are compared with the installed app's. It also routes scanned QR content
 * and stores user info. checkUpgrade stores the server's UpgradeInfo. downloadApk does nothing
 * until that is set, and the signature-check result clears it. Scan content goes either to a
 * server decode through qrModel, for CA share URLs, or to local parsing into a JsgxQrCode. Each
 * outcome reaches the screen through UpgradeView, and onDestroy cancels pending QR requests.
 */
package app.upgrade;

import app.util.TaskRunner;
import app.util.ValidationUtils;
import codec.ByteEncoder;
import logging.Logger;
import base.BasePresenter2;

import android.content.Context;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.ixsanix.http.callback.FileCallback;
import com.ixsanix.http.model.Progress;
import com.ixsanix.http.model.Response;
import com.ixsanix.http.request.base.Request;
import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.entity.QrCodeInfo;
import com.ixsanix.jshlht.entity.UpgradeInfo;
import com.ixsanix.jshlht.entity.UserInfo;
import com.ixsanix.jshlht.entity.request.QrCodeDecodeRequest;
import com.ixsanix.jshlht.entity.response.UpgradeResp;
import com.valnotia.helper.AppSettings;
import com.ixsanix.scan.model.ScanCodeModel;
import com.ixsanix.scan.model.UpdateModel;
import com.ixsanix.scan.model.UserModel;
import com.ixsanix.jshlht.qrcode.CaShareQrData;
import com.ixsanix.jshlht.qrcode.JsgxQrCode;
import com.ixsanix.jshlht.qrcode.QrHelper;
import com.ixsanix.utils.utilcode.util.ActivityUtils;
import com.ixsanix.utils.utilcode.util.AppUtils;
import com.ixsanix.utils.utilcode.util.PathUtils;

import java.io.File;

public class UpgradePresenter extends BasePresenter2<UpgradeView> {
    /**
     * Used to read strings and this app's package name.
     */
    private final Context context;
    private final UpdateModel upgradeModel;
    private final UserModel userModel;
    private final ScanCodeModel qrModel;
    /**
     * Holds the data from the last check. It is assigned even when the result code is non-zero, so
     * it can be non-null after a failed check.
     */
    private UpgradeInfo upgradeInfo;

    public UpgradePresenter(Context context) {
        this.context = context;
        this.upgradeModel = new UpdateModel();
        this.userModel = new UserModel();
        this.qrModel = new ScanCodeModel();
    }

    /**
     * A null decode result counts as an invalid code. Errors split three ways: -1024 ends with
     * onDone, an expired session asks for login, and any other error formats msg into the
     * decode-error text.
     */
    private void requestQrDecode(QrCodeDecodeRequest request) {
        qrModel.decodeQrCode(request, null, new BisCallback<QrCodeInfo>() {
            @Override
            public void onSuccess(QrCodeInfo qrCodeInfo) {
                if (qrCodeInfo == null) {
                    getView().showTip(context.getString(R.string.qr_code_invalid));
                } else {
                    getView().onCaShareQrDecode(qrCodeInfo);
                }
            }

            @Override
            public void onError(boolean expire, int statCode, String msg) {
                if (-1024 == statCode) {
                    getView().onDone();
                    return;
                }

                if (expire) {
                    getView().reLogin(msg);
                } else {
                    String hint = context.getString(R.string.qr_code_decode_error);
                    getView().showTip(String.format(hint, msg));
                }
            }
        });
    }

    private String getApkDir() {
        // Falls back to an apk folder under the internal files path when the external download path is empty.
        String apkDir = PathUtils.getExternalAppDownloadPath();
        if (TextUtils.isEmpty(apkDir)) {
            apkDir = PathUtils.getInternalAppFilesPath() + File.separator + "apk";
        }
        return apkDir;
    }

    /**
     * Pulls the content and trading system code out of the URL and sends them for server decoding.
     * Content that cannot be parsed shows the invalid-code tip and sends no request.
     */
    private void handleCaShareQr(String qrContent) {
        CaShareQrData data = QrHelper.resolveCaShareQrCode(qrContent);
        if (data != null) {
            QrCodeDecodeRequest qrCodeDecodeRequest = new QrCodeDecodeRequest();
            qrCodeDecodeRequest.setQrCodeContent(data.getQrCodeContent());
            qrCodeDecodeRequest.setTradingSystemCode(data.getTradingSystemCode());
            requestQrDecode(qrCodeDecodeRequest);
        } else {
            getView().showTip(context.getString(R.string.invalid_qrcode));
        }
    }

    /**
     * Parses the content locally, so no network request is made. Content that cannot be parsed
     * shows the same invalid-code tip as the CA share path.
     */
    private void handleJsgxQr(String qrContent) {
        JsgxQrCode data = QrHelper.resolveJsgxQrInfo(qrContent, JsgxQrCode.class);
        if (data != null) {
            getView().onJsgxQrCode(data);
        } else {
            getView().showTip(context.getString(R.string.invalid_qrcode));
        }
    }

    /**
     * A null or non-regular file returns silently, with no tip, and upgradeInfo stays set.
     * Otherwise the signature comparison runs in doInBackground on TaskRunner, and its result
     * arrives in onSuccess.
     */
    private void verifySignatureAndInstall(File apkFile, boolean quit) {
        if (apkFile == null || !apkFile.isFile()) {
            return;
        }

        TaskRunner.getInstance().execute(new TaskRunner.TaskCallback<Boolean>() {

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onSuccess(Boolean result) {
                // Install happens only on a true result, and quit then finishes every activity.
                // upgradeInfo is cleared after either outcome.
                if (result) {
                    AppUtils.installApp(apkFile);
                    if (quit) {
                        ActivityUtils.finishAllActivities();
                    }
                } else {
                    getView().showTip(context.getString(R.string.verify_signature_fail));
                }
                upgradeInfo = null;
            }

            @Override
            public Boolean doInBackground() {
                Signature[] signaturesApk = AppUtils.getApkSignatures(apkFile);
                Signature[] localSignatures = AppUtils.getAppSignatures(context.getPackageName());
                // If either signature set cannot be read, the check fails.
                if (localSignatures == null || signaturesApk == null) {
                    Logger.tag("Signature").log("验证签名失败");
                    return false;
                }

                // every local signature must also be present in the apk
                for (Signature localSignature : localSignatures) {
                    // Each signature is turned into text with ByteEncoder and compared as strings.
                    // Extra apk signatures do not fail the check. For example, local {A} against
                    // apk {A,B} passes, while local {A,B} against apk {A} fails at B.
                    String localSg = ByteEncoder.encode(localSignature.toByteArray());
                    Logger.tag("Signature").log("local signature：" + localSg);
                    boolean found = false;
                    for (Signature apkSignatureInfo : signaturesApk) {
                        String apkSg = ByteEncoder.encode(apkSignatureInfo.toByteArray());
                        Logger.tag("Signature").log("apk signature：" + apkSg);
                        if (apkSg.equals(localSg)) {
                            found = true;
                            break;
                        }
                    }

                    if (!found) {
                        Logger.tag("Signature").log("签名信息不匹配，非法应用");
                        return false;
                    }
                }

                return true;
            }
        });
    }

    /**
     * Removes every dot, then parses the rest as an int. "1.2.3" becomes 123 and "10" becomes 10.
     * Null or empty input gives -1, as does text that cannot be parsed, such as "1.2b", which is
     * also logged.
     */
    private int versionToInt(String version) {
        if (TextUtils.isEmpty(version)) {
            return -1;
        }

        int number = -1;
        try {
            String sub = version.replaceAll("\\.", "");
            number = Integer.parseInt(sub);
        } catch (Exception e) {
            Logger.log("version name trans to int exception," + e.getMessage(), e);
        }
        return number;
    }

    /**
     * Compares dot-separated components as numbers, and a missing component counts as 0. "1.2" and
     * "1.2.0" compare equal. "1.10" against "1.9" gives 1, because 10 > 9. A component that is not
     * a number becomes -1 and so sorts below 0. Both arguments must be non-null for split.
     */
    private int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? versionToInt(pa[i]) : 0;
            int y = i < pb.length ? versionToInt(pb[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * isAutoCheck controls whether results are shown to the user or end quietly in onDone.
     * useAppSession controls whether session-related codes ask for a new login.
     */
    public void checkUpgrade(boolean isAutoCheck, boolean useAppSession) {
        upgradeModel.checkUpdate(new BisCallback<UpgradeResp>() {
            @Override
            public void onSuccess(UpgradeResp resp) {
                upgradeInfo = resp.getData();
                if (resp.getResultCode() == 0 && upgradeInfo != null) {
                    // The running version is read from the installed package and compared
                    // part by part with the server version.
                    String current = AppUtils.getAppVersionName(context.getPackageName());
                    // Used only as a validity check. A server version that cannot be parsed gives
                    // -1 and is treated as no update.
                    int newest = versionToInt(upgradeInfo.getVersion());
                    // A local version equal to or newer than the server's means no update.
                    // noUpdates receives true only for a manual check.
                    if (newest == -1 || compareVersion(current, upgradeInfo.getVersion()) >= 0) {
                        getView().noUpdates(!isAutoCheck);
                        return;
                    }
                    getView().showNewVersionTip(upgradeInfo, isAutoCheck);
                } else {
                    // Non-zero codes: 1301 means no update. 1105 and 1104 ask for login unless
                    // useAppSession is set. 1121 asks for login with the login-needed text only
                    // without an app session, and otherwise falls through. Every remaining case
                    // shows a tip on a manual check or ends with onDone on an automatic one.
                    if (1301 == resp.getResultCode()) {
                        getView().noUpdates(!isAutoCheck);
                    } else if (1105 == resp.getResultCode() || 1104 == resp.getResultCode()) {
                        if (!useAppSession) {
                            getView().reLogin(resp.getResultMessage());
                        } else {
                            if (!isAutoCheck) {
                                getView().showTip(resp.getResultMessage());
                            } else {
                                getView().onDone();
                            }
                        }
                    } else {
                        if (1121 == resp.getResultCode()) {
                            if (!useAppSession) {
                                getView().reLogin(context.getString(R.string.login_needed));
                                return;
                            }
                        }

                        if (!isAutoCheck) {
                            getView().showTip(resp.getResultMessage());
                        } else {
                            getView().onDone();
                        }
                    }
                }
            }

            @Override
            public void onError(boolean expire, int statCode, String msg) {
                // A transport error other than -1024 during an automatic check produces no view
                // callback at all.
                if (-1024 == statCode) {
                    getView().onDone();
                    return;
                }
                if (!isAutoCheck) {
                    getView().showTip(msg);
                }
            }
        });
    }

    /**
     * Needs upgradeInfo from a prior check. The download address is a fixed constant rather than a
     * field of upgradeInfo, and the file is saved under getApkDir.
     */
    public void downloadApk(boolean quit) {
        if (upgradeInfo == null) return;
        upgradeModel.downloadFile("https://update.example:11080/client/download/clientDownload",
                new FileCallback(getApkDir(), null) {

                    @Override
                    public void downloadProgress(Progress progress) {
                        // The fraction from 0 to 1 is scaled to a whole percent, with the
                        // remainder dropped. For example, 0.457 becomes 45.
                        int t = (int) (progress.fraction * 100f);
                        getView().updateProgress(t);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        getView().showTip(context.getString(R.string.download_failed));
                        getView().dismissDownloadDialog();
                        // After the failure tip, the new-version prompt is shown again with
                        // filterVersion false, but only when isNew is "1".
                        if (upgradeInfo != null && "1".equals(upgradeInfo.getIsNew())) {
                            getView().showNewVersionTip(upgradeInfo, false);
                        }
                    }

                    @Override
                    public void onFinish() {
                        getView().dismissDownloadDialog();
                    }

                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        getView().showDownloadDialog();
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        getView().dismissDownloadDialog();
                        // The file goes to AppUtils.installApp only after the signature check succeeds.
                        verifySignatureAndInstall(response.body(), quit);
                    }
                });
    }

    public UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    public void fetchUserInfo(String account) {
        // The user returned is stored through AppSettings, and the presenter keeps no copy. Only
        // status -1024 reaches the view, as onDone; other errors produce no callback.
        userModel.getUserInfo(account, "request_user_tag", new BisCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo user) {
                AppSettings.getInstance().saveUserInfo(user);
            }

            @Override
            public void onError(boolean expire, int statCode, String msg) {
                if (-1024 == statCode) {
                    getView().onDone();
                }
            }
        });
    }

    public void handleScanResult(String content) {
        // Null or empty scan content shows the scan-error tip and is not parsed.
        if (TextUtils.isEmpty(content)) {
            getView().showTip(context.getString(R.string.qr_code_scan_err));
            return;
        }

        // A CA share code is a URL carrying QRCodeContent; it goes through qrModel.decodeQrCode.
        // Everything else is parsed locally into a JsgxQrCode.
        if (ValidationUtils.isHttpUrl(content) && content.contains(QrHelper.QR_CODE_CONTENT)) {
            handleCaShareQr(content);
        } else {
            handleJsgxQr(content);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only qrModel's requests are cancelled here. Update, download and user requests are left
        // running.
        qrModel.cancelAllRequest();
    }

    @Override
    public void detachView() {
        super.detachView();
    }
}
