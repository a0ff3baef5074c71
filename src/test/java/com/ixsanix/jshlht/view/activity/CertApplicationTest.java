/*
 * Robolectric tests of applying for a certificate, starting from CertManagerActivity.
 * openApplication walks the type sheet, AgreementActivity and the face check to an
 * ApplyCertActivity. chooseTemplate, upload, pickRegion and submit then fill the form's sections
 * in order: template and period, material pictures, applicant fields, PIN. Between sections,
 * form.btn is pressed to advance. Each next screen is built by hand from the intent the previous
 * one started, and started-for-result screens are answered with receiveResult. The submitted JSON
 * is read back from CertEndpoints.applications, and the list the flow began on must show one new
 * row. The third test leaves gaps to hit each validation toast in turn.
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
import static com.ixsanix.jshlht.view.activity.CompanyScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivityAgreementBinding;
import com.ixsanix.jshlht.databinding.ActivityApplyCertBinding;
import com.ixsanix.jshlht.databinding.ActivityCertManagerBinding;
import com.ixsanix.jshlht.databinding.ActivityCompanySelectorBinding;
import com.ixsanix.jshlht.databinding.ActivityTemplatesBinding;
import com.ixsanix.jshlht.view.fragment.CertFragment;
import com.ixsanix.jshlht.widget.SheetPinDialog;
import com.ixsanix.standin.server.CertEndpoints;
import com.ixsanix.standin.server.CertSessions;
import com.ixsanix.standin.server.CompanyEndpoints;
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

/**
 * Applying for a certificate from the certificate list: type, agreement, face check, form, PIN;
 * the server holds what was entered and the list shows it new. Then the form's checks.
 */
@RunWith(RobolectricTestRunner.class)
public class CertApplicationTest {

    /**
     * PHONE is the account added and signed in by setUp. ID_NUM is its ID number, expected back as
     * cardNum or legalCardNum. PIN is typed twice for the new certificate.
     */
    private static final String PHONE = "13800000031";
    private static final String ID_NUM = "110101199003074514";
    private static final String PIN = "135790";

    @Before
    public void setUp() {
        startBackend();
        // The name and ID number given here are what the form pre-fills and what the assertions
        // expect the server to receive.
        StandInServer.addUser(PHONE, "Passw0rd!", "Zhang San", ID_NUM, "zs@example.com");
        CertSessions.signIn(PHONE);
        // Camera and storage permissions are granted before any screen is built, so no permission
        // request interrupts the flows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        stopBackend();
    }

    @Test
    public void personalApplicationIsSubmittedAndListedAsNew() throws Exception {
        CertManagerActivity list = Robolectric.buildActivity(CertManagerActivity.class).setup().get();
        // Position 0 on the type sheet is a personal certificate. openApplication checks that this
        // yields cert_type_key "1".
        ApplyCertActivity apply = openApplication(list, 0);
        ActivityApplyCertBinding form = binding(apply);

        // Takes the first template and the period at position 1. The server records dateNum "2",
        // just as position 0 in the enterprise test records "1".
        chooseTemplate(apply, 1);
        // The first press leaves the template section; the materials section then becomes visible
        // once the screen has processed it.
        click(form.btn);
        waitFor(() -> form.materialLayout.getVisibility() == View.VISIBLE);
        // Three tiles for a personal application. The validation test shows the form moves past
        // materials after exactly these three.
        for (int tile = 0; tile < 3; tile++) {
            upload(apply, tile);
        }
        // The second press opens the person section, pre-filled with the signed-in user's name.
        click(form.btn);
        assertEquals(View.VISIBLE, form.viewPersonLayout.personLayout.getVisibility());
        assertEquals("Zhang San", form.viewPersonLayout.etPersonName.getText().toString());
        form.viewPersonLayout.etPersonUnit.setText("Example Works");
        form.viewExtensionLayout.etExtension1.setText("note one");
        pickRegion(form.viewPersonLayout.tvPersonIdAddress);
        // Both PIN entries are equal, so the keypad accepts them and the application is sent.
        submit(form, PIN, PIN);
        // Success is shown as a dialog whose text is apply_success; confirmDialog dismisses it.
        waitFor(() -> apply.getString(R.string.apply_success).equals(dialogText()));
        confirmDialog();

        List<JsonObject> sent = CertEndpoints.applications(PHONE);
        // Exactly one application reaches the server. certNature "1" and templateId "101" mark the
        // personal type and its first template; the enterprise test gets "2" and "201".
        assertEquals(1, sent.size());
        JsonObject a = sent.get(0);
        assertEquals("1", a.get("certNature").getAsString());
        assertEquals("101", a.get("templateId").getAsString());
        assertEquals("2", a.get("dateNum").getAsString());
        assertEquals("Zhang San", a.get("name").getAsString());
        assertEquals(ID_NUM, a.get("cardNum").getAsString());
        assertEquals(PHONE, a.get("phone").getAsString());
        assertEquals("Example Works", a.get("unitName").getAsString());
        assertEquals("江苏省", a.get("perProvince").getAsString());
        assertEquals("南京市", a.get("perCity").getAsString());
        assertEquals("玄武区", a.get("perCounty").getAsString());
        assertEquals("note one", a.get("extend1").getAsString());
        // One file per uploaded tile: 3 here, 6 in the enterprise test.
        assertEquals(3, a.getAsJsonArray("files").size());
        // A submitted application starts under review, and confirming the success dialog finishes
        // the form.
        assertEquals(CertEndpoints.STATUS_REVIEW, a.get("applyStatus").getAsString());
        assertTrue(apply.isFinishing());
        // The list activity built at the start must show the new application in tab "1" without
        // being rebuilt.
        assertListedAsNew(list, "1");
    }

    @Test
    public void enterpriseApplicationForTheUsersCompanyIsSubmittedAndListedAsNew() throws Exception {
        // Registering a company under PHONE gives the selector a row. Without one, the list shows
        // the apply_cert_tip dialog instead, as the third test checks.
        CompanyEndpoints.addCompany(PHONE, "Alpha Co", "91320100123456788C");
        CertManagerActivity list = Robolectric.buildActivity(CertManagerActivity.class).setup().get();
        ApplyCertActivity apply = openApplication(list, 1);
        ActivityApplyCertBinding form = binding(apply);

        // the company is chosen on the selector the screen opens, which hands it back
        click(form.templateLayout.tvChooseCompany);
        // The form starts the selector for a result, so the test builds the selector from that
        // exact intent.
        Intent toSelector = shadowOf(apply).getNextStartedActivityForResult().intent;
        CompanySelectorActivity selector = Robolectric.buildActivity(CompanySelectorActivity.class, toSelector).setup().get();
        ActivityCompanySelectorBinding companies = binding(selector);
        waitFor(() -> companies.companyDataRv.getVisibility() == View.VISIBLE);
        click(row(companies.companyDataRv, 0));
        click(companies.btnCommit);
        waitFor(selector::isFinishing);
        // Delivers the selector's result code and intent back to the form, standing in for the
        // framework's return path.
        shadowOf(apply).receiveResult(toSelector, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        assertEquals("Alpha Co", form.templateLayout.tvCompanyName.getText().toString());

        chooseTemplate(apply, 0);
        click(form.btn);
        waitFor(() -> form.materialLayout.getVisibility() == View.VISIBLE);
        // An enterprise application takes six material tiles, twice the personal count.
        for (int tile = 0; tile < 6; tile++) {
            upload(apply, tile);
        }
        click(form.btn);
        assertEquals(View.VISIBLE, form.viewEnterpriseLayout.enterpriseLayout.getVisibility());
        // The enterprise section is pre-filled with the chosen company's name and with the
        // signed-in user as legal person.
        assertEquals("Alpha Co", form.viewEnterpriseLayout.etUnit.getText().toString());
        assertEquals("Zhang San", form.viewEnterpriseLayout.etLegalPersonName.getText().toString());
        form.viewEnterpriseLayout.etCorporateDepartment.setText("Sales");
        pickRegion(form.viewEnterpriseLayout.tvCorporateAddress);
        submit(form, PIN, PIN);
        // the company and its legal person are checked by the server before the application goes
        waitFor(() -> apply.getString(R.string.apply_success).equals(dialogText()));
        confirmDialog();

        List<JsonObject> sent = CertEndpoints.applications(PHONE);
        assertEquals(1, sent.size());
        JsonObject a = sent.get(0);
        // certNature "2" is the enterprise type; templateId "201" is that type's first template;
        // dateNum "1" follows from period position 0.
        assertEquals("2", a.get("certNature").getAsString());
        assertEquals("201", a.get("templateId").getAsString());
        assertEquals("1", a.get("dateNum").getAsString());
        assertEquals("Alpha Co", a.get("unitName").getAsString());
        assertEquals("91320100123456788C", a.get("unitCardNum").getAsString());
        assertEquals("Zhang San", a.get("legalName").getAsString());
        assertEquals(ID_NUM, a.get("legalCardNum").getAsString());
        assertEquals("Sales", a.get("department").getAsString());
        assertEquals("江苏省", a.get("entProvince").getAsString());
        assertEquals(6, a.getAsJsonArray("files").size());
        assertListedAsNew(list, "2");
    }

    @Test
    public void theFormRefusesMissingFieldsABadIdNumberNoCompanyAndUnequalPins() throws Exception {
        // an enterprise certificate without a company: the list offers to add one, nothing opens
        CertManagerActivity list = Robolectric.buildActivity(CertManagerActivity.class).setup().get();
        // Enterprise is chosen while PHONE owns no company.
        chooseType(list, 1);
        waitFor(() -> list.getString(R.string.apply_cert_tip).equals(dialogText()));
        assertEquals(list.getString(R.string.apply_cert_tip), dialogText());
        // Only the tip dialog appears; the list starts no activity.
        assertNull(shadowOf(list).getNextStartedActivity());
        // ... and the form opened anyway goes no further without one
        ApplyCertActivity enterprise = form("2");
        click(((ActivityApplyCertBinding) binding(enterprise)).btn);
        // Without a company, the very first press is refused with enterprise_name_cannot_not_null.
        assertEquals(enterprise.getString(R.string.enterprise_name_cannot_not_null), ShadowToast.getTextOfLatestToast());

        ApplyCertActivity apply = form("1");
        ActivityApplyCertBinding form = binding(apply);
        // required: a template, its period, the applicant's pictures, the address
        click(form.btn);
        // With nothing chosen, the press stops at template_is_manual_tips.
        assertEquals(apply.getString(R.string.template_is_manual_tips), ShadowToast.getTextOfLatestToast());
        chooseTemplate(apply, 0);
        chooseTemplate(apply, -1); // a template chosen again asks for its period again
        click(form.btn);
        // After the second template pick (no period), the press stops at the period error. This
        // shows the earlier period was dropped.
        assertEquals(apply.getString(R.string.select_duration_error_tips), ShadowToast.getTextOfLatestToast());
        click(form.templateLayout.tvYears);
        // Picks period position 0, after which the press advances to materials.
        pickFromBottomList(0);
        click(form.btn);
        waitFor(() -> form.materialLayout.getVisibility() == View.VISIBLE);
        click(form.btn);
        // Pressing again with no pictures uploaded stops at the warning for the applicant's front
        // picture.
        assertEquals(apply.getString(R.string.upload_applicant_front_warning), ShadowToast.getTextOfLatestToast());
        for (int tile = 0; tile < 3; tile++) {
            upload(apply, tile);
        }
        // The first press leaves materials. The second tries the person section with no address
        // and is refused with personal_address_label.
        click(form.btn);
        click(form.btn);
        assertEquals(apply.getString(R.string.personal_address_label), ShadowToast.getTextOfLatestToast());

        // a unit ID number needs its type and must be a valid code
        pickRegion(form.viewPersonLayout.tvPersonIdAddress);
        // Differs from the code accepted in the enterprise test only in its last character. First
        // the missing unit ID type is refused; once a type is picked, the number itself is
        // refused.
        form.viewPersonLayout.etUnitIdNum.setText("91320100123456788D");
        click(form.btn);
        assertEquals(apply.getString(R.string.unit_card_type_label), ShadowToast.getTextOfLatestToast());
        click(form.viewPersonLayout.tvUnitIdType);
        pickFromBottomList(0);
        click(form.btn);
        assertEquals(apply.getString(R.string.enterprise_id_num_invalid), ShadowToast.getTextOfLatestToast());

        // PINs that differ are refused on the keypad
        form.viewPersonLayout.etUnitIdNum.setText("");
        // The second entry differs from PIN in its last digit.
        SheetPinDialog pins = submit(form, PIN, "135791");
        // A mismatch keeps the PIN dialog open with two_pin_not_equal under the second field, and
        // nothing reaches the server.
        assertTrue(pins.isShowing());
        assertEquals(apply.getString(R.string.two_pin_not_equal), ((TextView) pins.findViewById(R.id.tv_pin_tip_2)).getText().toString());
        assertTrue(CertEndpoints.applications(PHONE).isEmpty());
    }

    // ---- the steps

    /** Chooses the type (0 personal, 1 enterprise) on the list's "+" sheet. */
    private static void chooseType(CertManagerActivity list, int position) {
        ActivityCertManagerBinding views = binding(list);
        // The title bar's right view opens the "+" bottom sheet; pickFromBottomList takes the row
        // at position.
        click(views.titleBar.getRightView());
        pickFromBottomList(position);
    }

    /**
     * From the list: the type, the agreement (refused until both boxes are ticked) and the face
     * check with the liveness device; returns the form it opens.
     */
    private static ApplyCertActivity openApplication(CertManagerActivity list, int type) throws Exception {
        chooseType(list, type);
        // nextStarted returns the intent the list just started; the agreement screen is built from
        // it.
        Intent toAgreement = nextStarted(list);
        assertEquals(AgreementActivity.class.getName(), toAgreement.getComponent().getClassName());
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, toAgreement).setup().get();
        ActivityAgreementBinding terms = binding(agreement);
        // Three presses of confirm: refused until the license box is ticked, then refused until
        // the risk box is ticked, and accepted on the third.
        click(terms.btnConfirm);
        assertEquals(agreement.getString(R.string.not_confirm_read_apply_license), ShadowToast.getTextOfLatestToast());
        click(terms.rbApplyLicense);
        click(terms.btnConfirm);
        assertEquals(agreement.getString(R.string.not_confirm_read_risk), ShadowToast.getTextOfLatestToast());
        click(terms.rbRisk);
        click(terms.btnConfirm);

        // passFaceCheck takes the intent the agreement started and returns the intent that opens
        // the form, as a passed face check would.
        Intent toForm = CertSessions.passFaceCheck(nextStarted(agreement));
        assertEquals(ApplyCertActivity.class.getName(), toForm.getComponent().getClassName());
        // Sheet position 0 maps to cert_type_key "1" and position 1 to "2".
        assertEquals(type == 0 ? "1" : "2", toForm.getStringExtra("cert_type_key"));
        return Robolectric.buildActivity(ApplyCertActivity.class, toForm).setup().get();
    }

    /** The form as the face check opens it, with the portrait it saved. */
    private static ApplyCertActivity form(String certType) {
        // portraitPath is left empty; only the certificate type decides which sections the form
        // shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyCertActivity.class)
                .putExtra("portraitPath", "")
                .putExtra("cert_type_key", certType);
        return Robolectric.buildActivity(ApplyCertActivity.class, intent).setup().get();
    }

    /** Picks the first template on the templates screen, then the period at the position (-1: none). */
    private static void chooseTemplate(ApplyCertActivity apply, int years) throws Exception {
        ActivityApplyCertBinding form = binding(apply);
        // Tapping the project field starts TemplatesActivity, which is built from the started
        // intent.
        click(form.templateLayout.tvChooseAppProject);
        Intent toTemplates = nextStarted(apply);
        TemplatesActivity templates = Robolectric.buildActivity(TemplatesActivity.class, toTemplates).setup().get();
        ActivityTemplatesBinding views = binding(templates);
        // The template list becomes visible only after it has loaded, so row 0 is tapped only
        // then.
        waitFor(() -> views.rvData.getVisibility() == View.VISIBLE);
        click(row(views.rvData, 0));
        click(views.btnConfirm);
        // A non-empty template name on the form shows that the choice reached it after confirm.
        assertTrue(form.templateLayout.tvAppProjectName.getText().length() > 0);
        // A negative position skips choosing a period. The validation test uses this to leave the
        // period unset.
        if (years >= 0) {
            click(form.templateLayout.tvYears);
            pickFromBottomList(years);
        }
    }

    /** Taps the upload tile, picks the album and returns a picture from it. */
    private static void upload(ApplyCertActivity apply, int tile) throws Exception {
        ActivityApplyCertBinding form = binding(apply);
        // One file per tile in the cache directory, with different contents per tile. The form
        // receives it as a file URI.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "material" + tile + ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(("picture " + tile).getBytes());
        }
        // the row is laid out just before the tap: the screen's own layout pass may recycle it
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        row(form.rvMenu, tile).performClick();
        // Position 1 on the source sheet is the album, which the form starts for a result.
        pickFromBottomList(1);
        Intent pick = shadowOf(apply).getNextStartedActivityForResult().intent;
        // Answers the album request with RESULT_OK and the picture's URI as if the user had picked
        // it.
        shadowOf(apply).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The tile's delete icon becomes visible once it holds a picture; this is the sign the
        // upload was taken.
        waitFor(() -> row(form.rvMenu, tile).findViewById(R.id.iv_file_delete).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, row(form.rvMenu, tile).findViewById(R.id.iv_file_delete).getVisibility());
    }

    /** Opens the region picker from the field and takes the first province, city and district. */
    private static void pickRegion(TextView field) throws Exception {
        click(field);
        // The picker is a dialog; the wait ends once the latest dialog is a CityPicker.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.ixsanix.ui.citypicker.CityPicker);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Taps the first row once per level (province, city, district), stopping early if the
        // picker has already closed.
        for (int level = 0; level < 3 && picker.isShowing(); level++) {
            click(row((RecyclerView) picker.findViewById(R.id.rv), 0));
        }
        waitFor(() -> field.getText().length() > 0);
        // The field shows the three picked names joined, which is also what the applications carry
        // as province, city and county.
        assertEquals("江苏省南京市玄武区", field.getText().toString());
    }

    /** Continues, confirms the application and types the new PIN twice on the keypad. */
    private static SheetPinDialog submit(ActivityApplyCertBinding form, String pin, String again) throws Exception {
        // The press after the last section asks for confirmation. Confirming opens the PIN keypad,
        // where the first entry is typed.
        click(form.btn);
        confirmDialog();
        // Reuses CertManagerActivityTest.typePin, which waits for the SheetPinDialog and presses
        // the digits and "complete".
        CertManagerActivityTest.typePin(pin);
        SheetPinDialog pins = (SheetPinDialog) ShadowDialog.getLatestDialog();
        // Tapping the confirm field moves keypad input to the second entry before it is typed.
        click(pins.findViewById(R.id.et_confirm_pin));
        CertManagerActivityTest.typePin(again);
        // Returned so a caller can check the dialog after a mismatch.
        return pins;
    }

    /** The list the flow started from shows the application new, in the type's tab. */
    private static void assertListedAsNew(CertManagerActivity list, String type) throws Exception {
        RecyclerView rows = null;
        // Each CertFragment carries its type in the "TYPE_KEY" argument; the matching one's
        // cert_list is the tab to check.
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof CertFragment && type.equals(f.requireArguments().getString("TYPE_KEY"))) {
                rows = f.requireView().findViewById(R.id.cert_list);
            }
        }
        // Copied into an effectively final local so the lambda below can use it.
        RecyclerView certs = rows;
        // Passes only when the tab's adapter holds exactly one row, so a duplicate listing would
        // fail here.
        waitFor(() -> certs.getAdapter() != null && certs.getAdapter().getItemCount() == 1);
        assertEquals(list.getString(R.string.cert_status_init), text(row(certs, 0), R.id.tvCertStatus));
    }
}
