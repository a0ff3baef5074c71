/*
 * Covers paying for an approved certificate. The test creates an application with a key pair and
 * approves it so an order exists, then takes the Pay path in the certificate list to get the
 * Intent for PayInfoActivity. The payment screen validates the invoice fields before anything is
 * sent. Refused input leaves no invoice on the backend, while valid input records the invoice and
 * starts an ACTION_VIEW Intent for the gateway. Resuming the activity stands for coming back from
 * the gateway, after which a dialog reports the order as unpaid and My invoices lists it on the
 * second tab.
 */
package com.ixsanix.jshlht.view.activity;

import static com.ixsanix.jshlht.Screens.binding;
import static com.ixsanix.jshlht.Screens.nextStarted;
import static com.ixsanix.jshlht.Screens.startBackend;
import static com.ixsanix.jshlht.Screens.stopBackend;
import static com.ixsanix.jshlht.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.adapter.ViewHolder;
import com.ixsanix.jshlht.databinding.ActivityPayInfoBinding;
import com.ixsanix.jshlht.databinding.FragmentCertBinding;
import com.ixsanix.jshlht.databinding.FragmentMyInvoceBinding;
import com.ixsanix.jshlht.databinding.ViewCertItemBinding;
import com.ixsanix.jshlht.view.fragment.CertFragment;
import com.ixsanix.jshlht.view.fragment.InvoiceFragment;
import com.ixsanix.jshlht.widget.CenterConfirmDialog;
import com.ixsanix.jshlht.widget.PaymentInfoConfirmDialog;
import com.ixsanix.standin.server.CertEndpoints;
import com.ixsanix.standin.server.CertSessions;
import com.ixsanix.standin.server.StandInServer;
import com.valnotia.helper.HttpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * Paying for an approved certificate: the order from the list, the invoice asked for, the gateway's
 * order left unpaid, and that invoice in My invoices.
 */
@RunWith(RobolectricTestRunner.class)
public class PayInfoActivityTest {

    /**
     * The phone of the user that setUp adds for every test in this class.
     */
    private static final String PHONE = "13800000003";

    @Before
    public void setUp() {
        startBackend();
        // the gateway's URL names no port: send such URLs to the stand-in's first port
        HttpHelper.setHostOverride(StandInServer.HOST + ":" + StandInServer.PORTS[0]);
        // Registers the user whose email the payment screen later prefills, as the first test
        // checks.
        StandInServer.addUser(PHONE, "Passw0rd!", "Zhang San", "110101199003074514", "zs@example.com");
        CertSessions.signIn(PHONE);
    }

    @After
    public void tearDown() {
        stopBackend();
    }

    @Test
    public void orderFromTheListIsSentToTheGatewayAndShownUnpaid() throws Exception {
        // Applies with a key pair, approves the application and reads the order number the backend
        // created; reqsn is the key for every backend check below.
        String applyId = CertSessions.applyWithKeyPair(PHONE, "246810");
        CertEndpoints.approve(applyId, true);
        String reqsn = CertEndpoints.orderOf(applyId);

        Intent toPay = payIntentFromTheList();
        // The list's confirm step must carry the same order number to the payment screen.
        assertEquals(reqsn, toPay.getStringExtra("reqsn"));

        ActivityController<PayInfoActivity> controller = Robolectric.buildActivity(PayInfoActivity.class, toPay).setup();
        PayInfoActivity pay = controller.get();
        ActivityPayInfoBinding views = binding(pay);
        assertEquals("zs@example.com", views.etEmail.getText().toString());

        // an invoice without a buyer name is refused before anything is sent
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        views.btnPay.performClick();
        assertEquals(pay.getString(R.string.please_input_company_name), ShadowToast.getTextOfLatestToast());
        // Nothing reached the backend: the order has no invoice.
        assertNull(CertEndpoints.invoiceOf(reqsn));

        views.etCompanyName.setText("Zhang San");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        views.btnPay.performClick();
        // With a buyer name set, the screen records the invoice and opens the gateway page through
        // an ACTION_VIEW Intent.
        Intent gateway = nextStarted(pay);
        assertEquals(Intent.ACTION_VIEW, gateway.getAction());
        assertTrue(gateway.getDataString(), gateway.getDataString().startsWith("https://vsp.allinpay.com/"));
        assertEquals("Zhang San", CertEndpoints.invoiceOf(reqsn).get("customname").getAsString());

        // back from the gateway's page: the order is still unpaid (2003) and the screen says so
        controller.pause().resume();
        // Pausing and resuming makes the screen check the order status; the wait covers the
        // asynchronous reply.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CenterConfirmDialog);
        Dialog unpaid = ShadowDialog.getLatestDialog();
        assertEquals(pay.getString(R.string.hint_order_unPaid),
                ((TextView) unpaid.findViewById(R.id.tv_content)).getText().toString());
        // The backend also still holds the order as unpaid.
        assertFalse(CertEndpoints.isOrderPaid(reqsn));

        // My invoices: an unpaid order's invoice is asked for but not issued: the order is on the
        // "not invoiced" tab, the "invoiced" one is empty
        MyInvoiceActivity invoices = Robolectric.buildActivity(MyInvoiceActivity.class).setup().get();
        // Collects the InvoiceFragment instances in fragment-manager order; the test treats the
        // first as invoiced and the second as not invoiced, so it relies on that order.
        java.util.List<Fragment> tabs = new java.util.ArrayList<>();
        for (Fragment f : invoices.getSupportFragmentManager().getFragments()) {
            if (f instanceof InvoiceFragment) {
                tabs.add(f);
            }
        }
        FragmentMyInvoceBinding invoiced = binding(tabs.get(0));
        FragmentMyInvoceBinding uninvoiced = binding(tabs.get(1));
        waitFor(() -> uninvoiced.dataRv.getVisibility() == View.VISIBLE);
        // Exactly one row is expected: the single order this test created.
        assertEquals(1, uninvoiced.dataRv.getAdapter().getItemCount());
        // The invoiced tab shows its empty placeholder.
        assertEquals(View.VISIBLE, invoiced.noDataLayout.noDataView.getVisibility());
    }

    @Test
    public void refusedPayModelsAndInvoiceFieldsSendNothing() throws Exception {
        String applyId = CertSessions.applyWithKeyPair(PHONE, "246810");
        CertEndpoints.approve(applyId, true);
        String reqsn = CertEndpoints.orderOf(applyId);
        Intent toPay = payIntentFromTheList();

        // an order with no pay model the app can use: the payment screen closes at once
        Intent noModels = new Intent(toPay).putParcelableArrayListExtra("payModeModels", new java.util.ArrayList<>());
        // An empty payModeModels list replaces the one the list sent, and the activity is already
        // finishing after setup.
        assertTrue(Robolectric.buildActivity(PayInfoActivity.class, noModels).setup().get().isFinishing());

        // A fresh screen is built from the unchanged Intent for the field checks.
        PayInfoActivity pay = Robolectric.buildActivity(PayInfoActivity.class, toPay).setup().get();
        ActivityPayInfoBinding views = binding(pay);
        views.etCompanyName.setText("Zhang San Trading");
        // an enterprise invoice without its tax number, then without an email, then with a wrong phone
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Choosing the enterprise invoice type makes the tax number required, which the first
        // refusal below shows.
        views.rbEnt.performClick();
        pay(views);
        assertEquals(pay.getString(R.string.please_input_correct_tax), ShadowToast.getTextOfLatestToast());
        views.etTax.setText("91320100123456788C");
        views.etEmail.setText("");
        pay(views);
        assertEquals(pay.getString(R.string.input_correct_email_address), ShadowToast.getTextOfLatestToast());
        views.etEmail.setText("zs@example.com");
        // A five-digit register phone is refused with the input_correct_account message.
        views.etRegisterPhone.setText("12345");
        pay(views);
        assertEquals(pay.getString(R.string.input_correct_account), ShadowToast.getTextOfLatestToast());

        // After three refusals nothing was sent: there is no invoice and no started activity.
        assertNull(CertEndpoints.invoiceOf(reqsn));
        assertNull(org.robolectric.Shadows.shadowOf(pay).getNextStartedActivity());
    }

    /**
     * Idles one second and then clicks Pay, so each attempt here runs the same way as the clicks
     * in the first test.
     */
    private static void pay(ActivityPayInfoBinding views) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        views.btnPay.performClick();
    }

    /** The list offers Pay; its confirmation shows the amount, and confirming starts the payment screen. */
    private static Intent payIntentFromTheList() throws Exception {
        // Builds the certificate manager screen; its personal tab loads the list asynchronously.
        CertManagerActivity list = Robolectric.buildActivity(CertManagerActivity.class).setup().get();
        FragmentCertBinding person = binding(personalTab(list));
        waitFor(() -> person.certList.getVisibility() == View.VISIBLE);
        ViewCertItemBinding row = row(person);
        // An approved certificate that has not been paid shows cert_status_pending.
        assertEquals(list.getString(R.string.cert_status_pending), row.tvCertStatus.getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        row.tvPay.performClick();
        // Tapping Pay opens a PaymentInfoConfirmDialog; confirming it starts the payment screen,
        // and that Intent is returned.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PaymentInfoConfirmDialog);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Intent toPay = nextStarted(list);
        assertEquals(PayInfoActivity.class.getName(), toPay.getComponent().getClassName());
        return toPay;
    }

    /**
     * Picks the CertFragment whose TYPE_KEY argument is "1", which this test treats as the
     * personal tab, and fails if there is none.
     */
    private static Fragment personalTab(CertManagerActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof CertFragment && "1".equals(f.requireArguments().getString("TYPE_KEY"))) {
                return f;
            }
        }
        throw new AssertionError("no personal tab");
    }

    @SuppressWarnings("unchecked")
    private static ViewCertItemBinding row(FragmentCertBinding list) {
        RecyclerView rv = list.certList;
        // Lays the list out at 1080x4000 so a view holder exists for position 0; the cast is
        // unchecked because the holder's generic type cannot be checked at runtime.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        ViewHolder<ViewCertItemBinding> holder = (ViewHolder<ViewCertItemBinding>) rv.findViewHolderForAdapterPosition(0);
        assertNotNull(holder);
        return holder.binding;
    }
}
