/*
 * Logs in with account and password and reports to a VerifyView. Result code 0 with a token saves
 * the token to settings, sets it on App and saves the account before reporting success. Code 0
 * without a token is reported as a parse error, and other codes show the server message.
 */
package app.auth;

import com.ixsanix.jshlht.App;
import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.entity.response.LoginResp;
import com.valnotia.helper.AppSettings;
import com.ixsanix.scan.model.UserModel;

import base.BasePresenter2;

public class LoginPresenter extends BasePresenter2<VerifyView> {

    private final UserModel userModel = new UserModel();

    public void login(final String account, String pwd) {
        // Unlike CertLoginPresenter.accountLogin, this passes null as the third argument to
        // loginByAccount.
        userModel.loginByAccount(account, pwd, null, new BisCallback() {
            public void handleResp(LoginResp resp) {
                switch (resp.getResultCode()) {
                    case 0:
                        if (resp.getData() != null && resp.getData().getToken() != null) {
                            String token = resp.getData().getToken();
                            AppSettings.getInstance().saveToken(token);
                            App.setAuthToken(token);
                            AppSettings.getInstance().saveAccount(account);
                            mViewReference.get().onVerifyResult(true, "success");
                        } else {
                            mViewReference.get().onVerifyResult(false, mAppContext.getString(R.string.error_data_parse));
                        }
                        break;
                    default:
                        mViewReference.get().onVerifyResult(false, resp.getResultMessage());
                        break;
                }
            }

            @Override
            public void onError(boolean expire, int status, String desc) {
                // Status -1024 calls onDone, and status 1106 swaps the server description for a
                // localized tip string. Every other error passes the description through.
                if (-1024 == status) {
                    mViewReference.get().onDone();
                } else if (1106 == status) {
                    String ex = mAppContext.getString(R.string.tip_err_pwd_exceed);
                    mViewReference.get().onVerifyResult(false, ex);
                } else {
                    mViewReference.get().onVerifyResult(false, desc);
                }
            }

            @Override
            public void onSuccess(Object o) {
                handleResp((LoginResp) o);
            }
        });
    }
}
