/*
 * Runs registration. sendSmsCode requests a verification code and, on success, starts a 60-second
 * countdown shown on the RegisterView. enterLiveDetection stores the request and stops the
 * countdown before handing off to live detection. register adds the password and submits the
 * stored request. The timer and the stored request are state shared across these calls, and
 * detachView cancels and drops the timer.
 */
package app.auth;

import android.os.CountDownTimer;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.entity.request.RegisterReqInfo;
import com.ixsanix.jshlht.entity.request.SmsReqInfo;
import com.ixsanix.jshlht.entity.response.BaseResp;
import com.ixsanix.jshlht.entity.response.RegisterResp;
import com.valnotia.helper.AppSettings;
import com.ixsanix.scan.model.UserModel;

import java.util.ArrayList;

import base.BasePresenter2;
import logging.Logger;

public class RegisterPresenter extends BasePresenter2<RegisterView> {

    private final UserModel userModel = new UserModel();
    private CountDownTimer timer;
    private RegisterReqInfo registerReq;

    /**
     * A timer from an earlier send is cancelled and restarted rather than replaced, so resending
     * resets the count to 60 seconds. It ticks each second, and integer division shows whole
     * seconds: at 45300 ms left the text shows 45.
     */
    private void startCountDown() {
        if (timer != null) {
            timer.cancel();
        } else {
            timer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String msg = String.format(mAppContext.getString(R.string.tip_send_code_countdown), "" + millisUntilFinished / 1000);
                    mViewReference.get().showTimeCount(msg, false);
                }

                @Override
                public void onFinish() {
                    mViewReference.get().showTimeCount(null, true);
                }
            };
        }
        timer.start();
    }

    @Override
    public void detachView() {
        if (timer != null) {
            timer.cancel();
            // With the field cleared, a later startCountDown builds a new timer instead of
            // restarting this cancelled one.
            timer = null;
        }
        super.detachView();
    }

    /**
     * Send the verification code to the mobile phone number
     *
     * @param smsReq request params
     */
    public void sendSmsCode(SmsReqInfo smsReq) {
        userModel.sendSmsCode(smsReq, null, new BisCallback() {
            public void handleResp(BaseResp data) {
                mViewReference.get().sendSmsCodeResult(true, "success");
                startCountDown();
            }

            @Override
            public void onError(boolean expire, int status, String desc) {
                if (-1024 == status) {
                    mViewReference.get().onDone();
                } else {
                    mViewReference.get().sendSmsCodeResult(false, desc);
                }
            }

            @Override
            public void onSuccess(Object o) {
                handleResp((BaseResp) o);
            }
        });
    }

    public void enterLiveDetection(RegisterReqInfo reqInfo) {
        this.registerReq = reqInfo;
        if (timer != null) {
            timer.cancel();
        }
        // The view always receives success here, together with the same request object that was
        // stored.
        mViewReference.get().liveDetection(true, reqInfo, "success");
    }

    /**
     * Register the new user
     */
    public void register(String password) {
        // registerReq is null until enterLiveDetection has run, so this must be called after it.
        registerReq.setLoginPassword(password);
        // The registration is submitted with an empty file list.
        userModel.registerUser(registerReq, new ArrayList<>(0), null, new BisCallback() {
            public void handleResp(RegisterResp resp) {
                AppSettings.getInstance().saveAccount(registerReq.getLoginName());
                mViewReference.get().registerResult(true, mAppContext.getString(R.string.tip_register_success));
            }

            @Override
            public void onError(boolean expire, int status, String desc) {
                if (-1024 == status) {
                    mViewReference.get().onDone();
                } else if (1101 == status) {
                    AppSettings.getInstance().saveAccount(registerReq.getLoginName());
                    mViewReference.get().registerResult(true, desc);
                } else {
                    Logger.logWarn("注册失败：code = " + status, "message = " + desc);
                    mViewReference.get().registerResult(false, desc);
                }
            }

            @Override
            public void onSuccess(Object o) {
                handleResp((RegisterResp) o);
            }
        });
    }
}
