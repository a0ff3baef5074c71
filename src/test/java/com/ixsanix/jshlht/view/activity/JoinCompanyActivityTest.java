/*
 * Drives the join-a-company flow against the backend that setUp starts and tearDown stops, with
 * JOINER signed in and OWNER's company "Beta Co" already present. One test searches, picks the
 * found row, commits and confirms, then reads the request's flag back through CompanySessions.
 * Another checks what the screen refuses before anything is sent. The third seeds a refused
 * request, finds the joining tab of CompanyManagerActivity, and builds the detail and re-join
 * activities from the intents its row starts. Each result is awaited with waitFor before it is
 * asserted.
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
import static com.ixsanix.jshlht.view.activity.CompanyScreens.row;
import static com.ixsanix.jshlht.view.activity.CompanyScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivityCompanyDetailBinding;
import com.ixsanix.jshlht.databinding.ActivityCompanyRejoinBinding;
import com.ixsanix.jshlht.databinding.ActivityJoinCompanyBinding;
import com.ixsanix.jshlht.databinding.FragmentCompanyBinding;
import com.ixsanix.jshlht.view.fragment.CompanyFragment;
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

/** Searching for a company and asking to join it; the refused applicant's detail and asking again. */
@RunWith(RobolectricTestRunner.class)
public class JoinCompanyActivityTest {

    /**
     * OWNER only creates the company in setUp; JOINER is the signed-in applicant whose request the
     * tests read back.
     */
    private static final String OWNER = "13800000012";
    private static final String JOINER = "13800000011";

    /**
     * Holds what addCompany returns; paired with JOINER it is the key for seeding and reading join
     * requests in CompanySessions.
     */
    private String beta;

    @Before
    public void setUp() {
        // The backend must be running before the users and the company are added, and it is
        // stopped again in tearDown.
        startBackend();
        StandInServer.addUser(JOINER, "Passw0rd!", "Zhang San", "110101199003074514", "zs@example.com");
        StandInServer.addUser(OWNER, "Passw0rd!", "Li Si", "110101198501011239", "ls@example.com");
        beta = CompanyEndpoints.addCompany(OWNER, "Beta Co", "91320100234567894U");
        // Only JOINER is signed in, so every screen below acts as the applicant, not as the
        // company's owner.
        CompanySessions.signIn(JOINER);
    }

    @After
    public void tearDown() {
        stopBackend();
    }

    @Test
    public void searchPickAndAskToJoinLeavesARequestWaiting() throws InterruptedException {
        JoinCompanyActivity screen = Robolectric.buildActivity(JoinCompanyActivity.class).setup().get();
        ActivityJoinCompanyBinding views = binding(screen);

        views.etSearch.setText("Beta");
        click(views.tvSearch);
        // "Beta" is expected to match only "Beta Co", so the list settles at exactly one row.
        waitFor(() -> views.companyDataRv.getAdapter().getItemCount() == 1);
        View found = row(views.companyDataRv, 0);
        assertEquals("Beta Co", text(found, R.id.tv_name));
        // Clicking the row selects the company; without a pick, commit only shows a hint (see
        // searchChecks).
        click(found);
        views.etDesc.setText("I work in sales");
        click(views.btnCommit);
        // Commit asks for confirmation first; nothing reaches the backend until this dialog is
        // accepted.
        confirmDialog();
        // "0" is the flag the tests take as a request left waiting; the backend is polled until it
        // appears.
        waitFor(() -> "0".equals(CompanySessions.applyFlag(beta, JOINER)));

        assertEquals("0", CompanySessions.applyFlag(beta, JOINER));
        // The done dialog may show after the backend already holds the request, so it is awaited
        // separately.
        waitFor(() -> screen.getString(R.string.apply_submit_done).equals(dialogText()));
        assertEquals(screen.getString(R.string.apply_submit_done), dialogText());
    }

    @Test
    public void searchChecks() throws InterruptedException {
        JoinCompanyActivity screen = Robolectric.buildActivity(JoinCompanyActivity.class).setup().get();
        ActivityJoinCompanyBinding views = binding(screen);

        // an empty name is refused on the screen
        views.etSearch.setText("   ");
        // A name of spaces alone is refused like an empty one, before any search is made.
        click(views.tvSearch);
        assertEquals(screen.getString(R.string.apply_company_too_short), ShadowToast.getTextOfLatestToast());

        // a name no certified company has shows the empty view
        views.etSearch.setText("Nowhere Ltd");
        click(views.tvSearch);
        waitFor(() -> views.noDataLayout.noDataView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, views.noDataLayout.noDataView.getVisibility());
        // With no match, the empty view replaces the list instead of showing beside it.
        assertEquals(View.GONE, views.companyDataRv.getVisibility());

        // committing without picking a company sends nothing
        click(views.btnCommit);
        assertEquals(screen.getString(R.string.select_company_hint), ShadowToast.getTextOfLatestToast());
        // Null means no request exists for the pair at all, unlike "0" after a submission.
        assertNull(CompanySessions.applyFlag(beta, JOINER));
    }

    @Test
    public void aRefusedApplicantSeesTheReasonAndAsksAgain() throws InterruptedException {
        // Seeds a request with flag "2" and reason "unknown person"; the row shows it as not
        // passed and the detail's tip formats the reason in.
        CompanySessions.joinRequest(beta, JOINER, "2", "unknown person");
        CompanyManagerActivity manager = Robolectric.buildActivity(CompanyManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompanyManagerActivity.class)).setup().get();
        // The joining tab's fragment may not be attached right after setup, so the test waits
        // until joinedTab finds it before binding.
        waitFor(() -> joinedTab(manager) != null);
        FragmentCompanyBinding joined = binding(joinedTab(manager));
        waitFor(() -> joined.companyDataRv.getAdapter().getItemCount() == 1);
        View refused = row(joined.companyDataRv, 0);
        assertEquals(manager.getString(R.string.apply_not_pass), text(refused, R.id.tv_status));

        // the detail shows why
        click(refused.findViewById(R.id.tv_detail));
        // nextStarted gives the intent the manager screen started on the click; the test builds
        // the detail activity from it itself.
        CompanyDetailActivity detail = Robolectric.buildActivity(CompanyDetailActivity.class, nextStarted(manager))
                .setup().get();
        ActivityCompanyDetailBinding detailViews = binding(detail);
        assertEquals(detail.getString(R.string.company_status_audit_refuse), detailViews.tvAuditStatus.getText().toString());
        assertEquals(String.format(detail.getString(R.string.company_my_join_refuse_desc), "unknown person"),
                detailViews.tvTip.getText().toString());

        // and asks again
        click(refused.findViewById(R.id.tv_re_join));
        CompanyReJoiningActivity rejoin = Robolectric.buildActivity(CompanyReJoiningActivity.class,
                nextStarted(manager)).setup().get();
        ActivityCompanyRejoinBinding rejoinViews = binding(rejoin);
        // The company name reaches the re-join screen through the intent from the row's re-join
        // link.
        assertEquals("Beta Co", rejoinViews.tvCompanyName.getText().toString());
        rejoinViews.etDesc.setText("I am the new accountant");
        click(rejoinViews.btnCommit);
        // Sending again turns the refused flag "2" back into the waiting "0".
        waitFor(() -> "0".equals(CompanySessions.applyFlag(beta, JOINER)));
        assertEquals("0", CompanySessions.applyFlag(beta, JOINER));
    }

    /**
     * Returns the CompanyFragment whose "TYPE_KEY" argument is MY_JOINING_TYPE, or null while none
     * is attached; requireArguments throws on a CompanyFragment without arguments.
     */
    private static Fragment joinedTab(CompanyManagerActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof CompanyFragment
                    && CompanyFragment.MY_JOINING_TYPE.equals(f.requireArguments().getString("TYPE_KEY"))) {
                return f;
            }
        }
        return null;
    }
}
