/*
 * Loads the list of member permission applications for a company through CompanyModel and hands it
 * to CompanyMemberAuthListView. The request carries the tag that cancelRequests cancels. Failures
 * reach onFail, except code -1024, which ends with onDone.
 */
package app.company;

import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.scan.model.CompanyModel;

import java.util.List;

import base.BasePresenter2;

public class MemberAuthListPresenter extends BasePresenter2<CompanyMemberAuthListView> {
    private final CompanyModel model = new CompanyModel();

    /**
     * This is the same tag string that CompanyMemberAuditPresenter's member auth load uses.
     */
    @Override
    public void cancelRequests() {
        cancelRequest("REQUEST_MEMBER_AUTH_LIST");
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * 查询业务合作商成员权限申请列表
     */
    public void queryMemberAuthList(String companyId) {
        // companyId is passed through unchanged. The raw List result, empty included, reaches the view
        // as is.
        model.getCompanyUserAuthApplyList(companyId, "REQUEST_MEMBER_AUTH_LIST", new BisCallback() {
            @Override
            public void onSuccess(Object data) {
                onMemberAuthListLoaded((List) data);
            }

            public void onMemberAuthListLoaded(List data) {
                mViewReference.get().onGetCompanyMemberAuthListSucceed(data);
            }

            @Override
            public void onError(boolean expire, int errCode, String msg) {
                // On -1024 no list is sent; the view only gets onDone.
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
