/*
 * Callbacks for company lookup and seal scaling; onScaleSealBitmap carries PNG data only on
 * success.
 */
package app.seal.mvp;

import com.ixsanix.jshlht.entity.CompanyInfo;
import com.ixsanix.mvp.mvp.base.IMvpView;

public interface CompanyView extends IMvpView {

    void onCompanyFail(boolean networkError, String errorMessage);

    void onCompanyGot(CompanyInfo companyInfo);

    void onScaleSealBitmap(boolean success, String message, String processedBase64);

    void onDone();
}
