/*
 * Callbacks an upgrade screen implements for UpgradePresenter: the download dialog and its percent
 * progress, update and login prompts, tips, decoded QR results of both kinds, and onDone when
 * nothing is shown.
 */
package app.upgrade;

import com.ixsanix.jshlht.entity.QrCodeInfo;
import com.ixsanix.jshlht.entity.UpgradeInfo;
import com.ixsanix.jshlht.qrcode.JsgxQrCode;
import com.ixsanix.mvp.mvp.base.IMvpView;

public interface UpgradeView extends IMvpView {
    void showDownloadDialog();

    void dismissDownloadDialog();

    /**
     * Receives true only for a manual check, because checkUpgrade passes the inverse of
     * isAutoCheck.
     */
    void noUpdates(boolean manualCheck);

    void updateProgress(int progress);

    void reLogin(String msg);

    /**
     * filterVersion receives isAutoCheck from checkUpgrade, and false when the prompt is shown
     * again after a failed download.
     */
    void showNewVersionTip(UpgradeInfo upgradeInfo, boolean filterVersion);

    void showTip(String tip);

    void onCaShareQrDecode(QrCodeInfo qrCodeInfo);

    void onJsgxQrCode(JsgxQrCode qrCodeInfo);

    void onDone();
}
