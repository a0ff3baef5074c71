/*
 * Tests WebActivity on a URL, on HTML with a text zoom, and on a blank URL. Each test signs in,
 * opens the browser either from the Mine tab's help row or through a static starter, and builds
 * WebActivity from the intent main started. webView then finds the WebView inside webContainer,
 * and Robolectric's WebView shadow reports the last URL or HTML it loaded. The blank-URL case
 * expects the screen to finish with no WebView added.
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivityWebBinding;
import com.ixsanix.jshlht.databinding.FragmentMineBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

/** Jobs: the in-app browser on a URL (help from the Mine tab) or on HTML with a text zoom; a blank URL. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * The help page is loaded from the app's packaged assets rather than from the server.
     */
    private static final String HELP = "file:///android_asset/app_help_seal.html";

    @Before
    public void setUp() {
        startBackend();
    }

    @After
    public void tearDown() {
        stopBackend();
    }

    @Test
    public void helpOnTheMineTabLoadsTheShippedHelpPage() throws Exception {
        MainActivity main = signedInMain(null);
        FragmentMineBinding mine = mineTab(main);

        tap(mine.tvHelp);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, nextStartedOf(main, WebActivity.class)).setup().get();

        WebView page = webView(web);
        assertEquals(HELP, shadowOf(page).getLastLoadedUrl());
        // Help opens at the default zoom of 100.
        assertEquals(100, page.getSettings().getTextZoom());
        assertTrue(InfoScreens.shows(((ActivityWebBinding) binding(web)).titleBar, web.getString(R.string.using_help)));
        // read() returning a byte (0 or more) shows the asset exists and is not empty.
        try (InputStream asset = RuntimeEnvironment.getApplication().getAssets().open("app_help_seal.html")) {
            assertTrue(asset.read() >= 0);
        }
    }

    @Test
    public void htmlIsShownWithTheGivenTextZoom() throws Exception {
        MainActivity main = signedInMain(null);
        String html = "<html><body><p>维护期间暂停办理</p></body></html>";

        // Arguments are the title, the HTML and the text zoom in percent; here 120 is expected to
        // reach the WebView settings unchanged.
        WebActivity.startWithHtml(main, "维护通知", html, 120);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, nextStartedOf(main, WebActivity.class)).setup().get();

        WebView page = webView(web);
        // The HTML must reach the WebView exactly as it was passed in.
        assertEquals(html, shadowOf(page).getLastLoadDataWithBaseURL().data);
        assertEquals(120, page.getSettings().getTextZoom());
        assertTrue(InfoScreens.shows(((ActivityWebBinding) binding(web)).titleBar, "维护通知"));
    }

    @Test
    public void aBlankUrlClosesTheScreenWithoutAPage() throws Exception {
        MainActivity main = signedInMain(null);

        // An empty URL with zoom 75; the zoom should never be applied, because no page is shown.
        WebActivity.start(main, "协议", "", 75);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, nextStartedOf(main, WebActivity.class)).setup().get();

        assertTrue(web.isFinishing());
        // Finishing alone is not enough: no WebView may have been added to the container.
        assertNull(findWebView(((ActivityWebBinding) binding(web)).webContainer));
    }

    /**
     * Turns a missing WebView into a test failure instead of a null result.
     */
    private static WebView webView(WebActivity web) {
        WebView page = findWebView(((ActivityWebBinding) binding(web)).webContainer);
        if (page == null) {
            throw new AssertionError("no WebView on the screen");
        }
        return page;
    }

    /**
     * A depth-first search: the view itself is checked first, then its children in order. It
     * returns the first WebView found, or null when the tree has none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
