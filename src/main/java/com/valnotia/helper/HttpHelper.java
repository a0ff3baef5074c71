package com.valnotia.helper;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.ixsanix.http.SmartNet;
import com.ixsanix.http.https.HttpsUtils;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Builds the app's OkHttpClient (timeouts, HTTPS, the session token header, request logging and the
 * backend override) and hands it to SmartNet, so every model's request runs on it.
 */
public class HttpHelper {

    private static final String TAG = "HttpHelper";

    /**
     * System property that points every request at another backend, given as scheme and host with an
     * optional port, e.g. "http://127.0.0.1". The scheme and host of each URL are replaced; a port
     * written in the URL stays (":11080" stays 11080), a URL without one gets the port of this value
     * (the scheme's default port when it names none). Unset or empty: URLs go where they say.
     */
    public static final String BACKEND_PROPERTY = "jshlht.backend";

    /**
     * Header that carries the session token on every request while one is set.
     */
    public static final String AUTH_HEADER = "Authorization";

    private static final long CONNECT_TIMEOUT_SECONDS = 15;
    private static final long READ_WRITE_TIMEOUT_SECONDS = 30;

    private static volatile String authToken;

    private volatile OkHttpClient client;

    private static class SingletonHolder {
        private static final HttpHelper instance = new HttpHelper();
    }

    private HttpHelper() {
    }

    public static HttpHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Gives SmartNet the application and this client. A token stored by an earlier login is put
     * back on the requests.
     */
    public void init(Application app) {
        SmartNet.getInstance().init(app).setOkHttpClient(getClient());
        try {
            String token = AppSettings.getInstance().getToken();
            if (!TextUtils.isEmpty(token)) {
                setAuthToken(token);
            }
        } catch (RuntimeException e) {
            // settings not ready: the token comes with the next login
            Log.w(TAG, "stored token not read", e);
        }
    }

    /**
     * The client SmartNet runs on; built on first use.
     */
    public OkHttpClient getClient() {
        OkHttpClient c = client;
        if (c == null) {
            synchronized (this) {
                if (client == null) {
                    client = buildClient();
                }
                c = client;
            }
        }
        return c;
    }

    /**
     * Sets the session token sent in {@link #AUTH_HEADER}; null or empty stops sending it.
     */
    public static void setAuthToken(String token) {
        authToken = TextUtils.isEmpty(token) ? null : token;
    }

    /**
     * Sets {@link #BACKEND_PROPERTY}, e.g. "http://127.0.0.1"; null or empty clears it. Read on every
     * request, so it works on a client already built.
     */
    public static void setHostOverride(String schemeAndHost) {
        if (TextUtils.isEmpty(schemeAndHost)) {
            System.clearProperty(BACKEND_PROPERTY);
        } else {
            System.setProperty(BACKEND_PROPERTY, schemeAndHost);
        }
    }

    private static OkHttpClient buildClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(READ_WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(READ_WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS);

        // system trust store, and the hosts added through HttpsUtils.addTrustHost
        HttpsUtils.SSLParams sslParams = HttpsUtils.createSslParams((InputStream) null, null, null);
        if (sslParams.sSLSocketFactory != null && sslParams.trustManager != null) {
            builder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);
        }
        builder.hostnameVerifier(HttpsUtils.SafeHostnameVerifier);

        // in this order, so the log shows the URL and header that really go out
        builder.addInterceptor(HttpHelper::redirectToBackend);
        builder.addInterceptor(HttpHelper::addAuthToken);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> Log.d(TAG, message));
        // BASIC: one line per request and per answer; bodies are never buffered for the log
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        builder.addInterceptor(logging);
        return builder.build();
    }

    private static okhttp3.Response addAuthToken(Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();
        String token = authToken;
        if (token == null || request.header(AUTH_HEADER) != null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header(AUTH_HEADER, token).build());
    }

    private static okhttp3.Response redirectToBackend(Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();
        String value = System.getProperty(BACKEND_PROPERTY);
        if (TextUtils.isEmpty(value)) {
            return chain.proceed(request);
        }
        HttpUrl backend = HttpUrl.parse(value.trim());
        if (backend == null) {
            Log.w(TAG, "ignoring " + BACKEND_PROPERTY + "=" + value + ": not scheme://host[:port]");
            return chain.proceed(request);
        }
        HttpUrl url = request.url();
        boolean portInUrl = url.port() != HttpUrl.defaultPort(url.scheme());
        HttpUrl target = url.newBuilder()
                .scheme(backend.scheme())
                .host(backend.host())
                .port(portInUrl ? url.port() : backend.port())
                .build();
        return chain.proceed(request.newBuilder().url(target).build());
    }
}
