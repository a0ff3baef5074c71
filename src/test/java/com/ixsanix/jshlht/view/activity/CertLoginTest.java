/*
 * Robolectric tests of certificate login on LoginActivity's second tab. setUp starts the backend,
 * adds the user, and stores privacy agreement and the account in AppSettings before any screen is
 * built. SignInCerts.install puts a certificate for PHONE under PIN where the login looks it up.
 * chooseCertTab taps the tab and waits out the lookup's loading dialog. enterPin ticks the
 * agreement box, presses login and types on the SheetPinDialog keypad. Success means MainActivity
 * is started and a token is saved; failure means a toast, no started activity and no token.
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

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivityLoginBinding;
import com.ixsanix.jshlht.widget.SheetPinDialog;
import com.ixsanix.standin.server.SignInCerts;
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

/**
 * Certificate login on LoginActivity: the stored account's certificate, installed in the key SDK
 * and issued by the stand-in CA, signs under its PIN and the server checks that signature.
 */
@RunWith(RobolectricTestRunner.class)
public class CertLoginTest {

    private static final String PHONE = "13800000004";
    private static final String PIN = "135790";

    @Before
    public void setUp() {
        startBackend();
        StandInServer.addUser(PHONE, "Passw0rd!", "Zhao Liu", "110101199003071234", "zl@example.com");
        // Saved before LoginActivity is built, so the screen opens for PHONE with the privacy step
        // already agreed.
        AppSettings.getInstance().savePrivacyAgreed(true);
        AppSettings.getInstance().saveAccount(PHONE);
    }

    @After
    public void tearDown() {
        stopBackend();
    }

    @Test
    public void certificateAndPinLogIn() throws InterruptedException {
        // Installed before the screen is built, so the certificate lookup on the tab finds it.
        SignInCerts.install(PHONE, PIN);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding views = binding(login);

        chooseCertTab(views);
        assertEquals(View.VISIBLE, views.certLoginLayout.viewCertLoginLayout.getVisibility());
        enterPin(views, PIN);

        // Success is judged by the next started activity being MainActivity and by a non-empty
        // token in AppSettings.
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertFalse(TextUtils.isEmpty(AppSettings.getInstance().getToken()));
    }

    @Test
    public void wrongPinIsRefusedAndNoCertificateKeepsTheAccountForm() throws InterruptedException {
        // no certificate yet: the server lists none, the account form stays
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding views = binding(login);
        // Reset just before the tap, so the toast asserted below comes from the certificate
        // lookup.
        ShadowToast.reset();
        chooseCertTab(views);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // With no certificate the tab does not switch: the account form stays visible and the
        // certificate form stays gone.
        assertEquals(View.VISIBLE, views.accountLoginLayout.viewAccountLoginLayout.getVisibility());
        assertEquals(View.GONE, views.certLoginLayout.viewCertLoginLayout.getVisibility());

        SignInCerts.install(PHONE, PIN);
        // Rebuilt after installing the certificate so a fresh lookup finds it.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        views = binding(login);
        chooseCertTab(views);
        // Reset after the tab switch, so only a toast caused by the wrong PIN ends the wait below.
        ShadowToast.reset();
        // A PIN different from the one the certificate was installed under.
        enterPin(views, "246802");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertNotNull("the key SDK's refusal is shown", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused PIN starts nothing and leaves the token empty.
        assertTrue(TextUtils.isEmpty(AppSettings.getInstance().getToken()));
    }

    /** Taps the certificate tab and waits for the certificate lookup to end. */
    private static void chooseCertTab(ActivityLoginBinding views) throws InterruptedException {
        ((View) views.tabLayout.getTitleView(1).getParent()).performClick();
        // Runs the work posted by the tab tap, so the loading dialog exists and is the latest
        // dialog when it is captured.
        ShadowLooper.idleMainLooper();
        Dialog loading = ShadowDialog.getLatestDialog();
        // Dismissal of the loading dialog marks the end of the certificate lookup.
        waitFor(() -> !loading.isShowing());
        assertFalse(loading.isShowing());
    }

    /** Taps login, types the PIN on the dialog's keypad and completes it. */
    private static void enterPin(ActivityLoginBinding views, String pin) {
        views.rbApplyLicense.setChecked(true);
        // Lets pending main-looper work from the tick run for up to a second before login is
        // pressed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        views.btnLogin.performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SheetPinDialog);
        assertTrue(dialog.isShowing());
        RecyclerView keypad = dialog.findViewById(R.id.keyboard_rv);
        // The keypad may have no children until it is laid out. Measuring 1080 wide and up to 1920
        // high creates the key views so they can be found by label.
        if (keypad.getChildCount() == 0) {
            keypad.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            keypad.layout(0, 0, 1080, keypad.getMeasuredHeight());
        }
        // Each digit is pressed by its label, then the key labeled with R.string.complete submits.
        for (char digit : pin.toCharArray()) {
            key(keypad, String.valueOf(digit)).performClick();
        }
        key(keypad, dialog.getContext().getString(R.string.complete)).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the first direct child that is a TextView whose text equals label, and fails the
     * test with an AssertionError if none does.
     */
    private static View key(RecyclerView keypad, String label) {
        for (int i = 0; i < keypad.getChildCount(); i++) {
            View key = keypad.getChildAt(i);
            if (key instanceof TextView && label.contentEquals(((TextView) key).getText())) {
                return key;
            }
        }
        throw new AssertionError("no key " + label);
    }
}
