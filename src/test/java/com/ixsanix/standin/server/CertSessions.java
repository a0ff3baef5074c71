package com.ixsanix.standin.server;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.Screens;
import com.ixsanix.jshlht.databinding.ActivityMotionDetectBinding;
import com.ixsanix.jshlht.entity.UserInfo;
import com.ixsanix.jshlht.view.activity.MotionDetectActivity;
import com.sensetime.liveness.motion.MotionLivenessActivity;
import com.valnotia.helper.AppSettings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Test set-up for the certificate screens: a signed-in user, and an application made with a key pair of the key SDK. */
public final class CertSessions {

    private CertSessions() {
    }

    /**
     * Starts a session of the user as a login would leave it (token, user info, account) and gives
     * the key SDK's singletons this test's Application, as a fresh start of the app would have.
     */
    public static void signIn(String loginName) {
        StandInServer s = StandInServer.get();
        String token;
        UserInfo info;
        synchronized (s.state) {
            StandInState.User u = s.state.userByLoginName(loginName);
            token = s.state.newSession(u);
            Gson gson = new Gson();
            info = gson.fromJson(gson.toJson(u), UserInfo.class);
        }
        AppSettings.getInstance().saveToken(token);
        AppSettings.getInstance().saveUserInfo(info);
        AppSettings.getInstance().saveAccount(loginName);
        com.ixsanix.jshlht.App.setAuthToken(token);
        SignInCerts.freshSdk();
    }

    /**
     * A personal application (template 101, one year) with a key pair the key SDK made under this
     * PIN in a new container, as the application form sends it. Returns its applyId.
     */
    public static String applyWithKeyPair(String loginName, String pin) {
        String container = loginName + System.currentTimeMillis();
        String csr = SignInCerts.keyPair(loginName, container, pin);
        return CertEndpoints.addApplication(loginName, "1", 101, 1, container, csr, null);
    }

    /** The certificate records ("1") the server lists for the user. */
    public static List<JsonObject> certsOf(String loginName) {
        StandInServer s = StandInServer.get();
        List<JsonObject> list = new ArrayList<>();
        synchronized (s.state) {
            for (JsonObject c : s.state.userByLoginName(loginName).certs) {
                if (CertEndpoints.TYPE_CERT.equals(CertEndpoints.str(c, "type"))) {
                    list.add(c.deepCopy());
                }
            }
        }
        return list;
    }

    /**
     * The user's application ({@link #applyWithKeyPair}), approved, issued by the stand-in CA,
     * saved in its container under the PIN and listed on the server, as the list's download and
     * install leave it. Returns the signing certificate's serial.
     */
    public static String installApplied(String loginName, String pin) {
        String applyId = applyWithKeyPair(loginName, pin);
        JsonObject app = CertEndpoints.application(applyId);
        StandInCa.Pair pair = StandInCa.running().issuePair(
                Base64.decode(app.get("pkcs10").getAsString(), Base64.NO_WRAP), null, 365);
        String serial = SignInCerts.saveAndList(loginName, app.get("containerName").getAsString(), pair, pin, applyId);
        CertEndpoints.setApplyStatus(applyId, CertEndpoints.STATUS_DONE);
        return serial;
    }

    /**
     * Passes the face check of the MotionDetectActivity this Intent starts (confirm, the liveness
     * screen's picture, the server's identity check, confirm again); returns the Intent of the
     * screen it then opens.
     */
    public static Intent passFaceCheck(Intent toDetect) throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MotionDetectActivity detect = Robolectric.buildActivity(MotionDetectActivity.class, toDetect).setup().get();
        ActivityMotionDetectBinding views = Screens.binding(detect);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        views.btnConfirm.performClick();
        ShadowActivity face = shadowOf(detect);
        Intent toLiveness = face.getNextStartedActivityForResult().intent;
        Activity liveness = Robolectric.buildActivity(MotionLivenessActivity.class, toLiveness).setup().get();
        face.receiveResult(toLiveness, shadowOf(liveness).getResultCode(), shadowOf(liveness).getResultIntent());
        String passed = detect.getString(R.string.verify_success);
        Screens.waitFor(() -> passed.contentEquals(views.tvDesc.getText()));
        assertTrue("face check: " + views.tvDesc.getText(), passed.contentEquals(views.tvDesc.getText()));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        views.btnConfirm.performClick();
        return Screens.nextStarted(detect);
    }
}
