/*
 * Declares the callbacks for a company member screen: a company list result with a success flag
 * and message, a grant outcome, a failure, and a plain completion signal.
 */
package app.company;

import com.ixsanix.jshlht.entity.CompanyInfo;
import com.ixsanix.mvp.mvp.base.IMvpView;

import java.util.List;

public interface CompanyMemberView extends IMvpView {
    void onCompanyResult(boolean success, boolean isBizRes, String msg, List<CompanyInfo> companyInfoList);

    void onGranted(boolean success, String msg);

    void onFail(boolean isBizRes, String msg);

    void onDone();

}
