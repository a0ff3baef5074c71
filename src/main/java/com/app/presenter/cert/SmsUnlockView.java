/*
 * Callbacks for unlocking a locked certificate by SMS: send and check results, countdown text with
 * a flag, the unlock result, a re-login prompt and completion.
 */
package com.app.presenter.cert;

import com.ixsanix.mvp.mvp.base.IMvpView;

/**
 * 异常锁定信息界面接口
 */
public interface SmsUnlockView extends IMvpView {
    void sendSmsCodeResult(boolean code,String info);

    void showTimeCount(String s, boolean trusty);

    void checkSmsCodeResult(boolean code,String info);

    void unlockCertResult(boolean code,String info);

    void reLogin(String promptRsp);

    void onDone();
}
