/*
 * Looks up company data and scales seal images for the view. loadCompanyInfo asks the company
 * model for the company tied to a certificate DN and passes the result or the error to the view.
 * scaleSealBitmap scales a bitmap to 200 by 200 on a background task and encodes it as PNG text.
 * It then reports success with that data, or failure with a localized message.
 */
package app.seal.mvp;

import android.graphics.Bitmap;
import android.text.TextUtils;

import base.BasePresenter2;
import app.image.BitmapScaler;
import logging.Logger;
import app.util.TaskRunner;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.entity.CompanyInfo;
import com.ixsanix.scan.model.CompanyModel;
import com.ixsanix.utils.utilcode.util.BitmapEncoder;

public class CompanyPresenter extends BasePresenter2<CompanyView> {
    private final CompanyModel companyModel = new CompanyModel();

    public void loadCompanyInfo(String certDN) {
        companyModel.getCompanyByCert(certDN, null, new BisCallback<CompanyInfo>() {
            public void onCompanyLoaded(CompanyInfo companyInfo) {
                mViewReference.get().onCompanyGot(companyInfo);
            }

            @Override
            public void onError(boolean expire, int code, String errorMessage) {
                // Code -1024 ends in onDone instead of onCompanyFail; other codes carry the expiry
                // flag to the view.
                if (-1024 == code) {
                    mViewReference.get().onDone();
                } else {
                    mViewReference.get().onCompanyFail(expire, errorMessage);
                }
            }

            @Override
            public void onSuccess(CompanyInfo companyInfo) {
                onCompanyLoaded(companyInfo);
            }
        });
    }

    /**
     * scale seal bitmap
     *
     * @param sourceBitmap source bitmap
     */
    public void scaleSealBitmap(Bitmap sourceBitmap) {
        TaskRunner.getInstance().execute(new TaskRunner.TaskCallback<String>() {
            @Override
            public String doInBackground() {
                // Scaling runs off the calling thread, and the caller's source bitmap is not
                // recycled here.
                Bitmap scaledSealBitmap = new BitmapScaler(sourceBitmap).scale(200, 200);
                String result = BitmapEncoder.encode(scaledSealBitmap, Bitmap.CompressFormat.PNG);
                // The scaled copy is recycled only after encoding, because the PNG string is built
                // from its pixels.
                if (null != scaledSealBitmap && !scaledSealBitmap.isRecycled()) {
                    scaledSealBitmap.recycle();
                }
                return result;
            }

            @Override
            public void onSuccess(String base64Data) {
                onScaledBitmap(base64Data);
            }

            @Override
            public void onError(Throwable e) {
                // Any thrown error is logged and reported as a failure with no data.
                Logger.withTag("SealTemplatePresenter").error(e, "印章缩放失败：" + e.getMessage());
                mViewReference.get().onScaleSealBitmap(false, mAppContext.getString(R.string.error_seal_process_failed), null);
            }

            public void onScaledBitmap(String base64Data) {
                // Null or empty output counts as a failure, so the view gets data only when
                // success is true.
                if (!TextUtils.isEmpty(base64Data)) {
                    mViewReference.get().onScaleSealBitmap(true, "success", base64Data);
                } else {
                    mViewReference.get().onScaleSealBitmap(false, mAppContext.getString(R.string.error_seal_process_failed), null);
                }
            }
        });
    }
}
