/*
 * Presenter that loads one member's authorization info and a company's authorization apply list,
 * and changes a member's user type. The two loads are tagged so loadAll can cancel them, while the
 * user type save is untagged. Each callback forwards its result to the matching
 * CompanyMemberAuthView method.
 */
package app.company;

import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.entity.CompanyMemberAuthInfo;
import com.ixsanix.jshlht.entity.request.CompanyUserReqInfo;
import com.ixsanix.jshlht.entity.response.BaseResp;
import com.ixsanix.scan.model.CompanyModel;

import java.util.List;

import base.BasePresenter2;

public class CompanyMemberAuthPresenter extends BasePresenter2<CompanyMemberAuthView> {

    private final CompanyModel model = new CompanyModel();

    @Override
    public void loadAll() {
        // Cancels pending requests under both load tags rather than starting any load; these
        // strings must stay equal to the tags passed in the request methods below.
        cancelRequest("REQUEST_MEMBER_AUTH_INFO");
        cancelRequest("REQUEST_MEMBER_AUTH_LIST");
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public void requestMemberAuthInfo(String companyId, String userId){
        model.getCompanyUserAuth(companyId, userId, "REQUEST_MEMBER_AUTH_INFO", new BisCallback<CompanyMemberAuthInfo>() {
            @Override
            public void onSuccess(CompanyMemberAuthInfo companyMemberAuthInfo) {
                mViewReference.get().onMemberAuthInfoGot(companyMemberAuthInfo);
            }

            @Override
            public void onError(boolean expire, int code, String msg) {
                // Code -1024 calls onDone only, with no failure callback.
                if(-1024 == code){
                    mViewReference.get().onDone();
                    return;
                }
                mViewReference.get().onMemberAuthInfoGotFail(expire, msg);
            }
        });
    }

    public void requestMemberAuthList(String companyId){
        // The raw List from the model is passed to the view unchecked as a list of
        // CompanyMemberAuthInfo.
        model.getCompanyUserAuthApplyList(companyId, "REQUEST_MEMBER_AUTH_LIST", new BisCallback<List>() {
            @Override
            public void onSuccess(List companyMembers) {
                mViewReference.get().onGetCompanyMemberAuthListSucceed(companyMembers);
            }

            @Override
            public void onError(boolean expire, int code, String msg) {
                if(-1024 == code){
                    mViewReference.get().onDone();
                    return;
                }
                mViewReference.get().onGetCompanyMemberAuthListFail(expire, msg);
            }
        });
    }

    public void setCompanyUserType(String companyId, String userId, String type){
        // Builds the request from the three arguments; the type string is passed through as given.
        CompanyUserReqInfo req = new CompanyUserReqInfo();
        req.setCompanyId(companyId);
        req.setUserId(userId);
        req.setUserType(type);
        // A null tag leaves this save outside what loadAll cancels; every error goes to onFail.
        model.saveCompanyUser(req, null, new BisCallback<BaseResp>() {
            @Override
            public void onSuccess(BaseResp baseResp) {
                mViewReference.get().onSetCompanyUserTypeSucceed();
            }

            @Override
            public void onError(boolean expire, int code, String msg) {
                mViewReference.get().onFail(expire, msg);
            }
        });
    }
}
