/*
 * Deletes one seal by its id, giving a fixed localized reason, and tells the view which item was
 * removed. The caller's signed flag is passed back unchanged, so the view can tell which list held
 * the item.
 */
package app.seal.mvp;

import base.BasePresenter2;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.entity.CertSealItem;
import com.ixsanix.jshlht.entity.request.SealDeleteReqInfo;
import com.ixsanix.jshlht.entity.response.BaseResp;
import com.ixsanix.scan.model.SealModel;

public class SealDeletePresenter extends BasePresenter2<SealDeleteView> {
    private final SealModel sealModel = new SealModel();

    public void deleteSeal(CertSealItem sealItem, boolean signed) {
        SealDeleteReqInfo deleteReqInfo = new SealDeleteReqInfo();
        // The id is read through getSeal(), so the item must hold a seal.
        deleteReqInfo.setSealId(sealItem.getSeal().getSealId());
        deleteReqInfo.setApplyReason(mAppContext.getString(R.string.text_seal_delete_reason));

        // The view receives the same item object it passed in, which lets it remove that entry
        // directly.
        sealModel.deleteSeal(deleteReqInfo, null, new BisCallback<BaseResp>() {
            public void onDeleteSuccess(BaseResp baseResp) {
                mViewReference.get().onSealDeleted(sealItem, signed);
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
            public void onSuccess(BaseResp baseResp) {
                onDeleteSuccess(baseResp);
            }
        });
    }
}
