/*
 * Turns HTTP request failures into BisCallback.onError calls that carry an expiry flag, a code and
 * a message.
 */
package com.ixsanix.jshlht.callback;

import com.ixsanix.http.callback.StringCallback;
import com.ixsanix.http.model.Response;
import com.ixsanix.jshlht.R;
import com.ixsanix.mvp.BaseApplication;

public abstract class NetCallback extends StringCallback {

    private BisCallback callback;

    public NetCallback(BisCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Response<String> response) {
        if (null == callback) {
            return;
        }

        // Cancellation is checked before the status, so a canceled request reports -1024 and never
        // expiry; only a 403 sets expire to true.
        if (null != response) {
            if (response.isCanceled()) {
                callback.onError(false, -1024, "request canceled");
                return;
            }
            if (403 == response.code()) {
                callback.onError(true, response.code(), "登录过期，请重新登录");
                return;
            }
        }

        // Null responses and all other failures fall through to here with code -1.
        callback.onError(false, -1, BaseApplication.getInstance().getString(R.string.net_request_error));

    }

}
