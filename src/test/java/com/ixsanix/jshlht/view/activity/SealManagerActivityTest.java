/*
 * Checks the seal manager screen with two of the signed-in user's certificates on the server. It
 * lists seals grouped per certificate in person and enterprise tabs, shows an empty view when
 * there are none, and deletes a seal only after the risk notice's countdown and confirm. open
 * builds the screen and waits until the person tab has loaded, while tab, row, text and click
 * reach into its fragments and lists. PHONE, cert and click are package-visible and are also used
 * by SealMakingFlowTest.
 */
package com.ixsanix.jshlht.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static com.ixsanix.jshlht.Screens.binding;
import static com.ixsanix.jshlht.Screens.startBackend;
import static com.ixsanix.jshlht.Screens.stopBackend;
import static com.ixsanix.jshlht.Screens.waitFor;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.FragmentSealBinding;
import com.ixsanix.jshlht.entity.CertificateInfo;
import com.ixsanix.jshlht.view.fragment.SealFragment;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** Job 1 and 2 of the seals: the seals of my certificates, per certificate and tab, and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class SealManagerActivityTest {

    /**
     * Also used by SealMakingFlowTest, which registers and signs in the same phone.
     */
    static final String PHONE = "13800000002";
    static final String PERSON_SN = "5A0001";
    static final String ENTERPRISE_SN = "5A0002";

    /**
     * Parsed from the server's certificate records in setUp and passed to the screen by open.
     */
    private CertificateInfo personCert;
    private CertificateInfo enterpriseCert;

    @Before
    public void setUp() {
        startBackend();
        StandInServer.addUser(PHONE, "Passw0rd!", "Zhang San", "110101199003074514", "zs@example.com");
        AppSettings.getInstance().saveAccount(PHONE);
        String token = SealTestSetup.signIn(PHONE);
        AppSettings.getInstance().saveToken(token);
        HttpHelper.setAuthToken(token);
        // Each certificate is added on the server and also parsed into CertificateInfo, so the
        // screen's intent carries the same records the server holds.
        personCert = cert(SealTestSetup.addCert(PHONE, PERSON_SN, "1", "CN=Zhang San,C=CN"));
        enterpriseCert = cert(SealTestSetup.addCert(PHONE, ENTERPRISE_SN, "2", "CN=Acme Trading,O=Acme Trading,C=CN"));
    }

    @After
    public void tearDown() {
        HttpHelper.setAuthToken(null);
        stopBackend();
    }

    @Test
    public void sealsShowGroupedPerCertificateInThePersonAndEnterpriseTabs() throws InterruptedException {
        // Two person seals on one certificate and one enterprise seal, with types "2", "3" and
        // "1", all under supplier SUP01.
        SealEndpoints.addSeal(PERSON_SN, "Zhang San", "2", "SUP01");
        SealEndpoints.addSeal(PERSON_SN, "Zhang San writes", "3", "SUP01");
        SealEndpoints.addSeal(ENTERPRISE_SN, "Acme seal", "1", "SUP01");

        SealManagerActivity manager = open();
        FragmentSealBinding person = tab(manager, SealManagerActivity.PERSON_SEAL);
        FragmentSealBinding enterprise = tab(manager, SealManagerActivity.ENTERPRISE_SEAL);

        assertEquals(View.VISIBLE, person.sealDataRv.getVisibility());
        // The person tab has one row although two seals exist, because rows are per certificate,
        // not per seal.
        assertEquals(1, person.sealDataRv.getAdapter().getItemCount());
        assertEquals("SN:" + PERSON_SN, text(row(person.sealDataRv, 0), R.id.tv_sn));
        assertEquals(1, enterprise.sealDataRv.getAdapter().getItemCount());
        assertEquals("SN:" + ENTERPRISE_SN, text(row(enterprise.sealDataRv, 0), R.id.tv_sn));
    }

    @Test
    public void noSealsShowTheEmptyView() throws InterruptedException {
        SealManagerActivity manager = open();
        FragmentSealBinding person = tab(manager, SealManagerActivity.PERSON_SEAL);

        assertEquals(View.VISIBLE, person.noDataLayout.noDataView.getVisibility());
        assertEquals(View.GONE, person.sealDataRv.getVisibility());
    }

    @Test
    public void deletingASealAfterTheRiskNoticeRemovesItOnTheServerAndFromTheList() throws InterruptedException {
        SealEndpoints.addSeal(PERSON_SN, "Zhang San", "2", "SUP01");
        SealEndpoints.addSeal(PERSON_SN, "Zhang San writes", "3", "SUP01");
        SealManagerActivity manager = open();
        FragmentSealBinding person = tab(manager, SealManagerActivity.PERSON_SEAL);

        // Tapping the row's detail opens a dialog that lists that certificate's seals.
        click(row(person.sealDataRv, 0).findViewById(R.id.tv_sealDetail));
        RecyclerView seals = ShadowDialog.getLatestDialog().findViewById(R.id.common_list);
        // Lets the dialog's list fill before its count is read.
        ShadowLooper.idleMainLooper();
        assertEquals(2, seals.getAdapter().getItemCount());
        // Deletes the seal in the first row; the asserts below expect "Zhang San writes" to be the
        // one left.
        click(row(seals, 0).findViewById(R.id.iv_delete));
        Dialog risk = ShadowDialog.getLatestDialog();
        View confirm = risk.findViewById(R.id.btnConfirm);
        // the confirm button waits out the countdown of the risk notice
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        confirm.performClick();
        // The delete is confirmed first on the server, then in the dialog's list, since each may
        // update at a different time.
        waitFor(() -> SealEndpoints.sealsOf(PERSON_SN).size() == 1);

        assertEquals(1, SealEndpoints.sealsOf(PERSON_SN).size());
        assertEquals("Zhang San writes", SealEndpoints.sealsOf(PERSON_SN).get(0).get("sealName").getAsString());
        waitFor(() -> seals.getAdapter().getItemCount() == 1);
        assertEquals(1, seals.getAdapter().getItemCount());
        assertEquals(manager.getString(R.string.revoke_success), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The app gives the user no reason to fill in (it sends a fixed one): what stands before a
     * delete is the risk notice. Its confirm waits out the countdown, and cancelling sends nothing.
     */
    @Test
    public void noSealIsDeletedUnlessTheRiskNoticeIsConfirmedAfterItsCountdown() throws InterruptedException {
        SealEndpoints.addSeal(PERSON_SN, "Zhang San", "2", "SUP01");
        SealManagerActivity manager = open();
        FragmentSealBinding person = tab(manager, SealManagerActivity.PERSON_SEAL);

        click(row(person.sealDataRv, 0).findViewById(R.id.tv_sealDetail));
        RecyclerView seals = ShadowDialog.getLatestDialog().findViewById(R.id.common_list);
        click(row(seals, 0).findViewById(R.id.iv_delete));
        Dialog risk = ShadowDialog.getLatestDialog();
        // Two seconds into the countdown, confirm is still disabled.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(risk.findViewById(R.id.btnConfirm).isEnabled());
        click(risk.findViewById(R.id.btnCancel));

        assertFalse(risk.isShowing());
        // Cancelling leaves the seal on the server and its row in the list.
        assertEquals(1, SealEndpoints.sealsOf(PERSON_SN).size());
        assertEquals(1, seals.getAdapter().getItemCount());
    }

    static CertificateInfo cert(JsonObject record) {
        // Gson maps the server record onto CertificateInfo by field name.
        return new Gson().fromJson(record, CertificateInfo.class);
    }

    private SealManagerActivity open() throws InterruptedException {
        ArrayList<CertificateInfo> certs = new ArrayList<>();
        certs.add(personCert);
        certs.add(enterpriseCert);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SealManagerActivity.class);
        intent.putParcelableArrayListExtra("cert_list", certs);
        SealManagerActivity manager = Robolectric.buildActivity(SealManagerActivity.class, intent).setup().get();
        // The load counts as done once the person tab shows either its list or its empty view.
        FragmentSealBinding person = tab(manager, SealManagerActivity.PERSON_SEAL);
        waitFor(() -> person.sealDataRv.getVisibility() == View.VISIBLE
                || person.noDataLayout.noDataView.getVisibility() == View.VISIBLE);
        return manager;
    }

    static FragmentSealBinding tab(SealManagerActivity manager, String type) {
        for (Fragment f : manager.getSupportFragmentManager().getFragments()) {
            // Tabs are SealFragments told apart by their type_key argument; no match fails with
            // the type name.
            if (f instanceof SealFragment && type.equals(f.getArguments().getString("type_key"))) {
                return binding(f);
            }
        }
        throw new AssertionError("no tab " + type);
    }

    static View row(RecyclerView list, int position) {
        // Measures the list at width 1080 with height at most 1920 and lays it out, so
        // RecyclerView creates holders. A position that was not laid out gives null and fails the
        // assert.
        ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(View view) {
        // Idles one second before the click so pending posts run, then drains the looper so the
        // click's effects are in place for the next assert.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
