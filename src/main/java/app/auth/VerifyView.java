package app.auth;

import com.ixsanix.mvp.mvp.base.IMvpView;

public interface VerifyView extends IMvpView {

    /**
     * 网络错误、服务器认证失败、用户认证成功
     *
     * @param success 是否成功
     * @param message 返回的描述
     */
    void onVerifyResult(boolean success, String message);

    /**
     * Called instead of onVerifyResult when the request fails with status -1024.
     */
    void onDone();
}
