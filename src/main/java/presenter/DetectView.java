package presenter;

import com.ixsanix.mvp.mvp.base.IMvpView;

/**
 * 活体检测页面的回调：人脸与身份信息的核验结果
 */
public interface DetectView extends IMvpView {

    /**
     * 核验通过
     */
    void onVerifySuccess();

    /**
     * 请求被取消，只需结束加载状态
     */
    void onDone();

    /**
     * 核验失败
     *
     * @param needLogin true--会话失效，需要重新登录
     * @param message   描述信息
     */
    void onFail(boolean needLogin, String message);
}
