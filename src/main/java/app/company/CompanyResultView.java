/*
 * Callbacks reporting a company lookup result as the user's own and other companies, plus
 * completion.
 */
package app.company;

import com.ixsanix.jshlht.entity.CompanyInfo;
import com.ixsanix.mvp.mvp.base.IMvpView;

import java.util.List;

public interface CompanyResultView extends IMvpView {
    void onCompanyResult(boolean result, boolean needRetry, String msg, List<CompanyInfo> myCompanies, List<CompanyInfo> otherCompanies);

    void onDone();
}
