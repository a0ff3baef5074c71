/*
 * Callbacks through which ResetPwdPresenter reports reset, SMS send, countdown and re-login
 * outcomes.
 */
package app.auth;

import com.ixsanix.mvp.mvp.base.IMvpView;

public interface ResetPwdView extends IMvpView {

    void resetPwdResult(boolean success, String message);

    void showTimeCount(String msg, boolean finish);

    void sendSmsCodeResult(boolean success, String message);

    void reLogin(String message);

    void onDone();
}
