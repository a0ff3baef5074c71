// Stand-in for the OkGo-like HTTP library imported under the renamed package com.ixsanix.http:
// only the members this app calls; the work is done by OkHttp 4 (requests are built with okhttp3,
// run with Call.enqueue, and their outcomes are posted to the main looper).
package com.ixsanix.http;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixsanix.http.request.GetRequest;
import com.ixsanix.http.request.PostRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Entry point: holds the application context and the shared OkHttpClient, makes requests, and
 * cancels them by tag.
 */
public final class SmartNet {

    private static final SmartNet INSTANCE = new SmartNet();

    private volatile Application context;
    private volatile OkHttpClient okHttpClient;
    private volatile Handler delivery;

    private SmartNet() {
    }

    public static SmartNet getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public SmartNet init(Application app) {
        this.context = app;
        return this;
    }

    /** The application given to init, or null before it. */
    public Context getContext() {
        return context;
    }

    /** The client every request without its own client(..) runs on. */
    public SmartNet setOkHttpClient(OkHttpClient client) {
        if (client == null) {
            throw new NullPointerException("okHttpClient == null");
        }
        this.okHttpClient = client;
        return this;
    }

    /** The client set by setOkHttpClient, or a plain default one when none was set. */
    public OkHttpClient getOkHttpClient() {
        OkHttpClient client = okHttpClient;
        if (client == null) {
            synchronized (this) {
                if (okHttpClient == null) {
                    okHttpClient = new OkHttpClient();
                }
                client = okHttpClient;
            }
        }
        return client;
    }

    /** Posts the task to the main thread; callbacks are delivered through here. */
    public void runOnUiThread(Runnable task) {
        Handler handler = delivery;
        if (handler == null) {
            synchronized (this) {
                if (delivery == null) {
                    delivery = new Handler(Looper.getMainLooper());
                }
                handler = delivery;
            }
        }
        handler.post(task);
    }

    /** Cancels the queued and running calls of the shared client whose tag equals tag. */
    public void cancelTag(Object tag) {
        cancelTag(getOkHttpClient(), tag);
    }

    /** Cancels every queued and running call of the shared client. */
    public void cancelAll() {
        cancelAll(getOkHttpClient());
    }

    /** Cancels the queued and running calls of this client whose tag equals tag; a null tag cancels nothing. */
    public static void cancelTag(OkHttpClient client, Object tag) {
        if (client == null || tag == null) {
            return;
        }
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /** Cancels every queued and running call of this client. */
    public static void cancelAll(OkHttpClient client) {
        if (client == null) {
            return;
        }
        for (Call call : client.dispatcher().queuedCalls()) {
            call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            call.cancel();
        }
    }
}
