/*
 * Sends an updated seal to the seal model under the tag "SEAL_UPDATE_TAG" and tells the view
 * whether the update succeeded, failed or ended with code -1024.
 */
package app.seal.mvp;

import base.BasePresenter2;

import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.entity.CertificateInfo;
import com.ixsanix.jshlht.entity.SealInfo;
import com.ixsanix.jshlht.entity.SealSignData;
import com.ixsanix.scan.model.SealModel;

public class SealSignPresenter extends BasePresenter2<SealSignView> {

    private final SealModel sealModel = new SealModel();


    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * 签章
     */
    public void signSeal(SealInfo sealInfo, CertificateInfo certificateInfo, String result) {
        // Only sealInfo goes into the request, and success is signalled without the returned data.
        sealModel.updateSeal(sealInfo, "SEAL_UPDATE_TAG", new BisCallback<SealSignData>() {
            public void onSealSigned(SealSignData sealSignData) {
                mViewReference.get().onSealUpdated();
            }

            @Override
            public void onError(boolean expire, int code, String errorMessage) {
                // Code -1024 ends in onDone; other codes reach onFail with the expiry flag.
                if (-1024 == code) {
                    mViewReference.get().onDone();
                } else {
                    mViewReference.get().onFail(expire, errorMessage);
                }
            }

            @Override
            public void onSuccess(SealSignData sealSignData) {
                onSealSigned(sealSignData);
            }
        });
    }

}
