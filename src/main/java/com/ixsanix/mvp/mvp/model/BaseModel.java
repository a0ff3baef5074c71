/*
 * Lets models cancel pending network requests on the SmartNet singleton, by tag or all at once,
 * and swallows any exception the cancel call throws.
 */
package com.ixsanix.mvp.mvp.model;

import com.ixsanix.http.SmartNet;
import com.ixsanix.mvp.mvp.base.IModel;

public class BaseModel implements IModel {

    protected final String TAG = this.getClass().getSimpleName();

    /**
     * 取消指定请求
     *
     * @param tag 请求标记
     */
    public void cancelRequest(String tag) {
        try {
            SmartNet.getInstance().cancelTag(tag);
        } catch (Exception ignored) {
        }
    }

    /**
     * 取消所有请求
     */
    public void cancelAllRequest() {
        try {
            SmartNet.getInstance().cancelAll();
        } catch (Exception ignored) {
        }
    }
}
