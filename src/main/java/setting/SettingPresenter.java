/*
 * Presenter for the settings page. Cache size, cache clearing and the log-file check run through
 * TaskRunner, and each result or error goes to the attached view if there still is one. Logout
 * calls the server under a tag, and only a successful logout clears the stored token and the
 * in-memory auth token. Detaching cancels only the logout request; TaskRunner tasks are not
 * cancelled, and their results are dropped once no view is attached.
 */
package setting;

import com.ixsanix.jshlht.App;
import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.scan.model.UserModel;
import com.ixsanix.utils.utilcode.util.FileSizeUtils;
import com.valnotia.helper.AppSettings;
import com.valnotia.helper.CacheHelper;

import app.util.TaskRunner;
import base.BasePresenter2;
import log.LogPresenter;
import logging.Logger;

/**
 * 设置页面Presenter：计算与清除缓存（内部与外部缓存目录），检查是否有日志文件，退出登录
 */
public class SettingPresenter extends BasePresenter2<ISettingView> {

    /**
     * Tag for the logout request, used by cancelRequests to stop it.
     */
    private static final String TAG_LOGOUT = "SettingPresenter_logout";

    /**
     * NetCallback reports a cancelled request with this code.
     */
    private static final int CODE_CANCELED = -1024;

    private final UserModel userModel = new UserModel();

    @Override
    public void detachView() {
        // Cancel before detaching, so a late logout result is not delivered to a closing page.
        cancelRequests();
        super.detachView();
    }

    @Override
    public void cancelRequests() {
        cancelRequest(TAG_LOGOUT);
    }

    /**
     * 计算缓存大小，结果经 setCache 交给页面
     */
    public void loadCacheSize() {
        TaskRunner.getInstance().execute(new TaskRunner.TaskCallback<String>() {
            @Override
            public String doInBackground() {
                return FileSizeUtils.formatSize(CacheHelper.getCacheSize(mAppContext), 1);
            }

            @Override
            public void onSuccess(String size) {
                ISettingView view = getView();
                if (view != null) {
                    view.setCache(size);
                }
            }

            @Override
            public void onError(Throwable t) {
                // The "" argument adds nothing: format skips empty arguments and the message has
                // no '%', so the logged text is the message alone.
                Logger.logError(t, "计算缓存大小失败", "");
                ISettingView view = getView();
                if (view != null) {
                    // A failed calculation shows a formatted zero size rather than leaving the
                    // field empty.
                    view.setCache(FileSizeUtils.formatSize(0, 1));
                }
            }
        });
    }

    /**
     * 清除缓存，清除后重新计算大小并交给页面；失败时交给 clearFail
     */
    public void clearCache() {
        TaskRunner.getInstance().execute(new TaskRunner.TaskCallback<String>() {
            @Override
            public String doInBackground() {
                // The size is recomputed after clearing rather than assumed zero, so the page
                // shows what is actually left.
                CacheHelper.clearCache(mAppContext);
                return FileSizeUtils.formatSize(CacheHelper.getCacheSize(mAppContext), 1);
            }

            @Override
            public void onSuccess(String size) {
                ISettingView view = getView();
                if (view != null) {
                    view.setCache(size);
                }
            }

            @Override
            public void onError(Throwable t) {
                Logger.logError(t, "清除缓存失败", "");
                ISettingView view = getView();
                if (view != null) {
                    // The view gets a fixed string resource, not the exception's message.
                    view.clearFail(mAppContext.getString(R.string.clear_fail_toast));
                }
            }
        });
    }

    /**
     * 检查日志目录中是否有日志文件（日志页面列出的同一批文件）
     */
    public void checkLogFiles() {
        TaskRunner.getInstance().execute(new TaskRunner.TaskCallback<Boolean>() {
            @Override
            public Boolean doInBackground() {
                // Uses the same listing as the log page, so this setting and that page agree on
                // whether files exist.
                return !LogPresenter.listLogFiles(mAppContext).isEmpty();
            }

            @Override
            public void onSuccess(Boolean exist) {
                ISettingView view = getView();
                if (view != null) {
                    // A null result counts as no files.
                    view.existLogFiles(exist != null && exist);
                }
            }

            @Override
            public void onError(Throwable t) {
                ISettingView view = getView();
                if (view != null) {
                    // A failed listing is treated as no log files.
                    view.existLogFiles(false);
                }
            }
        });
    }

    /**
     * 退出登录：通知服务器注销本次登录，成功后清除本地Token
     */
    public void logout() {
        // The stored account tells the server which login to end.
        String account = AppSettings.getInstance().getAccount();
        userModel.logout(account, TAG_LOGOUT, new BisCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Both the stored token and App's in-memory token are cleared, so neither the
                // current process nor a later start, which reads the stored token, reuses the
                // session.
                AppSettings.getInstance().clearToken();
                App.setAuthToken(null);
                ISettingView view = getView();
                if (view != null) {
                    view.logoutResult(true, false, null);
                }
            }

            @Override
            public void onError(boolean expire, int code, String message) {
                ISettingView view = getView();
                if (view == null) {
                    return;
                }
                // Cancellation only ends loading; other errors go to logoutResult with success
                // false.
                if (code == CODE_CANCELED) {
                    view.onDone();
                } else {
                    // An expired session has already cleared the token (UserModel does that), so
                    // the user is logged out locally all the same.
                    view.logoutResult(false, expire, message);
                }
            }
        });
    }
}
