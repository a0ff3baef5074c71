/*
 * Callbacks for member authorization: user type saved, the apply list, a single member's info,
 * their failures, a general failure and completion, each failure carrying a retry flag.
 */
package app.company;

import com.ixsanix.jshlht.entity.CompanyMemberAuthInfo;
import com.ixsanix.mvp.mvp.base.IMvpView;

import java.util.List;

public interface CompanyMemberAuthView extends IMvpView {
    void onSetCompanyUserTypeSucceed();

    void onGetCompanyMemberAuthListSucceed(List<CompanyMemberAuthInfo> members);

    void onMemberAuthInfoGot(CompanyMemberAuthInfo authInfo);

    void onMemberAuthInfoGotFail(boolean needRetry, String msg);

    void onGetCompanyMemberAuthListFail(boolean needRetry, String msg);

    void onFail(boolean needRetry, String msg);
    void onDone();
}
