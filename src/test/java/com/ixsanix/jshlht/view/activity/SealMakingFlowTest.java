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

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivityCertSelectionBinding;
import com.ixsanix.jshlht.databinding.ActivityChooseSealSupplierBinding;
import com.ixsanix.jshlht.databinding.ActivitySealMakingBinding;
import com.ixsanix.jshlht.databinding.ActivitySealTemplateBinding;
import com.ixsanix.jshlht.databinding.ActivitySignaturePadBinding;
import com.ixsanix.jshlht.entity.CertificateInfo;
import com.ixsanix.standin.server.SealEndpoints;
import com.ixsanix.standin.server.SealTestSetup;
import com.ixsanix.standin.server.StandInServer;
import com.valnotia.helper.AppSettings;
import com.valnotia.helper.HttpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Jobs 3 to 7 of the seals: pick the certificate, choose supplier, type and method, make the
 * picture (template stamp, handwriting), then name and submit the seal, which the server then holds.
 */
@RunWith(RobolectricTestRunner.class)
public class SealMakingFlowTest {

    private static final String PERSON_SN = "5B0001";
    private static final String ENTERPRISE_SN = "5B0002";
    private static final String SUPPLIER = "标准电子印章服务";

    @Before
    public void setUp() {
        startBackend();
        StandInServer.addUser(PHONE, "Passw0rd!", "Zhang San", "110101199003074514", "zs@example.com");
        AppSettings.getInstance().saveAccount(PHONE);
        String token = SealTestSetup.signIn(PHONE);
        AppSettings.getInstance().saveToken(token);
        HttpHelper.setAuthToken(token);
    }

    @After
    public void tearDown() {
        HttpHelper.setAuthToken(null);
        stopBackend();
    }

    @Test
    public void aTemplateStampMadeForAPersonalCertificateIsSubmittedAndKept() throws InterruptedException {
        CertificateInfo person = cert(SealTestSetup.addCert(PHONE, PERSON_SN, "1", "CN=Zhang San,C=CN"));
        SealSupplierTypeActivity chooser = chooseFor(person, "Personal seal");
        ActivityChooseSealSupplierBinding choice = binding(chooser);
        click(choice.btnConfirm);
        clickText(chooser.getString(R.string.template_make_seal));

        SealTemplateActivity template = Robolectric.buildActivity(SealTemplateActivity.class,
                nextStarted(chooser)).setup().get();
        ActivitySealTemplateBinding stamp = binding(template);
        stamp.etSealName.setText("");
        click(stamp.btnGenerate);
        // empty stamp text: a prompt, and nothing to submit yet
        assertEquals(template.getString(R.string.please_input_name), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, stamp.btnConfirm.getVisibility());
        stamp.etSealName.setText("张三");
        click(stamp.btnGenerate);
        assertEquals(View.VISIBLE, stamp.btnConfirm.getVisibility());
        drawOnScreen(stamp.sealView);
        click(stamp.btnConfirm);

        submit(template, "张三的印章");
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
        clickText(chooser.getString(R.string.handwriten_signature));

        SignaturePadActivity padScreen = Robolectric.buildActivity(SignaturePadActivity.class,
                nextStarted(chooser)).setup().get();
        ActivitySignaturePadBinding pad = binding(padScreen);
        // an empty pad offers nothing to save
        assertFalse(pad.saveTv.isEnabled());
        draw(pad.signaturePad);
        assertTrue(pad.saveTv.isEnabled());
        click(pad.saveTv);

        submit(padScreen, "张三签名");
        List<JsonObject> seals = SealEndpoints.sealsOf(PERSON_SN);
        assertEquals(1, seals.size());
        assertEquals("3", seals.get(0).get("sealType").getAsString());
    }

    @Test
    public void anEnterpriseSealTypeIsRefusedWithoutASealRight() throws InterruptedException {
        CertificateInfo enterprise = cert(SealTestSetup.addCert(PHONE, ENTERPRISE_SN, "2",
                "CN=Acme Trading,O=Acme Trading,C=CN"));
        SealSupplierTypeActivity chooser = chooseFor(enterprise, "Enterprise seal");
        ActivityChooseSealSupplierBinding choice = binding(chooser);

        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                chooser.getString(R.string.i_know)) != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", choice.tvSealType.getText().toString());
        click(choice.btnConfirm);
        assertEquals(chooser.getString(R.string.choose_seal_type_please), ShadowToast.getTextOfLatestToast());
    }

    /**
     * From the seal list's "apply" menu to the certificate choice and on to the supplier screen,
     * where the supplier and the seal type (by its label) are chosen.
     */
    private SealSupplierTypeActivity chooseFor(CertificateInfo cert, String sealTypeLabel) throws InterruptedException {
        boolean personal = "1".equals(cert.getUserType());
        ArrayList<CertificateInfo> certs = new ArrayList<>();
        certs.add(cert);
        Intent toManager = new Intent().putParcelableArrayListExtra("cert_list", certs);
        toManager.setClassName("com.ixsanix.jshlht", SealManagerActivity.class.getName());
        SealManagerActivity manager = Robolectric.buildActivity(SealManagerActivity.class, toManager).setup().get();
        manager.onRightClick(null);
        clickText(manager.getString(personal ? R.string.apply_person_seal : R.string.apply_ent_seal));

        CertSelectionActivity selection = Robolectric.buildActivity(CertSelectionActivity.class,
                nextStarted(manager)).setup().get();
        click(((ActivityCertSelectionBinding) binding(selection)).btnConfirm);

        SealSupplierTypeActivity chooser = Robolectric.buildActivity(SealSupplierTypeActivity.class,
                nextStarted(selection)).setup().get();
        ActivityChooseSealSupplierBinding choice = binding(chooser);
        assertEquals(cert.getCertSN(), choice.tvCertSn.getText().toString());
        click(choice.tvSealSupplier);
        waitFor(() -> dialogHas(SUPPLIER));
        clickText(SUPPLIER);
        assertEquals(SUPPLIER, choice.tvSealSupplier.getText().toString());
        click(choice.tvSealType);
        clickText(sealTypeLabel);
        return chooser;
    }

    /** On SealMakingActivity, started from the screen before: names the seal and submits it. */
    private static void submit(Activity before, String sealName) throws InterruptedException {
        Intent toMaking = nextStarted(before);
        assertEquals(SealMakingActivity.class.getName(), toMaking.getComponent().getClassName());
        SealMakingActivity making = Robolectric.buildActivity(SealMakingActivity.class, toMaking).setup().get();
        ActivitySealMakingBinding form = binding(making);
        form.etSealName.setText(sealName);
        click(form.btnConfirm);
        waitFor(making::isFinishing);
        assertTrue(making.isFinishing());
        assertEquals(making.getString(R.string.submit_success), ShadowToast.getTextOfLatestToast());
    }

    /** What the screen's drawing pass does (Robolectric draws nothing by itself). */
    private static void drawOnScreen(View view) {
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
        long t = SystemClock.uptimeMillis();
        float w = pad.getWidth() > 0 ? pad.getWidth() : 300;
        float h = pad.getHeight() > 0 ? pad.getHeight() : 200;
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.2f, h * 0.3f, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE,
                    w * (0.2f + i * 0.05f), h * (0.3f + i * 0.03f), 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, w * 0.7f, h * 0.6f, 0));
        ShadowLooper.idleMainLooper();
    }

    private static boolean dialogHas(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && find(layout(d), text) != null;
    }

    /** Taps the row or button showing this text in the dialog on top. */
    private static void clickText(String text) {
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Dialog d = ShadowDialog.getLatestDialog();
        View v = find(layout(d), text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on the dialog");
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View layout(Dialog d) {
        View root = d.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    private static View find(View v, String text) {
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
