/*
 * Sends order requests in two ways. getOrderStatus posts a JSON body to the certificate back end
 * and uses the same parse, code-0 and session-expiry steps as the certificate calls. payOrder
 * posts form parameters to an external payment endpoint and accepts the reply only after
 * recomputing its signature and comparing it.
 */
package com.ixsanix.scan.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixsanix.http.SmartNet;
import com.ixsanix.http.model.Response;
import com.ixsanix.jshlht.App;
import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.callback.NetCallback;
import com.ixsanix.jshlht.entity.request.OrderReqInfo;
import com.ixsanix.jshlht.entity.response.BaseResp;
import com.ixsanix.jshlht.entity.response.PayResp;
import com.valnotia.helper.AppSettings;
import com.ixsanix.utils.utilcode.util.JsonUtils;

import logging.Logger;
import app.util.SignUtils;

import java.util.TreeMap;

public class OrderModel {

    /**
     * Same rule as the certificate calls: codes 1104, 1105 and 1121 clear both the stored and the
     * in-memory token and return true; any other code changes nothing.
     */
    private static boolean handleSessionExpired(BaseResp resp) {
        boolean isInvalid = 1104 == resp.getResultCode() || 1105 == resp.getResultCode() || 1121 == resp.getResultCode();
        if (isInvalid) {
            AppSettings.getInstance().clearToken();
            App.setAuthToken(null);
        }

        return isInvalid;
    }


    public void getOrderStatus(OrderReqInfo orderReqInfo, String tag, final BisCallback<BaseResp> callback) {
        SmartNet.post("https://api.cert-portal.example:11080/client/pay/orderStatus")
                .upJson(new Gson().toJson(orderReqInfo))
                .tag(tag)
                .execute(new NetCallback(callback) {
                    @Override
                    public void onSuccess(Response response) {
                        BaseResp resp = JsonUtils.fromJson((String) response.body(), BaseResp.class);

                        if (null == resp) {
                            callback.onError(false, -1, "数据异常");
                            return;
                        }

                        if (resp.getResultCode() == 0) {
                            callback.onSuccess(resp);
                        } else {
                            boolean isSessionInvalid = handleSessionExpired(resp);
                            callback.onError(isSessionInvalid, resp.getResultCode(), resp.getResultMessage());
                        }
                    }
                });
    }

    //通联支付下单，响应去掉sign后重新签名并与返回的sign比对
    public void payOrder(TreeMap payMap, String appkey, String signKey, String tag, final BisCallback<PayResp> callback) {
        // payMap goes out as form parameters; appkey and signKey are used in this method only to
        // recompute the reply's signature.
        SmartNet.post("https://vsp.allinpay.com/apiweb/unitorder/pay")
                .params(payMap)
                .tag(tag)
                .execute(new NetCallback(callback) {
                    @Override
                    public void onSuccess(Response response) {
                        PayResp resp = JsonUtils.fromJson((String) response.body(), PayResp.class);

                        if (null == resp) {
                            callback.onError(false, -1, "数据异常");
                            return;
                        }

                        try {
                            Gson gson = new Gson();
                            // Converting the parsed PayResp back to a sorted string map gives the
                            // field set the recomputed signature is built from; "sign" is removed
                            // first so it is not fed into its own recomputation.
                            TreeMap payResp = gson.fromJson(gson.toJson(resp), new TypeToken<TreeMap<String, String>>() {
                            }.getType());
                            payResp.remove("sign");
                            String sign = SignUtils.signParams(payResp, appkey, signKey);
                            // A null or non-matching sign falls out of the try and ends in
                            // onError(false, -1, "invalid response"), while any exception raised
                            // inside the try is logged and reported with its own message.
                            if (resp.getSign() != null && resp.getSign().equalsIgnoreCase(sign)) {
                                //签名校验成功,返回业务响应结果Data
                                callback.onSuccess(resp);
                                return;
                            }
                        } catch (Exception e) {
                            Logger.logError(e, "支付响应信息签名失败");
                            callback.onError(false, -1, "数据校验失败");
                            return;
                        }

                        callback.onError(false, -1, "invalid response");
                    }
                });
    }

}
