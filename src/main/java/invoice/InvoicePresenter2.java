package invoice;

import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.entity.InvoiceOrder;
import com.ixsanix.scan.model.InvoiceModel;

import java.util.ArrayList;
import java.util.List;

import base.BasePresenter2;

/**
 * 我的发票：拉取当前账号的发票订单（/client/invoice/getInvoiceList），按isInvoice分成已开票（"1"）和
 * 未开票两组交给页面
 */
public class InvoicePresenter2 extends BasePresenter2<InvoiceActivityListener> {

    private static final String TAG_INVOICE_LIST = "invoice_list";

    private final InvoiceModel invoiceModel = new InvoiceModel();

    /**
     * 请求发票订单
     *
     * @param loginName 登录账号
     */
    public void requestInvoiceOrders(String loginName) {
        invoiceModel.getInvoiceList(loginName, TAG_INVOICE_LIST, new BisCallback<List<InvoiceOrder>>() {
            @Override
            public void onSuccess(List<InvoiceOrder> data) {
                List<InvoiceOrder> invoiced = new ArrayList<>();
                List<InvoiceOrder> uninvoiced = new ArrayList<>();
                if (data != null) {
                    for (InvoiceOrder order : data) {
                        if (order == null) {
                            continue;
                        }
                        if ("1".equals(order.getIsInvoice())) {
                            invoiced.add(order);
                        } else {
                            uninvoiced.add(order);
                        }
                    }
                }
                InvoiceActivityListener view = getView();
                if (view != null) {
                    view.onData(invoiced, uninvoiced);
                }
            }

            @Override
            public void onError(boolean expire, int code, String message) {
                InvoiceActivityListener view = getView();
                if (view == null) {
                    return;
                }
                if (-1024 == code) {
                    view.onDone();
                } else {
                    view.onFail(expire, message);
                }
            }
        });
    }

    @Override
    public void cancelRequests() {
        cancelRequest(TAG_INVOICE_LIST);
    }
}
