/*
 * Drives the seal-making screens end to end under Robolectric against the backend started for each
 * test. Each test signs the user in and adds a certificate on the server. It then walks from the
 * seal manager through certificate selection and the supplier and type chooser, makes a picture
 * one way, submits on the naming form, and reads back what the server stored. chooseFor is the
 * shared entry of every flow that reaches the chooser, and submit is the shared exit of every one
 * that saves a seal. clickText, find and layout tap dialogs by their visible text, while
 * drawOnScreen and draw supply the rendering and touch input Robolectric lacks. Each screen is
 * built from the intent the previous one started, so the steps must run in flow order.
 */
package com.ixsanix.jshlht.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.ixsanix.jshlht.Screens.binding;
import static com.ixsanix.jshlht.Screens.nextStarted;
import static com.ixsanix.jshlht.Screens.startBackend;
import static com.ixsanix.jshlht.Screens.stopBackend;
import static com.ixsanix.jshlht.Screens.waitFor;
import static com.ixsanix.jshlht.view.activity.SealManagerActivityTest.PHONE;
import static com.ixsanix.jshlht.view.activity.SealManagerActivityTest.cert;
import static com.ixsanix.jshlht.view.activity.SealManagerActivityTest.click;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivityCertSelectionBinding;
import com.ixsanix.jshlht.databinding.ActivityChooseSealSupplierBinding;
import com.ixsanix.jshlht.databinding.ActivitySealMakingBinding;
import com.ixsanix.jshlht.databinding.ActivitySealTemplateBinding;
import com.ixsanix.jshlht.databinding.ActivitySignaturePadBinding;
import com.ixsanix.jshlht.entity.CertificateInfo;
import com.ixsanix.standin.server.CompanyEndpoints;
import com.ixsanix.standin.server.CompanySessions;
import com.ixsanix.standin.server.SealEndpoints;
import com.ixsanix.standin.server.SealTestSetup;
import com.ixsanix.standin.server.StandInServer;
import com.valnotia.helper.AppSettings;
import com.valnotia.helper.HttpHelper;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Jobs 3 to 7 of the seals: pick the certificate, choose supplier, type and method, make the
 * picture (template stamp, handwriting, photo), then name and submit the seal, which the server then
 * holds; enterprise seal types need a seal right of the certificate's company.
 */
@RunWith(RobolectricTestRunner.class)
public class SealMakingFlowTest {

    /**
     * The serials here differ from those in SealManagerActivityTest; the tests look up stored
     * seals by them through SealEndpoints.sealsOf.
     */
    private static final String PERSON_SN = "5B0001";
    private static final String ENTERPRISE_SN = "5B0002";
    /**
     * Supplier label that chooseFor waits for in the supplier dialog and then picks by exact text.
     */
    private static final String SUPPLIER = "标准电子印章服务";
    /**
     * Account of the company owner in the seal-right test; it also signs the grant request in
     * grantSealRight.
     */
    private static final String OWNER = "13800000003";
    /**
     * Used both for the server's company record and for the enterprise certificate's CN and O, so
     * the template screen's company field can be compared with it.
     */
    private static final String COMPANY = "示例贸易有限公司";

    @Before
    public void setUp() {
        // The backend must be running before addUser and signIn reach it.
        startBackend();
        StandInServer.addUser(PHONE, "Passw0rd!", "Zhang San", "110101199003074514", "zs@example.com");
        // Saves the account and its token in the app's settings and sets the token on HttpHelper,
        // so every screen built later starts out signed in.
        AppSettings.getInstance().saveAccount(PHONE);
        String token = SealTestSetup.signIn(PHONE);
        AppSettings.getInstance().saveToken(token);
        HttpHelper.setAuthToken(token);
    }

    @After
    public void tearDown() {
        // Clears the static token before the backend stops, so the next test starts signed out.
        HttpHelper.setAuthToken(null);
        stopBackend();
    }

    @Test
    public void aTemplateStampMadeForAPersonalCertificateIsSubmittedAndKept() throws InterruptedException {
        // User type "1" makes the certificate personal, which chooseFor turns into the personal
        // apply entry.
        CertificateInfo person = cert(SealTestSetup.addCert(PHONE, PERSON_SN, "1", "CN=Zhang San,C=CN"));
        SealSupplierTypeActivity chooser = chooseFor(person, "Personal seal");
        ActivityChooseSealSupplierBinding choice = binding(chooser);
        click(choice.btnConfirm);
        // Confirming opens a dialog of making methods; the template entry is tapped there by its
        // text.
        clickText(chooser.getString(R.string.template_make_seal));

        // The template screen is built from the intent the chooser started, so it gets whatever
        // extras the chooser put on it.
        SealTemplateActivity template = Robolectric.buildActivity(SealTemplateActivity.class,
                nextStarted(chooser)).setup().get();
        ActivitySealTemplateBinding stamp = binding(template);
        // Clears the stamp text to reach the empty-text branch first.
        stamp.etSealName.setText("");
        click(stamp.btnGenerate);
        // empty stamp text: a prompt, and nothing to submit yet
        assertEquals(template.getString(R.string.please_input_name), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, stamp.btnConfirm.getVisibility());
        stamp.etSealName.setText("张三");
        click(stamp.btnGenerate);
        assertEquals(View.VISIBLE, stamp.btnConfirm.getVisibility());
        // Robolectric renders nothing, so the seal view is drawn by hand once before confirm runs.
        drawOnScreen(stamp.sealView);
        click(stamp.btnConfirm);

        submit(template, "张三的印章");
        // Exactly one seal must be stored under the serial, with type "2" for this template path
        // and the name typed on the naming form, not the stamp text.
        List<JsonObject> seals = SealEndpoints.sealsOf(PERSON_SN);
        assertEquals(1, seals.size());
        assertEquals("2", seals.get(0).get("sealType").getAsString());
        assertEquals("张三的印章", seals.get(0).get("sealName").getAsString());
    }

    @Test
    public void aHandwrittenSignatureIsSubmittedOnlyOnceSomethingIsDrawn() throws InterruptedException {
        CertificateInfo person = cert(SealTestSetup.addCert(PHONE, PERSON_SN, "1", "CN=Zhang San,C=CN"));
        SealSupplierTypeActivity chooser = chooseFor(person, "Personal signature");
        click(((ActivityChooseSealSupplierBinding) binding(chooser)).btnConfirm);
        // Picks the handwritten method from the making-method dialog.
        clickText(chooser.getString(R.string.handwriten_signature));

        SignaturePadActivity padScreen = Robolectric.buildActivity(SignaturePadActivity.class,
                nextStarted(chooser)).setup().get();
        ActivitySignaturePadBinding pad = binding(padScreen);
        // an empty pad offers nothing to save
        assertFalse(pad.saveTv.isEnabled());
        // One synthetic stroke is enough to enable save.
        draw(pad.signaturePad);
        assertTrue(pad.saveTv.isEnabled());
        click(pad.saveTv);

        submit(padScreen, "张三签名");
        List<JsonObject> seals = SealEndpoints.sealsOf(PERSON_SN);
        assertEquals(1, seals.size());
        // Type "3" is what this handwritten path is expected to store.
        assertEquals("3", seals.get(0).get("sealType").getAsString());
    }

    @Test
    public void aPhotographedSealIsCompressedCroppedAndSubmitted() throws Exception {
        CertificateInfo person = cert(SealTestSetup.addCert(PHONE, PERSON_SN, "1", "CN=Zhang San,C=CN"));
        SealSupplierTypeActivity chooser = chooseFor(person, "Personal seal");
        click(((ActivityChooseSealSupplierBinding) binding(chooser)).btnConfirm);
        // Camera permission is granted before the tap, so the next started intent is expected to
        // be the capture itself.
        shadowOf(chooser.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        clickText(chooser.getString(R.string.take_photo_seal));

        // the camera (the host's part) saves a photo of the seal where the app asked
        Intent capture = nextStarted(chooser);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = chooser.getContentResolver().openOutputStream(photo)) {
            // A 640 by 480 noise picture keeps the file large, so the compression step has work to
            // do.
            noise(640, 480).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // RESULT_OK with null data matches a camera that writes only to EXTRA_OUTPUT.
        shadowOf(chooser).receiveResult(capture, Activity.RESULT_OK, null);

        // compressed, then cropped by the crop screen, whose result comes back to the chooser
        Intent toCrop = nextStarted(chooser);
        assertEquals(UCropActivity.class.getName(), toCrop.getComponent().getClassName());
        // what goes to the crop is Luban's JPEG, not the camera's PNG
        Uri compressed = toCrop.getParcelableExtra("com.yalantis.ucrop.InputUri");
        assertTrue(compressed.getPath().endsWith(".jpg"));
        // Under Robolectric the crop screen is already finishing after setup; its result code and
        // intent are passed back as the chooser's activity result.
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, toCrop).setup().get();
        assertTrue(crop.isFinishing());
        shadowOf(chooser).receiveResult(toCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        submit(chooser, "张三的印章");
        List<JsonObject> seals = SealEndpoints.sealsOf(PERSON_SN);
        assertEquals(1, seals.size());
        assertEquals("2", seals.get(0).get("sealType").getAsString());
        // The stored photo is Base64 text. Decoded, it must be 200 pixels wide even though the
        // source was 640, so the picture was resized before upload.
        byte[] picture = Base64.decode(seals.get(0).get("sealPhoto").getAsString(), Base64.DEFAULT);
        assertEquals(200, BitmapFactory.decodeByteArray(picture, 0, picture.length).getWidth());
    }

    @Test
    public void aMemberGrantedTheContractSealRightMakesAContractSealButNoOtherType() throws Exception {
        // The owner creates the company and PHONE is added as a member; the member id used in the
        // grant comes from a company sign-in of PHONE.
        StandInServer.addUser(OWNER, "Passw0rd!", "Li Si", "110101198001010012", "ls@example.com");
        String companyId = CompanyEndpoints.addCompany(OWNER, COMPANY, "91320100123456788C");
        CompanyEndpoints.addMember(companyId, PHONE);
        String memberId = CompanySessions.signIn(PHONE);
        // Only seal type "4" is granted.
        grantSealRight(companyId, memberId, "4");
        CertificateInfo enterprise = cert(SealTestSetup.addCert(PHONE, ENTERPRISE_SN, "2",
                "CN=" + COMPANY + ",O=" + COMPANY + ",C=CN"));

        // The label chosen here is a type without a grant: the test expects an i_know notice and
        // the type field left empty.
        SealSupplierTypeActivity chooser = chooseFor(enterprise, "Financial seal");
        ActivityChooseSealSupplierBinding choice = binding(chooser);
        waitFor(() -> dialogHas(chooser.getString(R.string.i_know)));
        assertEquals("", choice.tvSealType.getText().toString());
        clickText(chooser.getString(R.string.i_know));
        // Reopens the type list and picks the contract seal. waitFor covers the time before the
        // field fills in.
        click(choice.tvSealType);
        clickText(chooser.getString(R.string.contract_seal));
        waitFor(() -> choice.tvSealType.getText().length() > 0);
        assertEquals(chooser.getString(R.string.contract_seal), choice.tvSealType.getText().toString());
        click(choice.btnConfirm);
        clickText(chooser.getString(R.string.template_make_seal));

        SealTemplateActivity template = Robolectric.buildActivity(SealTemplateActivity.class,
                nextStarted(chooser)).setup().get();
        ActivitySealTemplateBinding stamp = binding(template);
        // the company's name comes from the server
        waitFor(() -> COMPANY.contentEquals(stamp.etCompanyName.getText()));
        assertEquals(COMPANY, stamp.etCompanyName.getText().toString());
        // No stamp text is typed; the company name fetched from the server is what the stamp is
        // generated from.
        click(stamp.btnGenerate);
        drawOnScreen(stamp.sealView);
        click(stamp.btnConfirm);

        submit(template, "示例贸易合同章");
        List<JsonObject> seals = SealEndpoints.sealsOf(ENTERPRISE_SN);
        assertEquals(1, seals.size());
        // Type "4" matches the one right that was granted.
        assertEquals("4", seals.get(0).get("sealType").getAsString());
    }

    @Test
    public void anEnterpriseSealTypeIsRefusedWithoutASealRight() throws InterruptedException {
        // No company and no grant exist for this certificate.
        CertificateInfo enterprise = cert(SealTestSetup.addCert(PHONE, ENTERPRISE_SN, "2",
                "CN=Acme Trading,O=Acme Trading,C=CN"));
        SealSupplierTypeActivity chooser = chooseFor(enterprise, "Enterprise seal");
        ActivityChooseSealSupplierBinding choice = binding(chooser);

        // Waits until the latest dialog actually shows i_know, not merely until some dialog is
        // showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                chooser.getString(R.string.i_know)) != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", choice.tvSealType.getText().toString());
        // Confirming with no type gives the choose-type prompt instead of moving on.
        click(choice.btnConfirm);
        assertEquals(chooser.getString(R.string.choose_seal_type_please), ShadowToast.getTextOfLatestToast());
    }

    /**
     * From the seal list's "apply" menu to the certificate choice and on to the supplier screen,
     * where the supplier and the seal type (by its label) are chosen.
     */
    private SealSupplierTypeActivity chooseFor(CertificateInfo cert, String sealTypeLabel) throws InterruptedException {
        // Only user type "1" counts as personal; any other value goes to the enterprise apply
        // entry.
        boolean personal = "1".equals(cert.getUserType());
        ArrayList<CertificateInfo> certs = new ArrayList<>();
        certs.add(cert);
        // Only this certificate is passed in cert_list; the chooser's serial field is checked
        // against it below.
        Intent toManager = new Intent().putParcelableArrayListExtra("cert_list", certs);
        toManager.setClassName("com.ixsanix.jshlht", SealManagerActivity.class.getName());
        SealManagerActivity manager = Robolectric.buildActivity(SealManagerActivity.class, toManager).setup().get();
        // onRightClick is called with a null view to open the apply menu, whose entry is then
        // tapped by its text.
        manager.onRightClick(null);
        clickText(manager.getString(personal ? R.string.apply_person_seal : R.string.apply_ent_seal));

        CertSelectionActivity selection = Robolectric.buildActivity(CertSelectionActivity.class,
                nextStarted(manager)).setup().get();
        // The selection screen is confirmed without tapping a row; the serial check below shows
        // which certificate came through.
        click(((ActivityCertSelectionBinding) binding(selection)).btnConfirm);

        SealSupplierTypeActivity chooser = Robolectric.buildActivity(SealSupplierTypeActivity.class,
                nextStarted(selection)).setup().get();
        ActivityChooseSealSupplierBinding choice = binding(chooser);
        assertEquals(cert.getCertSN(), choice.tvCertSn.getText().toString());
        click(choice.tvSealSupplier);
        // Suppliers arrive from the server, so the dialog is polled until the supplier row is
        // shown.
        waitFor(() -> dialogHas(SUPPLIER));
        clickText(SUPPLIER);
        assertEquals(SUPPLIER, choice.tvSealSupplier.getText().toString());
        click(choice.tvSealType);
        // Callers wait themselves for whatever follows a type choice, such as the notice for a
        // type without a right.
        clickText(sealTypeLabel);
        return chooser;
    }

    /** An administrator of the company grants the member the right to make seals of this type (for years). */
    private static void grantSealRight(String companyId, String userId, String sealType) throws IOException {
        // A platform entry nests inside the seal-type right, and the right nests inside sealAuth;
        // isGranted is "1" at both levels.
        JsonObject platform = new JsonObject();
        platform.addProperty("platformCode", "P001");
        platform.addProperty("isGranted", "1");
        JsonObject right = new JsonObject();
        right.addProperty("sealType", sealType);
        right.addProperty("isGranted", "1");
        right.addProperty("startTime", "2025-01-01 00:00:00");
        right.addProperty("endTime", "2099-01-01 00:00:00");
        right.add("platformList", new JsonArray());
        right.getAsJsonArray("platformList").add(platform);
        JsonObject grant = new JsonObject();
        grant.addProperty("companyId", companyId);
        grant.addProperty("userId", userId);
        grant.add("sealAuth", new JsonArray());
        grant.getAsJsonArray("sealAuth").add(right);
        // Posts straight to the server's first port, outside the app, signed in as the owner
        // rather than as PHONE.
        Request request = new Request.Builder()
                .url(StandInServer.HOST + ":" + StandInServer.PORTS[0] + "/client/companyUserAuth/grantCompanyUserAuth")
                .header(HttpHelper.AUTH_HEADER, SealTestSetup.signIn(OWNER))
                .post(RequestBody.create(grant.toString(), MediaType.get("application/json")))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Any reply without resultCode 0 fails the test here, before any screen is built.
            assertTrue(response.body().string().contains("\"resultCode\":0"));
        }
    }

    /** A photo-sized picture that does not compress well (so Luban does compress it). */
    private static Bitmap noise(int w, int h) {
        // The fixed seed 7 gives every run the same pixels.
        Random random = new Random(7);
        int[] pixels = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            // Forces alpha to opaque and draws random 24-bit RGB, so the PNG barely shrinks; 640
            // by 480 gives 307200 such pixels.
            pixels[i] = 0xff000000 | random.nextInt(0x1000000);
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /** On SealMakingActivity, started from the screen before: names the seal and submits it. */
    private static void submit(Activity before, String sealName) throws InterruptedException {
        // The screen before must have started SealMakingActivity next; any other target fails the
        // class check.
        Intent toMaking = nextStarted(before);
        assertEquals(SealMakingActivity.class.getName(), toMaking.getComponent().getClassName());
        SealMakingActivity making = Robolectric.buildActivity(SealMakingActivity.class, toMaking).setup().get();
        ActivitySealMakingBinding form = binding(making);
        form.etSealName.setText(sealName);
        click(form.btnConfirm);
        // Waits until the form closes after submitting; the success toast must then be the latest
        // one.
        waitFor(making::isFinishing);
        assertTrue(making.isFinishing());
        assertEquals(making.getString(R.string.submit_success), ShadowToast.getTextOfLatestToast());
    }

    /** What the screen's drawing pass does (Robolectric draws nothing by itself). */
    private static void drawOnScreen(View view) {
        // Falls back to 300 by 300 for a view with no size. For example, width 0 gives w=300 and
        // h=300, and the view is measured exactly and laid out to match. Layout runs only when
        // width is 0, so a view with a width but no height keeps its own layout and only the
        // bitmap uses h=300.
        int w = view.getWidth() > 0 ? view.getWidth() : 300;
        int h = view.getHeight() > 0 ? view.getHeight() : 300;
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, w, h);
        }
        view.draw(new Canvas(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)));
    }

    private static void draw(View pad) {
        // Makes one stroke: down at 20% across and 30% down, ten moves 16 ms apart, each adding 5%
        // across and 3% down, and up at 70%, 60% 200 ms after down. On the 300 by 200 fallback
        // that runs from (60,60) to (210,120).
        long t = SystemClock.uptimeMillis();
        float w = pad.getWidth() > 0 ? pad.getWidth() : 300;
        float h = pad.getHeight() > 0 ? pad.getHeight() : 200;
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.2f, h * 0.3f, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE,
                    w * (0.2f + i * 0.05f), h * (0.3f + i * 0.03f), 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, w * 0.7f, h * 0.6f, 0));
        // Runs what the touches posted, so the save button's state is current for the next assert.
        ShadowLooper.idleMainLooper();
    }

    private static boolean dialogHas(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // True only while the latest dialog is showing a visible TextView whose text is exactly
        // this.
        return d != null && d.isShowing() && find(layout(d), text) != null;
    }

    /** Taps the row or button showing this text in the dialog on top. */
    private static void clickText(String text) {
        // Advances the main looper one second first, so a dialog posted by the last step is up
        // before the lookup.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Dialog d = ShadowDialog.getLatestDialog();
        View v = find(layout(d), text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on the dialog");
        }
        // The text often sits inside a row whose click listener is on a parent, so the loop climbs
        // to the first ancestor with a listener. If none has one, the click lands on the topmost
        // view reached.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Drains what the click posted, such as a new dialog or a started intent.
        ShadowLooper.idleMainLooper();
    }

    private static View layout(Dialog d) {
        View root = d.getWindow().getDecorView();
        // Robolectric does not lay dialogs out, so the decor view is sized to 1080 by 1920; list
        // rows inside it get created and placed before find walks them.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    private static View find(View v, String text) {
        // Depth-first, first match wins. The text must match exactly and the view must be shown,
        // so hidden copies of a label are skipped.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
