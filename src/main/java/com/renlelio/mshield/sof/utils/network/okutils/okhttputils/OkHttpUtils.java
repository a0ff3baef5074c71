package com.renlelio.mshield.sof.utils.network.okutils.okhttputils;

import com.renlelio.mshield.sof.utils.network.okutils.okhttputils.builder.PostStringBuilder;
import com.valnotia.helper.HttpHelper;

import okhttp3.OkHttpClient;

/**
 * Entry to the SDK's HTTP requests. They run on the app's OkHttp client (HttpHelper), so its
 * backend override points the SDK's server at the same place as the app's hosts.
 */
public class OkHttpUtils {

    /**
     * A POST with a string body.
     */
    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static OkHttpClient getOkHttpClient() {
        return HttpHelper.getInstance().getClient();
    }
}
