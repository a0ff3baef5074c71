package app.auth;

import com.ixsanix.mvp.mvp.base.IMvpView;

public interface LoginView extends IMvpView {

    /**
     * network error,user verify succeed,server verify fail
     *
     * @param success should verify result
     * @param message verify result description
     */
    void loginResult(boolean success, String message);

    /**
     * Success means a container and serial number are ready for signLogin.
     */
    void onCertLoginInfo(boolean success, String message);

    void onDone();
}
