package notice;

import com.ixsanix.jshlht.entity.Notice;
import com.ixsanix.mvp.mvp.base.IMvpView;

import java.util.List;

/**
 * 通知列表页面View
 */
public interface NoticeActivityListener extends IMvpView {

    /**
     * 通知列表（无通知时为空列表或null）
     *
     * @param datas 通知
     */
    void onNotice(List<Notice> datas);

    /**
     * 失败
     *
     * @param retry 登录已失效，需要重新登录
     * @param msg   提示信息
     */
    void onFail(boolean retry, String msg);

    /**
     * 请求结束、无需提示（例如请求被取消）
     */
    void onDone();
}
