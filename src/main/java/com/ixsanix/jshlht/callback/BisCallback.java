/*
 * Abstract result callback: success and errors must be handled, while the upload and download
 * progress hooks do nothing by default.
 */
package com.ixsanix.jshlht.callback;

import com.ixsanix.http.model.Progress;

/**
 * function: 回调基类
 */
public abstract class BisCallback<T> {

    public abstract void onSuccess(T data);

    public void downloadProgress(Progress progress){

    }
    public void uploadProgress(Progress progress){

    }

    /**
     * NetCallback sets expire to true only for HTTP 403.
     */
    public abstract void onError(boolean expire, int code, String message);


}
