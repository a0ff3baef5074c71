// Stand-in for the SKF half of the SDK's native core (libCoreCpt; its Java face is SoftMethods,
// which extends this class). One soft device whose applications, PINs (with retry counts) and
// containers (SM2 or RSA key pairs and certificates) are kept in files under the app's files
// directory, one folder per application, as the SDK's own deleteFile expects; the private keys
// are stored encrypted under a key that only a verified PIN unwraps. The crypto is done by
// BouncyCastle through SoftCrypto. Same entry points and argument use as the SDK's callers.
package com.renlelio.SecureCredential.CoreComponent;

import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.RSAPrivateKey;
import org.bouncycastle.asn1.pkcs.RSAPublicKey;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.Certificate;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.RSAKeyParameters;
import org.bouncycastle.crypto.params.RSAPrivateCrtKeyParameters;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.pkcs.PKCS10CertificationRequestBuilder;
import org.bouncycastle.util.encoders.Hex;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Emulates an SKF device in software, offering one fixed device whose applications are folders
 * under baseDir(), each holding a properties file with salted SM3 PIN hashes, retry counts and,
 * per PIN, a wrapped copy of the key that encrypts the application's private keys, while each
 * container is a properties file named by the hex of its UTF-8 name. Application, container,
 * session-key and hash handles all come from one counter and share one map, and get() gives null
 * when a handle's object is of another type. A successful user PIN check stores the unwrapped key
 * under that application handle, and key operations on a container need that entry for the handle
 * the container was opened through. Symmetric work runs SKFSetSymmKey or a session-key call, then
 * SKFEncryptInit or SKFDecryptInit, then a one-shot call (which re-initialises with the same
 * parameters) or Update calls ended by Final. Results go out through output(), where a null buffer
 * only reports the length.
 */
public class SoftCore {

    // SKF result codes (GM/T 0016 values, as SoResultConstant maps them)
    public static final int SAR_OK = 0;
    public static final int SAR_FAIL = 0x0A000001;
    public static final int SAR_NOTSUPPORTYETERR = 0x0A000003;
    public static final int SAR_FILEERR = 0x0A000004;
    public static final int SAR_INVALIDHANDLEERR = 0x0A000005;
    public static final int SAR_INVALIDPARAMERR = 0x0A000006;
    public static final int SAR_INDATALENERR = 0x0A000010;
    public static final int SAR_INDATAERR = 0x0A000011;
    public static final int SAR_HASHERR = 0x0A000014;
    public static final int SAR_RSAENCERR = 0x0A000018;
    public static final int SAR_RSADECERR = 0x0A000019;
    public static final int SAR_KEYNOTFOUNTERR = 0x0A00001B;
    public static final int SAR_CERTNOTFOUNTERR = 0x0A00001C;
    public static final int SAR_DECRYPTPADERR = 0x0A00001E;
    public static final int SAR_BUFFER_TOO_SMALL = 0x0A000020;
    public static final int SAR_KEYINFOTYPEERR = 0x0A000021;
    public static final int SAR_PIN_INCORRECT = 0x0A000024;
    public static final int SAR_PIN_LOCKED = 0x0A000025;
    public static final int SAR_PIN_INVALID = 0x0A000026;
    public static final int SAR_APPLICATION_NAME_INVALID = 0x0A00002B;
    public static final int SAR_APPLICATION_EXISTS = 0x0A00002C;
    public static final int SAR_USER_NOT_LOGGED_IN = 0x0A00002D;
    public static final int SAR_APPLICATION_NOT_EXISTS = 0x0A00002E;
    public static final int SAR_FILE_ALREADY_EXIST = 0x0A00002F;
    public static final int SAR_FILE_NOT_EXIST = 0x0A000031;
    public static final int SAR_RSA_VERIFY_SIGN_FAILD = 0x0A000035;
    public static final int SAR_ECC_VERIFY_SIGN_FAILD = 0x0A00003C;
    public static final int SAR_SM2_ENC_ERR = 0x0A00003F;
    public static final int SAR_SM2_DEC_ERR = 0x0A000040;
    public static final int SAR_DEVICE_NOTFOUND = 0x0A000050;

    /** The one device this core offers. */
    public static final String DEVICE_NAME = "SoftCoreDevice";
    public static final String VERSION = "SoftCore 1.0 (stand-in)";

    private static final String APP_FILE = "skf_app.properties";
    private static final String CTN_PREFIX = "skf_ctn_";
    private static final int ADMIN_TYPE = 0;
    private static final int TYPE_NONE = 0, TYPE_RSA = 1, TYPE_ECC = 2;

    private static File baseDir;

    private final Map<Long, Object> handles = new HashMap<Long, Object>();
    private long nextHandle = 1;
    /**
     * Application handle to the key that protects the application's private keys, while the user
     * PIN has been verified on that handle. Each handle has its own login, so a logout on one
     * handle (another thread's, say) leaves the others logged in.
     */
    private final Map<Long, byte[]> loggedIn = new HashMap<Long, byte[]>();

    protected SoftCore() {
    }

    /**
     * Sets the folder the applications are kept in. Unset (null), it is the files directory of the
     * running application, found through ActivityThread on every call (so each test of a host that
     * gives every test its own application gets its own folder), else a temporary folder.
     */
    public static synchronized void setBaseDir(File dir) {
        baseDir = dir;
    }

    static synchronized File baseDir() {
        File dir = baseDir;
        if (dir == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app != null) {
                    dir = ((android.content.Context) app).getFilesDir();
                }
            } catch (Exception ignored) {
                // no application: fall through to a temporary folder
            }
        }
        if (dir == null) {
            dir = new File(System.getProperty("java.io.tmpdir"), "softcore");
        }
        dir.mkdirs();
        return dir;
    }

    // ---------------------------------------------------------------- handles

    private static final class AppH {
        final String name;

        AppH(String name) {
            this.name = name;
        }
    }

    private static final class CtnH {
        final long appHandle;
        final String app;
        final String name;

        CtnH(long appHandle, String app, String name) {
            this.appHandle = appHandle;
            this.app = app;
            this.name = name;
        }
    }

    private static final class KeyH {
        final int alg;
        final byte[] key;
        BufferedBlockCipher cipher;
        boolean encrypt;
        KeyOperationVo param;

        KeyH(int alg, byte[] key) {
            this.alg = alg;
            this.key = key;
        }
    }

    private static final class HashH {
        final int alg;
        final byte[] z;

        HashH(int alg, byte[] z) {
            this.alg = alg;
            this.z = z;
        }
    }

    private long put(Object o) {
        long h = nextHandle++;
        handles.put(h, o);
        return h;
    }

    private <T> T get(LongVo h, Class<T> type) {
        return h == null ? null : get(h.getLongValue(), type);
    }

    private <T> T get(long h, Class<T> type) {
        Object o = handles.get(h);
        return type.isInstance(o) ? type.cast(o) : null;
    }

    // ---------------------------------------------------------------- files

    private static File appDir(String name) {
        return new File(baseDir(), name);
    }

    private static boolean validName(String name) {
        return name != null && name.length() > 0 && name.length() <= 64 && !name.contains("/")
                && !name.contains("\\") && !name.equals(".") && !name.equals("..");
    }

    private static boolean appExists(String name) {
        return validName(name) && appFile(name).isFile();
    }

    /** The file of an application's properties (PINs, keys' wrapping). */
    private static File appFile(String name) {
        return new File(appDir(name), APP_FILE);
    }

    /** SAR_OK for the handle of an application that exists, else the SKF error for it. */
    private static int appStatus(AppH a) {
        if (a == null) {
            return SAR_INVALIDHANDLEERR;
        }
        return appExists(a.name) ? SAR_OK : SAR_APPLICATION_NOT_EXISTS;
    }

    private static File ctnFile(String app, String name) {
        return new File(appDir(app), CTN_PREFIX + Hex.toHexString(name.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }

    private static Properties load(File f) throws Exception {
        Properties p = new Properties();
        InputStream in = new FileInputStream(f);
        try {
            p.load(in);
        } finally {
            in.close();
        }
        return p;
    }

    private static void save(Properties p, File f) throws Exception {
        File tmp = new File(f.getPath() + ".tmp");
        OutputStream out = new FileOutputStream(tmp);
        try {
            p.store(out, "SoftCore stand-in state");
        } finally {
            out.close();
        }
        if (!tmp.renameTo(f)) {
            f.delete();
            if (!tmp.renameTo(f)) {
                throw new java.io.IOException("cannot write " + f);
            }
        }
    }

    private static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteTree(c);
            }
        }
        f.delete();
    }

    private static int writeMulti(List<String> names, byte[] buf, IntegerVo size) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (String n : names) {
            byte[] b = n.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            out.write(b, 0, b.length);
            out.write(0);
        }
        out.write(0);
        return output(out.toByteArray(), buf, size);
    }

    /** Copies data into buf and its length into len; a null buf asks for the length only. */
    static int output(byte[] data, byte[] buf, IntegerVo len) {
        if (len != null) {
            len.setIntValue(data.length);
        }
        if (buf == null) {
            return SAR_OK;
        }
        if (buf.length < data.length) {
            return SAR_BUFFER_TOO_SMALL;
        }
        System.arraycopy(data, 0, buf, 0, data.length);
        return SAR_OK;
    }

    private static byte[] part(byte[] b, int len) {
        if (b == null) {
            return new byte[0];
        }
        return Arrays.copyOf(b, Math.max(0, Math.min(len, b.length)));
    }

    // ---------------------------------------------------------------- device

    public synchronized String GetSoVersion() {
        return VERSION;
    }

    public synchronized int SKFInitDevice(String packageName, String imei, String authCode, int belong,
                                          String deviceType) {
        return baseDir().isDirectory() ? SAR_OK : SAR_FILEERR;
    }

    public synchronized int SKFEnumDev(boolean present, byte[] buf, IntegerVo size) {
        return writeMulti(Collections.singletonList(DEVICE_NAME), buf, size);
    }

    public synchronized int SKFConnectDev(String name, Long hDev) {
        return DEVICE_NAME.equals(name) ? SAR_OK : SAR_DEVICE_NOTFOUND;
    }

    public synchronized int SKFDisConnectDev(Long hDev) {
        loggedIn.clear();
        return SAR_OK;
    }

    public synchronized int SKFGetDevState(String name, IntegerVo state) {
        if (!DEVICE_NAME.equals(name)) {
            return SAR_DEVICE_NOTFOUND;
        }
        if (state != null) {
            state.setIntValue(1);
        }
        return SAR_OK;
    }

    public synchronized int SKFGetDevInfo(Long hDev, DevInfoVo info) {
        info.setManufacturer("SoftCore stand-in");
        info.setLabel(DEVICE_NAME);
        info.setSerialNumber(Hex.toHexString(SoftCrypto.sm3(baseDir().getAbsolutePath().getBytes())).substring(0, 16));
        info.setAlgSymCap(SoftCrypto.SGD_SM4_ECB | SoftCrypto.SGD_SM4_CBC);
        info.setAlgAsymCap(SoftCrypto.SGD_RSA | SoftCrypto.SGD_SM2_1 | SoftCrypto.SGD_SM2_3);
        info.setAlgHashCap(SoftCrypto.SGD_SM3 | SoftCrypto.SGD_SHA1 | SoftCrypto.SGD_SHA256);
        return SAR_OK;
    }

    public synchronized int SKFGenRandom(Long hDev, byte[] buf, int len) {
        if (buf == null || len < 0 || len > buf.length) {
            return SAR_INVALIDPARAMERR;
        }
        System.arraycopy(SoftCrypto.random(len), 0, buf, 0, len);
        return SAR_OK;
    }

    // ---------------------------------------------------------------- applications and PINs

    public synchronized int SKFEnumApplication(Long hDev, byte[] buf, IntegerVo size) {
        List<String> names = new ArrayList<String>();
        File[] dirs = baseDir().listFiles();
        if (dirs != null) {
            for (File d : dirs) {
                if (new File(d, APP_FILE).isFile()) {
                    names.add(d.getName());
                }
            }
        }
        Collections.sort(names);
        return writeMulti(names, buf, size);
    }

    public synchronized int SKFCreateApplication(Long hDev, String name, String adminPin, Integer adminRetry,
                                                 String userPin, Integer userRetry, Integer rights, LongVo phApp) {
        if (!validName(name)) {
            return SAR_APPLICATION_NAME_INVALID;
        }
        if (appExists(name)) {
            return SAR_APPLICATION_EXISTS;
        }
        if (adminPin == null || adminPin.isEmpty() || userPin == null || userPin.isEmpty()) {
            return SAR_PIN_INVALID;
        }
        try {
            byte[] salt = SoftCrypto.random(16);
            byte[] keyOfKeys = SoftCrypto.random(16);
            Properties p = new Properties();
            p.setProperty("salt", Hex.toHexString(salt));
            p.setProperty("rights", String.valueOf(rights == null ? 0 : rights));
            setPin(p, "admin", adminPin, keyOfKeys);
            setPin(p, "user", userPin, keyOfKeys);
            int admin = adminRetry == null || adminRetry <= 0 ? 10 : adminRetry;
            int user = userRetry == null || userRetry <= 0 ? 10 : userRetry;
            p.setProperty("admin.max", String.valueOf(admin));
            p.setProperty("admin.remain", String.valueOf(admin));
            p.setProperty("user.max", String.valueOf(user));
            p.setProperty("user.remain", String.valueOf(user));
            File dir = appDir(name);
            dir.mkdirs();
            save(p, new File(dir, APP_FILE));
            phApp.setLongValue(put(new AppH(name)));
            return SAR_OK;
        } catch (Exception e) {
            return SAR_FILEERR;
        }
    }

    public synchronized int SKFOpenApplication(Long hDev, String name, LongVo phApp) {
        if (!appExists(name)) {
            return SAR_APPLICATION_NOT_EXISTS;
        }
        phApp.setLongValue(put(new AppH(name)));
        return SAR_OK;
    }

    public synchronized int SKFDeleteApplication(Long hDev, String name) {
        if (!appExists(name)) {
            return SAR_APPLICATION_NOT_EXISTS;
        }
        deleteTree(appDir(name));
        for (Map.Entry<Long, Object> e : handles.entrySet()) {
            if (e.getValue() instanceof AppH && name.equals(((AppH) e.getValue()).name)) {
                loggedIn.remove(e.getKey());
            }
        }
        return SAR_OK;
    }

    public synchronized int SKFCloseApplication(LongVo hApp) {
        loggedIn.remove(hApp.getLongValue());
        return handles.remove(hApp.getLongValue()) instanceof AppH ? SAR_OK : SAR_INVALIDHANDLEERR;
    }

    public synchronized int SKFClearSecureState(LongVo hApp) {
        AppH a = get(hApp, AppH.class);
        if (a == null) {
            return SAR_INVALIDHANDLEERR;
        }
        loggedIn.remove(hApp.getLongValue());
        return SAR_OK;
    }

    private static byte[] pinHash(Properties p, String who, String pin) {
        return SoftCrypto.sm3(Hex.decode(p.getProperty("salt")), who.getBytes(),
                pin.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static byte[] pinKey(Properties p, String who, String pin) {
        return Arrays.copyOf(SoftCrypto.sm3(pinHash(p, who, pin), "key".getBytes()), 16);
    }

    private static void setPin(Properties p, String who, String pin, byte[] keyOfKeys) throws Exception {
        p.setProperty(who + ".hash", Hex.toHexString(pinHash(p, who, pin)));
        p.setProperty(who + ".wrap", Hex.toHexString(SoftCrypto.sm4(true, pinKey(p, who, pin), keyOfKeys)));
    }

    /**
     * Checks a PIN against the stored one and keeps the retry count: a right PIN restores it and
     * returns the key that protects the private keys, a wrong one counts it down. who is "admin"
     * or "user"; retry gets the tries left.
     */
    private int checkPin(long hApp, String app, Properties p, String who, String pin, IntegerVo retry,
                         byte[][] keyOut)
            throws Exception {
        int remain = Integer.parseInt(p.getProperty(who + ".remain"));
        int max = Integer.parseInt(p.getProperty(who + ".max"));
        if (retry != null) {
            retry.setIntValue(remain);
        }
        if (remain <= 0) {
            return SAR_PIN_LOCKED;
        }
        if (pin == null || pin.isEmpty()) {
            return SAR_PIN_INVALID;
        }
        if (!Arrays.equals(Hex.decode(p.getProperty(who + ".hash")), pinHash(p, who, pin))) {
            remain--;
            p.setProperty(who + ".remain", String.valueOf(remain));
            save(p, appFile(app));
            if (retry != null) {
                retry.setIntValue(remain);
            }
            if ("user".equals(who)) {
                loggedIn.remove(hApp);
            }
            return remain <= 0 ? SAR_PIN_LOCKED : SAR_PIN_INCORRECT;
        }
        if (remain != max) {
            p.setProperty(who + ".remain", String.valueOf(max));
            save(p, appFile(app));
        }
        if (retry != null) {
            retry.setIntValue(max);
        }
        keyOut[0] = SoftCrypto.sm4(false, pinKey(p, who, pin), Hex.decode(p.getProperty(who + ".wrap")));
        return SAR_OK;
    }

    /** userType 0 is the administrator; any other value is the user (the SDK passes 1 and 0x10). */
    public synchronized int SKFVerifyPIN(LongVo hApp, int userType, String pin, IntegerVo retry) {
        AppH a = get(hApp, AppH.class);
        int status = appStatus(a);
        if (status != SAR_OK) {
            return status;
        }
        try {
            Properties p = load(appFile(a.name));
            byte[][] key = new byte[1][];
            int rv = checkPin(hApp.getLongValue(), a.name, p, userType == ADMIN_TYPE ? "admin" : "user", pin,
                    retry, key);
            if (rv == SAR_OK && userType != ADMIN_TYPE) {
                loggedIn.put(hApp.getLongValue(), key[0]);
            }
            return rv;
        } catch (Exception e) {
            return SAR_FILEERR;
        }
    }

    public synchronized int SKFChangePIN(LongVo hApp, int userType, String oldPin, String newPin, IntegerVo retry) {
        AppH a = get(hApp, AppH.class);
        int status = appStatus(a);
        if (status != SAR_OK) {
            return status;
        }
        try {
            String who = userType == ADMIN_TYPE ? "admin" : "user";
            Properties p = load(appFile(a.name));
            byte[][] key = new byte[1][];
            int rv = checkPin(hApp.getLongValue(), a.name, p, who, oldPin, retry, key);
            if (rv != SAR_OK) {
                return rv;
            }
            if (newPin == null || newPin.isEmpty()) {
                return SAR_PIN_INVALID;
            }
            setPin(p, who, newPin, key[0]);
            save(p, appFile(a.name));
            if ("user".equals(who)) {
                loggedIn.put(hApp.getLongValue(), key[0]);
            }
            return SAR_OK;
        } catch (Exception e) {
            return SAR_FILEERR;
        }
    }

    /**
     * Unblocks the user PIN with the administrator PIN: the user's tries are restored, and a
     * non-empty newUserPin replaces the user PIN. retry gets the administrator's tries left when
     * that PIN is wrong, else the user's restored count.
     */
    public synchronized int SKFUnlockPIN(LongVo hApp, String adminPin, String newUserPin, IntegerVo retry) {
        AppH a = get(hApp, AppH.class);
        int status = appStatus(a);
        if (status != SAR_OK) {
            return status;
        }
        try {
            Properties p = load(appFile(a.name));
            byte[][] key = new byte[1][];
            int rv = checkPin(hApp.getLongValue(), a.name, p, "admin", adminPin, retry, key);
            if (rv != SAR_OK) {
                return rv;
            }
            if (newUserPin != null && !newUserPin.isEmpty()) {
                setPin(p, "user", newUserPin, key[0]);
            }
            p.setProperty("user.remain", p.getProperty("user.max"));
            save(p, appFile(a.name));
            if (retry != null) {
                retry.setIntValue(Integer.parseInt(p.getProperty("user.max")));
            }
            return SAR_OK;
        } catch (Exception e) {
            return SAR_FILEERR;
        }
    }

    public synchronized int SKFGetPINInfo(LongVo hApp, int userType, IntegerVo max, IntegerVo remain,
                                          boolean defaultPin) {
        AppH a = get(hApp, AppH.class);
        if (a == null) {
            return SAR_INVALIDHANDLEERR;
        }
        try {
            Properties p = load(appFile(a.name));
            String who = userType == ADMIN_TYPE ? "admin" : "user";
            max.setIntValue(Integer.parseInt(p.getProperty(who + ".max")));
            remain.setIntValue(Integer.parseInt(p.getProperty(who + ".remain")));
            return SAR_OK;
        } catch (Exception e) {
            return SAR_APPLICATION_NOT_EXISTS;
        }
    }

    // ---------------------------------------------------------------- containers

    public synchronized int SKFEnumContainer(LongVo hApp, byte[] buf, IntegerVo size) {
        AppH a = get(hApp, AppH.class);
        int status = appStatus(a);
        if (status != SAR_OK) {
            return status;
        }
        List<String> names = new ArrayList<String>();
        File[] files = appDir(a.name).listFiles();
        if (files != null) {
            for (File f : files) {
                String n = f.getName();
                if (n.startsWith(CTN_PREFIX) && !n.endsWith(".tmp")) {
                    names.add(new String(Hex.decode(n.substring(CTN_PREFIX.length())),
                            java.nio.charset.StandardCharsets.UTF_8));
                }
            }
        }
        Collections.sort(names);
        return writeMulti(names, buf, size);
    }

    public synchronized int SKFCreateContainer(LongVo hApp, String name, LongVo phContainer) {
        AppH a = get(hApp, AppH.class);
        int status = appStatus(a);
        if (status != SAR_OK) {
            return status;
        }
        if (name == null || name.isEmpty() || name.length() > 64) {
            return SAR_INVALIDPARAMERR;
        }
        File f = ctnFile(a.name, name);
        if (f.isFile()) {
            return SAR_FILE_ALREADY_EXIST;
        }
        try {
            Properties p = new Properties();
            p.setProperty("name", name);
            p.setProperty("type", String.valueOf(TYPE_NONE));
            save(p, f);
        } catch (Exception e) {
            return SAR_FILEERR;
        }
        phContainer.setLongValue(put(new CtnH(hApp.getLongValue(), a.name, name)));
        return SAR_OK;
    }

    public synchronized int SKFOpenContainer(LongVo hApp, String name, LongVo phContainer) {
        AppH a = get(hApp, AppH.class);
        if (a == null) {
            return SAR_INVALIDHANDLEERR;
        }
        if (name == null || !ctnFile(a.name, name).isFile()) {
            return SAR_FILE_NOT_EXIST;
        }
        phContainer.setLongValue(put(new CtnH(hApp.getLongValue(), a.name, name)));
        return SAR_OK;
    }

    public synchronized int SKFDeleteContainer(LongVo hApp, String name) {
        AppH a = get(hApp, AppH.class);
        if (a == null) {
            return SAR_INVALIDHANDLEERR;
        }
        if (name == null || !ctnFile(a.name, name).delete()) {
            return SAR_FILE_NOT_EXIST;
        }
        return SAR_OK;
    }

    public synchronized int SKFCloseContainer(LongVo hContainer) {
        return handles.remove(hContainer.getLongValue()) instanceof CtnH ? SAR_OK : SAR_INVALIDHANDLEERR;
    }

    /** The container's properties; null when the handle or the file is gone. */
    private Properties ctn(CtnH c) {
        try {
            return c == null ? null : load(ctnFile(c.app, c.name));
        } catch (Exception e) {
            return null;
        }
    }

    private void saveCtn(CtnH c, Properties p) throws Exception {
        save(p, ctnFile(c.app, c.name));
    }

    public synchronized int SKFGetContainerType(LongVo hContainer, IntegerVo type) {
        Properties p = ctn(get(hContainer, CtnH.class));
        if (p == null) {
            return SAR_INVALIDHANDLEERR;
        }
        type.setIntValue(Integer.parseInt(p.getProperty("type", "0")));
        return SAR_OK;
    }

    public synchronized int SKFImportCertificate(LongVo hContainer, boolean sign, byte[] cert, int len) {
        CtnH c = get(hContainer, CtnH.class);
        Properties p = ctn(c);
        if (p == null) {
            return SAR_INVALIDHANDLEERR;
        }
        try {
            byte[] der = certificate(part(cert, len)).getEncoded("DER");
            p.setProperty(sign ? "signCert" : "encCert", Hex.toHexString(der));
            saveCtn(c, p);
            return SAR_OK;
        } catch (IllegalArgumentException | ClassCastException e) {
            return SAR_INDATAERR;
        } catch (Exception e) {
            return SAR_FILEERR;
        }
    }

    /** A certificate given as DER, or as the text of its Base64 (as the policy sync hands it over). */
    private static Certificate certificate(byte[] b) {
        try {
            return Certificate.getInstance(SoftCrypto.readFirst(b));
        } catch (IllegalArgumentException notDer) {
            String text = new String(b, java.nio.charset.StandardCharsets.US_ASCII).replaceAll("\\s", "");
            return Certificate.getInstance(SoftCrypto.readFirst(java.util.Base64.getDecoder().decode(text)));
        }
    }

    public synchronized int SKFExportCertificate(LongVo hContainer, boolean sign, byte[] buf, IntegerVo len) {
        Properties p = ctn(get(hContainer, CtnH.class));
        if (p == null) {
            return SAR_INVALIDHANDLEERR;
        }
        String cert = p.getProperty(sign ? "signCert" : "encCert");
        if (cert == null) {
            return SAR_CERTNOTFOUNTERR;
        }
        return output(Hex.decode(cert), buf, len);
    }

    // ---------------------------------------------------------------- keys kept in containers

    /** A stored key pair: SM2 (d and the point) or RSA (the private key info). */
    private static final class StoredKey {
        BigInteger d;
        ECPoint q;
        RSAPrivateCrtKeyParameters rsa;
        RSAKeyParameters rsaPub;
    }

    private static byte[] protect(byte[] keyOfKeys, byte[] plain) throws Exception {
        byte[] iv = SoftCrypto.random(16);
        return SoftCrypto.concat(iv, SoftCrypto.crypt(SoftCrypto.cipher(SoftCrypto.SGD_SM4_CBC, true,
                keyOfKeys, iv, true), plain, plain.length, true));
    }

    private static byte[] unprotect(byte[] keyOfKeys, byte[] stored) throws Exception {
        byte[] iv = Arrays.copyOf(stored, 16);
        byte[] body = Arrays.copyOfRange(stored, 16, stored.length);
        return SoftCrypto.crypt(SoftCrypto.cipher(SoftCrypto.SGD_SM4_CBC, false, keyOfKeys, iv, true),
                body, body.length, true);
    }

    private static StoredKey publicKey(Properties p, String which) {
        String pub = p.getProperty(which + ".pub");
        if (pub == null) {
            return null;
        }
        StoredKey k = new StoredKey();
        byte[] b = Hex.decode(pub);
        if (TYPE_RSA == Integer.parseInt(p.getProperty("type", "0"))) {
            RSAPublicKey r = RSAPublicKey.getInstance(b);
            k.rsaPub = new RSAKeyParameters(false, r.getModulus(), r.getPublicExponent());
        } else {
            k.q = SoftCrypto.SM2.getCurve().decodePoint(b);
        }
        return k;
    }

    /** The key pair "sign" or "enc" with its private half; null when it is missing. */
    private StoredKey privateKey(CtnH c, Properties p, String which) throws Exception {
        StoredKey k = publicKey(p, which);
        String pri = p.getProperty(which + ".pri");
        if (k == null || pri == null) {
            return null;
        }
        byte[] plain = unprotect(loggedIn.get(c.appHandle), Hex.decode(pri));
        if (k.q != null) {
            k.d = new BigInteger(1, plain);
        } else {
            RSAPrivateKey r = RSAPrivateKey.getInstance(plain);
            k.rsa = new RSAPrivateCrtKeyParameters(r.getModulus(), r.getPublicExponent(), r.getPrivateExponent(),
                    r.getPrime1(), r.getPrime2(), r.getExponent1(), r.getExponent2(), r.getCoefficient());
        }
        return k;
    }

    private void storeSm2(CtnH c, Properties p, String which, BigInteger d, ECPoint q) throws Exception {
        p.setProperty("type", String.valueOf(TYPE_ECC));
        p.setProperty(which + ".pub", Hex.toHexString(q.getEncoded(false)));
        p.setProperty(which + ".pri", Hex.toHexString(protect(loggedIn.get(c.appHandle), SoftCrypto.fixed(d))));
        saveCtn(c, p);
    }

    private void storeRsa(CtnH c, Properties p, String which, RSAPrivateCrtKeyParameters k) throws Exception {
        p.setProperty("type", String.valueOf(TYPE_RSA));
        p.setProperty(which + ".pub", Hex.toHexString(
                new RSAPublicKey(k.getModulus(), k.getPublicExponent()).getEncoded("DER")));
        byte[] pri = new RSAPrivateKey(k.getModulus(), k.getPublicExponent(), k.getExponent(), k.getP(),
                k.getQ(), k.getDP(), k.getDQ(), k.getQInv()).getEncoded("DER");
        p.setProperty(which + ".pri", Hex.toHexString(protect(loggedIn.get(c.appHandle), pri)));
        saveCtn(c, p);
    }

    /**
     * Runs a key operation on a container: checks the handle and that the application's user PIN
     * has been verified. Returns SAR_OK and fills the two slots, or the error.
     */
    private int open(LongVo hContainer, CtnH[] c, Properties[] p, boolean needLogin) {
        c[0] = get(hContainer, CtnH.class);
        p[0] = ctn(c[0]);
        if (p[0] == null) {
            return SAR_INVALIDHANDLEERR;
        }
        if (needLogin && !loggedIn.containsKey(c[0].appHandle)) {
            return SAR_USER_NOT_LOGGED_IN;
        }
        return SAR_OK;
    }

    private static void fill(ECPoint q, ECCPubKeyVo vo) {
        ECPoint n = q.normalize();
        vo.setBitLen(256);
        vo.setXCoordinate(SoftCrypto.fixed(n.getAffineXCoord().toBigInteger()));
        vo.setYCoordinate(SoftCrypto.fixed(n.getAffineYCoord().toBigInteger()));
    }

    private static void fill(RSAKeyParameters k, PubKeyVo vo) {
        vo.setBitLen(k.getModulus().bitLength());
        vo.setModulus(SoftCrypto.unsigned(k.getModulus()));
        vo.setPublicExponent(SoftCrypto.unsigned(k.getExponent()));
    }

    static ECPoint point(ECCPubKeyVo vo) {
        return SoftCrypto.point(vo.getXCoordinate(), vo.getYCoordinate());
    }

    static RSAKeyParameters rsaKey(PubKeyVo vo) {
        return new RSAKeyParameters(false, new BigInteger(1, vo.getModulus()),
                new BigInteger(1, vo.getPublicExponent()));
    }

    public synchronized int SKFGenECCKeyPair(LongVo hContainer, int algId, ECCPubKeyVo pub) {
        CtnH[] c = new CtnH[1];
        Properties[] p = new Properties[1];
        int rv = open(hContainer, c, p, true);
        if (rv != SAR_OK) {
            return rv;
        }
        try {
            AsymmetricCipherKeyPair kp = SoftCrypto.sm2KeyPair();
            ECPoint q = ((ECPublicKeyParameters) kp.getPublic()).getQ();
            storeSm2(c[0], p[0], "sign", ((ECPrivateKeyParameters) kp.getPrivate()).getD(), q);
            fill(q, pub);
            return SAR_OK;
        } catch (Exception e) {
            return SAR_FAIL;
        }
    }

    public synchronized int SKFGenRSAKeyPair(LongVo hContainer, int bits, PubKeyVo pub) {
        CtnH[] c = new CtnH[1];
        Properties[] p = new Properties[1];
        int rv = open(hContainer, c, p, true);
        if (rv != SAR_OK) {
            return rv;
        }
        try {
            RSAPrivateCrtKeyParameters k = (RSAPrivateCrtKeyParameters) SoftCrypto.rsaKeyPair(bits).getPrivate();
            storeRsa(c[0], p[0], "sign", k);
            fill(new RSAKeyParameters(false, k.getModulus(), k.getPublicExponent()), pub);
            return SAR_OK;
        } catch (Exception e) {
            return SAR_FAIL;
        }
    }

    /** Fills an ECCPubKeyVo or a PubKeyVo (as blob is) with the signing or the encryption key. */
    public synchronized int SKFExportPublicKey(LongVo hContainer, boolean sign, Object blob, Integer len) {
        CtnH[] c = new CtnH[1];
        Properties[] p = new Properties[1];
        int rv = open(hContainer, c, p, false);
        if (rv != SAR_OK) {
            return rv;
        }
        StoredKey k = publicKey(p[0], sign ? "sign" : "enc");
        if (k == null) {
            return SAR_KEYNOTFOUNTERR;
        }
        if (k.q != null && blob instanceof ECCPubKeyVo) {
            fill(k.q, (ECCPubKeyVo) blob);
        } else if (k.rsaPub != null && blob instanceof PubKeyVo) {
            fill(k.rsaPub, (PubKeyVo) blob);
        } else {
            return SAR_KEYINFOTYPEERR;
        }
        return SAR_OK;
    }

    /** Signs a 32-byte SM3 value (already prefixed with Z by the digest) with the signing key. */
    public synchronized int SKFECCSignData(LongVo hContainer, byte[] data, int len, ECCSigValueVo sig) {
        CtnH[] c = new CtnH[1];
        Properties[] p = new Properties[1];
        int rv = open(hContainer, c, p, true);
        if (rv != SAR_OK) {
            return rv;
        }
        if (data == null || len <= 0 || len > 32) {
            return SAR_INDATALENERR;
        }
        try {
            StoredKey k = privateKey(c[0], p[0], "sign");
            if (k == null || k.d == null) {
                return SAR_KEYNOTFOUNTERR;
            }
            BigInteger[] rs = SoftCrypto.sign(k.d, part(data, len));
            sig.setR(SoftCrypto.fixed(rs[0]));
            sig.setS(SoftCrypto.fixed(rs[1]));
            return SAR_OK;
        } catch (Exception e) {
            return SAR_FAIL;
        }
    }

    public synchronized int SKFECCVerify(Long hDev, ECCPubKeyVo pub, byte[] data, int len, ECCSigValueVo sig) {
        try {
            boolean ok = SoftCrypto.verify(point(pub), part(data, len), new BigInteger(1, sig.getR()),
                    new BigInteger(1, sig.getS()));
            return ok ? SAR_OK : SAR_ECC_VERIFY_SIGN_FAILD;
        } catch (Exception e) {
            return SAR_INDATAERR;
        }
    }

    public synchronized int SKFExtECCEncrypt(ECCPubKeyVo pub, byte[] data, int len, ECCEncValueVo out) {
        try {
            SoftCrypto.toVo(SoftCrypto.encrypt(point(pub), part(data, len))).fill(out);
            return SAR_OK;
        } catch (Exception e) {
            return SAR_SM2_ENC_ERR;
        }
    }

    /** Decrypts with the encryption key and, when that is missing or does not fit, the signing key. */
    private byte[] sm2Decrypt(CtnH c, Properties p, ECCEncValueVo in, boolean signOnly) throws Exception {
        byte[] cipher = SoftCrypto.ECEncValue.of(in).c1c3c2();
        for (String which : signOnly ? new String[]{"sign"} : new String[]{"enc", "sign"}) {
            StoredKey k = privateKey(c, p, which);
            if (k != null && k.d != null) {
                try {
                    return SoftCrypto.decrypt(k.d, cipher);
                } catch (Exception wrongKey) {
                    // try the next key
                }
            }
        }
        return null;
    }

    public synchronized int SKFECCPriKeyOperation(LongVo hContainer, ECCEncValueVo in, byte[] out, IntegerVo len) {
        return sm2Decrypt(hContainer, in, out, len, false);
    }

    public synchronized int SKFDecryptBySM2SignPriKey(LongVo hContainer, ECCEncValueVo in, byte[] out,
                                                      IntegerVo len) {
        return sm2Decrypt(hContainer, in, out, len, true);
    }

    private int sm2Decrypt(LongVo hContainer, ECCEncValueVo in, byte[] out, IntegerVo len, boolean signOnly) {
        CtnH[] c = new CtnH[1];
        Properties[] p = new Properties[1];
        int rv = open(hContainer, c, p, true);
        if (rv != SAR_OK) {
            return rv;
        }
        try {
            byte[] plain = sm2Decrypt(c[0], p[0], in, signOnly);
            return plain == null ? SAR_SM2_DEC_ERR : output(plain, out, len);
        } catch (Exception e) {
            return SAR_SM2_DEC_ERR;
        }
    }

    /** A random session key for algId, encrypted with SM2 to pub; hContainer is not needed for that. */
    public synchronized int SKFECCExportSessionKey(Long hContainer, int algId, ECCPubKeyVo pub,
                                                   ECCEncValueVo out, LongVo phKey) {
        if (!SoftCrypto.isSymmetric(algId)) {
            return SAR_NOTSUPPORTYETERR;
        }
        try {
            byte[] key = SoftCrypto.random(keyLength(algId));
            SoftCrypto.toVo(SoftCrypto.encrypt(point(pub), key)).fill(out);
            phKey.setLongValue(put(new KeyH(algId, key)));
            return SAR_OK;
        } catch (Exception e) {
            return SAR_SM2_ENC_ERR;
        }
    }

    public synchronized int SKFRSAExportSessionKey(LongVo hContainer, int algId, PubKeyVo pub, byte[] out,
                                                   IntegerVo len, LongVo phKey) {
        if (!SoftCrypto.isSymmetric(algId)) {
            return SAR_NOTSUPPORTYETERR;
        }
        try {
            byte[] key = SoftCrypto.random(keyLength(algId));
            byte[] enc = SoftCrypto.rsa(true, rsaKey(pub), key, key.length);
            int rv = output(enc, out, len);
            if (rv == SAR_OK) {
                phKey.setLongValue(put(new KeyH(algId, key)));
            }
            return rv;
        } catch (Exception e) {
            return SAR_RSAENCERR;
        }
    }

    /** wrapped is an ECCEncValueVo for an SM2 container, the encrypted bytes for an RSA one. */
    public synchronized int SKFImportSessionKey(LongVo hContainer, int algId, Object wrapped, int len, LongVo phKey) {
        CtnH[] c = new CtnH[1];
        Properties[] p = new Properties[1];
        int rv = open(hContainer, c, p, true);
        if (rv != SAR_OK) {
            return rv;
        }
        if (!SoftCrypto.isSymmetric(algId)) {
            return SAR_NOTSUPPORTYETERR;
        }
        try {
            byte[] key = null;
            if (wrapped instanceof ECCEncValueVo) {
                key = sm2Decrypt(c[0], p[0], (ECCEncValueVo) wrapped, false);
            } else if (wrapped instanceof byte[]) {
                for (String which : new String[]{"enc", "sign"}) {
                    StoredKey k = privateKey(c[0], p[0], which);
                    if (k != null && k.rsa != null) {
                        key = SoftCrypto.rsa(false, k.rsa, (byte[]) wrapped, len);
                        break;
                    }
                }
            }
            if (key == null || key.length != keyLength(algId)) {
                return SAR_KEYINFOTYPEERR;
            }
            phKey.setLongValue(put(new KeyH(algId, key)));
            return SAR_OK;
        } catch (Exception e) {
            return SAR_DECRYPTPADERR;
        }
    }

    /** Imports an encryption key pair wrapped to the container's signing key (SM2, GM/T 0016). */
    public synchronized int SKFImportECCKeyPair(LongVo hContainer, ECCEncKeyVo blob) {
        CtnH[] c = new CtnH[1];
        Properties[] p = new Properties[1];
        int rv = open(hContainer, c, p, true);
        if (rv != SAR_OK) {
            return rv;
        }
        try {
            byte[] symKey = sm2Decrypt(c[0], p[0], blob.getEccCipher(), true);
            if (symKey == null) {
                return SAR_SM2_DEC_ERR;
            }
            int alg = SoftCrypto.isSymmetric(blob.getSymmAlgId()) ? blob.getSymmAlgId() : SoftCrypto.SGD_SM4_ECB;
            byte[] enc = blob.getEncryptedPriKey();
            byte[] plain = SoftCrypto.crypt(SoftCrypto.cipher(alg, false, symKey, new byte[16], false),
                    enc, enc.length, true);
            BigInteger d = new BigInteger(1, plain.length > 32 ? Arrays.copyOfRange(plain, plain.length - 32,
                    plain.length) : plain);
            ECPoint q = SoftCrypto.multiplyG(d);
            if (blob.getPubKey() != null && blob.getPubKey().getXCoordinate() != null
                    && !q.equals(point(blob.getPubKey()))) {
                return SAR_KEYINFOTYPEERR;
            }
            storeSm2(c[0], p[0], "enc", d, q);
            return SAR_OK;
        } catch (Exception e) {
            return SAR_INDATAERR;
        }
    }

    /** The same import, with the wrapped key pair given as Base64 of its GM/T 0009 DER form. */
    public synchronized int SKFImportECCKeyPairDetach4(LongVo hContainer, String base64) {
        try {
            byte[] der = java.util.Base64.getDecoder().decode(base64.trim());
            ECCEncKeyVo blob = new ECCEncKeyVo();
            if (SoftAsn1.envelopedKey(der, blob) != SAR_OK) {
                return SAR_INDATAERR;
            }
            return SKFImportECCKeyPair(hContainer, blob);
        } catch (IllegalArgumentException e) {
            return SAR_INDATAERR;
        }
    }

    public synchronized int SKFImportRSAKeyPair(LongVo hContainer, int algId, byte[] wrappedKey, int wrappedLen,
                                                byte[] encData, int encLen) {
        return SAR_NOTSUPPORTYETERR;
    }

    public synchronized int SKFImportRSAKeyPairWithIv(LongVo hContainer, int algId, byte[] wrappedKey,
                                                      int wrappedLen, byte[] encData, int encLen, byte[] iv) {
        return SAR_NOTSUPPORTYETERR;
    }

    public synchronized int SaveEncKeyfromYuwengCA(LongVo hContainer, byte[] certData, byte[] keyId, int certLen,
                                                   int keyIdLen) {
        return SAR_NOTSUPPORTYETERR;
    }

    /** RSA PKCS#1 v1.5 signature; a bare SHA-1 or SHA-256 value is put into a DigestInfo first. */
    public synchronized int SKFRSASignData(LongVo hContainer, byte[] data, int len, byte[] out, IntegerVo outLen) {
        CtnH[] c = new CtnH[1];
        Properties[] p = new Properties[1];
        int rv = open(hContainer, c, p, true);
        if (rv != SAR_OK) {
            return rv;
        }
        try {
            StoredKey k = privateKey(c[0], p[0], "sign");
            if (k == null || k.rsa == null) {
                return SAR_KEYNOTFOUNTERR;
            }
            byte[] in = SoftCrypto.digestInfo(part(data, len));
            return output(SoftCrypto.rsa(true, k.rsa, in, in.length), out, outLen);
        } catch (Exception e) {
            return SAR_FAIL;
        }
    }

    public synchronized int SKFRSAVerify(PubKeyVo pub, byte[] data, int len, byte[] sig, int sigLen) {
        try {
            byte[] expected = SoftCrypto.digestInfo(part(data, len));
            byte[] got = SoftCrypto.rsa(false, rsaKey(pub), sig, sigLen);
            return Arrays.equals(expected, got) ? SAR_OK : SAR_RSA_VERIFY_SIGN_FAILD;
        } catch (Exception e) {
            return SAR_RSA_VERIFY_SIGN_FAILD;
        }
    }

    public synchronized int SKFExtRSAEncrypt(PubKeyVo pub, byte[] data, int len, byte[] out, IntegerVo outLen) {
        try {
            return output(SoftCrypto.rsa(true, rsaKey(pub), data, len), out, outLen);
        } catch (Exception e) {
            return SAR_RSAENCERR;
        }
    }

    public synchronized int SKFRSAPriKeyOperation(LongVo hContainer, byte[] in, int len, byte[] out, IntegerVo outLen) {
        return rsaDecrypt(hContainer, in, len, out, outLen, "enc");
    }

    public synchronized int DecryptBySignBusinessKey(LongVo hContainer, byte[] in, int len, byte[] out,
                                                     IntegerVo outLen) {
        return rsaDecrypt(hContainer, in, len, out, outLen, "sign");
    }

    private int rsaDecrypt(LongVo hContainer, byte[] in, int len, byte[] out, IntegerVo outLen, String first) {
        CtnH[] c = new CtnH[1];
        Properties[] p = new Properties[1];
        int rv = open(hContainer, c, p, true);
        if (rv != SAR_OK) {
            return rv;
        }
        try {
            StoredKey k = privateKey(c[0], p[0], first);
            if (k == null) {
                k = privateKey(c[0], p[0], "sign");
            }
            if (k == null || k.rsa == null) {
                return SAR_KEYNOTFOUNTERR;
            }
            return output(SoftCrypto.rsa(false, k.rsa, in, len), out, outLen);
        } catch (Exception e) {
            return SAR_RSADECERR;
        }
    }

    /**
     * Makes a new signing key pair in the container and returns a PKCS#10 request for it, signed
     * with it: SM2 (SM3withSM2, default user id) for the SM2 ids, RSA (SHA256withRSA, keyBits
     * bits) for SGD_RSA. subject is a DN such as "CN=Name,O=Org,C=CN".
     */
    public synchronized int SKFGenerateCSR(LongVo hContainer, int algId, int keyBits, String subject, String ext,
                                           byte[] out, IntegerVo outLen) {
        CtnH[] c = new CtnH[1];
        Properties[] p = new Properties[1];
        int rv = open(hContainer, c, p, true);
        if (rv != SAR_OK) {
            return rv;
        }
        try {
            X500Name name = new X500Name(subject == null ? "" : subject);
            byte[] csr;
            if ((algId & 0xFFFF0000) == SoftCrypto.SGD_RSA) {
                RSAPrivateCrtKeyParameters k = (RSAPrivateCrtKeyParameters) SoftCrypto.rsaKeyPair(
                        keyBits >= 1024 ? keyBits : 2048).getPrivate();
                csr = p10(name, rsaInfo(new RSAKeyParameters(false, k.getModulus(), k.getPublicExponent())),
                        signer(null, null, k));
                storeRsa(c[0], p[0], "sign", k);
            } else {
                AsymmetricCipherKeyPair kp = SoftCrypto.sm2KeyPair();
                BigInteger d = ((ECPrivateKeyParameters) kp.getPrivate()).getD();
                ECPoint q = ((ECPublicKeyParameters) kp.getPublic()).getQ();
                csr = p10(name, sm2Info(q), signer(d, q, null));
                storeSm2(c[0], p[0], "sign", d, q);
            }
            return output(csr, out, outLen);
        } catch (IllegalArgumentException e) {
            return SAR_INDATAERR;
        } catch (Exception e) {
            return SAR_FAIL;
        }
    }

    /**
     * A PKCS#10 request for the key already in the container (its signing key), for the subject
     * given; used by SoftAsn1.SKFCreateP10PublicKeyPkg.
     */
    synchronized int p10ForContainer(LongVo hContainer, String subject, byte[] out, IntegerVo outLen) {
        CtnH[] c = new CtnH[1];
        Properties[] p = new Properties[1];
        int rv = open(hContainer, c, p, true);
        if (rv != SAR_OK) {
            return rv;
        }
        try {
            StoredKey k = privateKey(c[0], p[0], "sign");
            if (k == null) {
                return SAR_KEYNOTFOUNTERR;
            }
            X500Name name = new X500Name(subject == null ? "" : subject);
            byte[] csr = k.q != null ? p10(name, sm2Info(k.q), signer(k.d, k.q, null))
                    : p10(name, rsaInfo(new RSAKeyParameters(false, k.rsa.getModulus(), k.rsa.getPublicExponent())),
                    signer(null, null, k.rsa));
            return output(csr, out, outLen);
        } catch (IllegalArgumentException e) {
            return SAR_INDATAERR;
        } catch (Exception e) {
            return SAR_FAIL;
        }
    }

    static SubjectPublicKeyInfo sm2Info(ECPoint q) {
        return new SubjectPublicKeyInfo(new AlgorithmIdentifier(X9ObjectIdentifiers.id_ecPublicKey,
                GMObjectIdentifiers.sm2p256v1), q.getEncoded(false));
    }

    static SubjectPublicKeyInfo rsaInfo(RSAKeyParameters k) throws Exception {
        return new SubjectPublicKeyInfo(new AlgorithmIdentifier(PKCSObjectIdentifiers.rsaEncryption,
                DERNull.INSTANCE), new RSAPublicKey(k.getModulus(), k.getExponent()));
    }

    private static byte[] p10(X500Name name, SubjectPublicKeyInfo info, ContentSigner signer) throws Exception {
        return new PKCS10CertificationRequestBuilder(name, info).build(signer).getEncoded();
    }

    /** SM3withSM2 (default user id) when d is set, else SHA256withRSA with rsa. */
    private static ContentSigner signer(final BigInteger d, final ECPoint q, final RSAPrivateCrtKeyParameters rsa) {
        final ByteArrayOutputStream buf = new ByteArrayOutputStream();
        return new ContentSigner() {
            @Override
            public AlgorithmIdentifier getAlgorithmIdentifier() {
                if (d != null) {
                    return new AlgorithmIdentifier(GMObjectIdentifiers.sm2sign_with_sm3);
                }
                return new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE);
            }

            @Override
            public OutputStream getOutputStream() {
                return buf;
            }

            @Override
            public byte[] getSignature() {
                try {
                    byte[] tbs = buf.toByteArray();
                    if (d != null) {
                        BigInteger[] rs = SoftCrypto.sign(d, SoftCrypto.sm3(SoftCrypto.z(q, null), tbs));
                        return SoftCrypto.sigDer(rs[0], rs[1]);
                    }
                    Digest sha = SoftCrypto.digest(SoftCrypto.SGD_SHA256);
                    byte[] h = new byte[32];
                    sha.update(tbs, 0, tbs.length);
                    sha.doFinal(h, 0);
                    byte[] info = SoftCrypto.digestInfo(h);
                    return SoftCrypto.rsa(true, rsa, info, info.length);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        };
    }

    // ---------------------------------------------------------------- session keys

    private static int keyLength(int alg) {
        switch (alg & 0xFF00) {
            case 0x2000:
                return 8;
            case 0x4000:
                return 24;
            default:
                return 16;
        }
    }

    public synchronized int SKFSetSymmKey(LongVo hDev, byte[] key, int algId, LongVo phKey) {
        if (!SoftCrypto.isSymmetric(algId)) {
            return SAR_NOTSUPPORTYETERR;
        }
        if (key == null || key.length < keyLength(algId)) {
            return SAR_INDATALENERR;
        }
        phKey.setLongValue(put(new KeyH(algId, Arrays.copyOf(key, keyLength(algId)))));
        return SAR_OK;
    }

    public synchronized int SKFEncryptInit(LongVo hKey, KeyOperationVo param) {
        return init(hKey, param, true);
    }

    public synchronized int SKFDecryptInit(LongVo hKey, KeyOperationVo param) {
        return init(hKey, param, false);
    }

    private int init(LongVo hKey, KeyOperationVo param, boolean encrypt) {
        KeyH k = get(hKey, KeyH.class);
        if (k == null) {
            return SAR_INVALIDHANDLEERR;
        }
        try {
            k.param = param;
            k.encrypt = encrypt;
            k.cipher = SoftCrypto.cipher(k.alg, encrypt, k.key, param == null ? null : param.getIV(),
                    param == null || param.getPaddingType() == 0);
            return SAR_OK;
        } catch (IllegalArgumentException e) {
            return SAR_NOTSUPPORTYETERR;
        }
    }

    private int crypt(LongVo hKey, boolean encrypt, byte[] in, int len, byte[] out, IntegerVo outLen,
                      boolean update, boolean last) {
        KeyH k = get(hKey, KeyH.class);
        if (k == null) {
            return SAR_INVALIDHANDLEERR;
        }
        if (k.cipher == null || k.encrypt != encrypt) {
            return SAR_INVALIDPARAMERR;
        }
        try {
            byte[] result = SoftCrypto.crypt(k.cipher, in == null ? new byte[0] : in, in == null ? 0 : len, last);
            if (!update) {
                // one-shot: ready for the next message with the same parameters
                init(hKey, k.param, encrypt);
            }
            return output(result, out, outLen);
        } catch (org.bouncycastle.crypto.InvalidCipherTextException e) {
            return SAR_DECRYPTPADERR;
        } catch (org.bouncycastle.crypto.DataLengthException e) {
            return SAR_INDATALENERR;
        } catch (Exception e) {
            return SAR_FAIL;
        }
    }

    public synchronized int SKFEncrypt(LongVo hKey, byte[] in, int len, byte[] out, IntegerVo outLen) {
        return crypt(hKey, true, in, len, out, outLen, false, true);
    }

    public synchronized int SKFEncryptUpdate(LongVo hKey, byte[] in, int len, byte[] out, IntegerVo outLen) {
        return crypt(hKey, true, in, len, out, outLen, true, false);
    }

    public synchronized int SKFEncryptFinal(LongVo hKey, byte[] out, IntegerVo outLen) {
        return crypt(hKey, true, null, 0, out, outLen, false, true);
    }

    public synchronized int SKFDecrypt(LongVo hKey, byte[] in, int len, byte[] out, IntegerVo outLen) {
        return crypt(hKey, false, in, len, out, outLen, false, true);
    }

    public synchronized int SKFDecryptUpdate(LongVo hKey, byte[] in, int len, byte[] out, IntegerVo outLen) {
        return crypt(hKey, false, in, len, out, outLen, true, false);
    }

    public synchronized int SKFDecryptFinal(LongVo hKey, byte[] out, IntegerVo outLen) {
        return crypt(hKey, false, null, 0, out, outLen, false, true);
    }

    public synchronized int SKFCloseHandle(LongVo handle) {
        return handles.remove(handle.getLongValue()) != null ? SAR_OK : SAR_INVALIDHANDLEERR;
    }

    // ---------------------------------------------------------------- digests

    /** With SM3 and a public key, every digest is SM3(Z || data), Z from the key and the id. */
    public synchronized int SKFDigestInit(Long hDev, int algId, ECCPubKeyVo pub, byte[] id, int idLen, LongVo phHash) {
        if (SoftCrypto.digest(algId) == null) {
            return SAR_NOTSUPPORTYETERR;
        }
        try {
            byte[] z = algId == SoftCrypto.SGD_SM3 && pub != null && pub.getXCoordinate() != null
                    ? SoftCrypto.z(point(pub), part(id, idLen)) : null;
            phHash.setLongValue(put(new HashH(algId, z)));
            return SAR_OK;
        } catch (Exception e) {
            return SAR_INDATAERR;
        }
    }

    public synchronized int SKFDigest(LongVo hHash, byte[] data, int len, byte[] out, IntegerVo outLen) {
        HashH h = get(hHash, HashH.class);
        if (h == null) {
            return SAR_INVALIDHANDLEERR;
        }
        Digest d = SoftCrypto.digest(h.alg);
        if (h.z != null) {
            d.update(h.z, 0, h.z.length);
        }
        byte[] in = part(data, len);
        d.update(in, 0, in.length);
        byte[] result = new byte[d.getDigestSize()];
        d.doFinal(result, 0);
        return output(result, out, outLen);
    }

    /** The SM2 public key of the container's signing key, for SoftAsn1; null when there is none. */
    synchronized ECPoint signPoint(LongVo hContainer) {
        Properties p = ctn(get(hContainer, CtnH.class));
        StoredKey k = p == null ? null : publicKey(p, "sign");
        return k == null ? null : k.q;
    }
}
