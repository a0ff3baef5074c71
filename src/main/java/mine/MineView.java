package mine;

import com.ixsanix.jshlht.entity.UserInfo;
import com.ixsanix.mvp.mvp.base.IMvpView;

/**
 * “我的”页面View
 */
public interface MineView extends IMvpView {

    /**
     * 用户信息（先给本地缓存，再给服务器返回的）
     *
     * @param userInfo 用户信息
     */
    void onUserInfo(UserInfo userInfo);

    /**
     * 签章密码（PIN）修改成功
     */
    void onPinModified();

    /**
     * 失败
     *
     * @param needLogin 登录已失效，需要重新登录
     * @param msg       提示信息
     */
    void onFail(boolean needLogin, String msg);

    /**
     * 请求结束、无需提示（例如请求被取消）
     */
    void onDone();
}
