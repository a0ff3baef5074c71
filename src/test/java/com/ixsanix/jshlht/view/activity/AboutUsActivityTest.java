/*
 * Opens About us from the Mine tab of a signed-in MainActivity, then taps each entry and checks
 * the Intent it starts. The checks cover a view of the company site, a dial of the support number
 * picked in a popup, and WebActivity for the privacy policy and for the user agreement. Each
 * Intent is read right after its tap, so every entry must start its screen while the tap idles the
 * looper.
 */
package com.ixsanix.jshlht.view.activity;

import static com.ixsanix.jshlht.Screens.binding;
import static com.ixsanix.jshlht.Screens.startBackend;
import static com.ixsanix.jshlht.Screens.stopBackend;
import static com.ixsanix.jshlht.view.activity.AccountScreens.tap;
import static com.ixsanix.jshlht.view.activity.AccountScreens.tapInPopup;
import static com.ixsanix.jshlht.view.activity.InfoScreens.mineTab;
import static com.ixsanix.jshlht.view.activity.InfoScreens.signedInMain;
import static com.ixsanix.jshlht.view.activity.NoticeActivityTest.nextStartedOf;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivityAboutusBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: About us from the Mine tab: the site, the phone, the privacy policy and the user agreement. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Before
    public void setUp() {
        startBackend();
    }

    @After
    public void tearDown() {
        stopBackend();
    }

    @Test
    public void aboutUsOpensTheSiteTheDialerAndBothAgreements() throws Exception {
        MainActivity main = signedInMain(null);
        tap(mineTab(main).tvAboutUs);
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class,
                nextStartedOf(main, AboutUsActivity.class)).setup().get();
        // The binding is read from the screen's mVBinding field, so views are reached by their
        // binding names.
        ActivityAboutusBinding views = binding(about);

        tap(views.tvAboutUs);
        // getNextStartedActivity removes the Intent it returns, so each check reads only the
        // Intent its own tap started.
        Intent site = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://www.vendor.example", site.getDataString());

        tap(views.llTel2);
        String tel = about.getString(R.string.tel_number);
        // The popup text is built from the same call_with string and number, so the test follows
        // changes to the resources; tapInPopup climbs to the clickable row.
        tapInPopup(about.getString(R.string.call_with, tel));
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + tel, dial.getDataString());

        tap(views.tvPrivacyPolicy);
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
        // The privacy entry is checked only for its URL extra; the user agreement is checked for
        // its WEB_TITLE as well.
        assertEquals("https://www.vendor.example/App/隐私协议.html", privacy.getStringExtra("WEB_URL_KEY"));

        tap(views.tvUser);
        Intent user = shadowOf(about).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), user.getComponent().getClassName());
        assertEquals(about.getString(R.string.user_agreement), user.getStringExtra("WEB_TITLE"));
        assertEquals("https://www.vendor.example/App/用户协议.html", user.getStringExtra("WEB_URL_KEY"));
    }
}
