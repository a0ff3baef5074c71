/*
 * Each call makes one CompanyModel request and reports to CompanyAuditDetailView. The two audit
 * actions pass a null tag, ignore the BaseResp on success and both end in onAuditSuccess. Each of
 * the two loads has its own success and failure callbacks, so the screen can tell which load
 * failed. Only the loads react to -1024 differently from other errors.
 */
package app.company;

import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.entity.CompanyAuditRecordDetail;
import com.ixsanix.jshlht.entity.CompanyMemberAuthInfo;
import com.ixsanix.jshlht.entity.request.AuditCompanyMemberAuthInfoReq;
import com.ixsanix.jshlht.entity.request.CompanyMemberAuditReqInfo;
import com.ixsanix.jshlht.entity.response.BaseResp;
import com.ixsanix.scan.model.CompanyModel;

import base.BasePresenter2;

/**
 * Serves the audit detail screen. There are two audit actions and two tagged loads, and
 * cancelAuditAndAuthLists cancels those loads by tag.
 */
public class CompanyMemberAuditPresenter extends BasePresenter2<CompanyAuditDetailView>{

    private final CompanyModel model = new CompanyModel();

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * 审核业务合作商的申请
     *
     * @param req 审核信息
     */
    public void auditMember(CompanyMemberAuditReqInfo req) {
        // With a null tag this request is outside cancelAuditAndAuthLists. Every error, whatever
        // its code, reaches onFail.
        model.auditCompanyUser(req, null, new BisCallback() {
            @Override
            public void onSuccess(Object data) {
                onAuditSucceed((BaseResp) data);
            }

            public void onAuditSucceed(BaseResp resp) {
                mViewReference.get().onAuditSuccess();
            }

            @Override
            public void onError(boolean expire, int errCode, String msg) {
                mViewReference.get().onFail(expire, msg);
            }
        });
    }

    /**
     * 审核成员权限
     */
    public void auditMemberAuth(AuditCompanyMemberAuthInfoReq req) {
        // Same flow as auditMember, but for a permission request. The reply body is not read; its
        // arrival alone triggers onAuditSuccess.
        model.auditCompanyUserAuth(req, null, new BisCallback() {
            @Override
            public void onSuccess(Object data) {
                onAuditSucceed((BaseResp) data);
            }

            public void onAuditSucceed(BaseResp resp) {
                mViewReference.get().onAuditSuccess();
            }

            @Override
            public void onError(boolean expire, int errCode, String msg) {
                mViewReference.get().onFail(expire, msg);
            }
        });
    }

    /**
     * Cancels only the two loads; a pending audit action keeps running. REQUEST_MEMBER_AUTH_LIST
     * is also the tag string that MemberAuthListPresenter uses.
     */
    public void cancelAuditAndAuthLists() {
        cancelRequest("request_record_detail");
        cancelRequest("REQUEST_MEMBER_AUTH_LIST");
    }

    /**
     * 查询业务合作商申请记录详情
     *
     * @param id 成员申请记录Id
     */
    public void loadAuditRecordDetail(String id) {
        // The tag must match the one cancelled in cancelAuditAndAuthLists.
        model.getCompanyAuditRecordDetail(id, "request_record_detail", new BisCallback() {
            @Override
            public void onSuccess(Object data) {
                onRecordDetailLoaded((CompanyAuditRecordDetail) data);
            }

            public void onRecordDetailLoaded(CompanyAuditRecordDetail data) {
                mViewReference.get().onCompanyAuditRecordDetailGot(data);
            }

            @Override
            public void onError(boolean expire, int errCode, String msg) {
                // On -1024 the view gets onDone instead of onCompanyAuditRecordDetailFailed, so no
                // error is shown.
                if (-1024 == errCode) {
                    //错误码-1024按正常结束处理
                    mViewReference.get().onDone();
                    return;
                }

                mViewReference.get().onCompanyAuditRecordDetailFailed(expire, msg);
            }
        });
    }

    /**
     * 获取业务合作商成员申请权限信息
     */
    public void loadMemberAuthInfo(String id) {
        // The tag matches the second one cancelled in cancelAuditAndAuthLists. Unlike the record
        // detail load, no error code is special-cased: every failure goes to
        // onGetCompanyMemberApplyAuthInfoFail.
        model.getCompanyUserAuthApply(id, "REQUEST_MEMBER_AUTH_LIST", new BisCallback() {
            @Override
            public void onSuccess(Object data) {
                onMemberAuthLoaded((CompanyMemberAuthInfo) data);
            }

            public void onMemberAuthLoaded(CompanyMemberAuthInfo companyMemberAuthInfo) {
                mViewReference.get().onGetCompanyMemberApplyAuthInfoSucceed(companyMemberAuthInfo);
            }

            @Override
            public void onError(boolean expire, int errCode, String msg) {
                mViewReference.get().onGetCompanyMemberApplyAuthInfoFail(expire, msg);
            }
        });
    }
}
