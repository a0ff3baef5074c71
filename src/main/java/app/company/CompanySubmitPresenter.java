/*
 * Presenter that sends an application to the company given by id and name and reports success or
 * failure to the view.
 */
package app.company;

import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.entity.response.BaseResp;
import com.ixsanix.scan.model.CompanyModel;

import base.BasePresenter2;

public class CompanySubmitPresenter extends BasePresenter2<CompanySubmitView2> {

    private final CompanyModel model = new CompanyModel();

    public void submitCompany(String companyId, String companyName) {
        // A null tag is passed, unlike the tagged loads in the member presenters.
        model.applyToCompany(companyId, companyName, null, new BisCallback<BaseResp>() {
            @Override
            public void onSuccess(BaseResp baseResp) {
                mViewReference.get().onSubmitSucceed();
            }

            @Override
            public void onError(boolean expire, int code, String msg) {
                // Every error code, with no exception, is passed to onFail with the expire
                // flag.
                mViewReference.get().onFail(expire, msg);
            }
        });
    }
}
