/*
 * Checks the signing key's PIN from the Mine tab against the backend and the key SDK's
 * CertManager. setUp adds a user, installs one certificate pair under PIN, signs in and keeps the
 * first certificate's container name. lock() spends the retries with wrong PINs; openUnlock walks
 * from the launcher through Main, the Mine tab, the warning dialog and the face check to
 * UnlockCertActivity, where the SMS code from the backend decides the unlock. typePins fills the
 * PIN sheet through its key-press callbacks, and every outcome is proved by sign(), which asks the
 * SDK to sign under a given container and PIN.
 */
package com.ixsanix.jshlht.view.activity;

import static com.ixsanix.jshlht.Screens.binding;
import static com.ixsanix.jshlht.Screens.startBackend;
import static com.ixsanix.jshlht.Screens.stopBackend;
import static com.ixsanix.jshlht.Screens.waitFor;
import static com.ixsanix.jshlht.view.activity.CompanyScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivityUnlockCertBinding;
import com.ixsanix.jshlht.databinding.FragmentMineBinding;
import com.ixsanix.jshlht.databinding.PinModifySheetDialogBinding;
import com.ixsanix.jshlht.view.fragment.HomeFragment;
import com.ixsanix.jshlht.widget.SheetModifyPinDialog;
import com.ixsanix.standin.server.CertSessions;
import com.ixsanix.standin.server.SignInCerts;
import com.ixsanix.standin.server.StandInServer;
import com.renlelio.mshield.hsof.entity.CCITResultVo;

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

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import ca.evvavel.CertCallback;
import ca.evvavel.CertManager;
import ca.evvavel.SignAlgorithm;

/** From the Mine tab: unlocking a locked key container after the face and SMS checks, and changing the signing PIN. */
@RunWith(RobolectricTestRunner.class)
public class MineCertPinTest {

    /**
     * Used both as the backend account and as the application name that sign passes to the key
     * SDK.
     */
    private static final String PHONE = "13800000002";
    private static final String PIN = "112233";
    private static final String NEW_PIN = "445566";

    private Application app;
    private String container;
    /**
     * Set by mineTab; openUnlock reads the face-check intent from it, so mineTab must run first.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        startBackend();
        StandInServer.addUser(PHONE, "Passw0rd!", "Zhang San", "110101199003074514", "zs@example.com");
        SignInCerts.install(PHONE, PIN);
        CertSessions.signIn(PHONE);
        // The pair installed just above is the first entry in certsOf, and its container is the
        // one locked and re-keyed below.
        container = CertSessions.certsOf(PHONE).get(0).get("containerName").getAsString();
    }

    @After
    public void tearDown() {
        stopBackend();
    }

    @Test
    public void unlockResetsTheLockedContainerSoANewPinSigns() throws Exception {
        lock();
        UnlockCertActivity unlock = openUnlock();
        ActivityUnlockCertBinding views = binding(unlock);
        click(views.tvSendSms);
        // Both the backend's code and the disabled send button are awaited, so the code is read
        // only after the screen has asked for it.
        waitFor(() -> StandInServer.lastSmsCode(PHONE) != null && !views.tvSendSms.isEnabled());
        views.etSmscode.setText(StandInServer.lastSmsCode(PHONE));
        click(views.btnSubmit);
        waitFor(() -> app.getString(R.string.label_unlock_cert_success).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(app.getString(R.string.label_unlock_cert_success), ShadowToast.getTextOfLatestToast());
        // On success the unlock screen finishes itself and the Mine tab shows its own tip dialog.
        assertTrue(unlock.isFinishing());
        String done = app.getString(R.string.mine_page_unlock_cert_success_tip);
        waitFor(() -> done.equals(CompanyScreens.dialogText()));
        assertEquals(done, CompanyScreens.dialogText());
        // the locked container is gone from the key SDK with the account's application: a pair
        // made under a new PIN signs
        assertFalse(CertManager.getInstance().hasApplication(PHONE));
        SignInCerts.install(PHONE, NEW_PIN);
        // After the second install the test takes the third entry of certsOf as the new pair's
        // certificate.
        String fresh = CertSessions.certsOf(PHONE).get(2).get("containerName").getAsString();
        assertTrue(sign(fresh, NEW_PIN));
    }

    @Test
    public void aWrongSmsCodeLeavesTheContainerLocked() throws Exception {
        lock();
        UnlockCertActivity unlock = openUnlock();
        ActivityUnlockCertBinding views = binding(unlock);
        click(views.tvSendSms);
        waitFor(() -> StandInServer.lastSmsCode(PHONE) != null && !views.tvSendSms.isEnabled());
        // Picks a code that can't be the real one: "000000" unless the backend sent exactly that,
        // then "111111".
        String wrong = StandInServer.lastSmsCode(PHONE).equals("000000") ? "111111" : "000000";
        views.etSmscode.setText(wrong);
        ShadowToast.reset();
        click(views.btnSubmit);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        // The exact toast text for a refused SMS code.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(unlock.isFinishing());
        assertTrue(CertManager.getInstance().hasApplication(PHONE));
        // Still locked: even the right PIN no longer signs.
        assertFalse(sign(container, PIN));
    }

    @Test
    public void changedPinSignsAndTheOldOneNoLonger() throws Exception {
        FragmentMineBinding mine = mineTab();
        click(mine.tvModifyPin);
        // Old PIN, then the new one twice; both the old and new PINs are checked by signing
        // afterwards.
        typePins(PIN, NEW_PIN, NEW_PIN);
        waitFor(() -> app.getString(R.string.pin_modified).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(app.getString(R.string.pin_modified), ShadowToast.getTextOfLatestToast());
        assertTrue(sign(container, NEW_PIN));
        assertFalse(sign(container, PIN));
    }

    @Test
    public void aWrongOldPinOrDifferingNewPinsChangeNothing() throws Exception {
        FragmentMineBinding mine = mineTab();
        click(mine.tvModifyPin);
        // The repeat differs only in its last digit; the sheet stays open with the mismatch tip,
        // and nothing is sent.
        PinModifySheetDialogBinding sheet = typePins(PIN, NEW_PIN, "445567");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(app.getString(R.string.two_pin_not_equal), sheet.tvPinTip3.getText().toString());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The sheet is closed and opened again so the wrong-old-PIN case starts from empty fields.
        sheet.ivClose.performClick();
        click(mine.tvModifyPin);
        ShadowToast.reset();
        typePins("000000", NEW_PIN, NEW_PIN);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Any toast except the success text passes, since the refusal wording comes from the SDK
        // or backend.
        assertFalse(app.getString(R.string.pin_modified).equals(ShadowToast.getTextOfLatestToast()));

        // Neither failed attempt changed the PIN: the old one signs, the new one does not.
        assertTrue(sign(container, PIN));
        assertFalse(sign(container, NEW_PIN));
    }

    // ---- steps

    /** Main as the launcher opens it for the signed-in user, on the Mine tab once home has its certificates. */
    private FragmentMineBinding mineTab() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent toMain = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        HomeFragment home = com.ixsanix.jshlht.Screens.fragment(main, HomeFragment.class);
        // Waits until home holds its server certificate and no dialog is left showing before the
        // Mine tab is switched to.
        waitFor(() -> home.hasServerCert()
                && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()));
        return InfoScreens.mineTab(main);
    }

    /** Mine tab, Unlock, the risk warning's confirm once its countdown ends, the face check: the unlock screen. */
    private UnlockCertActivity openUnlock() throws Exception {
        FragmentMineBinding mine = mineTab();
        click(mine.tvUnlockCert);
        Dialog warning = ShadowDialog.getLatestDialog();
        View confirm = warning.findViewById(R.id.btnConfirm);
        // The confirm button is looked up first, then six seconds of main-looper time let the
        // warning's countdown run out before it is clicked.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        click(confirm);
        Intent toDetect = com.ixsanix.jshlht.Screens.nextStarted(main);
        assertEquals("unlock", toDetect.getStringExtra("cert_operation"));
        // passFaceCheck turns the detection intent into the one for UnlockCertActivity, which must
        // carry the locked container's name.
        Intent toUnlock = CertSessions.passFaceCheck(toDetect);
        assertEquals(UnlockCertActivity.class.getName(), toUnlock.getComponent().getClassName());
        assertEquals(container, toUnlock.getStringExtra("containerName"));
        return Robolectric.buildActivity(UnlockCertActivity.class, toUnlock).setup().get();
    }

    /** Types the old PIN, the new PIN and its repeat on the sheet, each field tapped first, then completes. */
    private static PinModifySheetDialogBinding typePins(String old, String fresh, String again) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SheetModifyPinDialog && ShadowDialog.getLatestDialog().isShowing());
        SheetModifyPinDialog dialog = (SheetModifyPinDialog) ShadowDialog.getLatestDialog();
        // The sheet's views are read from its private field "binding" by reflection, so renaming
        // that field breaks this helper.
        Field f = SheetModifyPinDialog.class.getDeclaredField("binding");
        f.setAccessible(true);
        PinModifySheetDialogBinding sheet = (PinModifySheetDialogBinding) f.get(dialog);
        View[] fields = {sheet.etPin, sheet.etNewPin, sheet.etConfirmPin};
        String[] pins = {old, fresh, again};
        // For each field: idle one second, tap the field to make it current, then feed the digits
        // one at a time through onKeyPress.
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            fields[i].performClick();
            for (char c : pins[i].toCharArray()) {
                dialog.onKeyPress(String.valueOf(c));
            }
        }
        // onComplete submits the three PINs; the result shows later as a toast or as the sheet's
        // tip.
        dialog.onComplete();
        return sheet;
    }

    /** Six wrong PINs lock the container (the policy's retry count). */
    private void lock() throws Exception {
        // Six failures exhaust the retries; the right PIN failing afterwards shows the container
        // is locked and not merely refusing "000000".
        for (int i = 0; i < 6; i++) {
            assertFalse(sign(container, "000000"));
        }
        assertFalse(sign(container, PIN));
    }

    /** Whether the key SDK signs with the container's key under this PIN. */
    private static boolean sign(String container, String pin) throws Exception {
        // One-element arrays let the anonymous callback record its outcome; out stays null when
        // onError is called.
        CCITResultVo[] out = new CCITResultVo[1];
        boolean[] done = new boolean[1];
        CertManager.getInstance().signData(SignAlgorithm.SM2_SM3, PHONE, container, "data", true, pin,
                new CertCallback<CCITResultVo>() {
                    @Override
                    public void onSuccess(CCITResultVo result) {
                        out[0] = result;
                        done[0] = true;
                    }

                    @Override
                    public void onError(int code, String message) {
                        done[0] = true;
                    }
                });
        waitFor(() -> done[0]);
        // Fails with a message if neither callback arrived while waitFor was polling.
        assertTrue("no answer from the key SDK", done[0]);
        // Signing counts as working only when onSuccess delivered a result.
        return out[0] != null;
    }
}
