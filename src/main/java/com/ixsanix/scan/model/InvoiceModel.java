/*
 * Wraps three invoice and payment endpoints as asynchronous JSON POST calls. Each method
 * serializes its argument with Gson and sends it under the caller's tag, and its response handler
 * parses the body into a typed response. A null parse is reported as error -1, and the endpoint's
 * success code hands the data, or the whole response, to onSuccess. Any other code first goes
 * through handleSessionExpired, so session-expiry codes wipe the stored token before onError is
 * told whether the session ended. Results reach the caller only through the BisCallback, never as
 * a return value.
 */
package com.ixsanix.scan.model;

import com.google.gson.Gson;
import com.ixsanix.http.SmartNet;
import com.ixsanix.http.model.Response;
import com.ixsanix.jshlht.App;
import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.callback.NetCallback;
import com.ixsanix.jshlht.entity.request.CertInfoReqInfo;
import com.ixsanix.jshlht.entity.request.InvoiceReqInfo;
import com.ixsanix.jshlht.entity.response.BaseResp;
import com.ixsanix.jshlht.entity.response.InvoiceOrderListResp;
import com.ixsanix.jshlht.entity.response.PayInfoResp;
import com.valnotia.helper.AppSettings;
import com.ixsanix.mvp.mvp.model.BaseModel;
import com.ixsanix.utils.utilcode.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class InvoiceModel extends BaseModel {
    /**
     * Result codes 1104, 1105 and 1121 mark an expired session. The stored token is cleared and
     * setAuthToken(null) is called before true is returned. Other codes leave the token alone.
     */
    private static boolean handleSessionExpired(BaseResp response) {
        boolean sessionExpired = response.getResultCode() == 1104 ||
                response.getResultCode() == 1105 ||
                response.getResultCode() == 1121;
        if (sessionExpired) {
            AppSettings.getInstance().clearToken();
            App.setAuthToken(null);
        }
        return sessionExpired;
    }

    /**
     * The request body is a one-entry JSON map keyed loginName, and only the decoded order list
     * data, not the whole response, goes to onSuccess.
     */
    public void getInvoiceList(final String loginName, String tag, final BisCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("loginName", loginName);
        String jsonParams = new Gson().toJson(params);
        SmartNet.<String>post("https://server.example:11080/client/invoice/getInvoiceList")
                .tag(tag)
                .upJson(jsonParams)
                .execute(new NetCallback(callback) {
                    @Override
                    public void onSuccess(Response response) {
                        InvoiceOrderListResp invoiceOrderListResp = JsonUtils.fromJson((String) response.body(), InvoiceOrderListResp.class);
                        // A null result from JsonUtils.fromJson is reported as code -1 with
                        // sessionExpired false, so a malformed reply never clears the session.
                        if (invoiceOrderListResp == null) {
                            callback.onError(false, -1, "数据异常");
                            return;
                        }
                        if (invoiceOrderListResp.getResultCode() == 0) {
                            callback.onSuccess(invoiceOrderListResp.getData());
                        } else {
                            // For example, code 1105 clears the token and yields onError(true,
                            // 1105, message), while code 2000 leaves the token alone and yields
                            // onError(false, 2000, message).
                            boolean sessionExpired = handleSessionExpired(invoiceOrderListResp);
                            callback.onError(sessionExpired, invoiceOrderListResp.getResultCode(), invoiceOrderListResp.getResultMessage());
                        }
                    }
                })
        ;
    }

    /**
     * The CertInfoReqInfo is serialized whole as the body, and PayInfoResp's data is what
     * onSuccess receives.
     */
    public void payMessage(final CertInfoReqInfo certInfoReqInfo, String tag, final BisCallback callback) {
        String jsonParams = new Gson().toJson(certInfoReqInfo);
        SmartNet.<String>post("https://server.example:11080/client/pay/payMessage")
                .tag(tag)
                .upJson(jsonParams)
                .execute(new NetCallback(callback) {
                    @Override
                    public void onSuccess(Response response) {
                        PayInfoResp resp = JsonUtils.fromJson((String) response.body(), PayInfoResp.class);
                        if (resp == null) {
                            callback.onError(false, -1, "数据异常");
                            return;
                        }
                        // Unlike the other calls, only 1405 counts as success here: a result code
                        // of 0 falls to the else branch and becomes onError(false, 0, message).
                        if (1405 == resp.getResultCode()) { // 1405 时返回支付信息
                            callback.onSuccess(resp.getData());
                        } else {
                            boolean sessionExpired = handleSessionExpired(resp);
                            callback.onError(sessionExpired, resp.getResultCode(), resp.getResultMessage());
                        }
                    }
                })
        ;
    }

    /**
     * Unlike the list calls, success passes the whole parsed BaseResp to onSuccess rather than a
     * data field.
     */
    public void sendInvoice(final InvoiceReqInfo invoiceReqInfo, String tag, final BisCallback callback) {
        String jsonParams = new Gson().toJson(invoiceReqInfo);
        SmartNet.<String>post("https://server.example:11080/client/invoice/send")
                .tag(tag)
                .upJson(jsonParams)
                .execute(new NetCallback(callback) {
                    @Override
                    public void onSuccess(Response response) {
                        BaseResp resp = JsonUtils.fromJson((String) response.body(), BaseResp.class);
                        if (resp == null) {
                            callback.onError(false, -1, "数据异常");
                            return;
                        }
                        if (resp.getResultCode() == 0) {
                            callback.onSuccess(resp);
                        } else {
                            boolean sessionExpired = handleSessionExpired(resp);
                            callback.onError(sessionExpired, resp.getResultCode(), resp.getResultMessage());
                        }
                    }
                })
        ;
    }
}
