/*
 * Loads the user's partner companies through CompanyModel.refreshCompanyInfo and splits them into
 * two lists before handing both to CompanyResultView. groupCompanies fills the nonDefaultCompanies
 * and defaultCompanies fields, and loadCompanyTags reads them in the same callback, so the lists
 * passed on are always the split of the latest reply. cancelRequests cancels the load by its tag.
 */
package app.company;

import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.entity.CompanyInfo;
import com.ixsanix.scan.model.CompanyModel;

import java.util.ArrayList;
import java.util.List;

import base.BasePresenter2;

public class CompanyTagPresenter extends BasePresenter2<CompanyResultView> {
    private final CompanyModel model = new CompanyModel();

    private List nonDefaultCompanies;
    private List defaultCompanies;

    @Override
    public void cancelRequests() {
        cancelRequest("request_company_tag");
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * Entries whose userType is "0" go to defaultCompanies and all others to nonDefaultCompanies,
     * keeping reply order. For example, types 1, 0, 2 give nonDefault [1, 2] and default [0]. A
     * null or empty reply sets both fields to null rather than to empty lists.
     */
    private void groupCompanies(List companyInfoList) {
        if (companyInfoList != null && !companyInfoList.isEmpty()) {
            final List nonDefault = new ArrayList<>();
            final List defaultList = new ArrayList<>();
            for (CompanyInfo item : (List<CompanyInfo>) companyInfoList) {
                if ("0".equals(item.getUserType())) {
                    defaultList.add(item);
                } else {
                    nonDefault.add(item);
                }
            }

            nonDefaultCompanies = nonDefault;
            defaultCompanies = defaultList;
        } else {
            nonDefaultCompanies = null;
            defaultCompanies = null;
        }
    }

    /**
     * 加载业务合作商列表
     */
    public void loadCompanyTags() {
        model.refreshCompanyInfo("request_company_tag", new BisCallback() {
            @Override
            public void onSuccess(Object data) {
                onTagsLoaded((List) data);
            }

            public void onTagsLoaded(List data) {
                groupCompanies(data);
                // The non-default list is passed before the default one.
                mViewReference.get().onCompanyResult(true, false, "success", nonDefaultCompanies, defaultCompanies);
            }

            @Override
            public void onError(boolean expire, int errCode, String msg) {
                //错误码-1024按正常结束处理
                if (-1024 == errCode) {
                    mViewReference.get().onDone();
                    return;
                }
                mViewReference.get().onCompanyResult(false, expire, msg, null, null);
            }

        });

    }
}
