/*
 * Loads a partner's audit records through CompanyModel and passes them to the bound
 * CompanyAuditListView. queryAuditHistory tags its request so that cancelAuditHistory can cancel
 * it. On success the result is cast to a raw List and handed over unchanged. Errors go to onFail,
 * except code -1024, which ends with onDone.
 */
package app.company;

import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.scan.model.CompanyModel;

import java.util.List;

import base.BasePresenter2;

public class AuditHistoryPresenter extends BasePresenter2<CompanyAuditListView> {
    private final CompanyModel model = new CompanyModel();

    @Override
    public void detachView() {
        super.detachView();
    }

    public void cancelAuditHistory(){
        cancelRequest("request_audit_his");
    }

    /**
     * 查询业务合作商申请记录
     *
     * @param companyId 合作商Id
     */
    public void queryAuditHistory(String companyId) {
        // The tag must stay equal to the one cancelled in cancelAuditHistory.
        model.getCompanyAuditRecord(companyId, "request_audit_his", new BisCallback() {
            @Override
            public void onSuccess(Object data) {
                onAuditHistoryLoaded((List) data);
            }

            public void onAuditHistoryLoaded(List records) {
                mViewReference.get().onCompanyAuditGot(records);
            }

            @Override
            public void onError(boolean expire, int errCode, String msg) {
                // On -1024 the view gets onDone only: no records and no error message.
                if (-1024 == errCode) {
                    //错误码-1024按正常结束处理
                    mViewReference.get().onDone();
                    return;
                }

                mViewReference.get().onFail(expire, msg);
            }
        });

    }
}
