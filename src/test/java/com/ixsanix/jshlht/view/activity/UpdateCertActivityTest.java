/*
 * Covers updating an installed certificate's details online. setUp registers a user, signs them
 * into CertSessions and installs an applied certificate with a known PIN, keeping its serial. Each
 * test enters UpdateCertActivity through the face-check step, uploads album pictures to the
 * material tiles, fills the person form, confirms, and types a PIN. The result is then read back
 * from CertEndpoints, where the server stores applications. The second test walks the checks that
 * stop a request: materials missing in order, then a wrong PIN that leaves no update request
 * stored.
 */
package com.ixsanix.jshlht.view.activity;

import static com.ixsanix.jshlht.Screens.binding;
import static com.ixsanix.jshlht.Screens.startBackend;
import static com.ixsanix.jshlht.Screens.stopBackend;
import static com.ixsanix.jshlht.Screens.waitFor;
import static com.ixsanix.jshlht.view.activity.CompanyScreens.click;
import static com.ixsanix.jshlht.view.activity.CompanyScreens.pickFromBottomList;
import static com.ixsanix.jshlht.view.activity.CompanyScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivityUpdateCertBinding;
import com.ixsanix.jshlht.entity.CertificateInfo;
import com.ixsanix.standin.server.CertEndpoints;
import com.ixsanix.standin.server.CertSessions;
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
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Updating an installed certificate's details online: materials, the details form, the PIN, the request the server holds. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCertActivityTest {

    private static final String PHONE = "13800000002";
    /**
     * The PIN the certificate is installed with; typing it is what lets the request go through.
     */
    private static final String PIN = "246810";

    private Application app;
    /**
     * Serial of the certificate installed in setUp; the update request must carry it as certSN.
     */
    private String serial;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        startBackend();
        StandInServer.addUser(PHONE, "Passw0rd!", "Zhang San", "110101199003074514", "zs@example.com");
        CertSessions.signIn(PHONE);
        serial = CertSessions.installApplied(PHONE, PIN);
        // Storage permissions are granted up front for the album pictures the screen reads.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        stopBackend();
    }

    @Test
    public void updatedDetailsReachTheServerAsAnUpdateRequestWithTheMaterials() throws Exception {
        UpdateCertActivity screen = openAfterFaceCheck();
        ActivityUpdateCertBinding views = binding(screen);
        // The three material tiles, indexed 0 to 2; the first test fills all of them before going
        // on.
        for (int tile = 0; tile < 3; tile++) {
            upload(screen, views.rvMenu, tile);
        }
        // With every material uploaded, the button moves on to the person form instead of showing
        // a toast.
        click(views.btn);
        waitFor(() -> views.viewPersonLayout.personLayout.getVisibility() == View.VISIBLE);
        // The form opens already filled with the registered user's name.
        assertEquals("Zhang San", views.viewPersonLayout.etPersonName.getText().toString());

        pickFirstRegion(views.viewPersonLayout.tvPersonIdAddress);
        views.viewPersonLayout.etCorporateDepartment.setText("Finance");
        click(views.btn);
        // After the confirmation dialog, the PIN is typed with the helper from
        // CertManagerActivityTest.
        CompanyScreens.confirmDialog();
        CertManagerActivityTest.typePin(PIN);
        waitFor(() -> app.getString(R.string.update_cert_success).equals(CompanyScreens.dialogText()));

        assertEquals(app.getString(R.string.update_cert_success), CompanyScreens.dialogText());
        JsonObject request = updateRequest();
        // The stored request must carry the installed serial, the review status, the edited
        // department, and one file for each of the three tiles.
        assertEquals(serial, request.get("certSN").getAsString());
        assertEquals(CertEndpoints.STATUS_REVIEW, request.get("applyStatus").getAsString());
        assertEquals("Finance", request.getAsJsonObject("applyCertModel").get("department").getAsString());
        assertEquals(3, request.getAsJsonArray("files").size());
    }

    @Test
    public void missingMaterialsAndAWrongPinSendNothing() throws Exception {
        UpdateCertActivity screen = openAfterFaceCheck();
        ActivityUpdateCertBinding views = binding(screen);
        click(views.btn);
        // With nothing uploaded, the first complaint is about the ID card front material.
        assertEquals(app.getString(R.string.id_card_front_material_uploaded), ShadowToast.getTextOfLatestToast());
        upload(screen, views.rvMenu, 0);
        upload(screen, views.rvMenu, 1);
        click(views.btn);
        // After the first two tiles, the complaint changes to the application form.
        assertEquals(app.getString(R.string.application_form_not_uploaded), ShadowToast.getTextOfLatestToast());

        upload(screen, views.rvMenu, 2);
        click(views.btn);
        waitFor(() -> views.viewPersonLayout.personLayout.getVisibility() == View.VISIBLE);
        pickFirstRegion(views.viewPersonLayout.tvPersonIdAddress);
        click(views.btn);
        CompanyScreens.confirmDialog();
        // Clearing toasts first means the wait below is satisfied only by the toast from this PIN
        // attempt, not by the earlier material toasts.
        ShadowToast.reset();
        CertManagerActivityTest.typePin("135799");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("PIN码错误", ShadowToast.getTextOfLatestToast());
        // After the wrong PIN, no update request is stored.
        assertNull(updateRequest());
    }

    // ---- steps

    /** The certificate as the list gives it, through the face check that CertDetailActivity's Update starts. */
    private UpdateCertActivity openAfterFaceCheck() throws Exception {
        // The first certificate the server lists for the user, parsed into the same
        // CertificateInfo type the screens pass around.
        CertificateInfo cert = new Gson().fromJson(CertSessions.certsOf(PHONE).get(0), CertificateInfo.class);
        Intent toDetect = new Intent(app, MotionDetectActivity.class)
                .putExtra("cert_key", cert).putExtra("cert_operation", "update");
        // passFaceCheck returns the intent that follows a passed face check; it must lead to
        // UpdateCertActivity.
        Intent toUpdate = CertSessions.passFaceCheck(toDetect);
        assertEquals(UpdateCertActivity.class.getName(), toUpdate.getComponent().getClassName());
        return Robolectric.buildActivity(UpdateCertActivity.class, toUpdate).setup().get();
    }

    /** Picks a picture from the album for the material tile. */
    private static void upload(Activity screen, RecyclerView menu, int tile) throws Exception {
        // Each tile gets its own file with its own contents, so the three uploads are distinct
        // files.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "material" + tile + ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(("material " + tile).getBytes());
        }
        // the grid is laid out again after each upload: take the tile's view just before the tap
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        row(menu, tile).findViewById(R.id.upload_data_layout).performClick();
        // Index 1 of the bottom list is the entry this helper uses to pick from the album.
        pickFromBottomList(1);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The pick was started for a result, and receiveResult answers it with RESULT_OK and the
        // picture's file URI.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The delete icon shows once the tile holds a file, which marks the upload as finished.
        waitFor(() -> row(menu, tile).findViewById(R.id.iv_file_delete).getVisibility() == View.VISIBLE);
    }

    /** Opens the region picker from the field and takes the first province, city and district. */
    private static void pickFirstRegion(android.widget.TextView field) throws Exception {
        click(field);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.ixsanix.ui.citypicker.CityPicker);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Each tap on the first row moves the picker down one level. The loop stops after three
        // levels, or earlier if the picker has already closed.
        for (int level = 0; level < 3 && picker.isShowing(); level++) {
            click(row(picker.findViewById(R.id.rv), 0));
        }
        // The field has text once the picker hands back the chosen region.
        waitFor(() -> field.getText().length() > 0);
    }

    /** The update request the server holds for the user, or null. */
    private static JsonObject updateRequest() {
        // Returns the first stored application whose applyType is APPLY_UPDATE; other kinds of
        // application are skipped.
        List<JsonObject> all = CertEndpoints.applications(PHONE);
        for (JsonObject a : all) {
            if (CertEndpoints.APPLY_UPDATE.equals(a.get("applyType").getAsString())) {
                return a;
            }
        }
        return null;
    }
}
