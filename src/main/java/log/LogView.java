package log;

import com.ixsanix.mvp.mvp.base.IMvpView;

import java.io.File;
import java.util.List;

/**
 * 日志页面的View
 */
public interface LogView extends IMvpView {

    /**
     * 日志文件列表（最新的在前），没有日志时为空列表
     *
     * @param list 日志文件
     */
    void onLogs(List<File> list);

    /**
     * 删除（单个或全部）的结果；随后总会再给一次 onLogs
     *
     * @param succ true--删除成功
     */
    void onDelete(boolean succ);
}
