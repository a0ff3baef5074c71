/*
 * Checks that the agreement list reached from the Mine tab opens WebActivity with the right title
 * and page for each of its four rows. The test signs in through InfoScreens, taps the Mine tab's
 * protocol row, and builds ServiceProtocolActivity from the intent MainActivity started. It then
 * taps each row in turn, and assertOpens reads the launch that tap caused and compares its target
 * class, title extra and URL extra.
 */
package com.ixsanix.jshlht.view.activity;

import static com.ixsanix.jshlht.Screens.binding;
import static com.ixsanix.jshlht.Screens.startBackend;
import static com.ixsanix.jshlht.Screens.stopBackend;
import static com.ixsanix.jshlht.view.activity.AccountScreens.tap;
import static com.ixsanix.jshlht.view.activity.InfoScreens.mineTab;
import static com.ixsanix.jshlht.view.activity.InfoScreens.signedInMain;
import static com.ixsanix.jshlht.view.activity.NoticeActivityTest.nextStartedOf;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivityServiceProtocolBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: the agreement list from the Mine tab; each agreement opens in the in-app browser. */
@RunWith(RobolectricTestRunner.class)
public class ServiceProtocolActivityTest {

    /**
     * Base of every expected page URL; each row appends its own HTML file name, so a change of
     * host or path on the screen fails all four checks at once.
     */
    private static final String SITE = "https://www.vendor.example/App/";

    @Before
    public void setUp() {
        startBackend();
    }

    @After
    public void tearDown() {
        stopBackend();
    }

    @Test
    public void eachAgreementOpensItsPageInTheBrowser() throws Exception {
        MainActivity main = signedInMain(null);
        tap(mineTab(main).tvProtocol);
        // nextStartedOf picks out the intent that main started for ServiceProtocolActivity, so the
        // list is built with exactly the extras the Mine tab sent.
        ServiceProtocolActivity list = Robolectric.buildActivity(ServiceProtocolActivity.class,
                nextStartedOf(main, ServiceProtocolActivity.class)).setup().get();
        ActivityServiceProtocolBinding views = binding(list);

        assertOpens(list, views.tvUserAgreement, R.string.user_agreement, SITE + "用户协议.html");
        assertOpens(list, views.tvUserPrivacy, R.string.user_privacy, SITE + "隐私协议.html");
        assertOpens(list, views.tvRisk, R.string.risk_notification, SITE + "数字证书风险告知书.html");
        assertOpens(list, views.tvServiceProtocol, R.string.service_protocol, SITE + "数字证书服务协议.html");
    }

    private static void assertOpens(ServiceProtocolActivity list, View row, int title, String url) {
        tap(row);
        // getNextStartedActivity removes the intent it returns, so each call sees only the launch
        // caused by its own tap and not one left by an earlier row.
        Intent web = shadowOf(list).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The extra keys are compared as literal strings, so renaming them in the app breaks these
        // checks.
        assertEquals(list.getString(title), web.getStringExtra("WEB_TITLE"));
        assertEquals(url, web.getStringExtra("WEB_URL_KEY"));
    }
}
