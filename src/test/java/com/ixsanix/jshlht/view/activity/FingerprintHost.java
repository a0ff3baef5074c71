/*
 * Supplies the fingerprint prompt and the Android Keystore that the login code uses in Robolectric
 * tests. ShadowPrompt stores the crypto object, executor and callback of the latest authenticate
 * call. prompting reports whether a prompt waits, and touch answers it with a successful result
 * through that executor. KeystoreProvider registers, under the name AndroidKeyStore, a KeyStore
 * and an AES KeyGenerator that both read and write the static KEYS map, so Store finds a key made
 * by Generator under its alias. The provider and the map are process-wide, so install has to run
 * before the code under test asks for the provider, and uninstall after.
 */
package com.ixsanix.jshlht.view.activity;

import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * The device's part of fingerprint login, which Robolectric lacks: a finger on the sensor (the
 * system prompt hands back the CryptoObject it was given, as a device does) and the Android
 * Keystore (AES keys kept in memory under their alias).
 */
final class FingerprintHost {

    private FingerprintHost() {
    }

    /** The system BiometricPrompt: remembers the running authentication until a finger is put on. */
    @Implements(value = BiometricPrompt.class, minSdk = 28)
    public static class ShadowPrompt {
        /**
         * Static, because Robolectric gives each prompt its own shadow instance while touch is
         * called without one.
         */
        private static BiometricPrompt.CryptoObject crypto;
        private static Executor executor;
        private static BiometricPrompt.AuthenticationCallback callback;

        @Implementation
        protected void authenticate(BiometricPrompt.CryptoObject crypto, CancellationSignal cancel,
                                    Executor executor, BiometricPrompt.AuthenticationCallback callback) {
            // Nothing is answered here; the prompt stays open until touch answers it.
            ShadowPrompt.crypto = crypto;
            ShadowPrompt.executor = executor;
            ShadowPrompt.callback = callback;
        }

        @Implementation
        protected void authenticate(CancellationSignal cancel, Executor executor,
                                    BiometricPrompt.AuthenticationCallback callback) {
            // This form carries no CryptoObject, so it stores null and touch then hands back a
            // null CryptoObject.
            authenticate(null, cancel, executor, callback);
        }
    }

    /** True while a fingerprint prompt waits for a finger. */
    static boolean prompting() {
        return ShadowPrompt.callback != null;
    }

    /** An enrolled finger touches the sensor: the prompt succeeds with its CryptoObject. */
    static void touch() {
        BiometricPrompt.AuthenticationCallback callback = ShadowPrompt.callback;
        // The result's constructor is not public API, so it is called by reflection with the
        // stored CryptoObject.
        BiometricPrompt.AuthenticationResult result = ReflectionHelpers.callConstructor(
                BiometricPrompt.AuthenticationResult.class,
                ClassParameter.from(BiometricPrompt.CryptoObject.class, ShadowPrompt.crypto),
                ClassParameter.from(int.class, 2 /* AUTHENTICATION_RESULT_TYPE_BIOMETRIC */));
        // Cleared before the callback runs, so prompting turns false and a prompt that the success
        // handler starts itself is not wiped out.
        ShadowPrompt.callback = null;
        // The callback runs on the executor the app supplied, as a prompt on a device does.
        ShadowPrompt.executor.execute(() -> callback.onAuthenticationSucceeded(result));
    }

    /** Installs the keystore and forgets any prompt (call in @Before). */
    static void install() {
        // Drops a prompt that a previous test left behind, since the static fields outlive each
        // test.
        ShadowPrompt.callback = null;
        KEYS.clear();
        // Added once; a second install in the same process leaves the registered provider in
        // place.
        if (Security.getProvider(KeystoreProvider.NAME) == null) {
            Security.addProvider(new KeystoreProvider());
        }
    }

    /** Removes the keystore (call in @After). */
    static void uninstall() {
        Security.removeProvider(KeystoreProvider.NAME);
        KEYS.clear();
    }

    /**
     * Shared by Generator and Store, so engineGetKey returns the key generated under an alias;
     * nothing is written to disk.
     */
    private static final Map<String, Key> KEYS = new HashMap<>();

    private static final class KeystoreProvider extends Provider {
        /**
         * The standard provider name, so KeyStore and KeyGenerator lookups that ask for
         * AndroidKeyStore resolve here.
         */
        static final String NAME = "AndroidKeyStore";

        KeystoreProvider() {
            super(NAME, "1.0", "in-memory stand-in of the Android Keystore");
            // Each service gets its own factory, which builds the private Store or Generator
            // directly.
            putService(new Service(this, "KeyStore", NAME, Store.class.getName(), null, null) {
                @Override
                public Object newInstance(Object parameter) {
                    return new Store();
                }
            });
            putService(new Service(this, "KeyGenerator", "AES", Generator.class.getName(), null, null) {
                @Override
                public Object newInstance(Object parameter) {
                    return new Generator();
                }
            });
        }
    }

    /** Makes an AES key and keeps it under the spec's alias. */
    private static final class Generator extends KeyGeneratorSpi {
        private KeyGenParameterSpec spec;

        @Override
        protected void engineInit(SecureRandom random) {
            // Initialisation without a KeyGenParameterSpec is refused, because the alias to store
            // the key under comes only from that spec.
            throw new IllegalStateException("the Android Keystore needs a KeyGenParameterSpec");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // Any other parameter type fails here with a ClassCastException.
            spec = (KeyGenParameterSpec) params;
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            // A plain key size gives no alias either, so it fails the same way.
            engineInit(random);
        }

        @Override
        protected SecretKey engineGenerateKey() {
            try {
                KeyGenerator aes = KeyGenerator.getInstance("AES", "SunJCE");
                // The JDK's SunJCE AES generator makes the key bytes; a key size that is not
                // positive falls back to 256 bits.
                aes.init(spec.getKeySize() > 0 ? spec.getKeySize() : 256);
                SecretKey key = aes.generateKey();
                // An earlier key under the same alias is replaced.
                KEYS.put(spec.getKeystoreAlias(), key);
                return key;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            return KEYS.get(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            // No creation time is kept, so an existing alias reports the current time.
            return KEYS.containsKey(alias) ? new Date() : null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            KEYS.put(alias, key);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            // Only Key objects are stored; raw encoded keys and certificate entries are refused.
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            // Enumerates the live key set of KEYS.
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        /**
         * Keys live only in KEYS, so storing writes nothing.
         */
        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        /**
         * Loading does nothing, so load succeeds with any stream, including null.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }
}
