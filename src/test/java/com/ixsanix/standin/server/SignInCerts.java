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
        freshSdk();
        String container = loginName + System.currentTimeMillis();
        UserInfo person = new UserInfo();
        StandInServer s = StandInServer.get();
        synchronized (s.state) {
            StandInState.User u = s.state.userByLoginName(loginName);
            person.setUserName(u.userName);
            person.setCardType(1);
            person.setCardNo(u.identityNum);
            person.setMobile(u.mobilePhone);
        }
        CertManager sdk = CertManager.getInstance();
        Outcome csr = new Outcome();
        sdk.generateCsr(loginName, container, SignAlgorithm.SM2_SM3, pin, person, csr);
        StandInCa.Pair pair = s.state.ca.issuePair(Base64.decode(csr.await().getCsr(), Base64.NO_WRAP), null, 365);
        Outcome saved = new Outcome();
        sdk.saveCert(loginName, container, pair.sign.base64, pair.enc.base64, pair.encKey, "",
                SubjectType.PERSON, SignAlgorithm.SM2_SM3, "", "", pin, saved);
        saved.await();
        synchronized (s.state) {
            pair.sign.containerName = container;
            pair.enc.containerName = container;
            StandInState.User u = s.state.userByLoginName(loginName);
            u.certs.add(pair.sign.toCertificateInfo(container, "1", null));
            u.certs.add(pair.enc.toCertificateInfo(container, "1", null));
        }
        return pair.sign.serial;
    }

    /** Gives the key SDK's singletons this test's Application, as a fresh install would have. */
    private static void freshSdk() {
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
