/*
 * Robolectric tests of BiometricActivity's switch for turning on fingerprint login, on a device
 * that reports a strong biometric as usable. setUp installs FingerprintHost, whose ShadowPrompt
 * the @Config swaps in for the system prompt. It then configures the shadow BiometricManager,
 * starts the backend and signs in; tearDown undoes the backend and FingerprintHost in reverse
 * order. Each test opens the screen with open(), answers the password dialog through typePassword,
 * and judges the result by the latest toast, the switch, AppSettings and, on success, the key
 * stored in BiometricDataStore.
 */
package com.ixsanix.jshlht.view.activity;

import static com.ixsanix.jshlht.Screens.binding;
import static com.ixsanix.jshlht.Screens.startBackend;
import static com.ixsanix.jshlht.Screens.stopBackend;
import static com.ixsanix.jshlht.Screens.waitFor;
import static com.ixsanix.jshlht.view.activity.AccountScreens.PASSWORD;
import static com.ixsanix.jshlht.view.activity.AccountScreens.PHONE;
import static com.ixsanix.jshlht.view.activity.AccountScreens.popup;
import static com.ixsanix.jshlht.view.activity.AccountScreens.signIn;
import static com.ixsanix.jshlht.view.activity.AccountScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.widget.EditText;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivityBiometricBinding;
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
import org.robolectric.shadows.ShadowToast;

import biometric.BiometricDataStore;

/** Job: turn on fingerprint login on BiometricActivity; the login password is checked first. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FingerprintHost.ShadowPrompt.class)
public class BiometricActivityTest {

    /**
     * Taken fresh in each setUp; used to build the intent in open() and to resolve the strings the
     * toasts are compared with.
     */
    private Application app;

    @Before
    public void setUp() throws InterruptedException {
        app = RuntimeEnvironment.getApplication();
        // Installed in setUp and uninstalled in tearDown. Its prompting and touch calls are
        // static, so prompt state would otherwise carry from one test to the next.
        FingerprintHost.install();
        // a device with an enrolled strong biometric
        BiometricManager manager = app.getSystemService(BiometricManager.class);
        ShadowBiometricManager device = Shadow.extract(manager);
        // Both settings are needed together: authentication must be possible, and the
        // authenticator type must be BIOMETRIC_STRONG.
        device.setCanAuthenticate(true);
        device.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        // The backend must be running before signIn, which signs in the account whose PHONE and
        // PASSWORD the tests rely on.
        startBackend();
        signIn();
    }

    @After
    public void tearDown() {
        stopBackend();
        FingerprintHost.uninstall();
    }

    @Test
    public void theRightPasswordAndAFingerTurnFingerprintLoginOn() throws InterruptedException {
        BiometricActivity screen = open();
        ActivityBiometricBinding views = binding(screen);

        typePassword(views, PASSWORD);
        // The password is checked asynchronously, so waitFor polls for the prompt. The assertTrue
        // after it then fails with a message if the wait gave up.
        waitFor(FingerprintHost::prompting);
        assertTrue("no fingerprint prompt after the password was accepted", FingerprintHost.prompting());
        // Simulates a successful finger on the prompt. Saving the setting happens after that
        // callback, which is why the next line polls for it.
        FingerprintHost.touch();
        waitFor(() -> AppSettings.getInstance().isBiometricLoginEnabled(PHONE));

        assertTrue(AppSettings.getInstance().isBiometricLoginEnabled(PHONE));
        assertTrue(views.switchBtn.isChecked());
        assertEquals(app.getString(R.string.opening_complete), ShadowToast.getTextOfLatestToast());
        // The key stored under PHONE plus "_login_cipher_key" must exist for fingerprint login to
        // count as fully set up, not just flagged in AppSettings.
        assertNotNull(new BiometricDataStore().read(PHONE + "_login_cipher_key"));

        // reopened, the screen shows it on
        assertTrue(((ActivityBiometricBinding) binding(open())).switchBtn.isChecked());
    }

    @Test
    public void aWrongPasswordLeavesFingerprintLoginOff() throws InterruptedException {
        BiometricActivity screen = open();
        ActivityBiometricBinding views = binding(screen);

        typePassword(views, "not-the-password");
        // Any toast ends the wait. typePassword resets ShadowToast first, so only a toast from
        // this attempt can satisfy it.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(app.getString(R.string.tip_err_pwd_exceed), ShadowToast.getTextOfLatestToast());
        // A refused password must leave everything off: no prompt, switch unchecked, setting
        // false.
        assertFalse(FingerprintHost.prompting());
        assertFalse(views.switchBtn.isChecked());
        assertFalse(AppSettings.getInstance().isBiometricLoginEnabled(PHONE));
    }

    private BiometricActivity open() {
        // setup() runs the activity to resumed and visible, so binding() and taps work on the
        // returned screen. Each call builds a new instance, which is how the success test checks a
        // reopened screen.
        return Robolectric.buildActivity(BiometricActivity.class, new Intent(app, BiometricActivity.class)).setup().get();
    }

    /** Turns the switch on and answers the password question. */
    private static void typePassword(ActivityBiometricBinding views, String password) {
        // Cleared first, so the waits and assertions that read the latest toast see only toasts
        // caused by this attempt.
        ShadowToast.reset();
        tap(views.switchBtn);
        // popup() returns the dialog that the switch tap opened. et_input is its password field
        // and tv_confirm submits it.
        View dialog = popup();
        EditText input = dialog.findViewById(R.id.et_input);
        input.setText(password);
        tap(dialog.findViewById(R.id.tv_confirm));
    }
}
