/*
 * Opens the notice list from a signed-in main screen using the NoticeActivityTest helpers. It then
 * taps the first row and checks the detail screen built from the Intent that tap started.
 * getChildAt(0) is the top row only because noticeScreen has already laid out the list. The
 * expected title, content and date are those of the newest notice in the backend's data file.
 */
package com.ixsanix.jshlht.view.activity;

import static com.ixsanix.jshlht.Screens.binding;
import static com.ixsanix.jshlht.Screens.startBackend;
import static com.ixsanix.jshlht.Screens.stopBackend;
import static com.ixsanix.jshlht.view.activity.AccountScreens.tap;
import static com.ixsanix.jshlht.view.activity.InfoScreens.signedInMain;
import static com.ixsanix.jshlht.view.activity.NoticeActivityTest.nextStartedOf;
import static com.ixsanix.jshlht.view.activity.NoticeActivityTest.noticeScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixsanix.jshlht.databinding.ActivityNoticeBinding;
import com.ixsanix.jshlht.databinding.ActivityNoticeDetailBinding;
import com.ixsanix.jshlht.databinding.ViewNoticeItemBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: a notice's detail, opened from its row in the notice list. */
@RunWith(RobolectricTestRunner.class)
public class NoticeDetailActivityTest {

    @Before
    public void setUp() {
        startBackend();
    }

    @After
    public void tearDown() {
        stopBackend();
    }

    @Test
    public void tappingANoticeShowsItsTitleContentAndDate() throws Exception {
        MainActivity main = signedInMain("open_notice");
        NoticeActivity notices = noticeScreen(nextStartedOf(main, NoticeActivity.class));
        ActivityNoticeBinding list = binding(notices);

        // Taps contentLayout of the first row, which the list test shows is MAINTENANCE, the
        // newest notice.
        tap(ViewNoticeItemBinding.bind(list.dataRv.getChildAt(0)).contentLayout);
        Intent toDetail = shadowOf(notices).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        // The detail screen is built from the captured Intent, so it receives exactly the extras
        // the list passed.
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, toDetail).setup().get();
        ActivityNoticeDetailBinding views = binding(detail);

        // The title appears in the title bar rather than in its own text view, so shows() searches
        // that bar.
        assertTrue(InfoScreens.shows(views.titleBar, "系统维护通知"));
        assertEquals("每周日 02:00-04:00 系统维护，期间部分业务暂停办理。", views.tvContent.getText().toString());
        assertEquals("2024-02-01 09:00:00", views.tvDate.getText().toString());
    }
}
