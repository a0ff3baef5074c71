/*
 * Checks CompanyManagerActivity's two CompanyFragment tabs against companies that each test builds
 * through CompanyEndpoints before signing ADMIN in. setUp only adds the two users. Tabs are found
 * by the "TYPE_KEY" argument of the fragments attached to the screen. One test expects a company
 * ADMIN created in the managed tab with the member-manager link shown, and a company ADMIN merely
 * joined in the joined tab without it. The other refuses a company through reviewCompany, closes
 * it from its row and expects the tab to fall back to its no-data view.
 */
package com.ixsanix.jshlht.view.activity;

import static com.ixsanix.jshlht.Screens.binding;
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

import java.util.Collections;

/** My companies in two tabs (managed, joined), and closing a refused application. */
@RunWith(RobolectricTestRunner.class)
public class CompanyManagerActivityTest {

    private static final String ADMIN = "13800000011";
    private static final String OTHER = "13800000012";

    @Before
    public void setUp() {
        startBackend();
        StandInServer.addUser(ADMIN, "Passw0rd!", "Zhang San", "110101199003074514", "zs@example.com");
        StandInServer.addUser(OTHER, "Passw0rd!", "Li Si", "110101198501011239", "ls@example.com");
    }

    @After
    public void tearDown() {
        stopBackend();
    }

    @Test
    public void managedAndJoinedCompaniesShowInTheirTabs() throws InterruptedException {
        CompanyEndpoints.addCompany(ADMIN, "Alpha Co", "91320100123456788C");
        String beta = CompanyEndpoints.addCompany(OTHER, "Beta Co", "91320100234567894U");
        // Beta belongs to OTHER; addMember makes ADMIN a plain member, so it belongs in the joined
        // tab.
        CompanyEndpoints.addMember(beta, ADMIN);
        CompanySessions.signIn(ADMIN);

        CompanyManagerActivity screen = start();
        FragmentCompanyBinding managed = tab(screen, CompanyFragment.MY_MANAGEMENT_TYPE);
        FragmentCompanyBinding joined = tab(screen, CompanyFragment.MY_JOINING_TYPE);
        // Both lists load on their own, so the wait covers both counts together.
        waitFor(() -> managed.companyDataRv.getAdapter().getItemCount() == 1
                && joined.companyDataRv.getAdapter().getItemCount() == 1);

        View alpha = row(managed.companyDataRv, 0);
        assertEquals("Alpha Co", text(alpha, R.id.tv_name));
        assertEquals(screen.getString(R.string.diff_pass), text(alpha, R.id.tv_status));
        // The member-manager link shows only on the managed row; on the joined row it is GONE.
        assertEquals(View.VISIBLE, alpha.findViewById(R.id.tv_member_manager).getVisibility());
        View betaRow = row(joined.companyDataRv, 0);
        assertEquals("Beta Co", text(betaRow, R.id.tv_name));
        assertEquals(screen.getString(R.string.apply_pass), text(betaRow, R.id.tv_status));
        assertEquals(View.GONE, betaRow.findViewById(R.id.tv_member_manager).getVisibility());
    }

    @Test
    public void closingARefusedApplicationRemovesTheCompany() throws InterruptedException {
        CompanyEndpoints.addCompany(ADMIN, "Gamma Co", "91320100345678909W");
        // A negative review with a reason leaves Gamma refused, so its row shows diff_not_pass.
        CompanyEndpoints.reviewCompany("91320100345678909W", false, "licence unreadable");
        CompanySessions.signIn(ADMIN);

        CompanyManagerActivity screen = start();
        FragmentCompanyBinding managed = tab(screen, CompanyFragment.MY_MANAGEMENT_TYPE);
        waitFor(() -> managed.companyDataRv.getAdapter().getItemCount() == 1);
        View gamma = row(managed.companyDataRv, 0);
        assertEquals(screen.getString(R.string.diff_not_pass), text(gamma, R.id.tv_status));

        // Closing goes through the row's tv_close and a confirmation; the list is done once the
        // no-data view becomes visible.
        click(gamma.findViewById(R.id.tv_close));
        confirmDialog();
        waitFor(() -> managed.noDataLayout.noDataView.getVisibility() == View.VISIBLE);

        assertEquals(screen.getString(R.string.close_company_success_message), ShadowToast.getTextOfLatestToast());
        // The company must be gone from the backend too, not only from the list.
        assertEquals(Collections.emptyList(), CompanySessions.companyNames(ADMIN));
    }

    private static CompanyManagerActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyManagerActivity.class);
        return Robolectric.buildActivity(CompanyManagerActivity.class, intent).setup().get();
    }

    /**
     * Polls until the tab exists; the assert then fails with the tab's type in its message if it
     * never appeared.
     */
    private static FragmentCompanyBinding tab(CompanyManagerActivity screen, String type) throws InterruptedException {
        waitFor(() -> find(screen, type) != null);
        Fragment f = find(screen, type);
        assertTrue("no tab " + type, f != null);
        return binding(f);
    }

    private static Fragment find(CompanyManagerActivity screen, String type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Tabs are told apart only by the string under "TYPE_KEY"; requireArguments throws for
            // a CompanyFragment created without arguments.
            if (f instanceof CompanyFragment && type.equals(f.requireArguments().getString("TYPE_KEY"))) {
                return f;
            }
        }
        // null while the tab isn't attached yet, which tab's wait polls for.
        return null;
    }
}
