// Stand-in for the OkGo-like HTTP library imported under the renamed package com.ixsanix.http:
// only the members this app calls; the work is done by OkHttp 4.
package com.ixsanix.http.callback;

import com.ixsanix.http.model.Progress;
import com.ixsanix.http.model.Response;
import com.ixsanix.http.request.base.Request;

/**
 * Callback of one request. convertResponse runs on OkHttp's worker thread; every other method runs
 * on the main thread, in the order onStart, (downloadProgress)*, onSuccess or onError, onFinish.
 *
 * @param <T> type the raw answer is converted to
 */
public abstract class AbsCallback<T> {

    /** Before the request is sent. */
    public void onStart(Request<T, ? extends Request> request) {
    }

    /** A 2xx answer whose body converted. */
    public abstract void onSuccess(Response<T> response);

    /** Network failure, cancel, a non-2xx status, or a body that failed to convert. */
    public void onError(Response<T> response) {
    }

    /** After onSuccess or onError. */
    public void onFinish() {
    }

    /** Progress while the answer body is read (only callbacks that stream the body report it). */
    public void downloadProgress(Progress progress) {
    }

    /**
     * Turns a 2xx answer into T, on the worker thread. The body is closed by the caller afterwards.
     */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;
}
