/*
 * Drives an SMS-verified certificate unlock screen: sendSmsCode requests a code and, on success,
 * starts a 60-second resend countdown; checkSmsCode confirms the entered code; openCert removes
 * the stored certificate or file and then resets the PIN through unlockCert. Each outcome is
 * pushed to the attached view through mViewReference, with several server error codes mapped to
 * onDone or reLogin instead of a plain failure. The countdown timer is the only mutable state and
 * is cancelled and dropped in detachView.
 */
package com.app.presenter.cert;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.renlelio.mshield.hsof.entity.CCITResultVo;
import com.renlelio.mshield.sof.constant.ResultCodeConstant;
import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.entity.request.SmsReqInfo;
import com.ixsanix.jshlht.entity.response.BaseResp;
import com.ixsanix.scan.model.CertModel;
import com.ixsanix.scan.model.UserModel;

import logging.Logger;

import ca.evvavel.CertCallback;
import ca.evvavel.CertManager;

import base.BasePresenter2;

public class CertPresenter extends BasePresenter2<SmsUnlockView> {
    private UserModel userModel = new UserModel();
    private CertModel certModel = new CertModel();

    /**
     * Created lazily on the first successful SMS send and reused afterwards; null again after
     * detachView.
     */
    private CountDownTimer countDownTimer;

    /**
     * An existing timer is cancelled and started again from the full 60 seconds, so a second send
     * resets the count instead of running two timers side by side.
     */
    private void startCountdown() {
        if(countDownTimer != null) {
            countDownTimer.cancel();
        } else {
            countDownTimer = new CountDownTimer(60*1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Seconds are truncated, e.g. 42500 ms left gives "42", which is formatted
                    // into the R.string.second text; false marks the count as still running, while
                    // onFinish passes true with no text.
                    String text = String.format(mAppContext.getString(R.string.second), (millisUntilFinished/1000+""));

                    mViewReference.get().showTimeCount(text, false);
                }

                @Override
                public void onFinish() {
                    mViewReference.get().showTimeCount(null, true);
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * Resets the PIN for loginName once the certificate step has succeeded or been tolerated.
     * Errors map as in checkSmsCode: -1024 calls onDone, 1104 and 1105 ask for a new login with
     * the password message, 1121 with the token message, and any other code is reported as a
     * failed unlock with the server message.
     */
    private void unlockCert(String loginName) {
        certModel.resetPinCode(loginName, null, new BisCallback<BaseResp>() {
            @Override
            public void onSuccess(BaseResp baseResp) {
                mViewReference.get().unlockCertResult(true, "success");
            }

            @Override
            public void onError(boolean expire, int errorCode, String errorMsg) {
                if(-1024 == errorCode) {
                    mViewReference.get().onDone();
                } else if(1105 == errorCode || 1104 == errorCode) {
                    mViewReference.get().reLogin(mAppContext.getString(R.string.password_msg));
                } else if(1121 == errorCode) {
                    mViewReference.get().reLogin(mAppContext.getString(R.string.token_msg));
                } else {
                    mViewReference.get().unlockCertResult(false, errorMsg);
                }
            }
        });
    }

    /**
     * Confirms the entered SMS code and reports through checkSmsCodeResult, using the same
     * error-code mapping as unlockCert.
     */
    public void checkSmsCode(SmsReqInfo smsReqInfo) {
        userModel.confirmSmsCode(smsReqInfo, null, new BisCallback<BaseResp>() {
            @Override
            public void onSuccess(BaseResp baseResp) {
                mViewReference.get().checkSmsCodeResult(true, "success");
            }

            @Override
            public void onError(boolean expire, int errorCode, String errorMsg) {
                if(-1024 == errorCode) {
                    mViewReference.get().onDone();
                } else if(1105 == errorCode || 1104 == errorCode) {
                    mViewReference.get().reLogin(mAppContext.getString(R.string.password_msg));
                } else if(1121 == errorCode) {
                    mViewReference.get().reLogin(mAppContext.getString(R.string.token_msg));
                } else {
                    mViewReference.get().checkSmsCodeResult(false, errorMsg);
                }
            }
        });
    }

    public void openCert(final String loginName, String containerName) {
        // A null or empty containerName removes the file through deleteFile. Otherwise the named
        // certificate is deleted through deleteCert. Unlocking follows only after these calls.
        if(TextUtils.isEmpty(containerName)) {
            CertManager.getInstance().deleteFile(new CertCallback<CCITResultVo>(){
                @Override
                public void onSuccess(CCITResultVo cCITResultVo) {
                    unlockCert(loginName);
                }

                @Override
                public void onError(int code, String msg) {
                    Logger.log("delete application fail, " + msg);
                    // A failed file deletion ends the flow here, so unlockCert is never reached on
                    // this path.
                    mViewReference.get().unlockCertResult(false, mAppContext.getString(R.string.open_key_fail));
                }
            });
        } else {
            CertManager.getInstance().deleteCert(loginName, containerName, new CertCallback<CCITResultVo>(){
                @Override
                public void onSuccess(CCITResultVo cCITResultVo) {
                    unlockCert(loginName);
                }

                @Override
                public void onError(int code, String msg) {
                    // Unknown and open-application errors still go on to unlock
                    if(code == ResultCodeConstant.SAR_UNKNOWN_ERR.getResultCode() || ResultCodeConstant.SAR_OPENAPPLICATION_ERROR.getResultCode() == code) {
                        unlockCert(loginName);
                    } else {
                        // Any other deletion error ends the flow without resetting the PIN.
                        mViewReference.get().unlockCertResult(false, mAppContext.getString(R.string.open_key_fail));
                    }
                }
            });
        }
    }

    /**
     * Only -1024 is handled specially here; every other error goes to sendSmsCodeResult, with no
     * re-login path.
     */
    public void sendSmsCode(SmsReqInfo smsReqInfo) {
        userModel.sendSmsCode(smsReqInfo, null, new BisCallback<BaseResp>() {
            @Override
            public void onSuccess(BaseResp baseResp) {
                mViewReference.get().sendSmsCodeResult(true, "success");
                // The countdown starts only after a successful send, so a failed request leaves
                // any running count untouched.
                startCountdown();
            }

            @Override
            public void onError(boolean expire, int errorCode, String errorMsg) {
                if(-1024 == errorCode) {
                    mViewReference.get().onDone();
                } else {
                    mViewReference.get().sendSmsCodeResult(false, errorMsg);
                }

            }
        });
    }

    @Override
    public void detachView() {
        // Cancelling before the base detach stops further onTick and onFinish calls from reaching
        // the view once it is released; nulling the field lets a later send build a fresh timer.
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
        super.detachView();
    }
}
