/*
 * Drives the notice list screen and the Home tab's notice flag against the backend that setUp
 * starts. Each test signs in a MainActivity through signedInMain and takes the Intent it starts
 * next. It builds NoticeActivity from that Intent and reads the titles from the laid-out
 * RecyclerView. Backend state is shared across steps: notices recorded through NoticeEndpoints, a
 * data file chosen through the standin.data system property, and a second login that takes over
 * the session. NoticeDetailActivityTest reuses the static helpers noticeScreen, titles and
 * nextStartedOf.
 */
package com.ixsanix.jshlht.view.activity;

import static com.ixsanix.jshlht.Screens.binding;
import static com.ixsanix.jshlht.Screens.fragment;
import static com.ixsanix.jshlht.Screens.nextStarted;
import static com.ixsanix.jshlht.Screens.startBackend;
import static com.ixsanix.jshlht.Screens.stopBackend;
import static com.ixsanix.jshlht.Screens.waitFor;
import static com.ixsanix.jshlht.view.activity.AccountScreens.PHONE;
import static com.ixsanix.jshlht.view.activity.AccountScreens.tap;
import static com.ixsanix.jshlht.view.activity.InfoScreens.signedInMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixsanix.jshlht.adapter.HomeMenuAdapter;
import com.ixsanix.jshlht.databinding.ActivityNoticeBinding;
import com.ixsanix.jshlht.databinding.FragmentHomeBinding;
import com.ixsanix.jshlht.databinding.ViewNoticeItemBinding;
import com.ixsanix.jshlht.entity.HomeMenu;
import com.ixsanix.jshlht.view.fragment.HomeFragment;
import com.ixsanix.jshlht.R;
import com.ixsanix.standin.server.NoticeEndpoints;
import com.ixsanix.standin.server.StandInServer;
import com.valnotia.helper.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Jobs: the notice list (from outside, filtered by certificate serials, empty, refused) and the Home tab's notice flag. */
@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {

    /** The notices of the stand-in's data file, newest first. */
    private static final String MAINTENANCE = "系统维护通知";
    private static final String WELCOME = "欢迎使用数字证书客户端";

    @Before
    public void setUp() {
        startBackend();
    }

    @After
    public void tearDown() {
        stopBackend();
        // Clears the data-file property that noNoticesShowsThePlaceholder sets; without this,
        // later tests in the same JVM would start the backend on the copy that has no notices.
        System.clearProperty("standin.data");
    }

    @Test
    public void openNoticeExtraShowsTheServersNoticesNewestFirst() throws Exception {
        // With "open_notice", the main screen is expected to start the notice list itself;
        // nextStartedOf fails if the Intent it started is for another screen.
        MainActivity main = signedInMain("open_notice");
        NoticeActivity notices = noticeScreen(nextStartedOf(main, NoticeActivity.class));

        // titles reads only the children laid out by noticeScreen, so this compares what is
        // actually drawn, top to bottom, with the newest notice first.
        assertEquals(Arrays.asList(MAINTENANCE, WELCOME), titles(notices));
        ActivityNoticeBinding views = binding(notices);
        // While rows are present, the empty-state view must stay hidden.
        assertEquals(View.GONE, views.noNoticeLayout.noDataView.getVisibility());
    }

    @Test
    public void serialsLeaveOutTheNoticesOfOtherCertificates() throws Exception {
        MainActivity main = signedInMain(null);
        // Records two notices for the same phone under different serials; only SN-A is passed to
        // the screen below.
        NoticeEndpoints.recordNotice(PHONE, "SN-A", "证书A即将到期", "证书A将于30天后到期。");
        NoticeEndpoints.recordNotice(PHONE, "SN-B", "证书B即将到期", "证书B将于30天后到期。");

        NoticeActivity.start(main, new String[]{"SN-A"});
        NoticeActivity notices = noticeScreen(nextStartedOf(main, NoticeActivity.class));

        List<String> shown = titles(notices);
        assertTrue(shown.toString(), shown.contains("证书A即将到期"));
        assertFalse(shown.toString(), shown.contains("证书B即将到期"));
        // The data file's WELCOME notice must still appear next to SN-A's notice, so the serial
        // filter removes only the notices of other certificates.
        assertTrue(shown.toString(), shown.contains(WELCOME));
    }

    @Test
    public void noNoticesShowsThePlaceholder() throws Exception {
        // The backend is stopped, pointed at the copy without notices, and started again before
        // sign-in, so the new property takes effect.
        stopBackend();
        System.setProperty("standin.data", dataFileWithoutNotices());
        startBackend();
        MainActivity main = signedInMain(null);

        NoticeActivity.start(main, null);
        // noticeScreen is not used here because it waits for at least one row, and this list gets
        // none.
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class, nextStarted(main)).setup().get();
        ActivityNoticeBinding views = binding(notices);
        waitFor(() -> views.noNoticeLayout.noDataView.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, views.noNoticeLayout.noDataView.getVisibility());
        assertEquals(View.GONE, views.dataRv.getVisibility());
    }

    @Test
    public void homeFlagsNewNoticesUntilTheListHasBeenSeen() throws Exception {
        MainActivity main = signedInMain(null);
        HomeFragment home = fragment(main, HomeFragment.class);
        FragmentHomeBinding homeViews = binding(home);
        // The flag is set once the menu has loaded asynchronously, so the test waits before
        // asserting.
        waitFor(() -> messageCentre(homeViews).isHasNew());
        assertTrue(messageCentre(homeViews).isHasNew());

        // Finds the menu row by the message-centre item's displayed name and taps it the way a
        // user would.
        View row = rowShowing(homeViews.rvMenu, messageCentre(homeViews).getName());
        tap(row);
        NoticeActivity notices = noticeScreen(nextStartedOf(main, NoticeActivity.class));
        assertEquals(Arrays.asList(MAINTENANCE, WELCOME), titles(notices));

        // Refreshing Home after the list has been opened must clear the flag; the wait covers the
        // asynchronous reload.
        home.onRefresh(homeViews.smartRefreshLayout);
        waitFor(() -> !messageCentre(homeViews).isHasNew());
        assertFalse(messageCentre(homeViews).isHasNew());
    }

    @Test
    public void aSessionTakenOverElsewhereAsksToLogInAgain() throws Exception {
        MainActivity main = signedInMain(null);
        FragmentHomeBinding homeViews = binding(fragment(main, HomeFragment.class));
        // Waiting for the flag shows that Home has finished its first signed-in request before the
        // same account logs in elsewhere.
        waitFor(() -> messageCentre(homeViews).isHasNew());
        logInOnAnotherDevice();

        NoticeActivity.start(main, null);
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class, nextStarted(main)).setup().get();
        String taken = "账号被其他设备登录，你已被迫下线";
        // Waits until a dialog is shown and the popup carries the forced-offline message.
        waitFor(() -> !ShadowDialog.getShownDialogs().isEmpty() && InfoScreens.shows(AccountScreens.popup(), taken));
        assertTrue(InfoScreens.shows(AccountScreens.popup(), taken));

        AccountScreens.tapInPopup(notices.getString(R.string.re_login));
        assertEquals(LoginActivity.class.getName(), shadowOf(notices).getNextStartedActivity().getComponent().getClassName());
        // Choosing re-login must clear the stored token; either null or an empty string passes.
        assertTrue(AppSettings.getInstance().getToken() == null || AppSettings.getInstance().getToken().isEmpty());
    }

    /** The same account logs in elsewhere, through the server's login endpoint. */
    private static void logInOnAnotherDevice() throws Exception {
        // Posts JSON credentials straight to the backend's login path on port 11080, bypassing the
        // app's own HTTP code.
        Request login = new Request.Builder()
                .url(StandInServer.HOST + ":11080/client/login/accountLogin")
                .post(RequestBody.create("{\"loginName\":\"" + PHONE + "\",\"loginPassword\":\"" + AccountScreens.PASSWORD + "\"}",
                        MediaType.get("application/json")))
                .build();
        try (Response answer = new OkHttpClient().newCall(login).execute()) {
            // A resultCode of 0 in the body counts as a successful login; any other answer fails
            // the test here rather than in a later step.
            assertTrue(answer.body().string().contains("\"resultCode\":0"));
        }
    }

    /** Builds the notice screen of this Intent and waits until its list shows rows. */
    static NoticeActivity noticeScreen(Intent intent) throws InterruptedException {
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class, intent).setup().get();
        ActivityNoticeBinding views = binding(notices);
        // Rows arrive asynchronously, so the test waits on the adapter count and then idles the
        // main looper to apply pending adapter updates.
        waitFor(() -> views.dataRv.getAdapter().getItemCount() > 0);
        ShadowLooper.idleMainLooper();
        // Without an explicit measure and layout the RecyclerView has no child views; a 1080x1920
        // layout creates the rows that titles and taps read.
        views.dataRv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        views.dataRv.layout(0, 0, 1080, 1920);
        return notices;
    }

    /** The titles the list's rows show, top to bottom. */
    static List<String> titles(NoticeActivity notices) {
        ActivityNoticeBinding views = binding(notices);
        List<String> out = new ArrayList<>();
        // Only attached children are read, so rows that fall beyond the 1920-pixel layout are not
        // returned.
        for (int i = 0; i < views.dataRv.getChildCount(); i++) {
            out.add(ViewNoticeItemBinding.bind(views.dataRv.getChildAt(i)).tvTitle.getText().toString());
        }
        return out;
    }

    /**
     * Takes the next Intent the main screen started and fails unless it targets the given class;
     * the returned Intent is used to build that screen.
     */
    static Intent nextStartedOf(MainActivity main, Class<?> screen) throws InterruptedException {
        Intent next = nextStarted(main);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Finds the Home menu item whose type is "message_center"; its isHasNew drives the flag
     * checks. An AssertionError is thrown when the item is missing, so a missing menu entry fails
     * clearly.
     */
    private static HomeMenu messageCentre(FragmentHomeBinding views) {
        for (HomeMenu menu : ((HomeMenuAdapter) views.rvMenu.getAdapter()).getCurrentList()) {
            if ("message_center".equals(menu.getMenuType())) {
                return menu;
            }
        }
        throw new AssertionError("no message centre on Home");
    }

    /**
     * Returns the first attached child that shows the text; rows not laid out are never searched.
     */
    private static View rowShowing(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (InfoScreens.shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row '" + text + "'");
    }

    /** A copy of the stand-in's data file without notices. */
    private static String dataFileWithoutNotices() throws Exception {
        // Reads the data file relative to the working directory and drops its top-level "notices"
        // member. The rest is written as one line to a temp file that is deleted at JVM exit, and
        // its path is returned for the standin.data property.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("stubs/com/ixsanix/standin/server/standin-data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        data.remove("notices");
        File f = File.createTempFile("standin-data", ".json");
        f.deleteOnExit();
        Files.write(f.toPath(), Collections.singletonList(data.toString()), StandardCharsets.UTF_8);
        return f.getPath();
    }
}
