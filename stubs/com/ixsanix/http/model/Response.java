// Stand-in for the OkGo-like HTTP library imported under the renamed package com.ixsanix.http:
// only the members this app calls; the work is done by OkHttp 4.
package com.ixsanix.http.model;

/**
 * Outcome of one request as handed to the callback: the converted body on success, the HTTP status
 * when the server answered, and whether the call was cancelled.
 *
 * @param <T> type of the converted body
 */
public final class Response<T> {

    private final T body;
    private final int code;
    private final boolean canceled;

    private Response(T body, int code, boolean canceled) {
        this.body = body;
        this.code = code;
        this.canceled = canceled;
    }

    public static <T> Response<T> success(T body, int code) {
        return new Response<>(body, code, false);
    }

    /**
     * @param code HTTP status, or -1 when no answer came (network failure, cancel)
     */
    public static <T> Response<T> error(int code, boolean canceled) {
        return new Response<>(null, code, canceled);
    }

    /** The converted body; null for an error. */
    public T body() {
        return body;
    }

    /** The HTTP status, or -1 when no answer came. */
    public int code() {
        return code;
    }

    /** True when the call ended because it was cancelled (cancelTag / cancelAll). */
    public boolean isCanceled() {
        return canceled;
    }
}
