/*
 * Sends a member's permission request (applyGrant) or an approval decision (grantPermission)
 * through CompanyModel and reports to CompanyGrantView. Both calls use the same tag, so
 * cancelRequests targets whichever of them is pending. Neither reads the BaseResp; success only
 * triggers the view callback.
 */
package app.company;

import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.entity.request.CompanyUserAuthGrantReqInfo;
import com.ixsanix.jshlht.entity.response.BaseResp;
import com.ixsanix.scan.model.CompanyModel;

import base.BasePresenter2;

public class GrantPermissionPresenter extends BasePresenter2<CompanyGrantView> {

    private final CompanyModel model = new CompanyModel();

    @Override
    public void cancelRequests() {
        cancelRequest("grant_permission_tag");
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * 授权
     *
     * @param data 授权信息
     */
    public void applyGrant(CompanyUserAuthGrantReqInfo data) {
        model.applyCompanyUserAuth(data, "grant_permission_tag", new BisCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        onApplied((BaseResp) data);
                    }

                    public void onApplied(
                            BaseResp resp) {
                        mViewReference.get().onApplied();
                    }

                    @Override
                    public void onError(boolean expire, int errCode, String msg) {
                        // On -1024 no view callback runs at all, not even onDone, so the view
                        // hears nothing back in that case.
                        if (-1024 == errCode) {
                            //错误码-1024不提示
                            return;
                        }
                        mViewReference.get().onFail(expire, msg);
                    }
                }

        );
    }

    /**
     * 审批授权
     *
     * @param data 授权信息
     */
    public void grantPermission(CompanyUserAuthGrantReqInfo data,
            boolean passOrReject) {
        // passOrReject is not put into the request. It is only echoed back through onGranted, so
        // the view knows which decision succeeded.
        model.grantCompanyUserAuth(data, "grant_permission_tag", new BisCallback() {
            @Override
            public void onSuccess(Object data) {
                onGrantResult((BaseResp) data);
            }

            public void onGrantResult(
                    BaseResp resp) {
                mViewReference.get().onGranted(passOrReject);
            }

            @Override
            public void onError(boolean expire, int errCode, String msg) {
                // Same silent handling of -1024 as in applyGrant; other codes go to onFail.
                if (-1024 == errCode) {
                    //错误码-1024不提示
                    return;
                }
                mViewReference.get().onFail(expire, msg);
            }
        });
    }
}
