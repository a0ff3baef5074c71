package setting;

import com.ixsanix.mvp.mvp.base.IMvpView;

/**
 * 设置页面的View：缓存大小、清除缓存、日志文件、退出登录的结果
 */
public interface ISettingView extends IMvpView {

    /**
     * 缓存大小已算出
     *
     * @param formattedSize 带单位的大小，如 "1.5MB"
     */
    void setCache(String formattedSize);

    /**
     * 清除缓存失败
     *
     * @param errorMsg 失败原因
     */
    void clearFail(String errorMsg);

    /**
     * 日志目录中是否有日志文件
     *
     * @param exist true--有日志文件
     */
    void existLogFiles(boolean exist);

    /**
     * 退出登录的结果
     *
     * @param success     服务器已注销本次登录
     * @param sessionGone 服务器未注销，但本地登录状态已失效（Token已过期并被清除），同样视为已退出
     * @param errorMsg    失败原因
     */
    void logoutResult(boolean success, boolean sessionGone, String errorMsg);

    /**
     * 请求被取消，只结束加载状态
     */
    void onDone();
}
