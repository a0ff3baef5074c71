/*
 * Drives registration end to end under Robolectric: the login screen's register link opens the
 * form, an SMS code is requested, the first step is filled, the face check runs on the
 * motion-detect and liveness screens, and the password step submits to the backend that
 * StandInServer reports on. setUp starts the backend, records privacy consent and grants the
 * camera; tearDown stops the backend. The helpers are meant to run in this order: openFromLogin,
 * sendCode, passFaceCheck (which uses chooseIdType and next), then commit. One test checks that
 * the new account is stored and can log in; the other checks each form refusal and that a wrong
 * code is only refused at the final submit.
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

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivityLoginBinding;
import com.ixsanix.jshlht.databinding.ActivityMotionDetectBinding;
import com.ixsanix.jshlht.databinding.ActivityRegisterBinding;
import com.ixsanix.jshlht.databinding.ViewUserRegisterInfoBinding;
import com.ixsanix.standin.server.StandInServer;
import com.sensetime.liveness.motion.MotionLivenessActivity;
import com.valnotia.helper.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** RegisterActivity, opened from the login screen: SMS code, face check, password; then login. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * Form values shared by both tests. ID_NUM must pass the screen's ID check, while the second
     * test's 110101199003074515 differs only in its last character and is refused.
     */
    private static final String PHONE = "13800000003";
    private static final String NAME = "Wang Wu";
    private static final String ID_NUM = "110101199003074514";
    private static final String PASSWORD = "Regist3r!ok";

    @Before
    public void setUp() {
        startBackend();
        AppSettings.getInstance().savePrivacyAgreed(true);
        // Granted before any screen is built, so the motion-detect and liveness screens that
        // passFaceCheck builds already hold camera permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        stopBackend();
    }

    @Test
    public void newUserRegistersAndThenLogsIn() throws InterruptedException {
        // setup() takes the activity through create, start and resume, so its views and listeners
        // exist before the helpers touch them.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RegisterActivity register = openFromLogin(login);
        ActivityRegisterBinding views = binding(register);
        // The code comes from the server's record for PHONE, not from the screen, and is typed
        // back into the form later.
        String code = sendCode(views.userinfoLayout);

        // passFaceCheck returns once the motion-detect screen has finished; the two asserts below
        // confirm the user-info layout was swapped for the password layout.
        passFaceCheck(register, code);
        assertEquals(View.VISIBLE, views.passwordLayout.pwdLayout.getVisibility());
        assertEquals(View.GONE, views.userinfoLayout.userLayout.getVisibility());
        commit(views, PASSWORD, PASSWORD);
        // Submitting goes to the server, so the screen only finishes after the reply arrives;
        // waitFor polls until it does.
        waitFor(register::isFinishing);

        assertTrue(register.isFinishing());
        assertTrue(StandInServer.hasUser(PHONE));
        // The registered phone is saved as the account, which the next login screen reads to
        // prefill the phone field.
        assertEquals(PHONE, AppSettings.getInstance().getAccount());

        // back on the login screen, the new account logs in
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding loginViews = binding(again);
        // Prefilled from the account saved at registration; nothing in this test types the phone
        // here.
        assertEquals(PHONE, loginViews.accountLoginLayout.etPhone.getText().toString());
        loginViews.accountLoginLayout.etPassword.setText(PASSWORD);
        loginViews.rbApplyLicense.setChecked(true);
        // Each tap in these tests follows a one second idle of the main looper; keep that pattern
        // when adding taps.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        loginViews.btnLogin.performClick();
        // nextStarted gives the intent the login screen started; a MainActivity component means
        // the login succeeded.
        assertEquals(MainActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void formChecksAndAWrongSmsCodeStopRegistration() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RegisterActivity register = openFromLogin(login);
        ActivityRegisterBinding views = binding(register);
        ViewUserRegisterInfoBinding info = views.userinfoLayout;
        String code = sendCode(info);

        // The ID type is not chosen yet, so even with every other field valid the first refusal is
        // choose_idtype.
        assertEquals(register.getString(R.string.choose_idtype), next(info, code, ID_NUM, "ww@example.com", true));
        chooseIdType(register, info);
        // With the type chosen, an empty code is refused on the device before any other field.
        assertEquals(register.getString(R.string.sms_code_not_valid), next(info, "", ID_NUM, "ww@example.com", true));
        assertEquals(register.getString(R.string.idnum_not_valid), next(info, code, "110101199003074515", "ww@example.com", true));
        assertEquals(register.getString(R.string.email_invalid), next(info, code, ID_NUM, "not-an-email", true));
        assertEquals(register.getString(R.string.please_agree_license), next(info, code, ID_NUM, "ww@example.com", false));
        // None of the refused attempts above may have opened the face check.
        assertNull(shadowOf(register).getNextStartedActivity());

        // the code is checked by the server at the last step: a wrong one registers nobody
        String wrong = code.equals("000000") ? "111111" : "000000";
        // The wrong code only fails at the server's final step, so the face check still passes
        // with it.
        passFaceCheck(register, wrong);
        // A mismatched confirmation is refused on the device with a toast and sends nothing.
        commit(views, PASSWORD, "Regist3r!no");
        assertEquals(register.getString(R.string.two_password_not_matched), ShadowToast.getTextOfLatestToast());
        // Cleared so the wait below ends on the server's toast, not the mismatch toast left from
        // the previous commit.
        ShadowToast.reset();
        commit(views, PASSWORD, PASSWORD);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The server's own message is compared as a literal string, not through a resource.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
        assertFalse(StandInServer.hasUser(PHONE));
    }

    /**
     * Taps the register link and builds RegisterActivity from the very intent the login screen
     * started, so any extras it carries reach the new screen.
     */
    private static RegisterActivity openFromLogin(LoginActivity login) throws InterruptedException {
        ActivityLoginBinding views = binding(login);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        views.tvRegister.performClick();
        Intent toRegister = nextStarted(login);
        assertEquals(RegisterActivity.class.getName(), toRegister.getComponent().getClassName());
        return Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();
    }

    private static String sendCode(ViewUserRegisterInfoBinding info) throws InterruptedException {
        // The send button stays disabled until a phone number is typed; both asserts pin that rule
        // down.
        assertFalse(info.tvSendSms.isEnabled());
        info.regPhone.setText(PHONE);
        assertTrue(info.tvSendSms.isEnabled());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        info.tvSendSms.performClick();
        // the screen's answer, not only the server's record: a late answer's toast would come last
        waitFor(() -> StandInServer.lastSmsCode(PHONE) != null && !info.tvSendSms.isEnabled());
        // Read again after the wait, when both the server record and the disabled button confirm
        // the request completed.
        String code = StandInServer.lastSmsCode(PHONE);
        assertNotNull(code);
        return code;
    }

    /** Picks the first identity type from the bottom list the screen opens. */
    private static void chooseIdType(RegisterActivity register, ViewUserRegisterInfoBinding info) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        info.tvIdtype.performClick();
        // Runs the posted work so the bottom sheet is shown and becomes the latest dialog.
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = find(sheet.getWindow().getDecorView(), RecyclerView.class);
        assertNotNull(list);
        // Robolectric may not have laid the list out yet; measuring at 1080 wide and up to 1920
        // high and laying it out creates its first child.
        if (list.getChildCount() == 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
        }
        // Tapping the first row picks the resident identity card, as the assert below checks.
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(register.getString(R.string.resident_identity_card), info.tvIdtype.getText().toString());
    }

    /** Fills the first step (phone already typed) and taps "next"; returns the toast shown. */
    private static String next(ViewUserRegisterInfoBinding info, String code, String idNum, String email, boolean agreed) {
        // Cleared first so the returned text belongs to this tap only; null means no toast, that
        // is, the step was accepted.
        ShadowToast.reset();
        info.regSmscode.setText(code);
        info.etName.setText(NAME);
        info.etIdCard.setText(idNum);
        info.etEmail.setText(email);
        info.rbAgreeLicense.setChecked(agreed);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        info.btnNext.performClick();
        // Runs the work posted by the click so any toast is already recorded before it is read.
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Completes the first step, runs the liveness screen it opens (the liveness stand-in returns a
     * picture) and confirms the verified face, which brings the password step.
     */
    private static void passFaceCheck(RegisterActivity register, String code) throws InterruptedException {
        ActivityRegisterBinding views = binding(register);
        ViewUserRegisterInfoBinding info = views.userinfoLayout;
        // The type is chosen only when the label does not already show it, so the second test,
        // which chose it earlier, does not reopen the sheet.
        if (!register.getString(R.string.resident_identity_card).contentEquals(info.tvIdtype.getText())) {
            chooseIdType(register, info);
        }
        // A null toast means the first step passed, which starts the motion-detect screen.
        assertNull(next(info, code, ID_NUM, "ww@example.com", true));
        Intent toDetect = nextStarted(register);
        assertEquals(MotionDetectActivity.class.getName(), toDetect.getComponent().getClassName());
        assertEquals("user_register_operation", toDetect.getStringExtra("cert_operation"));

        // Built from the started intent so the cert_operation extra checked above reaches it.
        MotionDetectActivity detect = Robolectric.buildActivity(MotionDetectActivity.class, toDetect).setup().get();
        ActivityMotionDetectBinding detectViews = binding(detect);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        detectViews.btnConfirm.performClick();
        Intent toLiveness = nextStarted(detect);
        assertEquals(MotionLivenessActivity.class.getName(), toLiveness.getComponent().getClassName());
        // The liveness screen finishes as soon as it is set up; its result code and intent are
        // then handed back to the motion-detect screen as that screen's activity result.
        Activity liveness = Robolectric.buildActivity(MotionLivenessActivity.class, toLiveness).setup().get();
        assertTrue(liveness.isFinishing());
        shadowOf(detect).receiveResult(toLiveness, shadowOf(liveness).getResultCode(), shadowOf(liveness).getResultIntent());

        // Text the description must show once the face is verified, read by its resource id.
        String verified = detect.getString(2131821671);
        // Verification finishes asynchronously, so the description is polled until it shows that
        // text.
        waitFor(() -> verified.contentEquals(detectViews.tvDesc.getText()));
        assertEquals(verified, detectViews.tvDesc.getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A second confirm tap, now on the verified screen, finishes it and brings the password
        // step.
        detectViews.btnConfirm.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(detect.isFinishing());
    }

    /**
     * Fills both password fields and taps commit; a mismatch is refused with a toast, while equal
     * values go to the server together with the earlier form data.
     */
    private static void commit(ActivityRegisterBinding views, String password, String again) {
        views.passwordLayout.regPassword.setText(password);
        views.passwordLayout.regPasswordCommit.setText(again);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        views.passwordLayout.btnCommit.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search that checks the root itself first and returns the first view of the given
     * type, or null when there is none.
     */
    private static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
