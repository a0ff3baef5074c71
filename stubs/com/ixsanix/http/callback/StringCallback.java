// Stand-in for the OkGo-like HTTP library imported under the renamed package com.ixsanix.http:
// only the members this app calls; the work is done by OkHttp 4.
package com.ixsanix.http.callback;

import okhttp3.ResponseBody;

/**
 * Reads the answer body as text (charset from its Content-Type, UTF-8 otherwise).
 */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        return body == null ? null : body.string();
    }
}
