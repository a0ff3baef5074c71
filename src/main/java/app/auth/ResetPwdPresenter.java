/*
 * Resets a password by SMS code. sendSmsCode requests a code and, on success, starts a 60-second
 * countdown on the ResetPwdView. resetPassword then sends the phone number, code and new password
 * to the user model. The countdown timer is shared between the send path and detachView, which
 * cancels and clears it.
 */
package app.auth;

import android.os.CountDownTimer;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.entity.request.SmsReqInfo;
import com.ixsanix.jshlht.entity.response.BaseResp;
import com.ixsanix.scan.model.UserModel;

import java.util.HashMap;
import java.util.Map;

import base.BasePresenter2;

public class ResetPwdPresenter extends BasePresenter2<ResetPwdView> {

    private UserModel userModel = new UserModel();
    private CountDownTimer timer;

    /**
     * Resending cancels and restarts the existing timer, so the displayed count returns to 60.
     * Each tick shows the whole seconds left.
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
        }
        timer = null;
        super.detachView();
    }

    /**
     * 重置密码
     */
    public void resetPassword(String phoneNumber, String smsCode, String password) {
        // smsType is sent as the fixed string "7" alongside the phone number, new password and
        // code.
        Map params = new HashMap(3);
        params.put("mobilePhone", phoneNumber);
        params.put("loginPassword", password);
        params.put("smsType", "7");
        params.put("code", smsCode);
        userModel.updatePassword(params, null, new BisCallback() {
            public void handleResp(BaseResp data) {
                mViewReference.get().resetPwdResult(true, "success");
            }

            @Override
            public void onError(boolean expire, int status, String desc) {
                // Status -1024 ends with onDone. Statuses 1104 and 1105 send the user back to
                // login with the SMS-code error tip, and 1121 does so with the token-expired tip.
                // Anything else is a plain failure carrying the server description.
                if (-1024 == status) {
                    mViewReference.get().onDone();
                } else if (1105 == status || 1104 == status) {
                    mViewReference.get().reLogin(mAppContext.getString(R.string.tip_sms_code_error));
                } else if (1121 == status) {
                    mViewReference.get().reLogin(mAppContext.getString(R.string.token_expired));
                } else {
                    mViewReference.get().resetPwdResult(false, desc);
                }
            }

            @Override
            public void onSuccess(Object o) {
                handleResp((BaseResp) o);
            }
        });
    }

    /**
     * 发送短信验证码
     *
     * @param smsReqInfo 短信请求参数
     */
    public void sendSmsCode(SmsReqInfo smsReqInfo) {
        // The countdown starts only after a successful send, so after an error the user can
        // request another code at once.
        userModel.sendSmsCode(smsReqInfo, null, new BisCallback() {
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
}
