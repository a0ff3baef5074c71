/*
 * Asks the user model to withdraw the user identified by an ID card number and reports to the
 * attached ActionResultView. Success always sends the literal message "success". Errors pass the
 * callback's expire flag through as the view's network argument.
 */
package app.auth;

import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.entity.response.BaseResp;
import com.ixsanix.scan.model.UserModel;

import base.BasePresenter2;

public class ActionPresenter extends BasePresenter2<ActionResultView> {

    private final UserModel userModel = new UserModel();

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * Withdraw the user
     */
    public void submit(String idCardNum) {
        userModel.withdrawUser(idCardNum, null, new BisCallback() {
            public void handleResp(BaseResp data) {
                mViewReference.get().onResult(true, false, "success");
            }

            @Override
            public void onError(boolean expire, int status, String desc) {
                mViewReference.get().onResult(false, expire, desc);
            }

            @Override
            public void onSuccess(Object data) {
                // The untyped payload is cast to BaseResp, but its content is never inspected
                // before success is reported.
                handleResp((BaseResp) data);
            }
        });
    }
}
