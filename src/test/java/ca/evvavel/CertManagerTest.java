/*
 * Drives CertManager under Robolectric the way the certificate screens do, with StandInServer and
 * StandInCa answering. Each test first creates an application and container under PIN through
 * generateCsr, has StandInCa issue certificates for the returned request, and installs them with
 * saveCert. The first test proves the installed keys by verifying a signature with BouncyCastle
 * and by decrypting an SM2 envelope built here. The second test counts PIN retries down to the
 * lock. Every call reports through an Outcome, and result() or error() pumps the main looper until
 * that answer arrives, so a later step can depend on an earlier one.
 */
package ca.evvavel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.ixsanix.standin.server.StandInCa;
import com.ixsanix.standin.server.StandInServer;
import com.renlelio.mshield.hsof.entity.CCITResultVo;
import com.renlelio.mshield.hsof.entity.UserInfo;
import com.renlelio.mshield.hsof.sdk.impl.SafeBoxWithPinImpl;
import com.renlelio.mshield.sof.business.handle.service.impl.ExternalITFServiceImpl;
import com.renlelio.mshield.sof.constant.SoResultCode;
import com.valnotia.helper.HttpHelper;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.util.PublicKeyFactory;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.Arrays;

/**
 * The key SDK through CertManager, as the certificate screens call it, against the stand-in
 * backend: its policy server and its CA.
 */
@RunWith(RobolectricTestRunner.class)
public class CertManagerTest {

    private static final String ACCOUNT = "13800000000";
    /**
     * The container name is the account followed by digits; the first test checks that the issued
     * sign certificate carries exactly this name.
     */
    private static final String CONTAINER = ACCOUNT + "1700000000000";
    private static final String PIN = "112233";
    /**
     * One provider instance serves both signature verification and certificate conversion; it is
     * passed to each call rather than registered globally.
     */
    private static final BouncyCastleProvider BC = new BouncyCastleProvider();

    /**
     * CertManager is a singleton, so fields such as safeBox and the serial returned by getSerial
     * carry over between tests unless startBackend replaces them.
     */
    private final CertManager certManager = CertManager.getInstance();

    @Before
    public void startBackend() throws Exception {
        StandInServer.start();
        // With the host override set, the SDK's HTTP requests go to StandInServer; stopBackend
        // clears it in reverse order.
        HttpHelper.setHostOverride(StandInServer.HOST);
        // CertManager and the SDK's service keep the Application of the first test that used them
        // (a device has one per process); give them this test's, whose files hold its key store
        Field service = ExternalITFServiceImpl.class.getDeclaredField("externalITFService");
        service.setAccessible(true);
        // Nulling the static service field makes the SDK create its service anew on next use.
        service.set(null, null);
        certManager.safeBox = new SafeBoxWithPinImpl(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopBackend() {
        HttpHelper.setHostOverride(null);
        StandInServer.stop();
    }

    @Test
    public void installedPairSignsAndDecryptsUnderItsPin() throws Exception {
        byte[] p10 = createContainerAndRequest();

        // what /cert/download/downloadCert hands to CertApplyPresenter2.installCertificate
        StandInCa.Pair pair = StandInCa.running().issuePair(p10, null, 365);
        Outcome<CCITResultVo> saved = new Outcome<>();
        // Installs the sign certificate, the encryption certificate and its key into CONTAINER
        // under PIN; empty strings are passed for the remaining text arguments.
        certManager.saveCert(ACCOUNT, CONTAINER, pair.sign.base64, pair.enc.base64, pair.encKey, "",
                SubjectType.PERSON, SignAlgorithm.SM2_SM3, "", "", PIN, saved);
        // The result is discarded: the call only blocks until saveCert answers and fails the test
        // on an error, so getSerial below reads the installed certificate.
        saved.result();
        assertEquals(pair.sign.serial, certManager.getSerial());
        assertEquals(CONTAINER, pair.sign.containerName);

        Outcome<CCITResultVo> signed = new Outcome<>();
        // The Base64 signature is checked against the sign certificate's public key, so a
        // signature from another key or over other bytes fails verify.
        certManager.signData(SignAlgorithm.SM2_SM3, ACCOUNT, CONTAINER, "login challenge", true, PIN, signed);
        Signature verifier = Signature.getInstance("SM3withSM2", BC);
        verifier.initVerify(certificate(pair.sign.base64));
        verifier.update("login challenge".getBytes(StandardCharsets.UTF_8));
        assertTrue(verifier.verify(Base64.decode(signed.result().getOutData(), Base64.NO_WRAP)));

        // The secret is encrypted to the encryption certificate outside the SDK, so getting the
        // same bytes back shows the SDK holds the matching private key.
        byte[] secret = "envelope key 0123456789".getBytes(StandardCharsets.UTF_8);
        Outcome<CCITResultVo> decrypted = new Outcome<>();
        certManager.asymDecrypt(ACCOUNT, CONTAINER, encryptTo(certificate(pair.enc.base64), secret), PIN, false,
                decrypted);
        assertArrayEquals(secret, decrypted.result().getOutByteData());
    }

    @Test
    public void wrongPinIsRefusedUntilTheRetriesRunOut() throws Exception {
        byte[] p10 = createContainerAndRequest();
        Outcome<CCITResultVo> saved = new Outcome<>();
        // Only a sign certificate is installed, with empty strings for the encryption certificate
        // and key, since only signing is exercised here.
        certManager.saveCert(ACCOUNT, CONTAINER, StandInCa.running().issue(p10, null, 365).base64, "", "", "",
                SubjectType.PERSON, SignAlgorithm.SM2_SM3, "", "", PIN, saved);
        saved.result();

        // the policy sync gives new applications 6 tries; a right PIN before the last restores them
        int wrong = SoResultCode.SAR_PIN_INCORRECT.getResultCode();
        int locked = SoResultCode.SAR_PIN_LOCKED.getResultCode();
        // Trace: one wrong PIN, then the right PIN restores the count; five wrong tries then leave
        // one, and the sixth wrong try answers SAR_PIN_LOCKED.
        assertEquals(wrong, sign("000000").error());
        // Had this right PIN not reset the counter, the loop below would reach the lock one try
        // earlier.
        sign(PIN).result();
        for (int i = 0; i < 5; i++) {
            assertEquals(wrong, sign("000000").error());
        }
        assertEquals(locked, sign("000000").error());
        // Once locked, even the right PIN gets the locked code, not a signature.
        assertEquals(locked, sign(PIN).error());
    }

    /** Creates the application and container under PIN, as CertApplyPresenter2.applyCert does. */
    private byte[] createContainerAndRequest() {
        // These subject details go into the request that generateCsr returns and the CA later
        // signs.
        UserInfo person = new UserInfo();
        person.setUserName("Zhang San");
        person.setCardType(1);
        person.setCardNo("110101199003070011");
        person.setMobile(ACCOUNT);
        Outcome<CCITResultVo> csr = new Outcome<>();
        certManager.generateCsr(ACCOUNT, CONTAINER, SignAlgorithm.SM2_SM3, PIN, person, csr);
        // The request comes back as Base64 and is decoded to DER bytes, the form issuePair and
        // issue take.
        return Base64.decode(csr.result().getCsr(), Base64.NO_WRAP);
    }

    private Outcome<CCITResultVo> sign(String pin) {
        // A fresh Outcome per call, because done stays true once set and a reused callback would
        // return the previous answer at once.
        Outcome<CCITResultVo> signed = new Outcome<>();
        certManager.signData(SignAlgorithm.SM2_SM3, ACCOUNT, CONTAINER, "data", true, pin, signed);
        return signed;
    }

    private static X509Certificate certificate(String base64) throws Exception {
        // Converts Base64 DER to a JCA certificate through BouncyCastle, so its SM2 public key
        // works with the BC Signature and with PublicKeyFactory.
        return new JcaX509CertificateConverter().setProvider(BC)
                .getCertificate(new X509CertificateHolder(Base64.decode(base64, Base64.NO_WRAP)));
    }

    /** SM2 encryption to the certificate's key, as GM/T 0009 SM2Cipher DER in Base64. */
    private static String encryptTo(X509Certificate cert, byte[] plain) throws Exception {
        // C1C3C2 output is the point-format byte, X (32), Y (32), the hash C3 (32), then C2; for
        // the 23-byte secret c has 1+64+32+23 = 120 bytes, and C2 is bytes 97 to 119.
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        engine.init(true, new ParametersWithRandom(PublicKeyFactory.createKey(cert.getPublicKey().getEncoded()),
                new SecureRandom()));
        byte[] c = engine.processBlock(plain, 0, plain.length);
        ASN1EncodableVector v = new ASN1EncodableVector();
        // Signum 1 keeps a coordinate positive even when its top bit is set, so ASN1Integer adds a
        // leading zero instead of encoding a negative number.
        v.add(new ASN1Integer(new BigInteger(1, Arrays.copyOfRange(c, 1, 33))));
        v.add(new ASN1Integer(new BigInteger(1, Arrays.copyOfRange(c, 33, 65))));
        // The sequence holds x, y, the hash, then the ciphertext, which is the GM/T 0009 order.
        v.add(new DEROctetString(Arrays.copyOfRange(c, 65, 97)));
        v.add(new DEROctetString(Arrays.copyOfRange(c, 97, c.length)));
        return Base64.encodeToString(new DERSequence(v).getEncoded(), Base64.NO_WRAP);
    }

    /** A CertCallback that the test waits on (results come on the main looper). */
    private static final class Outcome<T> extends CertCallback<T> {
        /**
         * Each callback writes done last, and the volatile write makes value, code and message
         * visible to the waiting thread with it.
         */
        private volatile boolean done;
        private T value;
        /**
         * code stays null on success; result() and error() tell the two outcomes apart by whether
         * it is null.
         */
        private Integer code;
        private String message;

        @Override
        public void onSuccess(T result) {
            value = result;
            done = true;
        }

        @Override
        public void onError(int code, String message) {
            this.code = code;
            this.message = message;
            done = true;
        }

        T result() {
            await();
            // On an error the assertion message carries the SDK's code and text, so the cause of a
            // failed call shows in the report.
            assertNull("error " + code + ": " + message, code);
            return value;
        }

        int error() {
            await();
            assertTrue("expected an error", code != null);
            return code;
        }

        /**
         * Idles the main looper between short sleeps because the answer may first be posted from
         * another thread; an interrupt restores the flag and returns early.
         */
        private void await() {
            long end = System.currentTimeMillis() + 30_000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            // Fails after 30 s with no callback, instead of letting result() hand back a null
            // value.
            assertTrue("no answer within 30 s", done);
        }
    }
}
