package invoice;

import com.ixsanix.jshlht.entity.InvoiceOrder;
import com.ixsanix.mvp.mvp.base.IMvpView;

import java.util.List;

/**
 * 我的发票页面的回调：订单列表按开票状态分成两组
 */
public interface InvoiceActivityListener extends IMvpView {

    /**
     * 发票订单加载完成
     *
     * @param invoiced   已开票的订单
     * @param uninvoiced 未开票的订单
     */
    void onData(List<InvoiceOrder> invoiced, List<InvoiceOrder> uninvoiced);

    /**
     * 请求被取消，只需结束加载状态
     */
    void onDone();

    /**
     * 加载失败
     *
     * @param retry true--会话失效，需要重新登录
     * @param msg   描述信息
     */
    void onFail(boolean retry, String msg);
}
