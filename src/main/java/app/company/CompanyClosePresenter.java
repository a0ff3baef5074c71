/*
 * Presenter that sends a close request for a company, identified only by its social credit code,
 * and reports success or failure to the view.
 */
package app.company;

import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.entity.CompanyInfo;
import com.ixsanix.jshlht.entity.response.BaseResp;
import com.ixsanix.scan.model.CompanyModel;

import base.BasePresenter2;

public class CompanyClosePresenter extends BasePresenter2<CompanyCloseView> {

    private final CompanyModel model = new CompanyModel();

    public void closeCompany(final CompanyInfo companyInfo){
        model.closeCompanyApply(companyInfo.getSocialCreditCode(), null, new BisCallback<BaseResp>() {
            @Override
            public void onSuccess(BaseResp baseResp) {
                // The same CompanyInfo passed in is handed back, so the view knows which company
                // was closed.
                mViewReference.get().closeSucceed(companyInfo);
            }

            @Override
            public void onError(boolean expire, int code, String msg) {
                mViewReference.get().onFail(expire, msg);
            }
        });
    }
}
