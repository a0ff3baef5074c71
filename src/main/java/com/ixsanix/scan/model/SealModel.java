/*
 * Wraps four seal-management endpoints (delete, list, list suppliers, update) as asynchronous
 * Gson-serialized POSTs tagged by the caller. Every handler follows the same order: parse the body
 * into its response type, report a null parse as error -1, then forward the data on code 0, or the
 * whole response for delete. Otherwise it runs handleSessionExpired before onError, so codes 1104,
 * 1105 and 1121 clear the stored token. The static helper is the only shared logic, and no fields
 * are kept between calls.
 */
package com.ixsanix.scan.model;

import com.google.gson.Gson;
import com.ixsanix.http.SmartNet;
import com.ixsanix.http.model.Response;
import com.ixsanix.jshlht.App;
import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.callback.NetCallback;
import com.ixsanix.jshlht.entity.SealInfo;
import com.ixsanix.jshlht.entity.request.SealDeleteReqInfo;
import com.ixsanix.jshlht.entity.request.SealListReqInfo;
import com.ixsanix.jshlht.entity.response.BaseResp;
import com.ixsanix.jshlht.entity.response.SealListResp;
import com.ixsanix.jshlht.entity.response.SealSignDataResp;
import com.ixsanix.jshlht.entity.response.SealSupplierResp;
import com.valnotia.helper.AppSettings;
import com.ixsanix.mvp.mvp.model.BaseModel;
import com.ixsanix.utils.utilcode.util.JsonUtils;

public class SealModel extends BaseModel {
    /**
     * Codes 1104, 1105 and 1121 mean the session expired. The token is cleared and setAuthToken(null)
     * runs before true is returned to the handler.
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
     * Success hands the parsed BaseResp itself to onSuccess, not a data field.
     */
    public void deleteSeal(final SealDeleteReqInfo sealDeleteReqInfo, String tag, final BisCallback callback) {
        String jsonParams = new Gson().toJson(sealDeleteReqInfo);
        SmartNet.<String>post("https://server.example:11080/client/certSeal/deleteSeal")
                .tag(tag)
                .upJson(jsonParams)
                .execute(new NetCallback(callback) {
                    @Override
                    public void onSuccess(Response response) {
                        BaseResp resp = JsonUtils.fromJson((String) response.body(), BaseResp.class);
                        // Null from JsonUtils.fromJson is reported as code -1 with sessionExpired
                        // false, so a malformed reply never logs the user out.
                        if (resp == null) {
                            callback.onError(false, -1, "数据异常");
                            return;
                        }
                        if (resp.getResultCode() == 0) {
                            callback.onSuccess(resp);
                        } else {
                            // Reached only once code 0 is ruled out: for example, 1104 clears the
                            // token and gives onError(true, 1104, message), and any other code
                            // gives onError(false, code, message).
                            boolean sessionExpired = handleSessionExpired(resp);
                            callback.onError(sessionExpired, resp.getResultCode(), resp.getResultMessage());
                        }
                    }
                })
        ;
    }

    /**
     * Posts the SealListReqInfo and passes SealListResp's data to onSuccess on code 0.
     */
    public void selectSeals(final SealListReqInfo sealListReqInfo, String tag, final BisCallback callback) {
        String jsonParams = new Gson().toJson(sealListReqInfo);
        SmartNet.<String>post("https://server.example:11080/client/certSeal/selectSeal")
                .tag(tag)
                .upJson(jsonParams)
                .execute(new NetCallback(callback) {
                    @Override
                    public void onSuccess(Response response) {
                        SealListResp resp = JsonUtils.fromJson((String) response.body(), SealListResp.class);
                        if (resp == null) {
                            callback.onError(false, -1, "数据异常");
                            return;
                        }
                        if (resp.getResultCode() == 0) {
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
     * Takes no request data, since only the tag and callback vary between calls, and the supplier
     * data from SealSupplierResp goes to onSuccess.
     */
    public void selectSealSuppliers(String tag, final BisCallback callback) {
        // Gson.toJson(null) produces the text null, so this endpoint receives a literal JSON null
        // as its body rather than an empty object.
        String jsonParams = new Gson().toJson(null);
        SmartNet.<String>post("https://server.example:11080/client/certSeal/selectSealSupplier")
                .tag(tag)
                .upJson(jsonParams)
                .execute(new NetCallback(callback) {
                    @Override
                    public void onSuccess(Response response) {
                        SealSupplierResp resp = JsonUtils.fromJson((String) response.body(), SealSupplierResp.class);
                        if (resp == null) {
                            callback.onError(false, -1, "数据异常");
                            return;
                        }
                        if (resp.getResultCode() == 0) {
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
     * The SealInfo is sent whole and the reply is parsed as SealSignDataResp, so onSuccess
     * receives its data rather than a seal list.
     */
    public void updateSeal(final SealInfo sealInfo, String tag, final BisCallback callback) {
        String jsonParams = new Gson().toJson(sealInfo);
        SmartNet.<String>post("https://server.example:11080/client/certSeal/updateSeal")
                .tag(tag)
                .upJson(jsonParams)
                .execute(new NetCallback(callback) {
                    @Override
                    public void onSuccess(Response response) {
                        SealSignDataResp resp = JsonUtils.fromJson((String) response.body(), SealSignDataResp.class);
                        if (resp == null) {
                            callback.onError(false, -1, "数据异常");
                            return;
                        }
                        if (resp.getResultCode() == 0) {
                            callback.onSuccess(resp.getData());
                        } else {
                            boolean sessionExpired = handleSessionExpired(resp);
                            callback.onError(sessionExpired, resp.getResultCode(), resp.getResultMessage());
                        }
                    }
                })
        ;
    }
}
