package splash;

import com.ixsanix.mvp.mvp.base.IMvpView;

/**
 * 开屏页View：开屏检查结束后去往的页面
 */
public interface SplashView extends IMvpView {

    /**
     * 未登录：去登录页
     */
    void skipToLogin();

    /**
     * 已登录（本地存有token）：去主页面
     */
    void skipToMain();

    /**
     * 设备不安全（已root），不能继续使用
     */
    void onDeviceNotSafety();
}
