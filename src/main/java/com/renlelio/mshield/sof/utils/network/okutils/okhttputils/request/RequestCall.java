/*
 * Holds a built OkHttp request with per-request timeouts; buildCall takes the shared client from
 * OkHttpUtils and, only when some timeout is set, derives a copy with those timeouts, so other
 * requests keep the client's settings.
 */
package com.renlelio.mshield.sof.utils.network.okutils.okhttputils.request;

import com.renlelio.mshield.sof.utils.network.okutils.okhttp3.Call;
import com.renlelio.mshield.sof.utils.network.okutils.okhttp3.Response;
import com.renlelio.mshield.sof.utils.network.okutils.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * A built request with its timeouts; execute() runs it on the calling thread.
 */
public class RequestCall {
    private final Request request;
    private long connTimeOut;
    private long readTimeOut;
    private long writeTimeOut;

    public RequestCall(Request request) {
        this.request = request;
    }

    /**
     * In milliseconds; 0 keeps the client's.
     */
    public RequestCall connTimeOut(long millis) {
        this.connTimeOut = millis;
        return this;
    }

    public RequestCall readTimeOut(long millis) {
        this.readTimeOut = millis;
        return this;
    }

    public RequestCall writeTimeOut(long millis) {
        this.writeTimeOut = millis;
        return this;
    }

    public Call buildCall() {
        OkHttpClient client = OkHttpUtils.getOkHttpClient();
        // When no timeout is positive the shared client is used unchanged; negative values count
        // as unset, like 0.
        if (connTimeOut > 0 || readTimeOut > 0 || writeTimeOut > 0) {
            // newBuilder keeps the client's connection pool and dispatcher, so the derived client
            // is cheap and leaves the shared one untouched.
            OkHttpClient.Builder b = client.newBuilder();
            if (connTimeOut > 0) {
                b.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            }
            if (readTimeOut > 0) {
                b.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            }
            if (writeTimeOut > 0) {
                b.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            }
            client = b.build();
        }
        // A new Call is made each time, so running execute twice on one RequestCall sends the
        // request twice.
        return new Call(client.newCall(request));
    }

    public Response execute() throws IOException {
        return buildCall().execute();
    }
}
