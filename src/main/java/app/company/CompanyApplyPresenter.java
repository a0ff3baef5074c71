/*
 * Presenter that asks the server whether the user may act for a company and loads the user's
 * company list, filtering it before handing it to the view. Both requests go through one
 * CompanyModel and answer asynchronously through BisCallback, which routes each outcome to a view
 * method. The filtered list lives in a field that filterCompanies writes and the success callback
 * then reads.
 */
package app.company;

import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.entity.CompanyInfo;
import com.ixsanix.jshlht.entity.response.BaseResp;
import com.ixsanix.scan.model.CompanyModel;

import java.util.ArrayList;
import java.util.List;

import base.BasePresenter2;

public class CompanyApplyPresenter extends BasePresenter2<CompanyMemberView> {

    /**
     * Raw list of CompanyInfo, replaced on each successful load; null when the server returned
     * nothing.
     */
    private List filteredCompanies;

    private final CompanyModel model = new CompanyModel();

    public void applyForGrant(String companyId){
        model.checkUserCertAuth(companyId, null, new BisCallback<BaseResp>() {
            @Override
            public void onSuccess(BaseResp baseResp) {
                mViewReference.get().onGranted(true, "success");
            }

            @Override
            public void onError(boolean expire, int code, String msg) {
                // Code 3010 is reported as a refused grant with the server's message, not as a
                // general failure.
                if(3010 == code){
                    mViewReference.get().onGranted(false, msg);
                }else{
                    mViewReference.get().onFail(expire, msg);
                }
            }
        });
    }

    public void loadCompanies(){
        model.refreshCompanyInfo("request_company_tag", new BisCallback<List>() {
            @Override
            public void onSuccess(List s) {
                // Must run before the view call, which reads the field this sets.
                filterCompanies(s);
                mViewReference.get().onCompanyResult(true, false, "success", filteredCompanies);
            }

            @Override
            public void onError(boolean expire, int code, String msg) {
                // Code -1024 calls onDone and skips the result callback.
                if(-1024 == code){
                    mViewReference.get().onDone();
                    return;
                }

                mViewReference.get().onCompanyResult(false, expire, msg, null);
            }
        });
    }

    // Keeps companies of user type "0" whose apply flag is unset or "1", and other companies whose audit status is "1"
    private void filterCompanies(List original) {
        if (original == null || original.isEmpty()) {
            filteredCompanies = null;
        } else {
            List backup = new ArrayList<>();
            CompanyInfo company;
            for (Object o : original) {
                // Every element must be a CompanyInfo, or this cast throws ClassCastException.
                company = (CompanyInfo) o;
                if ("0".equals(company.getUserType())) {
                    if(company.getUserApplyFlag() == null || "1".equals(company.getUserApplyFlag())) {
                        backup.add(company);
                    }
                } else {
                    if("1".equals(company.getAuditStatus())) {
                        backup.add(company);
                    }
                }
            }
            filteredCompanies = backup;
        }
    }
}
