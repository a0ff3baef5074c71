/*
 * Robolectric tests of CertManagerActivity's certificate list. setUp starts the backend, adds the
 * user and signs in through CertSessions. Each test seeds server state with CertSessions and
 * CertEndpoints (apply, approve, refuse, status changes), builds the screen, finds the tab with
 * tab(), and reads rows with row(), which forces a layout so view holders exist.
 * installFromTheList runs the shared approve, download and PIN path and leaves the screen and tab
 * in fields; the status tests then refetch with getCertData(true) and press the offered action.
 * Outcomes are checked on the list, on the server, and in StandInCa.running() for what the key SDK
 * holds.
 */
package com.ixsanix.jshlht.view.activity;

import static com.ixsanix.jshlht.Screens.binding;
import static com.ixsanix.jshlht.Screens.nextStarted;
import static com.ixsanix.jshlht.Screens.startBackend;
import static com.ixsanix.jshlht.Screens.stopBackend;
import static com.ixsanix.jshlht.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.adapter.ViewHolder;
import com.ixsanix.jshlht.databinding.ActivityCertDetailBinding;
import com.ixsanix.jshlht.databinding.FragmentCertBinding;
import com.ixsanix.jshlht.databinding.PinSheetDialogBinding;
import com.ixsanix.jshlht.databinding.ViewCertItemBinding;
import com.ixsanix.jshlht.view.fragment.CertFragment;
import com.ixsanix.jshlht.widget.SheetPinDialog;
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

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ca.evvavel.CertManager;

/** The certificate list: an application listed in its tab, downloaded and installed under its PIN once approved. */
@RunWith(RobolectricTestRunner.class)
public class CertManagerActivityTest {

    /**
     * PHONE is the signed-in account. PIN protects the key pair made by applyWithKeyPair and must
     * be typed again on install.
     */
    private static final String PHONE = "13800000002";
    private static final String PIN = "246810";

    /**
     * Set only by installFromTheList. The status and detail tests call it first and then use these
     * fields.
     */
    private CertManagerActivity screen;
    private FragmentCertBinding person;

    @Before
    public void setUp() {
        startBackend();
        StandInServer.addUser(PHONE, "Passw0rd!", "Zhang San", "110101199003074514", "zs@example.com");
        CertSessions.signIn(PHONE);
    }

    @After
    public void tearDown() {
        stopBackend();
    }

    @Test
    public void applicationUnderReviewShowsInThePersonalTabOnly() throws Exception {
        // Leaves one application for PHONE under review, protected by PIN.
        CertSessions.applyWithKeyPair(PHONE, PIN);

        CertManagerActivity screen = Robolectric.buildActivity(CertManagerActivity.class).setup().get();
        FragmentCertBinding person = binding(tab(screen, "1"));
        // Tab "2" is the enterprise tab. A personal application must not appear there, so it shows
        // its no-data view.
        FragmentCertBinding company = binding(tab(screen, "2"));
        waitFor(() -> person.certList.getVisibility() == View.VISIBLE);

        ViewCertItemBinding row = row(person, 0);
        assertEquals(screen.getString(R.string.cert_status_init), row.tvCertStatus.getText().toString());
        // While an application is under review, the download action stays hidden.
        assertEquals(View.GONE, row.tvDownloadCert.getVisibility());
        assertEquals(1, person.certList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, company.noDataView.noDataView.getVisibility());
    }

    @Test
    public void approvedApplicationDownloadsAndInstallsUnderItsPin() throws Exception {
        String applyId = CertSessions.applyWithKeyPair(PHONE, PIN);
        // Approval moves the application to awaiting download, which the list shows as
        // cert_status_download with the download action visible.
        CertEndpoints.approve(applyId, false);

        CertManagerActivity screen = Robolectric.buildActivity(CertManagerActivity.class).setup().get();
        FragmentCertBinding person = binding(tab(screen, "1"));
        waitFor(() -> person.certList.getVisibility() == View.VISIBLE);
        ViewCertItemBinding row = row(person, 0);
        assertEquals(screen.getString(R.string.cert_status_download), row.tvCertStatus.getText().toString());
        assertEquals(View.VISIBLE, row.tvDownloadCert.getVisibility());

        // Lets pending main-looper work run for up to a second before the click, as the other
        // clicks in this file do.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        row.tvDownloadCert.performClick();
        // Download asks for the PIN; typePin waits for the SheetPinDialog and enters it.
        typePin(PIN);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.getString(R.string.cert_install_done), ShadowToast.getTextOfLatestToast());

        // the server lists the installed pair, the key SDK holds it in the application's container,
        // and the application is no longer listed
        List<JsonObject> certs = CertSessions.certsOf(PHONE);
        // The server lists two certificates after install. The detail test shows entry 0 is the
        // signing certificate and entry 1 the encryption one.
        assertEquals(2, certs.size());
        String serial = certs.get(0).get("certSN").getAsString();
        // The key SDK holds the signing certificate in the container named on the application.
        assertEquals(CertEndpoints.application(applyId).get("containerName").getAsString(),
                StandInCa.running().get(serial).containerName);
        // After install the application is marked done on the server.
        assertEquals(CertEndpoints.STATUS_DONE, CertEndpoints.application(applyId).get("applyStatus").getAsString());

        // Row 0 changes from the application to the installed certificate, shown by its signing
        // serial.
        waitFor(() -> serial.equals(text(row(person, 0).tvSignCertSerial)));
        ViewCertItemBinding installed = row(person, 0);
        assertEquals(serial, installed.tvSignCertSerial.getText().toString());
        assertEquals(screen.getString(R.string.cert_status_normal), installed.tvCertStatus.getText().toString());
    }

    @Test
    public void approvedFreezeFreezesTheInstalledCertificate() throws Exception {
        String serial = installFromTheList();

        // a freeze approved at the counter: the list offers Freeze; the key SDK and the server freeze it
        CertEndpoints.approveStatusChange(serial, CertEndpoints.APPLY_FREEZE);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // getCertData(true) fetches the list again; only then does the row offer the freeze
        // action.
        screen.getCertData(true);
        waitFor(() -> row(person, 0).tvFrozenCert.getVisibility() == View.VISIBLE);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        row(person, 0).tvFrozenCert.performClick();
        waitFor(() -> screen.getString(R.string.cert_freeze_success).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(screen.getString(R.string.cert_freeze_success), ShadowToast.getTextOfLatestToast());
        // The freeze must take effect both on the server's record and in the key SDK's copy.
        assertEquals(StandInCa.FROZEN, CertSessions.certsOf(PHONE).get(0).get("certStatus").getAsString());
        assertEquals(StandInCa.FROZEN, StandInCa.running().get(serial).status);
        // The row's status text follows once the list has refreshed.
        waitFor(() -> screen.getString(R.string.cert_status_frozen).equals(text(row(person, 0).tvCertStatus)));
        assertEquals(screen.getString(R.string.cert_status_frozen), text(row(person, 0).tvCertStatus));
    }

    @Test
    public void installedCertificateShowsItsDetailFromTheKeySdk() throws Exception {
        String serial = installFromTheList();

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The detail action starts CertDetailActivity, which is built from the started intent.
        row(person, 0).tvCertDetail.performClick();
        Intent toDetail = nextStarted(screen);
        assertEquals(CertDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        CertDetailActivity detail = Robolectric.buildActivity(CertDetailActivity.class, toDetail).setup().get();
        ActivityCertDetailBinding views = binding(detail);
        // the issuer is read from the certificate the key SDK holds in the container
        waitFor(() -> "Stand-in CA".equals(text(views.tvCertIssuer)));

        // The detail shows both serials: the signing one from list entry 0 and the encryption one
        // from entry 1.
        assertEquals(serial, text(views.tvSignCertSerial));
        assertEquals(CertSessions.certsOf(PHONE).get(1).get("certSN").getAsString(), text(views.tvEncCertSerial));
        assertEquals("Stand-in CA", text(views.tvCertIssuer));
        // The message shows the actual certificate name if the user's name is missing from it.
        assertTrue(text(views.tvCertName), text(views.tvCertName).contains("Zhang San"));
        assertEquals("SM2", text(views.tvCertAlgorithm));
    }

    @Test
    public void refusedApplicationIsHiddenFromTheList() throws Exception {
        String applyId = CertSessions.applyWithKeyPair(PHONE, PIN);
        // Refusal carries a reason text; the list then offers delete on the row.
        CertEndpoints.refuse(applyId, "材料不清晰");

        CertManagerActivity screen = Robolectric.buildActivity(CertManagerActivity.class).setup().get();
        FragmentCertBinding person = binding(tab(screen, "1"));
        waitFor(() -> person.certList.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, row(person, 0).tvDeleteCert.getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        row(person, 0).tvDeleteCert.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The OK button is found by its label anywhere in the confirmation dialog's view tree.
        View ok = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.ok));
        assertNotNull(ok);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ok.performClick();
        waitFor(() -> screen.getString(R.string.delete_cert_success).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(screen.getString(R.string.delete_cert_success), ShadowToast.getTextOfLatestToast());
        // the list is fetched again from the server, which no longer lists the record
        waitFor(() -> person.noDataView.noDataView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, person.noDataView.noDataView.getVisibility());
    }

    @Test
    public void wrongPinOnInstallIsRefusedAndNothingIsListed() throws Exception {
        String applyId = CertSessions.applyWithKeyPair(PHONE, PIN);
        CertEndpoints.approve(applyId, false);

        CertManagerActivity screen = Robolectric.buildActivity(CertManagerActivity.class).setup().get();
        FragmentCertBinding person = binding(tab(screen, "1"));
        waitFor(() -> person.certList.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, row(person, 0).tvDownloadCert.getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        row(person, 0).tvDownloadCert.performClick();
        // A PIN other than the one the key pair was made under.
        typePin("135799");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Any toast ends the wait, but it must not be the install-done message.
        assertNotEquals(screen.getString(R.string.cert_install_done), ShadowToast.getTextOfLatestToast());

        // A refused PIN installs nothing, and the application stays awaiting download.
        assertTrue(CertSessions.certsOf(PHONE).isEmpty());
        assertEquals(CertEndpoints.STATUS_TO_DOWNLOAD, CertEndpoints.application(applyId).get("applyStatus").getAsString());
    }

    @Test
    public void approvedUnfreezeMakesTheFrozenCertificateNormalAgain() throws Exception {
        String serial = installFromTheList();
        // frozen at the counter, then an unfreeze approved: the list offers Unfreeze
        CertEndpoints.setCertStatus(serial, StandInCa.FROZEN);
        CertEndpoints.approveStatusChange(serial, CertEndpoints.APPLY_UNFREEZE);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Refetches so the row offers the unfreeze action.
        screen.getCertData(true);
        waitFor(() -> row(person, 0).tvUnfrozenCert.getVisibility() == View.VISIBLE);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        row(person, 0).tvUnfrozenCert.performClick();

        // the list is fetched again and shows it valid, as the server and the key SDK now hold it
        waitFor(() -> screen.getString(R.string.cert_status_normal).equals(text(row(person, 0).tvCertStatus)));
        // Once the certificate is back to normal, the unfreeze action is hidden.
        assertEquals(View.GONE, row(person, 0).tvUnfrozenCert.getVisibility());
        assertEquals(StandInCa.NORMAL, CertSessions.certsOf(PHONE).get(0).get("certStatus").getAsString());
        assertEquals(StandInCa.NORMAL, StandInCa.running().get(serial).status);
    }

    @Test
    public void approvedRevocationRevokesTheCertificateFromTheList() throws Exception {
        String serial = installFromTheList();
        // The revocation is approved on the server; the row's revoke action performs it after a
        // refetch.
        CertEndpoints.approveStatusChange(serial, CertEndpoints.APPLY_REVOKE);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        screen.getCertData(true);
        waitFor(() -> row(person, 0).tvRevokeCert.getVisibility() == View.VISIBLE);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        row(person, 0).tvRevokeCert.performClick();
        waitFor(() -> screen.getString(R.string.cert_revoke_success).equals(ShadowToast.getTextOfLatestToast()));

        // revoked with the key SDK's signature on the server, in the key SDK, and on the list
        assertEquals(StandInCa.REVOKED, CertSessions.certsOf(PHONE).get(0).get("certStatus").getAsString());
        assertEquals(StandInCa.REVOKED, StandInCa.running().get(serial).status);
        waitFor(() -> screen.getString(R.string.cert_status_revoke).equals(text(row(person, 0).tvCertStatus)));
        // A revoked certificate's row offers delete, as a refused application's row does.
        assertEquals(View.VISIBLE, row(person, 0).tvDeleteCert.getVisibility());
    }

    // ---- helpers

    /** An approved application, opened on the list and installed under its PIN; returns the serial. */
    private String installFromTheList() throws Exception {
        String applyId = CertSessions.applyWithKeyPair(PHONE, PIN);
        CertEndpoints.approve(applyId, false);
        // Stored in the field, so the test calling this can keep using the same screen.
        screen = Robolectric.buildActivity(CertManagerActivity.class).setup().get();
        person = binding(tab(screen, "1"));
        waitFor(() -> person.certList.getVisibility() == View.VISIBLE);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        row(person, 0).tvDownloadCert.performClick();
        typePin(PIN);
        // Returns the signing serial once both the server and the row show the installed
        // certificate.
        return waitForInstalled(person);
    }

    /** Waits until the list shows the installed certificate; returns its serial. */
    private static String waitForInstalled(FragmentCertBinding person) throws Exception {
        // The server listing comes first. Its entry 0 is the signing certificate, whose serial the
        // row must then show.
        waitFor(() -> !CertSessions.certsOf(PHONE).isEmpty());
        String serial = CertSessions.certsOf(PHONE).get(0).get("certSN").getAsString();
        waitFor(() -> serial.equals(text(row(person, 0).tvSignCertSerial)));
        return serial;
    }

    /**
     * Finds the CertFragment whose "TYPE_KEY" argument equals type: "1" is the personal tab and
     * "2" the enterprise tab. Fails the test if there is none.
     */
    private static Fragment tab(CertManagerActivity screen, String type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof CertFragment && type.equals(f.requireArguments().getString("TYPE_KEY"))) {
                return f;
            }
        }
        throw new AssertionError("no tab " + type);
    }

    @SuppressWarnings("unchecked")
    private static ViewCertItemBinding row(FragmentCertBinding list, int position) {
        RecyclerView rv = list.certList;
        // Measures and lays out the list at exactly 1080 by 4000 on each call.
        // findViewHolderForAdapterPosition returns null for rows not laid out, and this gives room
        // for several rows to bind.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        ViewHolder<ViewCertItemBinding> holder = (ViewHolder<ViewCertItemBinding>) rv.findViewHolderForAdapterPosition(position);
        // On failure the message reports item count, child count, attachment and size, to show why
        // no holder was found.
        assertNotNull("no row " + position + " of " + rv.getAdapter().getItemCount() + ", children " + rv.getChildCount()
                + ", attached " + rv.isAttachedToWindow() + ", size " + rv.getWidth() + "x" + rv.getHeight(), holder);
        // The app's ViewHolder exposes the row's binding; the cast above assumes every row uses
        // ViewCertItemBinding.
        return holder.binding;
    }

    private static String text(TextView v) {
        return v.getText().toString();
    }

    /** Presses the PIN's digits on the dialog's keypad, then "complete". */
    static void typePin(String pin) throws Exception {
        // Waits until the latest dialog is a showing SheetPinDialog. The assertion after it lists
        // that dialog's texts if the wait gave up on some other dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SheetPinDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("latest dialog: " + dialog + " " + (dialog == null ? "" : find(dialog.getWindow().getDecorView())), dialog instanceof SheetPinDialog);
        // The keypad is reached through SheetPinDialog's private binding field, read by
        // reflection.
        Field f = SheetPinDialog.class.getDeclaredField("binding");
        f.setAccessible(true);
        PinSheetDialogBinding pad = (PinSheetDialogBinding) f.get(dialog);
        String complete = RuntimeEnvironment.getApplication().getString(R.string.complete);
        // Presses each character's key in order, then the key labeled with R.string.complete.
        for (char c : pin.toCharArray()) {
            key(pad.keyboardRv, String.valueOf(c));
        }
        key(pad.keyboardRv, complete);
    }

    private static void key(RecyclerView keys, String label) {
        // Lays out the keypad at exactly 1080 by 2000 before each search, so all keys exist as
        // children.
        keys.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        keys.layout(0, 0, 1080, 2000);
        for (int i = 0; i < keys.getChildCount(); i++) {
            // Each child's subtree is searched, since a key's label may sit inside a container
            // rather than on the child itself.
            View key = find(keys.getChildAt(i), label);
            if (key != null) {
                // Pending main-looper work runs for up to a second before each press.
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                key.performClick();
                return;
            }
        }
        throw new AssertionError("no key " + label);
    }

    /**
     * Joins the text of every TextView under v, depth-first, each followed by '|'. It is used only
     * to build failure messages.
     */
    private static String find(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(find(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /**
     * Depth-first search for the first TextView whose text equals label, checking v before its
     * children. Returns null when none matches, so callers decide how to fail.
     */
    private static View find(View v, String label) {
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
