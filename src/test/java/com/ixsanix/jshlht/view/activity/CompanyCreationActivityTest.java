/*
 * Drives CompanyCreationActivity for a signed-in user whose stored name and id number fill the
 * legal representative's fields. Each upload goes through upload: tap a tile in uploadLayout,
 * choose the album entry, and answer the started pick with a file that picture writes. The
 * presenter's uploaded-files map, reached by reflection, confirms each file was taken. The first
 * test fills the form, commits, checks the face-check intent, posts a successful SelectedFlag on
 * the default EventBus and waits for the company to exist in the backend. The second checks the
 * order in which commit refuses a bad form. The third reopens a company for editing and recreates
 * the activity to check that the presenter keeps its logo.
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
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivityCompanyCreationBinding;
import com.ixsanix.jshlht.databinding.ViewCompanyInputBinding;
import com.ixsanix.jshlht.entity.CompanyInfo;
import com.ixsanix.standin.server.CompanySessions;
import com.ixsanix.standin.server.StandInServer;
import com.ixsanix.ui.xpopup.impl.LoadingPopupView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import app.event.SelectedFlag;

/** Creating and editing a company as its legal representative: licence OCR, region, company check, face check; the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class CompanyCreationActivityTest {

    /**
     * setUp signs LEGAL in, and the form starts with LEGAL's name and id number, which the first
     * test expects to match the licence's representative.
     */
    private static final String LEGAL = "13800000021";
    /** The data file's sample licence: 南京示例信息技术有限公司, legal representative 李明. */
    private static final String CODE = "9132010057158322XA";

    private CompanyCreationActivity screen;
    private ActivityCompanyCreationBinding views;
    private ViewCompanyInputBinding form;

    @Before
    public void setUp() {
        startBackend();
        StandInServer.addUser(LEGAL, "Passw0rd!", "李明", "110101199003074514", "lm@example.com");
        CompanySessions.signIn(LEGAL);
        // Storage read and write permissions are granted before the activity is built, so the
        // upload flow's permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen = Robolectric.buildActivity(CompanyCreationActivity.class).setup().get();
        views = binding(screen);
        // form is the included company input layout; every field check reads it.
        form = views.companyInfoLayout;
    }

    @After
    public void tearDown() {
        stopBackend();
    }

    @Test
    public void theLegalRepresentativeCreatesACertifiedCompany() throws Exception {
        assertEquals("李明", form.etLegalPersonName.getText().toString());
        // back to the legal representative from the agent: name and number return to their fields
        click(views.tvIdentity);
        pickFromBottomList(1);
        click(views.tvIdentity);
        pickFromBottomList(0);
        assertEquals("李明", form.etLegalPersonName.getText().toString());
        assertEquals("110101199003074514", form.etLegalPersonIdNum.getText().toString());
        // The picture's bytes are plain text holding the credit code; the test then waits until
        // the code field shows CODE and expects the company name filled as well.
        upload(0, picture("licence.jpg", "营业执照 统一社会信用代码 " + CODE));
        waitFor(() -> CODE.contentEquals(form.etSocialCredit.getText()));
        assertEquals("南京示例信息技术有限公司", form.etCompanyName.getText().toString());
        // The two ID card sides only have to exist; their content is never checked.
        upload(1, picture("id-front.jpg", "front"));
        upload(2, picture("id-back.jpg", "back"));
        form.etPhone.setText("13912345678");
        pickRegion();

        // Drains every queued started intent, so nextStarted after the commit returns the face
        // check's intent rather than a leftover album pick.
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // the album picks are done
        }
        click(views.btnCommit);
        confirmDialog();
        // the company check passed: the face check starts with the legal representative's name and number
        Intent face = nextStarted(screen);
        assertEquals(MotionDetectActivity.class.getName(), face.getComponent().getClassName());
        assertEquals("李明", face.getStringExtra("username"));
        assertEquals("110101199003074514", face.getStringExtra("id_num"));
        // the face check reports success as MotionDetectActivity does
        SelectedFlag passed = new SelectedFlag();
        passed.setSelected(true);
        EventBus.getDefault().post(passed);
        // The company only appears in the backend after the face check's success event, so
        // companyNames is polled.
        waitFor(() -> !CompanySessions.companyNames(LEGAL).isEmpty());

        assertEquals(Collections.singletonList("南京示例信息技术有限公司"), CompanySessions.companyNames(LEGAL));
        // The success dialog appears after the backend answers, so its text is polled through
        // dialogText.
        waitFor(() -> screen.getString(R.string.company_create_success).equals(dialogText()));
        assertEquals(screen.getString(R.string.company_create_success), dialogText());
    }

    @Test
    public void theFormRefusesMissingLicenceEmptyNameAndAWrongCreditCode() throws Exception {
        // With nothing uploaded, the first refusal is the missing licence.
        click(views.btnCommit);
        assertEquals(screen.getString(R.string.upload_ent_bis_license_copy), ShadowToast.getTextOfLatestToast());

        // This licence text holds no code; the name is cleared explicitly so that the next refusal
        // comes from the empty name.
        upload(0, picture("licence.jpg", "no code here"));
        upload(1, picture("id-front.jpg", "front"));
        upload(2, picture("id-back.jpg", "back"));
        form.etCompanyName.setText("");
        click(views.btnCommit);
        assertEquals(screen.getString(R.string.input_company_name), ShadowToast.getTextOfLatestToast());

        form.etCompanyName.setText("南京示例信息技术有限公司");
        // This code differs from CODE only in its last character, and the form refuses it; no
        // company may be created by any of these commits.
        form.etSocialCredit.setText("9132010057158322XB");
        click(views.btnCommit);
        assertEquals(screen.getString(R.string.input_correct_social_credit_code), ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), CompanySessions.companyNames(LEGAL));
    }

    @Test
    public void editingACompanyWithALogoKeepsItsLegalPersonAndLogoThroughARotation() throws Exception {
        // userType "2" and a logo string are set here; start hands this company to a new
        // CompanyCreationActivity that opens for editing.
        CompanyInfo company = new CompanyInfo();
        company.setId("c1");
        company.setName("南京示例信息技术有限公司");
        company.setSocialCreditCode(CODE);
        company.setTelephone("13912345678");
        company.setAddress("中山路1号");
        company.setEntProvince("江苏省");
        company.setEntCity("南京市");
        company.setEntCounty("玄武区");
        company.setCorporateName("李明");
        company.setEncCorporateCardNum("110101199003074514");
        company.setUserType("2");
        company.setLogo("aGVsbG8=");
        CompanyCreationActivity.start(screen, company);
        ActivityController<CompanyCreationActivity> edit =
                Robolectric.buildActivity(CompanyCreationActivity.class, nextStarted(screen)).setup();
        screen = edit.get();
        views = binding(screen);
        form = views.companyInfoLayout;
        // The edit screen fills the legal person's id number from encCorporateCardNum.
        assertEquals("110101199003074514", form.etLegalPersonIdNum.getText().toString());
        upload(0, picture("licence.jpg", "营业执照 统一社会信用代码 " + CODE));
        upload(1, picture("id-front.jpg", "front"));
        upload(2, picture("id-back.jpg", "back"));
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // the album picks are done
        }
        click(views.btnCommit);
        confirmDialog();
        Intent face = nextStarted(screen);
        assertEquals("李明", face.getStringExtra("username"));
        assertEquals("110101199003074514", face.getStringExtra("id_num"));

        // recreate stands for the rotation in the test's name; the presenter's private logoPath,
        // read by reflection, must still hold the string given to setLogo.
        screen = edit.recreate().get();
        java.lang.reflect.Field logo = app.company.CompanyRegisterPresenter.class.getDeclaredField("logoPath");
        logo.setAccessible(true);
        assertEquals("aGVsbG8=", logo.get(screenPresenter()));
    }

    /** Once no loading shows, taps the upload tile, picks the album and returns the picture from it. */
    private void upload(int tile, File picture) throws InterruptedException {
        // Waits until no showing dialog hosts a LoadingPopupView, so the tap doesn't land while an
        // earlier upload's loading popup is up.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing()
                && ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0) instanceof LoadingPopupView));
        click(row(views.uploadLayout, tile));
        // Index 1 of the bottom list is the album entry.
        pickFromBottomList(1);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // receiveResult hands RESULT_OK and the file's Uri to the activity as the pick's result.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // An upload counts as done once the presenter's map holds the file's absolute path under
        // the tile's key.
        waitFor(() -> picture.getAbsolutePath().equals(uploaded(tile)));
        assertEquals(picture.getAbsolutePath(), uploaded(tile));
    }

    private String uploaded(int tile) {
        // Indexed by tile: 0 licence, 1 ID front, 2 ID back, the order every upload call uses.
        String[] keys = {"enterprise_lic_key", "ent_legal_person_id_face", "ent_legal_person_id_gh"};
        return (String) screenPresenter().getUploadedFiles().get(keys[tile]);
    }

    private app.company.CompanyRegisterPresenter screenPresenter() {
        // Walks up from the activity's class because the "presenter" field may be declared in a
        // superclass; reaching the top without finding it fails the test.
        for (Class<?> c = screen.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField("presenter");
                f.setAccessible(true);
                return (app.company.CompanyRegisterPresenter) f.get(screen);
            } catch (NoSuchFieldException ignored) {
                // further up
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no presenter");
    }

    /** Opens the region picker and takes the first province, city and district. */
    private void pickRegion() throws InterruptedException {
        click(form.tvCompanyRegisterAddress);
        // The picker is shown asynchronously, so the latest dialog is polled until it is a
        // CityPicker.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.ixsanix.ui.citypicker.CityPicker);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Taps the first row of up to three levels, stopping early once the picker closes, then
        // waits for the chosen address to show.
        for (int level = 0; level < 3 && picker.isShowing(); level++) {
            RecyclerView list = picker.findViewById(R.id.rv);
            click(row(list, 0));
        }
        waitFor(() -> form.tvCompanyRegisterAddress.getText().length() > 0);
    }

    /**
     * Writes the text as UTF-8 into the cache directory under the given name, replacing any
     * earlier file, and returns that file.
     */
    private static File picture(String name, String content) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return f;
    }
}
