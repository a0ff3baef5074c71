/*
 * Declares the view callbacks for closing a company: success with its CompanyInfo, or failure with
 * a message.
 */
package app.company;

import com.ixsanix.jshlht.entity.CompanyInfo;
import com.ixsanix.mvp.mvp.base.IMvpView;

public interface CompanyCloseView extends IMvpView {
    void closeSucceed(CompanyInfo companyInfo);
    void onFail(boolean isBizRes, String msg);
}
