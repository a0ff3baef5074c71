// Stand-in for the OkGo-like HTTP library imported under the renamed package com.ixsanix.http:
// only the members this app calls; the work is done by OkHttp 4.
package com.ixsanix.http.request.base;

import com.ixsanix.http.SmartNet;
import com.ixsanix.http.callback.AbsCallback;
import com.ixsanix.http.model.Response;
import com.ixsanix.http.utils.OkLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

/**
 * One request being set up: URL, tag, client and text parameters; the subclass turns them into an
 * OkHttp request. execute enqueues it on the client and hands the outcome to the callback on the
 * main thread.
 *
 * @param <T> the body type the caller names (the callback's own converter makes the body)
 * @param <R> the concrete request type, returned by the fluent setters
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected OkHttpClient client;
    /** Text parameters in the order they were added; a key may carry several values. */
    protected final LinkedHashMap<String, List<String>> params = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    /** Tag put on the OkHttp request; SmartNet.cancelTag(tag) cancels it. */
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Runs the request on this client instead of SmartNet's. */
    public R client(OkHttpClient client) {
        this.client = client;
        return (R) this;
    }

    /** Adds every entry; null keys and values are skipped. */
    public R params(Map<String, ?> params) {
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                addParam(entry.getKey(), entry.getValue());
            }
        }
        return (R) this;
    }

    /** Adds one parameter; a null value is skipped. */
    public R params(String key, String value) {
        addParam(key, value);
        return (R) this;
    }

    private void addParam(Object key, Object value) {
        if (key == null || value == null) {
            return;
        }
        String k = String.valueOf(key);
        List<String> values = params.get(k);
        if (values == null) {
            values = new ArrayList<>(1);
            params.put(k, values);
        }
        values.add(String.valueOf(value));
    }

    /** Builds the OkHttp request (method, URL, body); the tag is added by execute. */
    protected abstract okhttp3.Request.Builder generateRequest();

    /**
     * Sends the request without blocking. The callback gets onStart, then onSuccess (2xx with a body
     * that converted) or onError (failure, cancel, other status), then onFinish, all on the main
     * thread.
     */
    public <C> void execute(final AbsCallback<C> callback) {
        final SmartNet net = SmartNet.getInstance();
        OkHttpClient okClient = client != null ? client : net.getOkHttpClient();

        final Call call;
        try {
            okhttp3.Request.Builder builder = generateRequest();
            builder.tag(Object.class, tag);
            call = okClient.newCall(builder.build());
        } catch (Exception e) {
            // a malformed URL or body never reaches the network
            OkLogger.printStackTrace(e);
            net.runOnUiThread(() -> {
                callback.onStart((Request<C, ? extends Request>) (Request) this);
                callback.onError(Response.<C>error(-1, false));
                callback.onFinish();
            });
            return;
        }

        net.runOnUiThread(() -> callback.onStart((Request<C, ? extends Request>) (Request) this));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                OkLogger.printStackTrace(e);
                deliverError(net, callback, -1, c.isCanceled());
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliverError(net, callback, response.code(), c.isCanceled());
                        return;
                    }
                    final C body;
                    try {
                        body = callback.convertResponse(response);
                    } catch (Throwable t) {
                        OkLogger.printStackTrace(t);
                        deliverError(net, callback, response.code(), c.isCanceled());
                        return;
                    }
                    final Response<C> result = Response.success(body, response.code());
                    net.runOnUiThread(() -> {
                        callback.onSuccess(result);
                        callback.onFinish();
                    });
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <C> void deliverError(SmartNet net, final AbsCallback<C> callback, int code, boolean canceled) {
        final Response<C> result = Response.error(code, canceled);
        net.runOnUiThread(() -> {
            callback.onError(result);
            callback.onFinish();
        });
    }
}
