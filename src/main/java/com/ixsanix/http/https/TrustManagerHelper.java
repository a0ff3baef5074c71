/*
 * Builds X509 trust managers for TLS setup. createSelfSignedTrustManager turns caller-supplied
 * certificate streams into a trust manager backed by an in-memory keystore, and
 * getSystemTrustManager returns the platform default. CompositeTrustManager chains the two, so a
 * server chain rejected by the self-signed manager gets a second check against the system store.
 * UnSafeTrustManager builds a new system manager on every server check. Both builders log
 * exceptions and return null, so callers must handle a null manager.
 */
package com.ixsanix.http.https;

import android.annotation.SuppressLint;

import com.ixsanix.http.utils.OkLogger;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustManagerHelper {

    /**
     * Returns null when there are no streams or when anything fails. Each stream is parsed as one
     * X.509 certificate and stored under its own alias. The method closes the streams itself.
     */
    public static X509TrustManager createSelfSignedTrustManager(InputStream... certFiles) {
        if (certFiles == null || certFiles.length == 0) {
            return null;
        }

        try {
            // 初始化证书工厂
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            // 加载所有证书到信任库
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null, null) initialises an empty keystore; setCertificateEntry fails on a
            // keystore that has never been loaded.
            keyStore.load(null, null);

            int index = 0;
            for (InputStream stream : certFiles) {
                Certificate cert = cf.generateCertificate(stream);
                // The post-increment gives distinct aliases (first certificate ca0, second ca1),
                // so later entries do not overwrite earlier ones.
                keyStore.setCertificateEntry("ca" + index++, cert);
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        OkLogger.printStackTrace(e);
                    }
                }
            }

            // 初始化信任管理器工厂
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());


            // The trust anchors are exactly the loaded certificates; the system store is not
            // included in this manager.
            tmf.init(keyStore);

            // The factory's first manager is cast to X509TrustManager; if it were another type,
            // the ClassCastException would be caught below and null returned.
            return (X509TrustManager) tmf.getTrustManagers()[0];
        } catch (Exception e) {
            OkLogger.printStackTrace(e);
        } finally {
            // Closes every stream again, including those the loop never reached after an early
            // failure. By the Closeable contract, closing an already-closed stream has no effect.
            for (InputStream stream : certFiles) {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        OkLogger.printStackTrace(e);
                    }
                }
            }
        }

        return null;
    }

    /**
     * 组合信任管理器：先尝试自签名证书验证，失败后再尝试系统证书链
     */
    @SuppressLint("CustomX509TrustManager")
    public static class CompositeTrustManager implements X509TrustManager {
        /**
         * Either manager may be null; checkServerTrusted and getAcceptedIssuers branch on each
         * case.
         */
        private final X509TrustManager selfSignedTrustManager;
        private final X509TrustManager systemTrustManager;

        public CompositeTrustManager(X509TrustManager selfSigned, X509TrustManager system) {
            this.selfSignedTrustManager = selfSigned;
            this.systemTrustManager = system;
        }

        @Override
        @SuppressLint("TrustAllX509TrustManager")
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        /**
         * When there is only a system manager, it alone decides. Otherwise the self-signed manager
         * runs first. A CertificateException from it hands the chain to the system manager, or is
         * rethrown if there is no system manager.
         */
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // 没有自签名证书时直接使用系统证书链验证
            if (selfSignedTrustManager == null && systemTrustManager != null) {
                systemTrustManager.checkServerTrusted(chain, authType);
                return;
            }

            // 首先尝试外部证书验证（自签名证书）
            try {
                if (selfSignedTrustManager != null) {
                    selfSignedTrustManager.checkServerTrusted(chain, authType);
                }
            } catch (CertificateException e) {
                final String msg = "自签名证书验证不通过:" + e.getMessage() + "，尝试使用系统证书链验证";

                // 如果自签名验证失败，尝试系统证书链验证
                if (systemTrustManager == null) {
                    final String failure = "system chain verify failure:" + e.getMessage();
                    throw e;
                }
                // Example: a server signed by a public CA fails the self-signed check but passes
                // here. A failure here throws its own CertificateException instead of the first
                // one.
                systemTrustManager.checkServerTrusted(chain, authType);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // LinkedHashSet drops issuers that both managers report, while keeping the self-signed
            // issuers first in the array.
            Set<X509Certificate> acceptedIssuers = new LinkedHashSet<>();

            if (selfSignedTrustManager != null) {
                acceptedIssuers.addAll(
                        Arrays.asList(selfSignedTrustManager.getAcceptedIssuers())
                );
            }

            if (systemTrustManager != null) {
                acceptedIssuers.addAll(
                        Arrays.asList(systemTrustManager.getAcceptedIssuers())
                );
            }

            return acceptedIssuers.toArray(new X509Certificate[0]);
        }
    }

    /**
     * 获取系统默认的信任管理器
     */
    public static X509TrustManager getSystemTrustManager() {
        // A null KeyStore passed to init makes the factory use the platform's default trust store.
        // Any failure is logged and null is returned.
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            return (X509TrustManager) tmf.getTrustManagers()[0];
        } catch (Exception e) {
            OkLogger.printStackTrace(e);
            return null;
        }
    }

    /**
     * Each server check builds a new system trust manager and throws CertificateException when
     * none can be built. The manager reports no accepted issuers.
     */
    @SuppressLint("CustomX509TrustManager")
    public static X509TrustManager UnSafeTrustManager = new X509TrustManager() {
        @Override
        @SuppressLint("TrustAllX509TrustManager")
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            X509TrustManager systemTrustManager = getSystemTrustManager();
            if (systemTrustManager == null) {
                throw new CertificateException("system trust manager unavailable");
            }
            systemTrustManager.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[]{};
        }
    };
}
