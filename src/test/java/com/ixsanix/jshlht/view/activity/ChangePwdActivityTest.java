/*
 * Robolectric tests of the password reset screen, opened from the login screen's forgot-password
 * link against a backend started fresh for each test. sendCode fills the phone, taps send and
 * reads the code the server recorded, and submit fills the code and both password fields and taps
 * submit. The first test resets the password and then checks on the login screen that the old
 * password is refused and the new one logs in. The second checks the refusals made on the screen
 * (passwords that differ, a weak password) and the wrong code the server refuses.
 */
package com.ixsanix.jshlht.view.activity;

import static com.ixsanix.jshlht.Screens.binding;
import static com.ixsanix.jshlht.Screens.nextStarted;
import static com.ixsanix.jshlht.Screens.startBackend;
import static com.ixsanix.jshlht.Screens.stopBackend;
import static com.ixsanix.jshlht.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivityChangePasswordBinding;
import com.ixsanix.jshlht.databinding.ActivityLoginBinding;
import com.ixsanix.standin.server.StandInServer;
import com.valnotia.helper.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** ChangePwdActivity in reset mode, opened by "forgot password" on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ChangePwdActivityTest {

    /**
     * NEW_PASSWORD passes the screen's strength check, while "weakpassword" in the second test
     * does not.
     */
    private static final String PHONE = "13800000002";
    private static final String OLD_PASSWORD = "Passw0rd!";
    private static final String NEW_PASSWORD = "N3wPassw0rd#";

    @Before
    public void setUp() {
        startBackend();
        StandInServer.addUser(PHONE, OLD_PASSWORD, "Li Si", "11010119900307895X", "ls@example.com");
        // The privacy agreement is stored as accepted before any screen is built.
        AppSettings.getInstance().savePrivacyAgreed(true);
    }

    @After
    public void tearDown() {
        stopBackend();
    }

    @Test
    public void resetBySmsReplacesThePassword() throws InterruptedException {
        ChangePwdActivity reset = openFromLogin();
        ActivityChangePasswordBinding views = binding(reset);
        String code = sendCode(views);

        submit(views, code, NEW_PASSWORD, NEW_PASSWORD);
        // A successful reset starts LoginActivity, and the reset screen finishes.
        Intent toLogin = nextStarted(reset);

        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        String done = reset.getString(R.string.txt_password_recovery_is_successful);
        // the toast may come after the next screen was asked for
        waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(done, ShadowToast.getTextOfLatestToast());
        // The reset screen finishes after the reset.
        assertTrue(reset.isFinishing());

        // the old password is refused now, the new one logs in
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        // Clearing the toasts ensures the wait below sees only the toast that answers this login.
        ShadowToast.reset();
        login(login, OLD_PASSWORD);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The server's refusal message is shown as it is.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login starts no screen.
        assertNull(shadowOf(login).getNextStartedActivity());

        login(login, NEW_PASSWORD);
        // The new password opens MainActivity.
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void wrongCodeAndBadPasswordsAreRefused() throws InterruptedException {
        ChangePwdActivity reset = openFromLogin();
        ActivityChangePasswordBinding views = binding(reset);
        String code = sendCode(views);

        // fields checked on the screen
        submit(views, code, NEW_PASSWORD, "N3wPassw0rd$");
        // Passwords that differ are refused on the screen with a toast.
        assertEquals(reset.getString(R.string.txt_input_passwords_different), ShadowToast.getTextOfLatestToast());
        // A weak password shows a dialog instead of a toast, so the shown dialogs are counted
        // before and after.
        int dialogs = ShadowDialog.getShownDialogs().size();
        submit(views, code, "weakpassword", "weakpassword");
        assertEquals("a weak password gets the rule dialog", dialogs + 1, ShadowDialog.getShownDialogs().size());

        // a wrong code is refused by the server, with its message, and the password stays
        String wrong = code.equals("000000") ? "111111" : "000000";
        // Clearing the toasts ensures the wait below sees only the toast the server's answer
        // produces.
        ShadowToast.reset();
        submit(views, wrong, NEW_PASSWORD, NEW_PASSWORD);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // After a refused code, the screen stays open and starts nothing.
        assertFalse(reset.isFinishing());
        assertNull(shadowOf(reset).getNextStartedActivity());
    }

    /** Opens the screen as the login screen's "forgot password" link does. */
    private static ChangePwdActivity openFromLogin() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding views = binding(login);
        // Pending main-thread work runs before the link is tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        views.accountLoginLayout.tvForgetPwd.performClick();
        return Robolectric.buildActivity(ChangePwdActivity.class, nextStarted(login)).setup().get();
    }

    private static String sendCode(ActivityChangePasswordBinding views) throws InterruptedException {
        views.etPhone.setText(PHONE);
        // The send button must be enabled with the phone entered.
        assertTrue(views.tvSendSms.isEnabled());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        views.tvSendSms.performClick();
        // the screen's answer, not only the server's record: a late answer's toast would come last
        waitFor(() -> StandInServer.lastSmsCode(PHONE) != null && !views.tvSendSms.isEnabled());
        String code = StandInServer.lastSmsCode(PHONE);
        assertNotNull(code);
        return code;
    }

    private static void submit(ActivityChangePasswordBinding views, String code, String password, String again) {
        views.etSmscode.setText(code);
        views.etPassword2.setText(password);
        views.etPassword3.setText(again);
        // Pending main-thread work runs after the fields are set and before the tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        views.btnSubmit.performClick();
    }

    private static void login(LoginActivity login, String password) {
        ActivityLoginBinding views = binding(login);
        views.accountLoginLayout.etPhone.setText(PHONE);
        views.accountLoginLayout.etPassword.setText(password);
        // The rbApplyLicense box is checked before each login attempt.
        views.rbApplyLicense.setChecked(true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        views.btnLogin.performClick();
    }
}
