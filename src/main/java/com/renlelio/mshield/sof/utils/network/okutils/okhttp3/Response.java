package com.renlelio.mshield.sof.utils.network.okutils.okhttp3;

/**
 * The answer to an SDK request: its HTTP status and its body (read once, with body().string()).
 */
public final class Response {
    private final okhttp3.Response response;

    public Response(okhttp3.Response response) {
        this.response = response;
    }

    public int code() {
        return response.code();
    }

    public okhttp3.ResponseBody body() {
        return response.body();
    }
}
