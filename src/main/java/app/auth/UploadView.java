/*
 * Receives UploadPresenter's results: a processed item, a pick failure, the upload outcome, or
 * onDone.
 */
package app.auth;

import com.ixsanix.jshlht.entity.UploadMenuItem;
import com.ixsanix.mvp.mvp.base.IMvpView;

public interface UploadView extends IMvpView {

    void processingResult(UploadMenuItem item);

    void chooseFileFail(String msg);

    void onUpdateResult(boolean success, boolean isUnit, String msg);

    void onDone();
}
