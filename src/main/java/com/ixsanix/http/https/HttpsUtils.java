/*
 * Builds TLS socket factories and hostname verifiers for an OkHttp client. createSslParams loads
 * an optional client keystore through prepareKeyManager and pairs it with trust managers from
 * TrustManagerHelper. It returns both the SSLSocketFactory and the X509TrustManager in an
 * SSLParams holder. SafeHostnameVerifier checks a static host list, filled by addTrustHost, before
 * falling back to OkHttp's default check. Failures are logged rather than thrown, so callers may
 * get an SSLParams whose fields are null.
 */
package com.ixsanix.http.https;

import android.text.TextUtils;

import com.ixsanix.http.utils.OkLogger;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.tls.OkHostnameVerifier;

public class HttpsUtils {
    /**
     * Null or empty hosts are ignored. Matching in SafeHostnameVerifier is case-insensitive, so a
     * host added as "API.Host" also matches "api.host".
     */
    public static void addTrustHost(String host) {
        if (!TextUtils.isEmpty(host)) {
            TRUST_HOSTNAMES.add(host);
        }
    }

    /**
     * Result holder; both fields stay null if creation fails before they are assigned.
     */
    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * Type names that callers pass as keystoreType, which prepareKeyManager hands to
     * KeyStore.getInstance.
     */
    public static class KeyStoreType {
        public final static String PKCS12 = "PKCS12";
        public final static String JKS = "JKS";
        public final static String BKS = "BKS";
        public final static String CER = "CER";
    }

    private static final Set<String> TRUST_HOSTNAMES = new HashSet<>();

    /**
     * Sends every check to OkHttp's standard hostname verification, without consulting the trust
     * list.
     */
    public static HostnameVerifier HostnameNoVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String s, SSLSession sslSession) {
            return OkHostnameVerifier.INSTANCE.verify(s, sslSession);
        }
    };

    public static HostnameVerifier SafeHostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // 信任列表中包含该域名时直接放行，否则走默认的域名校验
            for (String trustHost : TRUST_HOSTNAMES) {
                // On an exact case-insensitive match it returns true without comparing the
                // hostname against the certificate.
                if (trustHost.equalsIgnoreCase(hostname))
                    return true;
            }

            return OkHostnameVerifier.INSTANCE.verify(hostname, session);
        }
    };

    /**
     * The keystore and password are optional; if either is null, no client key managers are built.
     * The trust files are combined with the system store through CompositeTrustManager. With no
     * trust files the self-signed manager is null, so only the system check applies. Any exception
     * leaves the returned SSLParams with null fields.
     */
    public static SSLParams createSslParams(InputStream keystoreFile, String keystoreType, String keystorePassword, InputStream... trustFiles) {
        SSLParams sslParams = new SSLParams();
        try {
            KeyManager[] keyManagers = prepareKeyManager(keystoreFile, keystorePassword, keystoreType);

            //自定义信任管理器：结合系统证书和自签名证书
            X509TrustManager selfSignedManager = TrustManagerHelper.createSelfSignedTrustManager(trustFiles);
            X509TrustManager systemManager = TrustManagerHelper.getSystemTrustManager();
            X509TrustManager compositeTrustManager = new TrustManagerHelper.CompositeTrustManager(selfSignedManager, systemManager);

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keyManagers, new TrustManager[]{compositeTrustManager}, new SecureRandom());
            // The factory and the trust manager it was built from are returned together, so a
            // client can be configured with the matching pair.
            sslParams.sSLSocketFactory = sslContext.getSocketFactory();
            sslParams.trustManager = compositeTrustManager;
        } catch (Exception e) {
            OkLogger.printStackTrace(e);
        }

        return sslParams;
    }

    /**
     * Returns null when the stream or the password is missing, or when loading fails, for example
     * on an unsupported keystoreType. The same password unlocks both the store and its private
     * keys.
     */
    private static KeyManager[] prepareKeyManager(InputStream bksFile, String keystorePassword, String keystoreType) {
        if (bksFile == null || keystorePassword == null) {
            return null;
        }

        try {
            KeyStore clientKeyStore = KeyStore.getInstance(keystoreType);
            clientKeyStore.load(bksFile, keystorePassword.toCharArray());
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(clientKeyStore, keystorePassword.toCharArray());
            return factory.getKeyManagers();
        } catch (Exception e) {
            OkLogger.printStackTrace(e);
        }
        return null;
    }

    /**
     * Variant without custom trust files, so only the system store decides server trust. If the
     * system manager cannot be obtained, the returned trustManager is null.
     */
    public static SSLParams createSslParams(InputStream bksFile, String type, final String password) {
        SSLParams sslParams = new SSLParams();
        try {
            KeyManager[] keyManagers = prepareKeyManager(bksFile, password, type);

            X509TrustManager systemManager = TrustManagerHelper.getSystemTrustManager();

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Passing null trust managers makes SSLContext search the installed providers for
            // their default trust managers instead of failing.
            sslContext.init(keyManagers, systemManager == null ? null : new TrustManager[]{systemManager}, new SecureRandom());
            sslParams.sSLSocketFactory = sslContext.getSocketFactory();
            sslParams.trustManager = systemManager;
        } catch (Exception e) {
            OkLogger.printStackTrace(e);
        }

        return sslParams;
    }
}
