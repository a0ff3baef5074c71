/*
 * Fetches a company's pending applications through CompanyModel and passes the raw list to the
 * bound CompanyAuditResultView. Failures go to onFail with their expire flag and message.
 * queryAudit tags its request so that cancelAudit can cancel it.
 */
package app.company;

import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.scan.model.CompanyModel;

import java.util.List;

import base.BasePresenter2;

public class AuditPresenter extends BasePresenter2<CompanyAuditResultView>{
    private final CompanyModel model = new CompanyModel();

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * Uses the same tag string that queryAudit passes, so only that load is targeted.
     */
    public void cancelAudit() {
        cancelRequest("request_audit");
    }

    /**
     * 查询待审核业务合作列表
     */
    public void queryAudit(String companyId) {
        // Tagged for cancelAudit. Unlike the other list loads, -1024 is not special-cased and
        // reaches onFail.
        model.queryCompanyUserApplyList(companyId, "request_audit", new BisCallback() {
            @Override
            public void onSuccess(Object data) {
                onAuditLoaded((List) data);
            }

            public void onAuditLoaded(List records) {
                mViewReference.get().onCompanyAuditGot(records);
            }

            @Override
            public void onError(boolean expire, int errCode, String msg) {
                mViewReference.get().onFail(expire, msg);
            }
        });
    }



}
