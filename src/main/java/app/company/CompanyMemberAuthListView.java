/*
 * Callbacks delivering a company's member authorization list, a failure with retry flag, or
 * completion.
 */
package app.company;

import com.ixsanix.jshlht.entity.CompanyMemberAuthInfo;
import com.ixsanix.mvp.mvp.base.IMvpView;

import java.util.List;

public interface CompanyMemberAuthListView extends IMvpView {
    void onGetCompanyMemberAuthListSucceed(List<CompanyMemberAuthInfo> members);

    void onFail(boolean needRetry, String msg);

    void onDone();
}
