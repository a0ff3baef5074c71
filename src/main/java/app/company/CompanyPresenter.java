/*
 * Searches partners by keyword and applies to join one, both through CompanyModel with null tags.
 * Search results go to onCompanyResult as a raw list. A successful application calls
 * onSubmitSuccess without reading the response. Any error from either call reaches onFail with its
 * expire flag and message.
 */
package app.company;

import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.entity.response.BaseResp;
import com.ixsanix.scan.model.CompanyModel;

import java.util.List;

import base.BasePresenter2;

public class CompanyPresenter extends BasePresenter2<CompanySubmitView> {

    private final CompanyModel model = new CompanyModel();

    /**
     * 搜索业务合作商
     *
     * @param key 关键字
     */
    public void searchCompany(String key) {
        model.searchCompany(key, null, new BisCallback() {
            @Override
            public void onSuccess(Object data) {
                onCompaniesLoaded((List) data);
            }

            public void onCompaniesLoaded(List data) {
                mViewReference.get().onCompanyResult(data);
            }

            @Override
            public void onError(boolean expire, int errCode, String msg) {
                mViewReference.get().onFail(expire, msg);
            }
        });
    }

    /**
     * companyId and name are sent as given. No error code is special-cased here, so -1024 also
     * reaches onFail.
     */
    public void submitCompany(String companyId, String name) {
        model.applyToCompany(companyId, name, null, new BisCallback() {
            @Override
            public void onSuccess(Object data) {
                onSubmitted((BaseResp) data);
            }

            public void onSubmitted(BaseResp data) {
                mViewReference.get().onSubmitSuccess();
            }

            @Override
            public void onError(boolean expire, int errCode, String msg) {
                mViewReference.get().onFail(expire, msg);
            }
        });
    }
}
