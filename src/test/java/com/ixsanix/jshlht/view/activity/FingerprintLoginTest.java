/*
 * Runs fingerprint login end to end under Robolectric, with FingerprintHost's prompt shadow and
 * keystore. setUp makes the BiometricManager report strong biometrics as available, starts the
 * backend with one account and records privacy consent. The test first logs in by password and
 * turns fingerprint login on, then opens a fresh LoginActivity and logs in with a touch. install
 * runs before the backend starts and uninstall after it stops, so each test begins with no keys
 * and no open prompt.
 */
package com.ixsanix.jshlht.view.activity;

import static com.ixsanix.jshlht.Screens.binding;
import static com.ixsanix.jshlht.Screens.nextStarted;
import static com.ixsanix.jshlht.Screens.startBackend;
import static com.ixsanix.jshlht.Screens.stopBackend;
import static com.ixsanix.jshlht.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivityBiometricBinding;
import com.ixsanix.jshlht.databinding.ActivityLoginBinding;
import com.ixsanix.standin.server.StandInServer;
import com.valnotia.helper.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Fingerprint login on LoginActivity: after the user turned it on (BiometricActivity), a new login
 * screen offers the fingerprint, and a finger on the sensor logs the account in with the password
 * the fingerprint key unlocks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FingerprintHost.ShadowPrompt.class)
public class FingerprintLoginTest {

    private static final String PHONE = "13800000005";
    private static final String PASSWORD = "Passw0rd!";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        FingerprintHost.install();
        // The shadow makes BiometricManager report that strong biometric authentication is
        // available.
        ShadowBiometricManager device = Shadow.extract(app.getSystemService(BiometricManager.class));
        device.setCanAuthenticate(true);
        device.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        startBackend();
        StandInServer.addUser(PHONE, PASSWORD, "Sun Qi", "110101199003075679", "sq@example.com");
        // Privacy consent is recorded in AppSettings before any screen starts.
        AppSettings.getInstance().savePrivacyAgreed(true);
    }

    @After
    public void tearDown() {
        stopBackend();
        FingerprintHost.uninstall();
    }

    @Test
    public void aFingerLogsTheAccountIn() throws InterruptedException {
        turnFingerprintLoginOn();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding views = binding(login);
        // With fingerprint login on, the fingerprint view replaces the account form, and a
        // non-zero icon height shows that the view was laid out.
        assertEquals(View.VISIBLE, views.biometricLayout.fingerprintLayout.getVisibility());
        assertEquals(View.GONE, views.loginLayout.getVisibility());
        assertFalse("the account form stays under the fingerprint view", views.btnLogin.isShown());
        assertTrue(views.biometricLayout.ivFingerprint.getHeight() > 0);

        // The licence box on the fingerprint view is ticked before the icon is pressed.
        views.biometricLayout.rbLicense.setChecked(true);
        // Idling one second lets the app's click guard interval pass, so performClick counts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        views.biometricLayout.ivFingerprint.performClick();
        // Clicking the icon starts the prompt; the test waits until ShadowPrompt holds its
        // callback.
        waitFor(FingerprintHost::prompting);
        assertTrue(FingerprintHost.prompting());
        FingerprintHost.touch();

        // A successful touch starts MainActivity and leaves a login token in AppSettings.
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertFalse(TextUtils.isEmpty(AppSettings.getInstance().getToken()));
    }

    /** Logs in by password, then turns the switch on in BiometricActivity with that password and a finger. */
    private void turnFingerprintLoginOn() throws InterruptedException {
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding views = binding(first);
        views.accountLoginLayout.etPhone.setText(PHONE);
        views.accountLoginLayout.etPassword.setText(PASSWORD);
        views.rbApplyLicense.setChecked(true);
        // One second passes so that the login click is not taken as a double click.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        views.btnLogin.performClick();
        // The password login has to start its next screen before the settings screen is opened.
        nextStarted(first);

        BiometricActivity settings = Robolectric.buildActivity(BiometricActivity.class,
                new Intent(app, BiometricActivity.class)).setup().get();
        ActivityBiometricBinding switchViews = binding(settings);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The switch asks for the password in a popup before the fingerprint is set up for this
        // account.
        switchViews.switchBtn.performClick();
        ShadowLooper.idleMainLooper();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.et_input)).setText(PASSWORD);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Confirming the password starts the fingerprint prompt, which touch then answers.
        ask.findViewById(R.id.tv_confirm).performClick();
        waitFor(FingerprintHost::prompting);
        FingerprintHost.touch();
        // The setting is saved for this account only after the prompt's callback runs, so the test
        // waits for it.
        waitFor(() -> AppSettings.getInstance().isBiometricLoginEnabled(PHONE));
        assertTrue(AppSettings.getInstance().isBiometricLoginEnabled(PHONE));
    }
}
