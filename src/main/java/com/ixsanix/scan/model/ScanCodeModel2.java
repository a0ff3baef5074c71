/*
 * Sends a scanned QR code object to two endpoints, one to look up its value and one to push a scan
 * result, each as a Gson-serialized POST under the caller's tag. Both handlers parse the reply
 * into JsgxQrContentResp and forward only its data on code 0. A null parse becomes error -1. Other
 * codes pass through handleSessionExpired before onError, so expiry codes clear the stored token
 * and report sessionExpired true.
 */
package com.ixsanix.scan.model;

import com.google.gson.Gson;
import com.ixsanix.http.SmartNet;
import com.ixsanix.http.model.Response;
import com.ixsanix.jshlht.App;
import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.callback.NetCallback;
import com.ixsanix.jshlht.entity.response.BaseResp;
import com.ixsanix.jshlht.entity.response.JsgxQrContentResp;
import com.valnotia.helper.AppSettings;
import com.ixsanix.jshlht.qrcode.JsgxQrCode;
import com.ixsanix.mvp.mvp.model.BaseModel;
import com.ixsanix.utils.utilcode.util.JsonUtils;

public class ScanCodeModel2 extends BaseModel {
    /**
     * Codes 1104, 1105 and 1121 count as an expired session. The token is cleared and
     * setAuthToken(null) is called before true is returned.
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
     * The whole JsgxQrCode is the request body, and onSuccess receives getData() of the reply, not
     * the reply itself.
     */
    public void getScanValue(final JsgxQrCode jsgxQrCode, String tag, final BisCallback callback) {
        String jsonParams = new Gson().toJson(jsgxQrCode);
        SmartNet.<String>post("https://server.example:11080/client/scanCode/getValue")
                .tag(tag)
                .upJson(jsonParams)
                .execute(new NetCallback(callback) {
                    @Override
                    public void onSuccess(Response response) {
                        JsgxQrContentResp jsgxQrContentResp = JsonUtils.fromJson((String) response.body(), JsgxQrContentResp.class);
                        // A reply that JsonUtils cannot turn into an object gives onError(false,
                        // -1, message) and never touches the token.
                        if (jsgxQrContentResp == null) {
                            callback.onError(false, -1, "数据异常");
                            return;
                        }
                        if (jsgxQrContentResp.getResultCode() == 0) {
                            callback.onSuccess(jsgxQrContentResp.getData());
                        } else {
                            // For instance, code 1121 clears the token and calls onError(true,
                            // 1121, message), while an unrelated non-zero code keeps the token and
                            // passes false.
                            boolean sessionExpired = handleSessionExpired(jsgxQrContentResp);
                            callback.onError(sessionExpired, jsgxQrContentResp.getResultCode(), jsgxQrContentResp.getResultMessage());
                        }
                    }
                })
        ;
    }

    /**
     * Same body and response handling as getScanValue, differing only in the endpoint, so a change
     * to one handler needs mirroring in the other to keep them consistent.
     */
    public void pushScanResult(final JsgxQrCode jsgxQrCode, String tag, final BisCallback callback) {
        String jsonParams = new Gson().toJson(jsgxQrCode);
        SmartNet.<String>post("https://server.example:11080/client/scanCode/pushResult")
                .tag(tag)
                .upJson(jsonParams)
                .execute(new NetCallback(callback) {
                    @Override
                    public void onSuccess(Response response) {
                        JsgxQrContentResp jsgxQrContentResp = JsonUtils.fromJson((String) response.body(), JsgxQrContentResp.class);
                        if (jsgxQrContentResp == null) {
                            callback.onError(false, -1, "数据异常");
                            return;
                        }
                        if (jsgxQrContentResp.getResultCode() == 0) {
                            callback.onSuccess(jsgxQrContentResp.getData());
                        } else {
                            boolean sessionExpired = handleSessionExpired(jsgxQrContentResp);
                            callback.onError(sessionExpired, jsgxQrContentResp.getResultCode(), jsgxQrContentResp.getResultMessage());
                        }
                    }
                })
        ;
    }
}
