/*
 * Callback contract a business license screen implements so its presenter can report submission
 * results, user info, region lists for a picker, file choice results, license OCR results, a
 * request for face detection, and completion through onDone.
 */
package app.company;

import com.ixsanix.jshlht.entity.BisLicInfo;
import com.ixsanix.jshlht.entity.UploadMenuItem;
import com.ixsanix.jshlht.entity.UserInfo;
import com.ixsanix.mvp.mvp.base.IMvpView;
import com.ixsanix.ui.citypicker.entity.ProvinceEntity;

import java.util.List;

public interface BusinessLicenseView extends IMvpView {
    void onSubmitSuccess();

    void onFail(boolean needRetry, String msg);

    void onUserInfo(UserInfo userInfo);

    void onUserInfoFail(boolean needRetry, String msg);

    void showRegionsView(List<ProvinceEntity> list);

    void toDetectFace();

    void processingResult(UploadMenuItem uploadMenuItem, boolean showImportOnly);

    void chooseFileFail(String msg);

    void onOcrResult(BisLicInfo licInfo);

    void onOcrDetectFail(boolean needRetry, String msg);

    void onDone();
}
