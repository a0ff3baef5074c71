package com.renlelio.mshield.sof.utils.network.okutils.okhttp3;

/**
 * A content type for the SDK's requests, kept as the OkHttp media type it stands for.
 */
public final class MediaType {
    private final okhttp3.MediaType type;

    private MediaType(okhttp3.MediaType type) {
        this.type = type;
    }

    /**
     * Null when the text is not a media type.
     */
    public static MediaType parse(String value) {
        okhttp3.MediaType t = okhttp3.MediaType.parse(value);
        return t == null ? null : new MediaType(t);
    }

    public okhttp3.MediaType get() {
        return type;
    }

    @Override
    public String toString() {
        return type.toString();
    }
}
