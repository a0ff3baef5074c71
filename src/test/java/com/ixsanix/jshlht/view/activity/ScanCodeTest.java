/*
 * Runs each QR-code operation from the home screen's Scan tab through the scanner, the confirm
 * dialog, the certificate selection screen and the PIN sheet, then checks what ScanEndpoints
 * recorded for that code. setUp starts the backend, adds one user, installs a sign and encryption
 * certificate pair under CONTAINER with PIN, signs the company session in and grants the camera;
 * tearDown stops the backend. The steps chain as scanAndConfirm (built on scan and home) then
 * confirmWithPin (built on typePin), after which finished or jsgxSucceeded wait for the result.
 * Dialog checks read only the latest dialog, and most steps poll with waitFor because server
 * replies and SDK answers arrive asynchronously.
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
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.hms.hmsscankit.ScanKitActivity;
import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivityCertSelectionBinding;
import com.ixsanix.jshlht.databinding.ActivityMainBinding;
import com.ixsanix.jshlht.view.fragment.HomeFragment;
import com.ixsanix.jshlht.widget.SheetPinDialog;
import com.ixsanix.standin.server.CertEndpoints;
import com.ixsanix.standin.server.CompanySessions;
import com.ixsanix.standin.server.ScanEndpoints;
import com.ixsanix.standin.server.SealEndpoints;
import com.ixsanix.standin.server.SignInCerts;
import com.ixsanix.standin.server.StandInCa;
import com.ixsanix.standin.server.StandInServer;
import com.renlelio.mshield.hsof.entity.CCITResultVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import ca.evvavel.CertCallback;
import ca.evvavel.CertManager;
import ca.evvavel.SignAlgorithm;

/**
 * Scanning a QR code from the home screen's Scan button to log in, sign, seal, decrypt or encrypt
 * elsewhere, against the stand-in backend, which holds each pending scan and checks what the app
 * pushes back.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanCodeTest {

    private static final String PHONE = "13800000002";
    private static final String PASSWORD = "Passw0rd!";
    /**
     * The key container name: the phone followed by a fixed suffix; the locked-container test
     * passes the same name straight to CertManager.
     */
    private static final String CONTAINER = PHONE + "1700000000000";
    private static final String PIN = "112233";

    private Application app;
    /**
     * The certificate pair installed in setUp; outcomes are checked against sign.serial for
     * signatures and enc.serial for encryption.
     */
    private StandInCa.Pair pair;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        startBackend();
        StandInServer.addUser(PHONE, PASSWORD, "Zhang San", "110101199003074514", "zs@example.com");
        pair = SignInCerts.installPair(PHONE, CONTAINER, PIN);
        CompanySessions.signIn(PHONE);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        stopBackend();
    }

    @Test
    public void loginElsewhereSignsTheCodesTidWithTheUsersCertificate() throws Exception {
        // The returned text is both what the scanner hands back and the key for reading
        // ScanEndpoints.outcome afterwards.
        String qr = ScanEndpoints.caShareCode(ScanEndpoints.LOGIN, null);

        confirmWithPin(scanAndConfirm(qr), PIN);

        // The tip id is the text finished waits to see in the result dialog for this operation.
        ScanEndpoints.Outcome outcome = finished(qr, R.string.sm_capture_success_bind);
        // refusal serves as the failure message, so a rejected push reports the backend's reason.
        assertTrue(outcome.refusal, outcome.verified);
        assertEquals(pair.sign.serial, outcome.signatureCertSn);
    }

    @Test
    public void signElsewhereSignsTheServersMessage() throws Exception {
        String qr = ScanEndpoints.caShareCode(ScanEndpoints.SIGN, "contract 42: approved");

        confirmWithPin(scanAndConfirm(qr), PIN);

        ScanEndpoints.Outcome outcome = finished(qr, R.string.sm_capture_success_login);
        assertTrue(outcome.refusal, outcome.verified);
        assertEquals(pair.sign.serial, outcome.signatureCertSn);
    }

    @Test
    public void decryptElsewhereDecryptsTheKeySentToTheEncryptionCertificate() throws Exception {
        String qr = ScanEndpoints.caShareCode(ScanEndpoints.DECRYPT, "document key 0123456789abcdef");

        confirmWithPin(scanAndConfirm(qr), PIN);

        ScanEndpoints.Outcome outcome = finished(qr, R.string.sm_capture_success_decrypt);
        assertTrue(outcome.refusal, outcome.verified);
        // Decryption must use the encryption certificate, so the enc serial is checked here rather
        // than the sign serial.
        assertEquals(pair.enc.serial, outcome.encryptionCertSn);
    }

    @Test
    public void encryptElsewhereNamesTheEncryptionCertificateSignedByItsPair() throws Exception {
        String qr = ScanEndpoints.caShareCode(ScanEndpoints.ENCRYPT, null);

        confirmWithPin(scanAndConfirm(qr), PIN);

        ScanEndpoints.Outcome outcome = finished(qr, R.string.sm_capture_success_sign_info);
        assertTrue(outcome.refusal, outcome.verified);
        assertEquals(pair.sign.serial, outcome.signatureCertSn);
        // Both serials are checked: the encryption certificate is named and the push is signed
        // with its paired sign certificate.
        assertEquals(pair.enc.serial, outcome.encryptionCertSn);
    }

    @Test
    public void revokeASealSignsWithTheCertificateThatMadeIt() throws Exception {
        // The payload names the seal's certificate by serial; the push must be signed by that same
        // certificate.
        String qr = ScanEndpoints.caShareCode(ScanEndpoints.REVOKE_SEAL, pair.sign.serial);

        confirmWithPin(scanAndConfirm(qr), PIN);

        ScanEndpoints.Outcome outcome = finished(qr, R.string.sm_capture_success_revoke);
        assertTrue(outcome.refusal, outcome.verified);
        assertEquals(pair.sign.serial, outcome.signatureCertSn);
    }

    @Test
    public void sealElsewhereSignsTheDocumentsTextWithTheSealsCertificate() throws Exception {
        // The seal is registered against the sign serial before the code is made, so the seal flow
        // can find a certificate for it.
        SealEndpoints.addSeal(pair.sign.serial, "Zhang San", "2", null);
        String qr = ScanEndpoints.caShareCode(ScanEndpoints.SEAL, "invoice 2026-118, page 1");

        confirmWithPin(scanAndConfirm(qr), PIN);

        ScanEndpoints.Outcome outcome = finished(qr, R.string.sm_capture_success_doc_sign);
        assertTrue(outcome.refusal, outcome.verified);
        assertEquals(pair.sign.serial, outcome.signatureCertSn);
    }

    @Test
    public void jsgxLoginSignsTheServicesDataAndPushesTheResult() throws Exception {
        // jsgx codes take an operation number and the service's data; the tests below cover
        // numbers 1 to 5.
        String qr = ScanEndpoints.jsgxCode("1", "jsgx login challenge 7");

        confirmWithPin(scanAndConfirm(qr), PIN);

        assertEquals(pair.sign.serial, jsgxSucceeded(qr).signatureCertSn);
    }

    @Test
    public void jsgxUnbindSignsTheServicesDataWithTheSignCertificate() throws Exception {
        String qr = ScanEndpoints.jsgxCode("2", "jsgx unbind device 3");

        CertSelectionActivity selection = scanAndConfirm(qr);
        ActivityCertSelectionBinding views = binding(selection);
        // The selection screen shows the operation label it derived from the code.
        assertEquals(app.getString(R.string.sm_scan_message_sign_login), views.tvOperationType.getText().toString());
        confirmWithPin(selection, PIN);

        assertEquals(pair.sign.serial, jsgxSucceeded(qr).signatureCertSn);
    }

    @Test
    public void jsgxVerifyChecksTheServicesSignatureWithTheCertificateItSent() throws Exception {
        String qr = ScanEndpoints.jsgxCode("3", "jsgx trusted notice 12");

        CertSelectionActivity selection = scanAndConfirm(qr);
        ActivityCertSelectionBinding views = binding(selection);
        assertEquals(app.getString(R.string.sm_scan_sign_validation), views.tvOperationType.getText().toString());
        confirmWithPin(selection, PIN);

        // Only success is checked here; the outcome carries no certificate serial to compare.
        jsgxSucceeded(qr);
    }

    @Test
    public void jsgxEncryptEncryptsTheTextToTheServicesCertificate() throws Exception {
        String qr = ScanEndpoints.jsgxCode("4", "jsgx binding secret 4");

        confirmWithPin(scanAndConfirm(qr), PIN);

        jsgxSucceeded(qr);
    }

    @Test
    public void jsgxDecryptDecryptsTheDocumentWithTheEncryptionKey() throws Exception {
        String qr = ScanEndpoints.jsgxCode("5", "jsgx document body 5");

        confirmWithPin(scanAndConfirm(qr), PIN);

        jsgxSucceeded(qr);
    }

    @Test
    public void jsgxDecryptWithAWrongPinIsRefusedAndPushesNothing() throws Exception {
        // Same operation number as the decrypt test, with a wrong PIN.
        String qr = ScanEndpoints.jsgxCode("5", "jsgx document body 6");

        confirmWithPin(scanAndConfirm(qr), "000000");

        waitFor(() -> dialogText().contains("PIN码错误"));
        assertTrue(dialogText(), dialogText().contains("PIN码错误"));
        // The backend never accepted a push for this code.
        assertFalse(ScanEndpoints.outcome(qr).verified);
    }

    @Test
    public void unreadableUnknownAndExpiredCodesAreRefusedWithATip() throws Exception {
        // The first scan builds home; the two rescans below reuse it so the certificates are not
        // loaded again.
        MainActivity main = scan("not a code");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.invalid_qrcode), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // A well-formed code the backend does not know gives the decode-error tip with the
        // server's reason filled in.
        scanAgain(main, "https://set.example/cebpub/scan/qr?QRCodeContent=QR-no-such-code&tradingSystemCode=TS0001");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.qr_code_decode_error, "获取KEY信息失败"), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        String qr = ScanEndpoints.caShareCode(ScanEndpoints.LOGIN, null);
        // Expired on the backend before scanning, so the app's lookup is refused.
        ScanEndpoints.expire(qr);
        scanAgain(main, qr);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.qr_code_decode_error, "二维码已失效"), ShadowToast.getTextOfLatestToast());
        // None of the three scans may reach the certificate selection screen.
        assertFalse(started(main, CertSelectionActivity.class));
    }

    @Test
    public void aWrongPinIsRecordedAndNothingIsSigned() throws Exception {
        String qr = ScanEndpoints.caShareCode(ScanEndpoints.LOGIN, null);

        confirmWithPin(scanAndConfirm(qr), "000000");

        // A wrong PIN still uploads a record, which carries the error message instead of a null
        // one.
        waitFor(() -> !ScanEndpoints.outcome(qr).records.isEmpty());
        ScanEndpoints.Outcome outcome = ScanEndpoints.outcome(qr);
        assertFalse(outcome.verified);
        assertEquals("PIN码错误", outcome.records.get(0).get("message").getAsString());
        waitFor(() -> dialogText().contains("PIN码错误"));
        assertTrue(dialogText().contains("PIN码错误"));
    }

    @Test
    public void aLockedContainerSignsNothingEvenWithTheRightPin() throws Exception {
        // six wrong PINs lock the container (the policy's retry count)
        for (int i = 0; i < 6; i++) {
            // Each attempt calls the key SDK directly, with no screen involved, and waits for its
            // error before the next one.
            Result wrong = new Result();
            CertManager.getInstance().signData(SignAlgorithm.SM2_SM3, PHONE, CONTAINER, "data", true, "000000", wrong);
            wrong.awaitError();
        }
        String qr = ScanEndpoints.caShareCode(ScanEndpoints.LOGIN, null);

        // The right PIN comes only after the lock, so the record below must still name an error.
        confirmWithPin(scanAndConfirm(qr), PIN);

        waitFor(() -> !ScanEndpoints.outcome(qr).records.isEmpty());
        ScanEndpoints.Outcome outcome = ScanEndpoints.outcome(qr);
        assertFalse(outcome.verified);
        // Any error text is accepted; only that the record is not a success.
        assertFalse(outcome.records.get(0).get("message").isJsonNull());
    }

    @Test
    public void withoutAUsableCertificateTheScannerDoesNotOpen() throws Exception {
        // With the sign certificate revoked on the backend, the home screen has a server
        // certificate but none usable.
        CertEndpoints.setCertStatus(pair.sign.serial, StandInCa.REVOKED);
        MainActivity main = home();
        HomeFragment homeFragment = com.ixsanix.jshlht.Screens.fragment(main, HomeFragment.class);
        // Waits only for the server's certificate list, since this test expects no effective
        // certificate ever to appear.
        waitFor(() -> homeFragment.hasServerCert() && !dialogShowing());

        tapScan(main);

        // started drains the started intents, so the scanner must not be among any of them.
        assertFalse(started(main, ScanKitActivity.class));
        waitFor(() -> dialogText().contains(app.getString(R.string.no_effective_cert)));
        assertTrue(dialogText().contains(app.getString(R.string.no_effective_cert)));
    }

    @Test
    public void fromMineTheScanTabOpensTheScannerAndMineStaysSelected() throws Exception {
        MainActivity main = home();
        HomeFragment home = com.ixsanix.jshlht.Screens.fragment(main, HomeFragment.class);
        waitFor(() -> home.hasEffectiveCert() && !dialogShowing());
        // Mine is selected first through the parent of its title view, then Scan is tapped; the
        // last assert expects Mine to stay the current tab.
        ActivityMainBinding views = binding(main);
        ((View) views.bottomTabLayout.getTitleView(MainActivity.MINE_INDEX).getParent()).performClick();

        tapScan(main);

        assertTrue(started(main, ScanKitActivity.class));
        assertEquals(MainActivity.MINE_INDEX, views.bottomTabLayout.getCurrentTab());
    }

    // ---- steps

    /** Opens home, taps Scan, lets the scanner read the code and confirms the operation. */
    private CertSelectionActivity scanAndConfirm(String qr) throws Exception {
        MainActivity main = scan(qr);
        // The confirm question appears only after the app has looked the code up on the backend.
        waitFor(() -> dialogShowing() && viewInDialog(R.id.btnConfirm) != null);
        // the loading layer shown while the code was read is gone: only the question shows
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        // Confirming starts the certificate selection screen, built below from that same intent.
        clickInLatestDialog(R.id.btnConfirm);
        Intent toSelection = nextStarted(main);
        assertEquals(CertSelectionActivity.class.getName(), toSelection.getComponent().getClassName());
        return Robolectric.buildActivity(CertSelectionActivity.class, toSelection).setup().get();
    }

    /** Opens home once the certificates are in, taps the Scan tab and hands the code to the scanner. */
    private MainActivity scan(String qr) throws Exception {
        MainActivity main = home();
        HomeFragment home = com.ixsanix.jshlht.Screens.fragment(main, HomeFragment.class);
        // loaded and matched with the key SDK: the loading layer is gone
        waitFor(() -> home.hasEffectiveCert() && !dialogShowing());
        // Repeats the wait condition so a timeout fails with the text of whatever dialog is still
        // showing.
        assertTrue("certificates not loaded: " + (dialogShowing() ? dialogText() : ""),
                home.hasEffectiveCert() && !dialogShowing());
        scanAgain(main, qr);
        return main;
    }

    /** Taps the Scan tab of home and hands the code to the scanner. */
    private static void scanAgain(MainActivity main, String qr) {
        tapScan(main);
        // The scanner is started for a result; null means the Scan tap did not open it.
        ShadowActivity.IntentForResult toScanner = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("the scanner did not open", toScanner);
        // Sets the text the scanner returns on its next setup; it must be set before the scanner
        // is built.
        ScanKitActivity.setNextCode(qr);
        ScanKitActivity scanner = Robolectric.buildActivity(ScanKitActivity.class, toScanner.intent).setup().get();
        assertTrue(scanner.isFinishing());
        // Feeds the scanner's result back to home as its activity result, which starts the code
        // lookup.
        shadowOf(main).receiveResult(toScanner.intent, shadowOf(scanner).getResultCode(),
                shadowOf(scanner).getResultIntent());
    }

    private static void tapScan(MainActivity main) {
        ActivityMainBinding views = binding(main);
        // Tab index 1 is the one these tests treat as Scan; the click goes to the parent of its
        // title view.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((View) views.bottomTabLayout.getTitleView(1).getParent()).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Home, as the launcher's splash screen opens it for a signed-in user. */
    private MainActivity home() {
        // Starts from the package's launch intent, as a user opening the app would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Two seconds of main-looper time let the splash screen move on to home.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent toMain = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
    }

    /** Waits for the scan record the app uploads at the end and the tip it shows; returns the server's outcome. */
    private ScanEndpoints.Outcome finished(String qr, int tip) throws Exception {
        // a seal polls the server every 500 ms until it says the document is done
        waitFor(() -> {
            // Advances the clock 100 ms per poll so timers such as the 500 ms polling actually
            // fire while waiting.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return !ScanEndpoints.outcome(qr).records.isEmpty();
        });
        ScanEndpoints.Outcome outcome = ScanEndpoints.outcome(qr);
        // Exactly one record per scan; a second would mean a duplicate upload.
        assertEquals(1, outcome.records.size());
        // A JSON null message marks success; otherwise the failure shows the whole record.
        assertTrue("the record names an error: " + outcome.records.get(0),
                outcome.records.get(0).get("message").isJsonNull());
        waitFor(() -> dialogText().contains(app.getString(tip)));
        assertTrue(dialogText(), dialogText().contains(app.getString(tip)));
        return outcome;
    }

    /** Waits for the success tip of a jsgx code, checks that the stand-in accepted the push; returns its outcome. */
    private static ScanEndpoints.Outcome jsgxSucceeded(String qr) throws Exception {
        // The literal text success is what a jsgx result dialog must contain.
        waitFor(() -> dialogText().contains("success"));
        ScanEndpoints.Outcome outcome = ScanEndpoints.outcome(qr);
        // The wait above only covers the dialog; this checks that the backend also verified the
        // push.
        assertTrue(outcome.refusal, outcome.verified);
        assertTrue(dialogText(), dialogText().contains("success"));
        return outcome;
    }

    /** Taps the confirm button and types the PIN on the PIN sheet. */
    private void confirmWithPin(CertSelectionActivity selection, String pin) throws Exception {
        ActivityCertSelectionBinding views = binding(selection);
        // the list shows once the screen knows which certificates fit (a revoke asks the server)
        waitFor(() -> views.rvData.getAdapter() != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Confirm opens the PIN sheet, which typePin then waits for.
        views.btnConfirm.performClick();
        typePin(pin);
    }

    private static void typePin(String pin) throws Exception {
        // the decrypt flow polls the server every 500 ms until the key is there
        waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Ends only when the latest dialog is the PIN sheet, not a loading or other dialog.
            return ShadowDialog.getLatestDialog() instanceof SheetPinDialog;
        });
        SheetPinDialog sheet = (SheetPinDialog) ShadowDialog.getLatestDialog();
        for (char c : pin.toCharArray()) {
            // Keys go in one character at a time, as the on-screen pad would send them, and
            // onComplete then submits the PIN.
            sheet.onKeyPress(String.valueOf(c));
        }
        sheet.onComplete();
    }

    private static void clickInLatestDialog(int id) {
        View v = viewInDialog(id);
        // The failure message includes the dialog's text to show what was on screen instead.
        assertNotNull("no view " + id + " in the dialog: " + dialogText(), v);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Whether the screen started one of these (among the screens it started so far). */
    private static boolean started(Activity from, Class<?> screen) {
        // Consumes started intents in order until a match, so a later call only sees screens
        // started after the last intent it read.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    private static View viewInDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown yet.
        return d == null ? null : d.getWindow().getDecorView().findViewById(id);
    }

    private static boolean dialogShowing() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }

    /** Every text shown in the latest dialog. */
    private static String dialogText() {
        // Runs pending main-thread work first so the dialog text is current when read.
        ShadowLooper.idleMainLooper();
        Dialog d = ShadowDialog.getLatestDialog();
        StringBuilder b = new StringBuilder();
        if (d == null) {
            return "";
        }
        // Text is gathered depth first, one view per line, in the order of the view tree.
        collect(d.getWindow().getDecorView(), b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        // Buttons extend TextView, so their labels are included too.
        if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), b);
            }
        }
    }

    /** A key SDK answer the test waits for. */
    private static final class Result extends CertCallback<CCITResultVo> {
        /**
         * Volatile because the SDK may answer on another thread while waitFor polls this flag.
         */
        private volatile boolean done;
        private CCITResultVo value;
        private String error;

        @Override
        public void onSuccess(CCITResultVo result) {
            // The value and error are written before done is set, so a reader that sees done also
            // sees them.
            value = result;
            done = true;
        }

        @Override
        public void onError(int code, String message) {
            error = code + " " + message;
            done = true;
        }

        void awaitError() throws InterruptedException {
            // Fails unless the SDK answered with an error rather than a result.
            waitFor(() -> done);
            assertNotNull("expected an error", error);
        }

        CCITResultVo await() throws InterruptedException {
            // Returns the SDK's result after asserting it answered and reported no error; the
            // error text, if any, becomes the failure message.
            waitFor(() -> done);
            assertTrue("no answer from the key SDK", done);
            assertNull(error, error);
            return value;
        }
    }
}
