/*
 * Wraps an OkHttp call so SDK code deals with its own Response type instead of OkHttp's.
 */
package com.renlelio.mshield.sof.utils.network.okutils.okhttp3;

import java.io.IOException;

/**
 * One SDK request, ready to run once.
 */
public final class Call {
    private final okhttp3.Call call;

    public Call(okhttp3.Call call) {
        this.call = call;
    }

    /**
     * Blocks the calling thread until the answer arrives or an IOException ends it.
     */
    public Response execute() throws IOException {
        return new Response(call.execute());
    }

    public void cancel() {
        call.cancel();
    }
}
