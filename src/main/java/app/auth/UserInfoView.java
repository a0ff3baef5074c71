/*
 * Receives the loaded profile, a failure with its flag, or onDone.
 */
package app.auth;

import com.ixsanix.jshlht.entity.UserInfo;
import com.ixsanix.mvp.mvp.base.IMvpView;

public interface UserInfoView extends IMvpView {

    void onUserInfo(UserInfo info);

    void onFail(boolean httpError, String msg);

    void onDone();
}
