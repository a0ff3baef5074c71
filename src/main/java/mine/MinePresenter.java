/*
 * Presenter for the profile page. loadUserInfo shows the cached user first, then fetches from the
 * server under a request tag, refreshes the cache and shows the fresh data. modifyPin changes the
 * local certificate container's PIN through CertManager. Results reach MineView only while one is
 * attached, so callbacks arriving after detach are dropped. Detaching cancels the pending
 * user-info request.
 */
package mine;

import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.entity.UserInfo;
import com.ixsanix.scan.model.UserModel;
import com.valnotia.helper.AppSettings;

import base.BasePresenter2;
import ca.evvavel.CertCallback;
import ca.evvavel.CertManager;

/**
 * “我的”页面Presenter：加载用户信息，修改签章密码（PIN）
 */
public class MinePresenter extends BasePresenter2<MineView> {

    /**
     * Request tag used both to start and to cancel the user-info call.
     */
    private static final String TAG_USER_INFO = "MinePresenter_userInfo";

    /**
     * NetCallback reports a cancelled request with this code.
     */
    private static final int CODE_CANCELED = -1024;

    private final UserModel userModel = new UserModel();

    @Override
    public void detachView() {
        // Cancel first, so the pending request does not outlive the page.
        cancelRequests();
        super.detachView();
    }

    @Override
    public void cancelRequests() {
        cancelRequest(TAG_USER_INFO);
    }

    /**
     * 加载用户信息：先给本地缓存，再向服务器查询，查到后存入缓存
     *
     * @param account 登录账号（手机号）
     */
    public void loadUserInfo(String account) {
        MineView view = getView();
        // With a cache present the view is called twice, cached data then fresh; with none it gets
        // only the server result.
        UserInfo cached = AppSettings.getInstance().getUserInfo();
        if (view != null && cached != null) {
            view.onUserInfo(cached);
        }
        userModel.getUserInfo(account, TAG_USER_INFO, new BisCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                // Fresh data overwrites the cache before the view sees it.
                AppSettings.getInstance().saveUserInfo(data);
                MineView v = getView();
                if (v != null) {
                    v.onUserInfo(data);
                }
            }

            @Override
            public void onError(boolean expire, int code, String message) {
                MineView v = getView();
                if (v == null) {
                    return;
                }
                // A cancelled request, such as one stopped by cancelRequests, ends loading without
                // a message. Any other error shows the message, and expire says the login has
                // lapsed.
                if (code == CODE_CANCELED) {
                    v.onDone();
                } else {
                    v.onFail(expire, message);
                }
            }
        });
    }

    /**
     * 修改签章密码（本地证书容器的PIN）
     *
     * @param account 登录账号，即证书容器所在的设备路径
     * @param oldPin  原PIN
     * @param newPin  新PIN
     */
    public void modifyPin(String account, String oldPin, String newPin) {
        // No request tag is given here, so cancelRequests does not stop a PIN change; its result
        // is simply dropped if the view is gone.
        CertManager.getInstance().modifyPin(account, oldPin, newPin, new CertCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                MineView v = getView();
                if (v != null) {
                    v.onPinModified();
                }
            }

            @Override
            public void onError(int code, String message) {
                MineView v = getView();
                if (v != null) {
                    // needLogin is always false for certificate errors, and the error code is not
                    // passed to the view.
                    v.onFail(false, message);
                }
            }
        });
    }
}
