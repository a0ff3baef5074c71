package app.auth;

import com.ixsanix.jshlht.entity.request.RegisterReqInfo;
import com.ixsanix.mvp.mvp.base.IMvpView;

/**
 * Callbacks for registration: SMS code result, the request kept at the liveness step, the final
 * result and the resend countdown.
 */
public interface RegisterView extends IMvpView {

    /**
     * 发送验证码结果回调
     *
     * @param success true--成功  false--失败
     * @param msg     描述信息
     */
    void sendSmsCodeResult(boolean success, String msg);

    /**
     * 活体检测结果回调
     *
     * @param success true--成功  false--失败
     * @param msg     描述信息
     */
    void liveDetection(boolean success, RegisterReqInfo reqInfo, String msg);

    /**
     * 注册结果回调
     *
     * @param success true--成功  false--失败
     * @param msg     描述信息
     */
    void registerResult(boolean success, String msg);

    /**
     * msg is null when finish is true; otherwise it is the seconds-left text.
     */
    void showTimeCount(String msg, boolean finish);

    void onDone();
}
