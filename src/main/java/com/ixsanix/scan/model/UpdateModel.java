/*
 * Checks with the server for a client upgrade and fetches files: checkUpdate posts a fixed OS type
 * and version as JSON and passes the parsed UpgradeResp to the caller's BisCallback, while
 * downloadFile sends a POST to a given URL and leaves handling of the response to the
 * FileCallback.
 */
package com.ixsanix.scan.model;

import com.ixsanix.http.SmartNet;
import com.ixsanix.http.callback.FileCallback;
import com.ixsanix.http.model.Response;
import com.ixsanix.http.request.PostRequest;
import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.callback.NetCallback;
import com.ixsanix.jshlht.entity.response.UpgradeResp;
import com.ixsanix.mvp.mvp.model.BaseModel;
import com.ixsanix.utils.utilcode.util.JsonUtils;

import org.json.JSONObject;

public class UpdateModel extends BaseModel {
    /**
     * 获取版本升级信息
     */
    public void checkUpdate(BisCallback callback) {
        JSONObject json = new JSONObject();
        // JSONObject.put throws a checked JSONException; a failure here only prints the trace, so
        // the request is still sent with any keys already set.
        try {
            json.put("osType", "1");
            json.put("version", "2.0.4");
        } catch (Exception e) {
            e.printStackTrace();
        }

        PostRequest request = SmartNet.<String>post("https://api.example:11080/client/checkUpdate/clientCheckUpdate");
        request.upJson(json.toString()).execute(new NetCallback(callback) {
            @Override
            public void onSuccess(Response<String> response) {
                UpgradeResp rsp = JsonUtils.fromJson(response.body(), UpgradeResp.class);
                // Any non-null parse goes to onSuccess; no result code is checked here.
                if (rsp == null) {
                    callback.onError(false, -1, "数据异常");
                } else {
                    callback.onSuccess(rsp);
                }
            }
        });
    }

    public void downloadFile(String url, FileCallback callback) {
        SmartNet.post(url).execute(callback);
    }
}
