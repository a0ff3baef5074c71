/*
 * Callbacks for a company audit list: the records, a failure with retry flag, or completion.
 */
package app.company;

import com.ixsanix.jshlht.entity.CompanyAuditRecord;
import com.ixsanix.mvp.mvp.base.IMvpView;

import java.util.List;

public interface CompanyAuditListView extends IMvpView {
    void onCompanyAuditGot(List<CompanyAuditRecord> result);

    void onFail(boolean needRetry, String msg);

    void onDone();
}
