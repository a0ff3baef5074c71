/*
 * Callbacks delivering a company's member list, a failure with retry flag, or completion.
 */
package app.company;

import com.ixsanix.jshlht.entity.CompanyMember;
import com.ixsanix.mvp.mvp.base.IMvpView;

import java.util.List;

public interface CompanyMemberView2 extends IMvpView{
    void onCompanyMemberGot(List<CompanyMember> members);
    void onFail(boolean needRetry, String msg);
    void onDone();
}
