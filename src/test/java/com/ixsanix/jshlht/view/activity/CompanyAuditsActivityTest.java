/*
 * Drives the company audit screens under Robolectric against a backend that setUp fills with an
 * applicant, an administrator who owns Alpha Co, and one waiting join request from the applicant.
 * Each test signs a user in and opens CompanyAuditsActivity with the company in its "company_info"
 * extra. It follows every screen change by building the next activity from the intent that
 * nextStarted takes off the current one. The helpers chain: openAudits waits for the single
 * waiting request, decide opens its detail and confirms approve or refuse, and historyTab opens
 * the history screen and returns one of its two tabs. The backend is stopped after each test.
 */
package com.ixsanix.jshlht.view.activity;

import static com.ixsanix.jshlht.Screens.binding;
import static com.ixsanix.jshlht.Screens.nextStarted;
import static com.ixsanix.jshlht.Screens.startBackend;
import static com.ixsanix.jshlht.Screens.stopBackend;
import static com.ixsanix.jshlht.Screens.waitFor;
import static com.ixsanix.jshlht.view.activity.CompanyScreens.click;
import static com.ixsanix.jshlht.view.activity.CompanyScreens.confirmDialog;
import static com.ixsanix.jshlht.view.activity.CompanyScreens.row;
import static com.ixsanix.jshlht.view.activity.CompanyScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivityCompanyAuditDetailBinding;
import com.ixsanix.jshlht.databinding.ActivityCompanyAuditsManagementBinding;
import com.ixsanix.jshlht.databinding.ActivityCompanyMemberManagementBinding;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** An administrator's join audits: approve or refuse, the member list, the audit history; a member is refused. */
@RunWith(RobolectricTestRunner.class)
public class CompanyAuditsActivityTest {

    /**
     * ADMIN creates Alpha Co in setUp and so acts as its administrator; APPLICANT only has a join
     * request.
     */
    private static final String ADMIN = "13800000012";
    private static final String APPLICANT = "13800000011";

    /**
     * Built by hand with the id the backend returned, so the screens get it as an intent extra and
     * the backend calls get its id.
     */
    private CompanyInfo alpha;

    @Before
    public void setUp() {
        startBackend();
        StandInServer.addUser(APPLICANT, "Passw0rd!", "Zhang San", "110101199003074514", "zs@example.com");
        StandInServer.addUser(ADMIN, "Passw0rd!", "Li Si", "110101198501011239", "ls@example.com");
        alpha = new CompanyInfo();
        alpha.setId(CompanyEndpoints.addCompany(ADMIN, "Alpha Co", "91320100123456788C"));
        alpha.setName("Alpha Co");
        alpha.setSocialCreditCode("91320100123456788C");
        // No decision exists yet; the third test expects the applicant's flag still to read "0"
        // after a user without rights opens the screen.
        CompanySessions.joinRequest(alpha.getId(), APPLICANT, "0", null);
    }

    @After
    public void tearDown() {
        stopBackend();
    }

    @Test
    public void anApprovedApplicantIsListedAsMemberAndTheHistoryRecordsIt() throws InterruptedException {
        CompanySessions.signIn(ADMIN);
        CompanyAuditsActivity audits = openAudits();

        decide(audits, true);
        // the server records the decision before its answer reaches the screen
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Approval moves the flag to "1", and the toast the wait above caught must be
        // R.string.audit_finish.
        assertEquals("1", CompanySessions.applyFlag(alpha.getId(), APPLICANT));
        assertEquals(audits.getString(R.string.audit_finish), ShadowToast.getTextOfLatestToast());

        // start only queues an intent on the audits activity; nextStarted takes it and
        // buildActivity runs it through setup, the way every screen change in this class works.
        CompanyMemberActivity.start(audits, alpha.getId(), alpha.getName(), null, null);
        CompanyMemberActivity members = Robolectric.buildActivity(CompanyMemberActivity.class, nextStarted(audits))
                .setup().get();
        ActivityCompanyMemberManagementBinding memberViews = binding(members);
        // Two members are expected, the administrator who created the company and the approved
        // applicant; the row order isn't relied on, so both names are collected and only
        // membership is checked.
        waitFor(() -> memberViews.dataRv.getAdapter().getItemCount() == 2);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            names.add(text(row(memberViews.dataRv, i), R.id.tv_name));
        }
        assertTrue(names.toString(), names.contains("Zhang San"));

        // Tab 0 lists approved requests; exactly one row shows the approval was recorded once.
        FragmentCompanyAuditsHisBinding passed = historyTab(audits, 0);
        waitFor(() -> passed.dataRv.getAdapter().getItemCount() == 1);
        assertEquals("Zhang San", text(row(passed.dataRv, 0), R.id.tv_name));
    }

    @Test
    public void aRefusedApplicantStaysOutAndTheHistoryRecordsTheRefusal() throws InterruptedException {
        CompanySessions.signIn(ADMIN);
        CompanyAuditsActivity audits = openAudits();

        decide(audits, false);
        // The refusal is not checked through a toast, so the test polls the backend until the flag
        // reads "2".
        waitFor(() -> "2".equals(CompanySessions.applyFlag(alpha.getId(), APPLICANT)));
        assertEquals("2", CompanySessions.applyFlag(alpha.getId(), APPLICANT));

        // Tab 1 lists refused requests.
        FragmentCompanyAuditsHisBinding refused = historyTab(audits, 1);
        waitFor(() -> refused.dataRv.getAdapter().getItemCount() == 1);
        assertEquals("Zhang San", text(row(refused.dataRv, 0), R.id.tv_name));
    }

    @Test
    public void aPlainMemberMayNotSeeTheAudits() throws InterruptedException {
        // The third user is only added as a member and is never made an administrator.
        StandInServer.addUser("13800000013", "Passw0rd!", "Wang Wu", "320102198001012011", "ww@example.com");
        CompanyEndpoints.addMember(alpha.getId(), "13800000013");
        CompanySessions.signIn("13800000013");

        // start rather than openAudits, because this user must see no waiting requests.
        CompanyAuditsActivity audits = start();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        // A literal toast text is compared here, not a string resource; the empty list and the
        // flag still at "0" show nothing was loaded or changed.
        assertEquals("当前用户无权限", ShadowToast.getTextOfLatestToast());
        ActivityCompanyAuditsManagementBinding views = binding(audits);
        assertEquals(0, views.dataRv.getAdapter().getItemCount());
        assertEquals("0", CompanySessions.applyFlag(alpha.getId(), APPLICANT));
    }

    /**
     * The company goes in under the "company_info" key; setup runs the activity through create,
     * start and resume.
     */
    private CompanyAuditsActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyAuditsActivity.class);
        intent.putExtra("company_info", alpha);
        return Robolectric.buildActivity(CompanyAuditsActivity.class, intent).setup().get();
    }

    /** The audits screen with the applicant's waiting request listed. */
    private CompanyAuditsActivity openAudits() throws InterruptedException {
        CompanyAuditsActivity audits = start();
        ActivityCompanyAuditsManagementBinding views = binding(audits);
        // Exactly one row must load before the helper returns, and it must carry the applicant's
        // name.
        waitFor(() -> views.dataRv.getAdapter().getItemCount() == 1);
        assertEquals("Zhang San", text(row(views.dataRv, 0), R.id.tv_name));
        return audits;
    }

    /** Opens the request's detail and approves or refuses it. */
    private static void decide(CompanyAuditsActivity audits, boolean approve) throws InterruptedException {
        ActivityCompanyAuditsManagementBinding views = binding(audits);
        // The row's tv_audit view opens the detail screen; confirmDialog accepts the confirmation
        // that follows either button.
        click(row(views.dataRv, 0).findViewById(R.id.tv_audit));
        CompanyAuditDetailActivity detail = Robolectric.buildActivity(CompanyAuditDetailActivity.class,
                nextStarted(audits)).setup().get();
        ActivityCompanyAuditDetailBinding detailViews = binding(detail);
        click(approve ? detailViews.btnCommit : detailViews.btnReject);
        confirmDialog();
    }

    /** The history screen's tab (0 approved, 1 refused), opened from the audits screen's title bar. */
    private static FragmentCompanyAuditsHisBinding historyTab(CompanyAuditsActivity audits, int index)
            throws InterruptedException {
        ActivityCompanyAuditsManagementBinding views = binding(audits);
        // The title bar's right view opens CompanyAuditHisActivity.
        click(views.titleBar.getRightView());
        CompanyAuditHisActivity history = Robolectric.buildActivity(CompanyAuditHisActivity.class,
                nextStarted(audits)).setup().get();
        // The tab fragments attach after setup, so indexing waits until both exist.
        waitFor(() -> tabs(history).size() == 2);
        return binding(tabs(history).get(index));
    }

    /**
     * Keeps only CompanyAuditHisFragment instances, in the fragment manager's order; index 0 and 1
     * rely on that order matching approved and refused.
     */
    private static List<Fragment> tabs(CompanyAuditHisActivity history) {
        List<Fragment> tabs = new ArrayList<>();
        for (Fragment f : history.getSupportFragmentManager().getFragments()) {
            if (f instanceof CompanyAuditHisFragment) {
                tabs.add(f);
            }
        }
        return tabs;
    }
}
