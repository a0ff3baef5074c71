package com.renlelio.mshield.sof.utils.network.okutils.okhttp3;

import java.io.IOException;

/**
 * Receives the outcome of an asynchronous Call: transport errors reach onFailure, while any
 * received response, even an error status, reaches onResponse.
 */
public interface Callback {
	/**
	 * Called when the HTTP response was successfully returned by the remote server. The callback may
	 * proceed to read the response body with {@link Response#body}. The response is still live until its
	 * response body is closed with {@code response.body().close()}. The recipient of the callback may
	 * consume the response body on another thread.
	 *
	 * <p>Note that transport-layer success (receiving a HTTP response code, headers and body) does not
	 * necessarily indicate application-layer success: {@code response} may still indicate an unhappy
	 * HTTP response code like 404 or 500.
	 */
	void onResponse(Call call, Response response) throws IOException;

	/**
	 * Called when the request could not be executed due to cancellation, a connectivity problem or
	 * timeout.
	 */
	void onFailure(Call call, IOException e);
}
