/*
 * Opens the signed-in user's certificate application records against the backend. With no
 * application the empty view replaces the list; after CertSessions.applyWithKeyPair seeds one, its
 * row shows the user's name, ID number and the apply operation, and its detail link starts
 * CertRecordDetailActivity, which the test builds from that intent and checks for rows.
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
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.adapter.ViewHolder;
import com.ixsanix.jshlht.databinding.ActivityCertRecordDetailBinding;
import com.ixsanix.jshlht.databinding.ActivityMyCertRequestRecordsBinding;
import com.ixsanix.jshlht.databinding.ViewCertRecordItemBinding;
import com.ixsanix.standin.server.CertSessions;
import com.ixsanix.standin.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** My application records: what the user applied for, and a record's detail. */
@RunWith(RobolectricTestRunner.class)
public class MyCertRequestRecordActivityTest {

    /**
     * The same account is added, signed in and used to apply, so the record's name and ID number
     * come from the addUser call.
     */
    private static final String PHONE = "13800000004";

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
    public void noApplicationShowsTheEmptyView() throws Exception {
        MyCertRequestRecordActivity screen = Robolectric.buildActivity(MyCertRequestRecordActivity.class).setup().get();
        ActivityMyCertRequestRecordsBinding views = binding(screen);
        // The list loads after setup, so the test waits for the empty view before asserting.
        waitFor(() -> views.noDataLayout.noDataView.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, views.noDataLayout.noDataView.getVisibility());
        assertEquals(View.GONE, views.dataRv.getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void applicationIsListedAndOpensItsDetail() throws Exception {
        // Seeds one application under a new key pair with this PIN, before the screen is opened so
        // its first load finds it.
        CertSessions.applyWithKeyPair(PHONE, "246810");

        MyCertRequestRecordActivity screen = Robolectric.buildActivity(MyCertRequestRecordActivity.class).setup().get();
        ActivityMyCertRequestRecordsBinding views = binding(screen);
        waitFor(() -> views.dataRv.getVisibility() == View.VISIBLE);
        RecyclerView rv = views.dataRv;
        // A RecyclerView creates and binds its holders only during layout, so an exact 1080 by
        // 4000 pass is forced before the first holder is looked up.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        // The adapter's holder type is generic, so this cast is unchecked, which the annotation on
        // the method allows.
        ViewHolder<ViewCertRecordItemBinding> holder = (ViewHolder<ViewCertRecordItemBinding>) rv.findViewHolderForAdapterPosition(0);
        assertNotNull(holder);

        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("Zhang San", holder.binding.tvCertName.getText().toString());
        assertEquals("110101199003074514", holder.binding.tvIdNum.getText().toString());
        assertEquals(screen.getString(R.string.cert_record_apply), holder.binding.tvOperation.getText().toString());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The detail link starts CertRecordDetailActivity; the test builds it from that intent
        // itself.
        holder.binding.tvDetail.performClick();
        Intent toDetail = nextStarted(screen);
        assertEquals(CertRecordDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        CertRecordDetailActivity detail = Robolectric.buildActivity(CertRecordDetailActivity.class, toDetail).setup().get();
        ActivityCertRecordDetailBinding detailViews = binding(detail);
        // type, nature, name and ID number of the record (the screen closes on a record it can't read)
        assertFalse(detail.isFinishing());
        assertTrue(detailViews.dataRv.getAdapter().getItemCount() >= 4);
    }
}
