package splash;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixsanix.jshlht.App;
import com.valnotia.helper.AppSettings;

import java.io.File;

import base.BasePresenter2;
import logging.Logger;

/**
 * 开屏页Presenter
 * <p>
 * After a short splash delay on the main thread: a rooted device goes to
 * {@link SplashView#onDeviceNotSafety()}; otherwise a stored token goes to the main page and no
 * token to the login page. {@link #cancel()} (or detaching the view) drops the pending step.
 */
public class SplashPresenter extends BasePresenter2<SplashView> {

    /**
     * 开屏停留时间（毫秒）
     */
    static final long SPLASH_DELAY_MS = 1000L;

    /**
     * Places where a su binary sits on a rooted device.
     */
    private static final String[] SU_PATHS = {
            "/system/bin/su",
            "/system/xbin/su",
            "/sbin/su",
            "/system/su",
            "/system/sbin/su",
            "/vendor/bin/su",
            "/su/bin/su",
            "/data/local/su",
            "/data/local/bin/su",
            "/data/local/xbin/su",
            "/system/bin/failsafe/su",
            "/system/sd/xbin/su",
    };

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable routeTask = this::route;

    @Override
    public void attachView(SplashView view) {
        super.attachView(view);
        // The view only goes on after the splash delay; cancel() removes the pending step.
        handler.removeCallbacks(routeTask);
        handler.postDelayed(routeTask, SPLASH_DELAY_MS);
    }

    @Override
    public void detachView() {
        cancel();
        super.detachView();
    }

    /**
     * 取消未执行的跳转（返回键关闭开屏页时）
     */
    public void cancel() {
        handler.removeCallbacks(routeTask);
    }

    private void route() {
        SplashView view = getView();
        if (view == null) {
            return;
        }
        if (isDeviceRooted()) {
            Logger.logWarn("device is rooted, the app stops here");
            view.onDeviceNotSafety();
            return;
        }
        String token = AppSettings.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            view.skipToLogin();
        } else {
            // The stored session goes on every request of the main page.
            App.setAuthToken(token);
            view.skipToMain();
        }
    }

    /**
     * 设备是否已root：常见位置上存在su程序
     *
     * @return 已root——true；反之——false
     */
    static boolean isDeviceRooted() {
        for (String path : SU_PATHS) {
            try {
                if (new File(path).exists()) {
                    return true;
                }
            } catch (SecurityException ignored) {
                // a path that may not be looked at counts as absent
            }
        }
        return false;
    }
}
