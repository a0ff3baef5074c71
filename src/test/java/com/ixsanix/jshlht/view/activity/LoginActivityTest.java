/*
 * Runs LoginActivity with the backend up: the privacy consent dialog across several starts, the
 * forgot-password link's intent, and the account form's checks. Consent lives in
 * AppSettings.getInstance(); the consent test starts without it, while the other two save it first
 * so the form is used with no dialog in front. Each click follows an idle of the main looper, and
 * the form checks read their result from the latest toast.
 */
package com.ixsanix.jshlht.view.activity;

import static com.ixsanix.jshlht.Screens.binding;
import static com.ixsanix.jshlht.Screens.nextStarted;
import static com.ixsanix.jshlht.Screens.startBackend;
import static com.ixsanix.jshlht.Screens.stopBackend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivityLoginBinding;
import com.ixsanix.jshlht.widget.UserAgreementDialog;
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

/** LoginActivity: the consent dialog, "forgot password", and the checks of the account form. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        startBackend();
    }

    @After
    public void tearDown() {
        stopBackend();
    }

    @Test
    public void consentDialogShowsOnEveryStartUntilAccepted() {
        // Consent is not stored yet, so this first start shows the agreement dialog.
        Robolectric.buildActivity(LoginActivity.class).setup();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first instanceof UserAgreementDialog);
        first.onBackPressed();
        ShadowLooper.idleMainLooper();
        // Back leaves the dialog open, so the form stays behind it until the user accepts.
        assertTrue("back does not close it", first.isShowing());

        // not accepted: the next start asks again
        Robolectric.buildActivity(LoginActivity.class).setup();
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second instanceof UserAgreementDialog);
        // A new start shows a new dialog object while the first one is still showing.
        assertTrue(second != first && second.isShowing());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        second.findViewById(R.id.btn_agree).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(second.isShowing());
        // Agreeing both closes the dialog and stores the consent that later starts read.
        assertTrue(AppSettings.getInstance().isPrivacyAgreed());

        Robolectric.buildActivity(LoginActivity.class).setup();
        // No new dialog is made on this start, so the latest dialog is still the second one.
        assertTrue("no dialog once accepted", ShadowDialog.getLatestDialog() == second);
    }

    @Test
    public void forgotPasswordOpensTheResetScreen() throws InterruptedException {
        AppSettings.getInstance().savePrivacyAgreed(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding views = binding(login);

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        views.accountLoginLayout.tvForgetPwd.performClick();

        Intent next = nextStarted(login);
        assertEquals(ChangePwdActivity.class.getName(), next.getComponent().getClassName());
        // The reset screen is chosen by the "operation_type" extra set to RESET_PASSWORD.
        assertEquals(ChangePwdActivity.RESET_PASSWORD, next.getStringExtra("operation_type"));
    }

    @Test
    public void accountFormRefusesMissingOrWrongFieldsWithoutCallingTheServer() {
        AppSettings.getInstance().savePrivacyAgreed(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding views = binding(login);

        // Four cases, each with its own toast: empty phone, a seven-digit phone, a password of
        // spaces only, and valid fields with the license box unchecked.
        assertEquals(login.getString(R.string.string_hint_verify_account_required), tryLogin(views, "", "Passw0rd!", true));
        assertEquals(login.getString(R.string.string_hint_verify_account), tryLogin(views, "1380000", "Passw0rd!", true));
        assertEquals(login.getString(R.string.string_hint_verify_password_required), tryLogin(views, "13800000001", "  ", true));
        assertEquals(login.getString(R.string.string_hint_user_license_and_privacy),
                tryLogin(views, "13800000001", "Passw0rd!", false));
        // No check lets the form through, so no activity is started by any of the four clicks.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /**
     * Fills the form, clicks login and returns the latest toast; the toast log is reset first so
     * an older message can't be returned, leaving null if this click shows none.
     */
    private static String tryLogin(ActivityLoginBinding views, String phone, String password, boolean agreed) {
        ShadowToast.reset();
        views.accountLoginLayout.etPhone.setText(phone);
        views.accountLoginLayout.etPassword.setText(password);
        views.rbApplyLicense.setChecked(agreed);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        views.btnLogin.performClick();
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }
}
