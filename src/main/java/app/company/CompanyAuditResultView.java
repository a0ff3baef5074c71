/*
 * Callbacks reporting a list of company member audits or a failure with retry flag.
 */
package app.company;

import com.ixsanix.jshlht.entity.CompanyMemberAudit;
import com.ixsanix.mvp.mvp.base.IMvpView;

import java.util.List;

public interface CompanyAuditResultView extends IMvpView {
    void onFail(boolean needRetry, String msg);

    void onCompanyAuditGot(List<CompanyMemberAudit> result);
}
