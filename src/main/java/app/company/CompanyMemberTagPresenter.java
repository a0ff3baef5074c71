/*
 * Presenter that loads a company's members and moves the member with a given user id to the front
 * before handing the list to the view. Loads use one tag so cancelMemberTag can stop a pending
 * request.
 */
package app.company;

import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.entity.CompanyMember;
import com.ixsanix.scan.model.CompanyModel;

import java.util.List;

import base.BasePresenter2;

public class CompanyMemberTagPresenter extends BasePresenter2<CompanyMemberView2> {

    private final CompanyModel model = new CompanyModel();

    @Override
    public void detachView() {
        super.detachView();
    }

    public void cancelMemberTag(){
        cancelRequest("request_member_tag");
    }

    public void loadMembers(String companyId, String userId){
        // This tag must match the one cancelled in cancelMemberTag.
        model.getCompanyMembers(companyId, "request_member_tag", new BisCallback<List<CompanyMember>>() {
            @Override
            public void onSuccess(List<CompanyMember> companyMembers) {
                // Move the member matching userId to the front of the list
                if(companyMembers != null && !companyMembers.isEmpty() && userId != null) {
                    // If the first member already matches, the list is left as is and no search
                    // runs.
                    CompanyMember first = companyMembers.get(0);
                    if (!userId.equals(first.getUserId())) {
                        CompanyMember target = null;
                        for (CompanyMember c : companyMembers) {
                            if (userId.equals(c.getUserId())) {
                                target = c;
                                break;
                            }
                        }
                        // For example, members A, B, C with userId matching C become C, A, B; with
                        // no match the order is unchanged.
                        if (target != null) {
                            // The list from the model is changed in place.
                            companyMembers.remove(target);
                            companyMembers.add(0, target);
                        }
                    }
                }
                // The view receives the list even when it is null, empty or has no matching
                // member.
                mViewReference.get().onCompanyMemberGot(companyMembers);
            }

            @Override
            public void onError(boolean expire, int code, String msg) {
                if(-1024 == code){
                    mViewReference.get().onDone();
                    return;
                }

                mViewReference.get().onFail(expire, msg);
            }
        });
    }
}
