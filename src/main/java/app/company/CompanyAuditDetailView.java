/*
 * Callbacks a company audit detail screen receives: the audit record detail, a member's applied
 * authorization info, an audit action result, general failures and a completion signal.
 */
package app.company;

import com.ixsanix.jshlht.entity.CompanyAuditRecordDetail;
import com.ixsanix.jshlht.entity.CompanyMemberAuthInfo;
import com.ixsanix.mvp.mvp.base.IMvpView;

public interface CompanyAuditDetailView extends IMvpView {
    void onCompanyAuditRecordDetailGot(CompanyAuditRecordDetail recordDetail);

    void onCompanyAuditRecordDetailFailed(boolean needRetry, String msg);

    void onGetCompanyMemberApplyAuthInfoSucceed(CompanyMemberAuthInfo authInfo);

    void onGetCompanyMemberApplyAuthInfoFail(boolean needRetry, String msg);

    void onFail(boolean needRetry, String msg);

    void onAuditSuccess();

    void onDone();
}
