/*
 * Fetches the message list by posting an optional request object and routing the parsed reply to a
 * BisCallback. When the reply carries a session-expiry code, the stored token is cleared.
 */
package com.ixsanix.scan.model;

import com.google.gson.Gson;
import com.ixsanix.http.SmartNet;
import com.ixsanix.http.model.Response;
import com.ixsanix.jshlht.App;
import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.callback.NetCallback;
import com.ixsanix.jshlht.entity.request.NoticeReqInfo;
import com.ixsanix.jshlht.entity.response.BaseResp;
import com.ixsanix.jshlht.entity.response.NoticeListResp;
import com.valnotia.helper.AppSettings;
import com.ixsanix.mvp.mvp.model.BaseModel;
import com.ixsanix.utils.utilcode.util.JsonUtils;

public class NoticeModel extends BaseModel {
    /**
     * Instance copy of the expiry check: codes 1104, 1105 and 1121 clear the AppSettings token and
     * the App auth token and return true, while other codes return false with no side effects.
     */
    private boolean handleSessionExpired(BaseResp response) {
        boolean sessionExpired = response.getResultCode() == 1104 ||
                response.getResultCode() == 1105 ||
                response.getResultCode() == 1121;
        if (sessionExpired) {
            AppSettings.getInstance().clearToken();
            App.setAuthToken(null);
        }
        return sessionExpired;
    }

    public void getNotices(final NoticeReqInfo reqInfo, String tag, final BisCallback callback) {
        // A null reqInfo still sends an empty JSON object rather than no body.
        String jsonParams = "{}";
        if(reqInfo != null){
            jsonParams = new Gson().toJson(reqInfo);
        }
        SmartNet.<String>post("https://server.example:11080/client/message/getMessage")
                .tag(tag)
                .upJson(jsonParams)
                .execute(new NetCallback(callback) {
                    @Override
                    public void onSuccess(Response response) {
                        NoticeListResp resp = JsonUtils.fromJson((String) response.body(), NoticeListResp.class);
                        if (resp == null) {
                            callback.onError(false, -1, "数据异常");
                            return;
                        }
                        // Result 1204 is treated as success just like 0, so the caller gets
                        // resp.getData() for it and the session check is skipped.
                        if (resp.getResultCode() == 0 || 1204 == resp.getResultCode()) {
                            callback.onSuccess(resp.getData());
                        } else {
                            boolean sessionExpired = handleSessionExpired(resp);
                            callback.onError(sessionExpired, resp.getResultCode(), resp.getResultMessage());
                        }
                    }
                });
    }
}
