/*
 * Drives the company rights screens end to end under Robolectric, against the backend that
 * startBackend brings up for each test and stopBackend ends. setUp registers two accounts, creates
 * a company owned by ADMIN with MEMBER in it, and signs MEMBER in. Each test then calls
 * CompanySessions.signIn for whichever account acts next before opening a screen. The private
 * helpers chain screens the same way every time: click a view, take the intent the current
 * activity started through nextStarted, and build the next activity from that intent. Each outcome
 * is checked both on screen and through CompanySessions.rights, which returns an empty string
 * while the member holds no right.
 */
package com.ixsanix.jshlht.view.activity;

import static com.ixsanix.jshlht.Screens.binding;
import static com.ixsanix.jshlht.Screens.fragment;
import static com.ixsanix.jshlht.Screens.nextStarted;
import static com.ixsanix.jshlht.Screens.startBackend;
import static com.ixsanix.jshlht.Screens.stopBackend;
import static com.ixsanix.jshlht.Screens.waitFor;
import static com.ixsanix.jshlht.view.activity.CompanyScreens.click;
import static com.ixsanix.jshlht.view.activity.CompanyScreens.confirmDialog;
import static com.ixsanix.jshlht.view.activity.CompanyScreens.dialogText;
import static com.ixsanix.jshlht.view.activity.CompanyScreens.row;
import static com.ixsanix.jshlht.view.activity.CompanyScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivityCertAuthBinding;
import com.ixsanix.jshlht.databinding.ActivityCompanyAuditDetailBinding;
import com.ixsanix.jshlht.databinding.ActivityCompanyAuditsManagementBinding;
import com.ixsanix.jshlht.databinding.ActivityCompanyAuthApplyManagementBinding;
import com.ixsanix.jshlht.databinding.ActivityCompanyMemberAuthApplyDetailBinding;
import com.ixsanix.jshlht.databinding.ActivityCompanyMemberDetailBinding;
import com.ixsanix.jshlht.databinding.ActivityPlatformBinding;
import com.ixsanix.jshlht.databinding.ActivitySealAuthBinding;
import com.ixsanix.jshlht.databinding.FragmentCompanyAuditsHisBinding;
import com.ixsanix.jshlht.entity.CompanyInfo;
import com.ixsanix.jshlht.view.fragment.CompanyAuditHisFragment;
import com.ixsanix.standin.server.CompanyEndpoints;
import com.ixsanix.standin.server.CompanySessions;
import com.ixsanix.standin.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Rights of a company member: an administrator grants certificate or seal rights from the member's
 * detail; a member asks for rights, sees the request, and an administrator approves or refuses it.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyRightsTest {

    /**
     * ADMIN owns the company created in setUp, so it is the account that grants rights and decides
     * requests.
     */
    private static final String ADMIN = "13800000012";
    /**
     * MEMBER is the account whose rights every test grants, requests or checks.
     */
    private static final String MEMBER = "13800000011";

    /**
     * Built by hand with the same id, name and code the backend received, so it can be passed as
     * the "company_info" extra to the request and audit lists.
     */
    private CompanyInfo alpha;
    /**
     * The value signIn(MEMBER) returns; memberDetail passes it as "company_user_id", so every
     * detail screen opened here shows MEMBER, whoever is signed in.
     */
    private String memberId;

    @Before
    public void setUp() {
        // The backend has to run before addUser and addCompany can register anything.
        startBackend();
        StandInServer.addUser(MEMBER, "Passw0rd!", "Zhang San", "110101199003074514", "zs@example.com");
        StandInServer.addUser(ADMIN, "Passw0rd!", "Li Si", "110101198501011239", "ls@example.com");
        alpha = new CompanyInfo();
        // addCompany returns the new company's id, which addMember, rights and the CompanyInfo
        // extras all need.
        alpha.setId(CompanyEndpoints.addCompany(ADMIN, "Alpha Co", "91320100123456788C"));
        alpha.setName("Alpha Co");
        alpha.setSocialCreditCode("91320100123456788C");
        CompanyEndpoints.addMember(alpha.getId(), MEMBER);
        // MEMBER stays the signed-in account unless a test signs in again, and requestCertRights
        // relies on that; tests acting as ADMIN sign in first.
        memberId = CompanySessions.signIn(MEMBER);
    }

    @After
    public void tearDown() {
        stopBackend();
    }

    @Test
    public void anAdministratorGrantsCertificateRightsAndTheDetailShowsThem() throws InterruptedException {
        CompanySessions.signIn(ADMIN);
        // false is the flag used when the administrator opens the detail; requestCertRights passes
        // true when MEMBER opens his own.
        CompanyMemberDetailActivity detail = memberDetail(false);
        ActivityCompanyMemberDetailBinding views = binding(detail);

        CompanyCertAuthActivity grant = certRightsWithTimeRange(detail);
        ActivityCertAuthBinding grantViews = binding(grant);
        // The platform at position 0 is the one the rights string later reports as P001.
        pickPlatform(grant, grantViews.tvChoosePlatform, 0);
        click(grantViews.btnAuth);

        String yes = detail.getString(R.string.string_yes);
        // The detail shows the new right only after the grant's reply comes back, so the test
        // waits for the text before asserting it.
        waitFor(() -> yes.contentEquals(views.tvCertGrant.getText()));
        assertEquals(yes, views.tvCertGrant.getText().toString());
        // The backend reports the right as its kind followed by the platform code.
        assertEquals("cert P001", CompanySessions.rights(alpha.getId(), MEMBER));
    }

    @Test
    public void anAdministratorGrantsSealRightsAndTheDetailShowsThem() throws InterruptedException {
        CompanySessions.signIn(ADMIN);
        CompanyMemberDetailActivity detail = memberDetail(false);
        ActivityCompanyMemberDetailBinding views = binding(detail);

        // tvSealAuth opens the seal rights screen; tbSealAuth then switches the right on before a
        // seal type is picked.
        click(views.tvSealAuth);
        CompanySealAuthActivity grant = Robolectric.buildActivity(CompanySealAuthActivity.class, nextStarted(detail))
                .setup().get();
        ActivitySealAuthBinding grantViews = binding(grant);
        click(grantViews.tbSealAuth);
        assertEquals("企业公章", text(row(grantViews.rvSealTypes, 0), R.id.tv_Name));
        click(row(grantViews.rvSealTypes, 0));
        pickTimeRange(grantViews.startTimeLayout, grantViews.endTimeLayout);
        // Position 1 this time, which the rights string reports as P002.
        pickPlatform(grant, grantViews.tvChoosePlatform, 1);
        click(grantViews.btnAuth);

        String yes = detail.getString(R.string.string_yes);
        // Only the first seal row, the type picked above, turns to yes; the second row staying no
        // shows that the grant went to that one type.
        waitFor(() -> yes.equals(text(row(views.rvSeal, 0), R.id.tv_sealGrant)));
        assertEquals(yes, text(row(views.rvSeal, 0), R.id.tv_sealGrant));
        assertEquals(detail.getString(R.string.string_no), text(row(views.rvSeal, 1), R.id.tv_sealGrant));
        assertEquals("seal1 P002", CompanySessions.rights(alpha.getId(), MEMBER));
    }

    @Test
    public void aMembersRightsRequestWaitsAndHeSeesItInHisRequests() throws InterruptedException {
        // requestCertRights runs as MEMBER, still signed in from setUp, on his own detail.
        CompanyMemberDetailActivity detail = requestCertRights();
        // his detail now leads to the waiting request and offers no new one
        ActivityCompanyMemberDetailBinding views = binding(detail);
        // With tvCertAuth hidden, no second request can be started while this one waits.
        assertEquals(View.GONE, views.tvCertAuth.getVisibility());
        // A waiting request grants nothing yet.
        assertEquals("", CompanySessions.rights(alpha.getId(), MEMBER));

        // The list row carries the waiting status text; inside the request detail the status reads
        // pending, and the requested certificate right shows yes.
        ActivityCompanyMemberAuthApplyDetailBinding request = ownRequest(
                detail.getString(R.string.company_audit_status_wait));
        assertEquals(detail.getString(R.string.pending_audit), request.tvAuditStatus.getText().toString());
        assertEquals(detail.getString(R.string.string_yes),
                request.viewAuthDetailLayout.tvCertGrant.getText().toString());
    }

    @Test
    public void anApprovedRequestGivesTheRightsAndTheHistoryRecordsIt() throws InterruptedException {
        requestCertRights();
        // decide signs ADMIN in and approves the single waiting request.
        CompanyAuditsActivity audits = decide(true);

        // Both approval and refusal end in the audit_finish toast, so the test waits for it before
        // reading the rights.
        waitFor(() -> audits.getString(R.string.audit_finish).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("cert P001", CompanySessions.rights(alpha.getId(), MEMBER));

        // The title bar's right view opens the audit history.
        click(((ActivityCompanyAuditsManagementBinding) binding(audits)).titleBar.getRightView());
        CompanyAuditHisActivity history = Robolectric.buildActivity(CompanyAuditHisActivity.class,
                nextStarted(audits)).setup().get();
        // The history adds its fragment after setup, so the test waits until the fragment manager
        // holds one before binding it.
        waitFor(() -> !history.getSupportFragmentManager().getFragments().isEmpty());
        FragmentCompanyAuditsHisBinding passed = binding(fragment(history, CompanyAuditHisFragment.class));
        // One decided request, made by Zhang San, is expected in the history list.
        waitFor(() -> passed.dataRv.getAdapter().getItemCount() == 1);
        assertEquals("Zhang San", text(row(passed.dataRv, 0), R.id.tv_name));
    }

    @Test
    public void aRefusedRequestGivesNoRightsAndTheMemberSeesTheRefusal() throws InterruptedException {
        // Kept only as a context for getString, since decide leaves ADMIN signed in.
        Activity start = requestCertRights();
        CompanyAuditsActivity audits = decide(false);

        waitFor(() -> audits.getString(R.string.audit_finish).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", CompanySessions.rights(alpha.getId(), MEMBER));

        // decide signed ADMIN in, so MEMBER has to sign in again to see his own requests.
        CompanySessions.signIn(MEMBER);
        ActivityCompanyMemberAuthApplyDetailBinding request = ownRequest(
                start.getString(R.string.company_auth_check_failed));
        assertEquals(start.getString(R.string.audit_reject), request.tvAuditStatus.getText().toString());
    }

    @Test
    public void aGrantWithoutPlatformOrSealTypeIsRefused() throws InterruptedException {
        CompanySessions.signIn(ADMIN);
        CompanyMemberDetailActivity detail = memberDetail(false);
        ActivityCompanyMemberDetailBinding views = binding(detail);

        // a certificate right with its time range but no platform
        CompanyCertAuthActivity cert = certRightsWithTimeRange(detail);
        // No platform was picked, so pressing btnAuth must only raise the please_choose_platform
        // toast.
        click(((ActivityCertAuthBinding) binding(cert)).btnAuth);
        assertEquals(cert.getString(R.string.please_choose_platform), ShadowToast.getTextOfLatestToast());

        // seal rights with time range and platform but no seal type
        click(views.tvSealAuth);
        CompanySealAuthActivity seal = Robolectric.buildActivity(CompanySealAuthActivity.class, nextStarted(detail))
                .setup().get();
        ActivitySealAuthBinding sealViews = binding(seal);
        click(sealViews.tbSealAuth);
        // The time range and platform are filled in but no seal type row is clicked, which leaves
        // the seal type as the only missing field.
        pickTimeRange(sealViews.startTimeLayout, sealViews.endTimeLayout);
        pickPlatform(seal, sealViews.tvChoosePlatform, 0);
        click(sealViews.btnAuth);
        assertEquals(seal.getString(R.string.please_select_seal_type), ShadowToast.getTextOfLatestToast());

        // Neither screen closes on a refused grant, and no right reaches the backend.
        assertTrue(!cert.isFinishing() && !seal.isFinishing());
        assertEquals("", CompanySessions.rights(alpha.getId(), MEMBER));
    }

    /** The member's detail, as the member list (or, for the member himself, his company row) opens it. */
    private CompanyMemberDetailActivity memberDetail(boolean fromMyJoin) throws InterruptedException {
        // company_id and company_user_id select whose detail is shown; from_my_join carries the
        // caller's flag.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyMemberDetailActivity.class)
                .putExtra("company_id", alpha.getId()).putExtra("company_user_id", memberId)
                .putExtra("company_user_type", "0").putExtra("from_my_join", fromMyJoin);
        CompanyMemberDetailActivity detail = Robolectric.buildActivity(CompanyMemberDetailActivity.class, intent)
                .setup().get();
        ActivityCompanyMemberDetailBinding views = binding(detail);
        // The member name arrives from the backend after setup, and waiting for it makes sure the
        // detail has loaded before callers click its views.
        waitFor(() -> "Zhang San".contentEquals(views.tvMemberName.getText()));
        assertEquals("Zhang San", views.tvMemberName.getText().toString());
        return detail;
    }

    /** Opens the certificate rights screen from the member detail, switches the right on and picks its time range. */
    private static CompanyCertAuthActivity certRightsWithTimeRange(CompanyMemberDetailActivity detail)
            throws InterruptedException {
        click(((ActivityCompanyMemberDetailBinding) binding(detail)).tvCertAuth);
        CompanyCertAuthActivity screen = Robolectric.buildActivity(CompanyCertAuthActivity.class, nextStarted(detail))
                .setup().get();
        ActivityCertAuthBinding views = binding(screen);
        // tbCertAuth switches the certificate right on; the time range is filled in after that.
        click(views.tbCertAuth);
        pickTimeRange(views.startTimeLayout, views.endTimeLayout);
        return screen;
    }

    /** The member asks for certificate rights (platform P001) from his detail; returns the detail. */
    private CompanyMemberDetailActivity requestCertRights() throws InterruptedException {
        CompanyMemberDetailActivity detail = memberDetail(true);
        CompanyCertAuthActivity ask = certRightsWithTimeRange(detail);
        ActivityCertAuthBinding views = binding(ask);
        pickPlatform(ask, views.tvChoosePlatform, 0);
        click(views.btnAuth);
        // After a request, the detail must both show the exist_pending_review popup and hide
        // tvCertAuth before the success toast is checked.
        String pending = detail.getString(R.string.exist_pending_review);
        // the detail shows the waiting request and hides the way to ask again
        waitFor(() -> pending.equals(dialogText())
                && ((ActivityCompanyMemberDetailBinding) binding(detail)).tvCertAuth.getVisibility() == View.GONE);
        assertEquals(detail.getString(R.string.string_success), ShadowToast.getTextOfLatestToast());
        assertEquals(pending, dialogText());
        return detail;
    }

    /** The member's own rights requests; checks the first row's state and opens its detail. */
    private ActivityCompanyMemberAuthApplyDetailBinding ownRequest(String rowState) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyAuthApplyManagerActivity.class)
                .putExtra("company_info", alpha);
        CompanyAuthApplyManagerActivity requests = Robolectric.buildActivity(CompanyAuthApplyManagerActivity.class,
                intent).setup().get();
        ActivityCompanyAuthApplyManagementBinding views = binding(requests);
        // The list loads asynchronously; exactly one row is expected because each test makes a
        // single request.
        waitFor(() -> views.dataRv.getAdapter().getItemCount() == 1);
        assertEquals(rowState, text(row(views.dataRv, 0), R.id.tv_status));
        // tv_audit on the row opens the request detail, which is built from the intent the list
        // started.
        click(row(views.dataRv, 0).findViewById(R.id.tv_audit));
        CompanyMemberAuthApplyDetailActivity detail = Robolectric.buildActivity(
                CompanyMemberAuthApplyDetailActivity.class, nextStarted(requests)).setup().get();
        return binding(detail);
    }

    /** The administrator opens the waiting rights request from his audits and approves or refuses it. */
    private CompanyAuditsActivity decide(boolean approve) throws InterruptedException {
        // The audits belong to the administrator, so decide signs ADMIN in whoever was signed in
        // before.
        CompanySessions.signIn(ADMIN);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyAuditsActivity.class)
                .putExtra("company_info", alpha);
        CompanyAuditsActivity audits = Robolectric.buildActivity(CompanyAuditsActivity.class, intent).setup().get();
        ActivityCompanyAuditsManagementBinding views = binding(audits);
        // The waiting request is the only row, and its tv_audit opens the audit detail.
        waitFor(() -> views.dataRv.getAdapter().getItemCount() == 1);
        click(row(views.dataRv, 0).findViewById(R.id.tv_audit));
        CompanyAuditDetailActivity detail = Robolectric.buildActivity(CompanyAuditDetailActivity.class,
                nextStarted(audits)).setup().get();
        ActivityCompanyAuditDetailBinding detailViews = binding(detail);
        String yes = detail.getString(R.string.string_yes);
        // The certificate grant reading yes shows that the request's content has loaded, so the
        // decision buttons act on that request.
        waitFor(() -> yes.contentEquals(detailViews.viewAuthDetailLayout.tvCertGrant.getText()));
        assertEquals(yes, detailViews.viewAuthDetailLayout.tvCertGrant.getText().toString());
        // btnCommit approves and btnReject refuses; either one opens a confirm popup, which
        // confirmDialog presses.
        click(approve ? detailViews.btnCommit : detailViews.btnReject);
        confirmDialog();
        return audits;
    }

    /** Picks now as the start and the same time a year later as the end, on the date picker's wheels. */
    private static void pickTimeRange(View startLayout, View endLayout) {
        // The start picker is confirmed unchanged, so it keeps now; the end picker gets one year
        // added before OK.
        click(startLayout);
        pressPickerOk(null);
        click(endLayout);
        pressPickerOk(1);
    }

    /** Presses OK on the date picker showing now, after turning its year wheel on by the years given. */
    private static void pressPickerOk(Integer addYears) {
        // The latest dialog is the picker that the click just before opened.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertNotNull("no date picker", picker);
        View root = picker.getWindow().getDecorView();
        if (addYears != null) {
            // find walks the views depth first and returns the first NumberPicker, which is taken
            // as the year wheel.
            NumberPicker year = (NumberPicker) find(root, NumberPicker.class, null);
            year.setValue(year.getValue() + addYears);
        }
        // The OK button is found by the platform's own ok string, matching its text rather than an
        // id.
        click(find(root, TextView.class, root.getContext().getString(android.R.string.ok)));
    }

    /** Chooses the platform at the position on PlatformActivity and hands its result back to the screen. */
    private static void pickPlatform(Activity screen, View choose, int position) throws InterruptedException {
        click(choose);
        // The started intent is kept because the result has to go back under that same request.
        Intent request = nextStarted(screen);
        PlatformActivity platforms = Robolectric.buildActivity(PlatformActivity.class, request).setup().get();
        ActivityPlatformBinding views = binding(platforms);
        click(row(views.rvPlatform, position));
        click(views.btnNext);
        // btnNext and then btnConfirm complete the choice; afterwards the platform screen must be
        // finishing, with its result set.
        click(views.btnConfirm);
        assertTrue(platforms.isFinishing());
        // Robolectric does not pass results between activities built separately, so the platform
        // screen's code and data are delivered to the screen's onActivityResult by hand.
        shadowOf(screen).receiveResult(request, shadowOf(platforms).getResultCode(),
                shadowOf(platforms).getResultIntent());
    }

    /**
     * Depth-first search from v for the first view of the given type. When text is non-null, the
     * match must also be a TextView showing that text, so a text only fits TextView types. Returns
     * null when nothing matches.
     */
    private static View find(View v, Class<?> type, String text) {
        if (type.isInstance(v) && (text == null || text.contentEquals(((TextView) v).getText()))) {
            return v;
        }
        // The instanceof test in the loop condition ends the loop at once for leaf views.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
