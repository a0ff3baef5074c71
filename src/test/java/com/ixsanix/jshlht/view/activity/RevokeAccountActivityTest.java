/*
 * Tests the account-closing screen against the backend, with a user signed in by
 * AccountScreens.signIn in setUp and the backend stopped in tearDown. One test enters the user's
 * own ID number and expects a success toast, a started login screen, the user gone from the server
 * and a later login with the old password refused. The other enters two malformed numbers, refused
 * on the device, and a well-formed number of someone else, refused by the server, and checks that
 * the account stays and the screen neither finishes nor starts another.
 */
package com.ixsanix.jshlht.view.activity;

import static com.ixsanix.jshlht.Screens.binding;
import static com.ixsanix.jshlht.Screens.nextStarted;
import static com.ixsanix.jshlht.Screens.startBackend;
import static com.ixsanix.jshlht.Screens.stopBackend;
import static com.ixsanix.jshlht.Screens.waitFor;
import static com.ixsanix.jshlht.view.activity.AccountScreens.ID_NUM;
import static com.ixsanix.jshlht.view.activity.AccountScreens.PASSWORD;
import static com.ixsanix.jshlht.view.activity.AccountScreens.PHONE;
import static com.ixsanix.jshlht.view.activity.AccountScreens.signIn;
import static com.ixsanix.jshlht.view.activity.AccountScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivityLoginBinding;
import com.ixsanix.jshlht.databinding.ActivityRevokeAccountBinding;
import com.ixsanix.standin.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job: close (withdraw) the account with the user's ID number. */
@RunWith(RobolectricTestRunner.class)
public class RevokeAccountActivityTest {

    /**
     * Application context used to build intents and resolve string resources for the asserts.
     */
    private Application app;

    @Before
    public void setUp() throws InterruptedException {
        app = RuntimeEnvironment.getApplication();
        startBackend();
        // Runs after startBackend, so the sign-in happens against the freshly started backend.
        signIn();
    }

    @After
    public void tearDown() {
        stopBackend();
    }

    @Test
    public void closingWithTheOwnIdNumberRemovesTheAccountAndItCanNoLongerLogIn() throws InterruptedException {
        RevokeAccountActivity revoke = open();
        ActivityRevokeAccountBinding views = binding(revoke);
        views.etIdNum.setText(ID_NUM);
        tap(views.btnConfirm);

        // The screen must start the login screen after a successful close; the intent is reused
        // below to build it.
        Intent toLogin = nextStarted(revoke);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals(app.getString(R.string.app_revoke_account_success), ShadowToast.getTextOfLatestToast());
        // The server record is gone, not just the local session.
        assertFalse(StandInServer.hasUser(PHONE));

        // Cleared so the wait below ends on the login reply's toast and not on the earlier success
        // toast.
        ShadowToast.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ActivityLoginBinding loginViews = binding(login);
        loginViews.accountLoginLayout.etPhone.setText(PHONE);
        loginViews.accountLoginLayout.etPassword.setText(PASSWORD);
        loginViews.rbApplyLicense.setChecked(true);
        tap(loginViews.btnLogin);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The server's own refusal text, compared as a literal string.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // No screen was started, so the closed account did not get in.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anInvalidOrAnotherPersonsIdNumberIsRefusedAndTheAccountStays() throws InterruptedException {
        RevokeAccountActivity revoke = open();
        ActivityRevokeAccountBinding views = binding(revoke);

        views.etIdNum.setText("110101199003074515"); // wrong check digit: refused before any request
        tap(views.btnConfirm);
        // A local refusal is shown during the tap itself, so no wait is needed before reading the
        // toast.
        assertEquals(app.getString(R.string.idnum_not_valid), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        views.etIdNum.setText("1101011990030745"); // two digits short
        tap(views.btnConfirm);
        assertEquals(app.getString(R.string.idnum_not_valid), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        views.etIdNum.setText("320102198511201234"); // valid, but not this user's
        tap(views.btnConfirm);
        // This number passes the local check and goes to the server, so the refusal arrives
        // asynchronously.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("证件信息错误！", ShadowToast.getTextOfLatestToast());

        assertTrue(StandInServer.hasUser(PHONE));
        assertNull(shadowOf(revoke).getNextStartedActivity());
        assertFalse(revoke.isFinishing());
    }

    /**
     * Built from an explicit intent with no extras; the screen relies on the signed-in state from
     * setUp.
     */
    private RevokeAccountActivity open() {
        return Robolectric.buildActivity(RevokeAccountActivity.class,
                new Intent(app, RevokeAccountActivity.class)).setup().get();
    }
}
