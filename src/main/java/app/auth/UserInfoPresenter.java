/*
 * Loads the current user's profile for the UserInfoView. It can show the cached copy from settings
 * first, then always fetches from the server by the saved account. A server result replaces both
 * the settings cache and the field returned by getUserInfo.
 */
package app.auth;

import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.entity.UserInfo;
import com.valnotia.helper.AppSettings;
import com.ixsanix.scan.model.UserModel;

import base.BasePresenter2;

public class UserInfoPresenter extends BasePresenter2<UserInfoView> {

    private final UserModel userModel = new UserModel();
    private UserInfo userInfo;

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * Null until a cached or fetched profile has arrived.
     */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * load user info
     *
     * @param refresh true to skip showing the cached user info first
     */
    public void loadUserInfo(boolean refresh) {
        // With refresh false and a cache present, the view gets onUserInfo twice: once now from
        // the cache and once from the server.
        if (!refresh) {
            UserInfo infoCache = AppSettings.getInstance().getUserInfo();
            if (infoCache != null) {
                userInfo = infoCache;
                mViewReference.get().onUserInfo(infoCache);
            }
        }
        String phoneNumber = AppSettings.getInstance().getAccount();
        userModel.getUserInfo(phoneNumber, null, new BisCallback() {
            public void handleUserInfo(UserInfo data) {
                AppSettings.getInstance().saveUserInfo(data);
                userInfo = data;
                mViewReference.get().onUserInfo(data);
            }

            @Override
            public void onError(boolean expire, int status, String desc) {
                if (-1024 == status) {
                    mViewReference.get().onDone();
                } else {
                    mViewReference.get().onFail(expire, desc);
                }
            }

            @Override
            public void onSuccess(Object o) {
                handleUserInfo((UserInfo) o);
            }
        });
    }
}
