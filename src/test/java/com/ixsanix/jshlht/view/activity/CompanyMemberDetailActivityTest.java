/*
 * Tests the member detail screen that an administrator reaches from the member list. setUp makes
 * MEMBER a plain member of ADMIN's Alpha Co and signs ADMIN in. openMember opens
 * CompanyMemberActivity with the company's id and name as extras, finds the member's row by name,
 * and builds the detail activity from the intent that row's detail link starts. One test expects
 * no certificate grant and makes the member an administrator. The other opens
 * CompanyCertAuthActivity and expects a grant to be refused first with its switch off, then with
 * no time chosen.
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
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivityCertAuthBinding;
import com.ixsanix.jshlht.databinding.ActivityCompanyMemberDetailBinding;
import com.ixsanix.jshlht.databinding.ActivityCompanyMemberManagementBinding;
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

/** An administrator opens a member from the member list: rights and type; making an administrator; a grant switched off or without a time. */
@RunWith(RobolectricTestRunner.class)
public class CompanyMemberDetailActivityTest {

    private static final String ADMIN = "13800000012";
    private static final String MEMBER = "13800000011";

    /**
     * The id returned by addCompany, used both as the list's "company_id" extra and for the
     * backend queries.
     */
    private String alpha;

    @Before
    public void setUp() {
        startBackend();
        StandInServer.addUser(MEMBER, "Passw0rd!", "Zhang San", "110101199003074514", "zs@example.com");
        StandInServer.addUser(ADMIN, "Passw0rd!", "Li Si", "110101198501011239", "ls@example.com");
        alpha = CompanyEndpoints.addCompany(ADMIN, "Alpha Co", "91320100123456788C");
        CompanyEndpoints.addMember(alpha, MEMBER);
        CompanySessions.signIn(ADMIN);
    }

    @After
    public void tearDown() {
        stopBackend();
    }

    @Test
    public void theMembersDetailShowsNoRightsAndMakesHimAdministrator() throws InterruptedException {
        CompanyMemberDetailActivity detail = openMember();
        ActivityCompanyMemberDetailBinding views = binding(detail);
        // string_no in tvCertGrant means the member holds no certificate grant yet.
        assertEquals(detail.getString(R.string.string_no), views.tvCertGrant.getText().toString());

        click(views.btnSet);
        confirmDialog();
        // The change reaches the backend after the confirmation, so memberType is polled until it
        // reads "1".
        waitFor(() -> "1".equals(CompanySessions.memberType(alpha, MEMBER)));
        assertEquals("1", CompanySessions.memberType(alpha, MEMBER));
    }

    @Test
    public void aCertificateGrantSwitchedOffOrWithoutATimeIsRefused() throws InterruptedException {
        CompanyMemberDetailActivity detail = openMember();
        ActivityCompanyMemberDetailBinding views = binding(detail);

        click(views.tvCertAuth);
        CompanyCertAuthActivity grant = Robolectric.buildActivity(CompanyCertAuthActivity.class, nextStarted(detail))
                .setup().get();
        ActivityCertAuthBinding grantViews = binding(grant);
        // the right is not switched on yet
        grantViews.tbCertAuth.setChecked(false);
        click(grantViews.btnAuth);
        // With the switch off, btnAuth only shows the open_cert_tip toast.
        assertEquals(grant.getString(R.string.open_cert_tip), ShadowToast.getTextOfLatestToast());

        // switched on, but no time range chosen
        grantViews.tbCertAuth.setChecked(true);
        click(grantViews.btnAuth);
        // Switched on but with no time chosen, the refusal is please_choose_start_time, and the
        // detail screen still shows no grant.
        assertEquals(grant.getString(R.string.please_choose_start_time), ShadowToast.getTextOfLatestToast());
        assertEquals(detail.getString(R.string.string_no), views.tvCertGrant.getText().toString());
    }

    /** The member list, then the member's detail with his rights loaded. */
    private CompanyMemberDetailActivity openMember() throws InterruptedException {
        Intent toList = new Intent(RuntimeEnvironment.getApplication(), CompanyMemberActivity.class)
                .putExtra("company_id", alpha).putExtra("company_name", "Alpha Co");
        CompanyMemberActivity list = Robolectric.buildActivity(CompanyMemberActivity.class, toList).setup().get();
        ActivityCompanyMemberManagementBinding listViews = binding(list);
        // Two rows are expected: the administrator and the member.
        waitFor(() -> listViews.dataRv.getAdapter().getItemCount() == 2);
        // Row order isn't fixed, so the member's row is chosen by name.
        int at = "Zhang San".equals(CompanyScreens.text(row(listViews.dataRv, 0), R.id.tv_name)) ? 0 : 1;
        click(row(listViews.dataRv, at).findViewById(R.id.tv_detail));
        CompanyMemberDetailActivity detail = Robolectric.buildActivity(CompanyMemberDetailActivity.class,
                nextStarted(list)).setup().get();
        ActivityCompanyMemberDetailBinding views = binding(detail);
        // The member's details load after setup, so the name is polled before the helper returns.
        waitFor(() -> "Zhang San".contentEquals(views.tvMemberName.getText()));
        assertEquals("Zhang San", views.tvMemberName.getText().toString());
        return detail;
    }
}
