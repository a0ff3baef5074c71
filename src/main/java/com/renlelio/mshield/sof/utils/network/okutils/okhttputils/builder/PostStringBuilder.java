/*
 * Collects url, tag, body and media type through chained setters; build turns them into an OkHttp
 * POST request wrapped in a RequestCall, and nothing is sent until that call runs.
 */
package com.renlelio.mshield.sof.utils.network.okutils.okhttputils.builder;

import com.renlelio.mshield.sof.utils.network.okutils.okhttp3.MediaType;
import com.renlelio.mshield.sof.utils.network.okutils.okhttputils.request.RequestCall;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds a POST with a string body; the media type defaults to "text/plain;charset=utf-8".
 */
public class PostStringBuilder {
    private String url;
    private Object tag;
    private String content = "";
    private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");

    public PostStringBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostStringBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public RequestCall build() {
        Request.Builder builder = new Request.Builder().url(url)
                .post(RequestBody.create(content, mediaType == null ? null : mediaType.get()));
        if (tag != null) {
            // Kept under the Object class key, so request.tag() reads it back on the built
            // request.
            builder.tag(Object.class, tag);
        }
        return new RequestCall(builder.build());
    }
}
