/*
 * Robolectric tests that drive the certificate list, the detail screen, the face check and the
 * operation screen against a backend started fresh for each test and stopped after it. Every test
 * but the last first runs installFromTheList, which stores the list activity, the personal tab's
 * binding and the installed serial in fields that rowView, status and carryOutFromTheRow read
 * later, so it must run before them. After an operation screen commits a change, the test checks
 * the request the server holds, approves it with CertEndpoints.approve and finishes the change
 * from the list row through carryOutFromTheRow. The last test opens the screen straight from
 * CertOperationActivity.start and checks that incomplete input sends no application.
 */
package com.ixsanix.jshlht.view.activity;

import static com.ixsanix.jshlht.Screens.binding;
import static com.ixsanix.jshlht.Screens.nextStarted;
import static com.ixsanix.jshlht.Screens.startBackend;
import static com.ixsanix.jshlht.Screens.stopBackend;
import static com.ixsanix.jshlht.Screens.waitFor;
import static com.ixsanix.jshlht.view.activity.CompanyScreens.click;
import static com.ixsanix.jshlht.view.activity.CompanyScreens.confirmDialog;
import static com.ixsanix.jshlht.view.activity.CompanyScreens.dialogText;
import static com.ixsanix.jshlht.view.activity.CompanyScreens.pickFromBottomList;
import static com.ixsanix.jshlht.view.activity.CompanyScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivityCertOperationBinding;
import com.ixsanix.jshlht.databinding.FragmentCertBinding;
import com.ixsanix.jshlht.databinding.ViewCertItemBinding;
import com.ixsanix.jshlht.databinding.ViewMaterialUploadItemLayoutBinding;
import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.entity.CertApplyInfo;
import com.ixsanix.jshlht.entity.CertificateInfo;
import com.ixsanix.jshlht.entity.request.CertUpdateReqInfo;
import com.ixsanix.jshlht.entity.response.CertData;
import com.ixsanix.jshlht.view.fragment.CertFragment;
import com.ixsanix.scan.model.CertModel;
import com.ixsanix.standin.server.CertEndpoints;
import com.ixsanix.standin.server.CertSessions;
import com.ixsanix.standin.server.StandInCa;
import com.ixsanix.standin.server.StandInServer;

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

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Certificate changes of an installed certificate: extend its validity by a chosen period, revoke
 * it with materials and recover it with materials (each change of the key after the face check),
 * and, once approved, the extension, the recovery and an online update carried out from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class CertOperationActivityTest {

    /**
     * PHONE is both the account and the prefix of the container name. PIN is the PIN the key pair
     * is applied under and is typed at each key operation.
     */
    private static final String PHONE = "13800000009";
    private static final String PIN = "246810";

    /**
     * Set by installFromTheList and null until then; rowView and status dereference person, so
     * they fail if called first.
     */
    private CertManagerActivity list;
    private FragmentCertBinding person;
    private String serial;

    @Before
    public void setUp() {
        // The backend comes up first; the user is then registered and signed in before any screen
        // is built.
        startBackend();
        StandInServer.addUser(PHONE, "Passw0rd!", "Li Si", "110101199003074514", "ls@example.com");
        CertSessions.signIn(PHONE);
        // Camera and storage permissions are granted up front, so the face check and the album
        // picks don't stop at a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        stopBackend();
    }

    @Test
    public void anExtensionForAPeriodOnceApprovedRenewsTheCertificateFromTheList() throws Exception {
        installFromTheList();
        // The detail screen's delay action starts the face check with the operation "delay"; once
        // it passes, the Intent it starts opens the operation screen.
        CertOperationActivity delay = operation(passFaceCheck(fromDetail(R.id.tvCertDelay), "delay"));
        ActivityCertOperationBinding views = binding(delay);

        click(views.tvDuration);
        waitFor(() -> dialogShows(delay.getString(R.string.please_choose_duration)));
        // The second entry of the duration list gives "2" plus the month unit on the screen and
        // dateNum "2" in the request.
        pickFromBottomList(1);
        assertEquals("2" + delay.getString(R.string.unit_moon), views.tvDuration.getText().toString());
        click(views.btnCommit);
        CertManagerActivityTest.typePin(PIN);
        // The success dialog appears only after the commit and the PIN entry have gone through.
        waitFor(() -> delay.getString(R.string.message_operation_success).equals(dialogText()));

        JsonObject request = latestRequest();
        assertEquals(CertEndpoints.APPLY_DELAY, request.get("applyType").getAsString());
        assertEquals("2", request.get("dateNum").getAsString());
        assertEquals(serial, request.get("certSN").getAsString());
        // Confirming the dialog returns to the list, where the row shows the initial status while
        // the application is under review.
        confirmDialog();
        waitFor(() -> list.getString(R.string.cert_status_init).equals(status()));
        assertEquals(list.getString(R.string.cert_status_init), status());

        // approved at the counter: the row offers the extension, a certificate for the same key 2 months longer
        String oldEnd = CertSessions.certsOf(PHONE).get(0).get("notAfter").getAsString();
        // The approval is made on the server directly, since no counter screen takes part in the
        // test.
        CertEndpoints.approve(request.get("applyId").getAsString(), false);
        carryOutFromTheRow(R.id.tvCertDelay);
        String newEnd = CertSessions.certsOf(PHONE).get(0).get("notAfter").getAsString();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        Calendar expected = Calendar.getInstance();
        expected.setTime(format.parse(oldEnd));
        expected.add(Calendar.MONTH, 2);
        // The expected end is the old end plus two calendar months, and a difference of up to one
        // day either way is accepted.
        assertEquals(expected.getTimeInMillis(), format.parse(newEnd).getTime(), TimeUnit.DAYS.toMillis(1));
        // substring(0, 10) keeps the yyyy-MM-dd part of the server's date, which the row's date
        // text must end with.
        assertTrue(rowView().tvCertDate.getText().toString().endsWith(newEnd.substring(0, 10)));
    }

    @Test
    public void anApprovedOnlineUpdateInstallsACertificateWithTheNewDetails() throws Exception {
        installFromTheList();
        // The update request is built by hand for the installed serial, with a new department, and
        // sent through CertModel rather than through a screen.
        CertUpdateReqInfo update = new CertUpdateReqInfo();
        update.setCertSN(serial);
        update.setOperationType("8");
        CertApplyInfo details = new CertApplyInfo();
        details.setName("Li Si");
        details.setDepartment("Finance");
        update.setApplyCertModel(details);
        File form = new File(RuntimeEnvironment.getApplication().getCacheDir(), "form.jpg");
        // The form file gives the request one material to carry.
        java.nio.file.Files.write(form.toPath(), "form".getBytes());
        // the update request as the update screen sends it (details, materials), approved at the counter
        String[] applyId = new String[1];
        // The one-element array lets the callback hand back its result, and the error branch also
        // fills it, so the wait below ends on either outcome.
        new CertModel().applyUpdateCertWithFiles(update, Collections.singletonList(form), null, new BisCallback<CertData>() {
            @Override
            public void onSuccess(CertData data) {
                applyId[0] = data.getApplyId();
            }

            @Override
            public void onError(boolean expire, int code, String message) {
                applyId[0] = "refused: " + message;
            }
        });
        waitFor(() -> applyId[0] != null);
        // latestRequest also asserts that the application is still under review.
        assertEquals(CertEndpoints.APPLY_UPDATE, latestRequest().get("applyType").getAsString());
        CertEndpoints.approve(applyId[0], false);

        String updated = carryOutFromTheRow(R.id.tvUpdateCert);
        // The department set in the request appears as the OU of the new certificate's subject.
        assertEquals("CN=Li Si,OU=Finance,C=CN", StandInCa.running().get(updated).subject);
        click(rowView().tvCertDetail);
        // The detail screen is built from the Intent the row's detail tap starts. The department
        // field is filled at once, while the issuer only appears later, hence the wait.
        CertDetailActivity detail = Robolectric.buildActivity(CertDetailActivity.class, nextStarted(list)).setup().get();
        assertEquals("Finance", ((TextView) detail.findViewById(R.id.tvCertOut)).getText().toString());
        waitFor(() -> ((TextView) detail.findViewById(R.id.tvCertIssuer)).length() > 0);
    }

    @Test
    public void revokingAfterTheFaceCheckSendsTheMaterials() throws Exception {
        installFromTheList();
        CertOperationActivity revoke = operation(passFaceCheck(fromDetail(R.id.tvCertAbolish), "revoke"));
        ActivityCertOperationBinding views = binding(revoke);

        upload(revoke, 0, "id-front.jpg");
        upload(revoke, 1, "id-back.jpg");
        click(views.btnCommit);
        CertManagerActivityTest.typePin(PIN);
        // the app sends the revocation a second after signing: let the clock run while waiting
        waitFor(() -> {
            // Each poll advances the main looper by 200 ms, so the one-second delay before sending
            // elapses while the test waits.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return revoke.getString(R.string.cert_revoke_success).equals(dialogText());
        });

        JsonObject request = latestRequest();
        assertEquals(CertEndpoints.APPLY_REVOKE, request.get("applyType").getAsString());
        assertEquals(serial, request.get("certSN").getAsString());
        // Two files: the ID front and back uploaded to tiles 0 and 1.
        assertEquals(2, request.getAsJsonArray("files").size());
        confirmDialog();
        waitFor(() -> list.getString(R.string.cert_status_init).equals(status()));
        assertEquals(list.getString(R.string.cert_status_init), status());
    }

    @Test
    public void recoveryWithMaterialsOnceApprovedInstallsANewCertificate() throws Exception {
        installFromTheList();
        // the CA lets this certificate be recovered (its key is gone from the phone)
        CertEndpoints.setCertStatus(serial, "02");
        // getCertData(true) reloads the list so the row reflects the new CA status and shows the
        // recovery action.
        list.getCertData(true);
        waitFor(() -> rowView().tvApplyRestoreCert.getVisibility() == View.VISIBLE);
        click(rowView().tvApplyRestoreCert);
        // Recovery starts from the row itself, not from the detail screen, and passes the face
        // check with the operation "restore".
        CertOperationActivity restore = operation(passFaceCheck(nextStarted(list), "restore"));

        upload(restore, 0, "id-front.jpg");
        upload(restore, 1, "id-back.jpg");
        upload(restore, 2, "form.jpg");
        // No PIN is typed here; the success dialog follows the commit directly.
        click(restore.findViewById(R.id.btnCommit));
        waitFor(() -> restore.getString(R.string.success_restore).equals(dialogText()));
        JsonObject request = latestRequest();
        assertEquals(CertEndpoints.APPLY_RECOVER, request.get("applyType").getAsString());
        // Three files: both ID sides and the application form.
        assertEquals(3, request.getAsJsonArray("files").size());
        confirmDialog();
        waitFor(() -> list.getString(R.string.cert_status_init).equals(status()));

        // approved at the counter: the list offers the recovery, which installs a new pair
        CertEndpoints.approve(request.get("applyId").getAsString(), false);
        String recovered = carryOutFromTheRow(R.id.tvRestoreCert);
        // The recovered certificate is in the NORMAL state at the CA.
        assertEquals(StandInCa.NORMAL, StandInCa.running().get(recovered).status);
    }

    @Test
    public void noPeriodOrMissingMaterialsSendNothing() throws Exception {
        // A certificate built by hand and never installed, which is enough for the screen's own
        // input checks.
        CertificateInfo cert = new CertificateInfo();
        cert.setCertSN("5a1b");
        cert.setApplyId("A1");
        cert.setContainerName(PHONE + "1");
        cert.setUserType("1");
        cert.setCertDN("CN=Li Si,C=CN");

        // started skips the face check and opens the screen with the operation and the
        // certificate.
        CertOperationActivity delay = started("delay", cert);
        click(delay.findViewById(R.id.btnCommit));
        // With no duration chosen, the commit only shows a toast.
        assertEquals(delay.getString(R.string.please_choose_cert_duration), ShadowToast.getTextOfLatestToast());

        CertOperationActivity revoke = started("revoke", cert);
        View commit = revoke.findViewById(R.id.btnCommit);
        // The materials are checked in order: first the ID front is asked for, then the ID back
        // once the front is uploaded.
        click(commit);
        assertEquals(revoke.getString(R.string.select_applicant_id_front), ShadowToast.getTextOfLatestToast());
        upload(revoke, 0, "id-front.jpg");
        click(commit);
        assertEquals(revoke.getString(R.string.select_applicant_id_back), ShadowToast.getTextOfLatestToast());

        CertOperationActivity restore = started("restore", cert);
        upload(restore, 0, "id-front.jpg");
        upload(restore, 1, "id-back.jpg");
        click(restore.findViewById(R.id.btnCommit));
        // Recovery also needs the form on tile 2, so two materials are not enough.
        assertEquals(restore.getString(R.string.select_apply_form), ShadowToast.getTextOfLatestToast());
        // None of the refused commits reached the server.
        assertTrue(CertEndpoints.applications(PHONE).isEmpty());
    }

    // ---- steps

    /** An approved application downloaded and installed from the certificate list under the PIN. */
    private void installFromTheList() throws Exception {
        // applyWithKeyPair returns the application id, which is approved at once so the list
        // offers the download.
        CertEndpoints.approve(CertSessions.applyWithKeyPair(PHONE, PIN), false);
        list = Robolectric.buildActivity(CertManagerActivity.class).setup().get();
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            // Only the CertFragment whose TYPE_KEY argument is "1" supplies the binding kept in
            // person.
            if (f instanceof CertFragment && "1".equals(f.requireArguments().getString("TYPE_KEY"))) {
                person = binding(f);
            }
        }
        // The list becomes visible once the certificates have loaded.
        waitFor(() -> person.certList.getVisibility() == View.VISIBLE);
        click(rowView().tvDownloadCert);
        CertManagerActivityTest.typePin(PIN);
        // Waits until the server lists a certificate and the row shows that same serial, so serial
        // is read only after the download has finished on both sides.
        waitFor(() -> !CertSessions.certsOf(PHONE).isEmpty()
                && CertSessions.certsOf(PHONE).get(0).get("certSN").getAsString().equals(rowView().tvSignCertSerial.getText().toString()));
        serial = CertSessions.certsOf(PHONE).get(0).get("certSN").getAsString();
    }

    /**
     * Taps the action an approved change offers on the row, types the PIN, and waits until the row
     * shows the new certificate Valid in place of the old one, which the server no longer lists
     * and the CA revoked; returns the new serial, listed by the server and held by the key SDK.
     */
    private String carryOutFromTheRow(int action) throws Exception {
        // Reloading the list makes the approved change show its action on the row.
        list.getCertData(true);
        waitFor(() -> rowView().getRoot().findViewById(action).getVisibility() == View.VISIBLE);
        click(rowView().getRoot().findViewById(action));
        CertManagerActivityTest.typePin(PIN);
        // Done once the row's serial differs from the old one and the status reads Normal.
        waitFor(() -> !serial.equals(rowView().tvSignCertSerial.getText().toString())
                && list.getString(R.string.cert_status_normal).equals(status()));
        List<JsonObject> certs = CertSessions.certsOf(PHONE);
        // certsOf is expected to hold two entries, the new certificate first.
        assertEquals(2, certs.size());
        String renewed = certs.get(0).get("certSN").getAsString();
        assertEquals(renewed, rowView().tvSignCertSerial.getText().toString());
        assertEquals(StandInCa.REVOKED, StandInCa.running().get(serial).status);
        // The CA holds the new certificate under the container name the server lists for it.
        assertEquals(certs.get(0).get("containerName").getAsString(), StandInCa.running().get(renewed).containerName);
        return renewed;
    }

    /** Opens the certificate's detail from its row and taps the action there; the Intent it starts. */
    private Intent fromDetail(int action) throws Exception {
        click(rowView().tvCertDetail);
        CertDetailActivity detail = Robolectric.buildActivity(CertDetailActivity.class, nextStarted(list)).setup().get();
        click(detail.findViewById(action));
        // The Intent the detail screen's action starts, handed to passFaceCheck.
        return nextStarted(detail);
    }

    /** Runs the face check the Intent starts (the liveness stand-in's picture); the Intent it then starts. */
    private static Intent passFaceCheck(Intent toDetect, String operation) throws Exception {
        // The Intent must target MotionDetectActivity and carry the expected operation in
        // "cert_operation".
        assertEquals(MotionDetectActivity.class.getName(), toDetect.getComponent().getClassName());
        assertEquals(operation, toDetect.getStringExtra("cert_operation"));
        return CertSessions.passFaceCheck(toDetect);
    }

    private static CertOperationActivity operation(Intent intent) {
        // Fails unless the Intent targets CertOperationActivity; only then is that screen built
        // and set up from it.
        assertEquals(CertOperationActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CertOperationActivity.class, intent).setup().get();
    }

    /** The operation screen as CertOperationActivity.start opens it for the certificate. */
    private static CertOperationActivity started(String op, CertificateInfo cert) throws Exception {
        // A plain Activity serves as the caller, so start's Intent can be read from its shadow.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CertOperationActivity.start(from, op, cert);
        return operation(nextStarted(from));
    }

    /** Taps the material tile, picks the album and returns a picture from it. */
    private static void upload(CertOperationActivity screen, int tile, String name) throws Exception {
        // Tiles are addressed by their position in rvMenu: 0 is the ID front, 1 the ID back, 2 the
        // form, as the toasts in noPeriodOrMissingMaterialsSendNothing show.
        ActivityCertOperationBinding views = binding(screen);
        // laid out right before the tap: the screen's own layout pass may recycle rows out of its view
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ViewMaterialUploadItemLayoutBinding.bind(row(views.rvMenu, tile)).uploadDataLayout.performClick();
        // The second entry of the bottom list is the album.
        pickFromBottomList(1);
        // The album pick is started for a result, and that request is answered below.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // The file holds its own name as content, so each material is a distinct non-empty
            // file.
            out.write(name.getBytes());
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The tile's delete icon shows once the picked file has been accepted.
        waitFor(() -> ViewMaterialUploadItemLayoutBinding.bind(row(views.rvMenu, tile)).ivFileDelete.getVisibility() == View.VISIBLE);
    }

    /** The last request the server holds for the user: still under review. */
    private JsonObject latestRequest() {
        List<JsonObject> applications = CertEndpoints.applications(PHONE);
        // The most recently added application; this throws if the user has none.
        JsonObject last = applications.get(applications.size() - 1);
        assertEquals(CertEndpoints.STATUS_REVIEW, last.get("applyStatus").getAsString());
        return last;
    }

    private ViewCertItemBinding rowView() {
        // Only the first row of the personal list is used, since each test holds a single
        // certificate there.
        return ViewCertItemBinding.bind(row(person.certList, 0));
    }

    private String status() {
        return rowView().tvCertStatus.getText().toString();
    }

    private static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // True only when the latest dialog is still showing and its window contains the text.
        return d != null && d.isShowing() && InfoScreens.shows(d.getWindow().getDecorView(), text);
    }
}
