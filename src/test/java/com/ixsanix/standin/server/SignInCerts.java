package com.ixsanix.standin.server;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.renlelio.mshield.hsof.entity.CCITResultVo;
import com.renlelio.mshield.hsof.entity.UserInfo;
import com.renlelio.mshield.hsof.sdk.impl.SafeBoxWithPinImpl;
import com.renlelio.mshield.sof.business.handle.service.impl.ExternalITFServiceImpl;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import ca.evvavel.CertCallback;
import ca.evvavel.CertManager;
import ca.evvavel.SignAlgorithm;
import ca.evvavel.SubjectType;

/**
 * Test set-up for certificate login: a certificate pair of the stand-in CA installed in the key
 * SDK's container for the account (key pair, request and install through CertManager, as the
 * app's application and install steps call it) and listed as the user's on the server.
 */
public final class SignInCerts {

    private SignInCerts() {
    }

    /** Installs a pair for the registered user under this PIN; returns the signing certificate's serial. */
    public static String install(String loginName, String pin) {
        return installPair(loginName, loginName + System.currentTimeMillis(), pin).sign.serial;
    }

    /** Installs a pair for the registered user in this container under this PIN; returns the pair. */
    public static StandInCa.Pair installPair(String loginName, String container, String pin) {
        freshSdk();
        String csr = keyPair(loginName, container, pin);
        StandInCa.Pair pair = StandInServer.get().state.ca.issuePair(Base64.decode(csr, Base64.NO_WRAP), null, 365);
        saveAndList(loginName, container, pair, pin, null);
        return pair;
    }

    /** A key pair the key SDK makes for the registered user under the PIN in the container; its Base64 request. */
    static String keyPair(String loginName, String container, String pin) {
        UserInfo person = new UserInfo();
        StandInServer s = StandInServer.get();
        synchronized (s.state) {
            StandInState.User u = s.state.userByLoginName(loginName);
            person.setUserName(u.userName);
            person.setCardType(1);
            person.setCardNo(u.identityNum);
            person.setMobile(u.mobilePhone);
        }
        Outcome csr = new Outcome();
        CertManager.getInstance().generateCsr(loginName, container, SignAlgorithm.SM2_SM3, pin, person, csr);
        return csr.await().getCsr();
    }

    /**
     * Saves the pair in the container under the PIN, as the install does, and lists it as the
     * user's (of the application applyId, or of none); returns the signing certificate's serial.
     */
    static String saveAndList(String loginName, String container, StandInCa.Pair pair, String pin, String applyId) {
        Outcome saved = new Outcome();
        CertManager.getInstance().saveCert(loginName, container, pair.sign.base64, pair.enc.base64, pair.encKey, "",
                SubjectType.PERSON, SignAlgorithm.SM2_SM3, "", "", pin, saved);
        saved.await();
        StandInServer s = StandInServer.get();
        synchronized (s.state) {
            pair.sign.containerName = container;
            pair.enc.containerName = container;
            StandInState.User u = s.state.userByLoginName(loginName);
            u.certs.add(pair.sign.toCertificateInfo(container, "1", applyId));
            u.certs.add(pair.enc.toCertificateInfo(container, "1", applyId));
        }
        return pair.sign.serial;
    }

    /** Gives the key SDK's singletons this test's Application, as a fresh install would have. */
    static void freshSdk() {
        try {
            Field service = ExternalITFServiceImpl.class.getDeclaredField("externalITFService");
            service.setAccessible(true);
            service.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        CertManager.getInstance().safeBox = new SafeBoxWithPinImpl(RuntimeEnvironment.getApplication());
    }

    private static final class Outcome extends CertCallback<CCITResultVo> {
        private volatile boolean done;
        private CCITResultVo value;
        private String error;

        @Override
        public void onSuccess(CCITResultVo result) {
            value = result;
            done = true;
        }

        @Override
        public void onError(int code, String message) {
            error = code + " " + message;
            done = true;
        }

        CCITResultVo await() {
            long end = System.currentTimeMillis() + 30_000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            assertTrue("no answer from the key SDK", done);
            assertNull(error);
            return value;
        }
    }
}
