/*
 * Exercises SettingActivity: how it shows and clears the cache, logging out, and the rows that
 * open the password, fingerprint, log and close-account screens. Each test starts the
 * StandInServer backend first and stops it afterwards. Files of known size are written into the
 * app's cache or files directory before a screen is built. The screen fills in its labels after
 * setup returns, so every check on text or visibility waits with waitFor first. The logout test
 * also calls the backend directly with OkHttp to prove the old token no longer works.
 */
package com.ixsanix.jshlht.view.activity;

import static com.ixsanix.jshlht.Screens.binding;
import static com.ixsanix.jshlht.Screens.fragment;
import static com.ixsanix.jshlht.Screens.nextStarted;
import static com.ixsanix.jshlht.Screens.startBackend;
import static com.ixsanix.jshlht.Screens.stopBackend;
import static com.ixsanix.jshlht.Screens.waitFor;
import static com.ixsanix.jshlht.view.activity.AccountScreens.popup;
import static com.ixsanix.jshlht.view.activity.AccountScreens.signIn;
import static com.ixsanix.jshlht.view.activity.AccountScreens.tap;
import static com.ixsanix.jshlht.view.activity.AccountScreens.tapInPopup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivityMainBinding;
import com.ixsanix.jshlht.databinding.ActivitySettingBinding;
import com.ixsanix.jshlht.databinding.FragmentMineBinding;
import com.ixsanix.jshlht.view.fragment.MineFragment;
import com.ixsanix.standin.server.StandInServer;
import com.valnotia.helper.AppSettings;
import com.valnotia.helper.HttpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Jobs: the settings screen (cache, log out, and the entries to the other account screens). */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Robolectric's application, whose cache and files directories the tests write into and the
     * screen reads from.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        startBackend();
    }

    @After
    public void tearDown() {
        stopBackend();
    }

    @Test
    public void cacheSizeIsShownAndClearingEmptiesTheCache() throws Exception {
        // A file in a subdirectory of the cache directory, so clearing has to reach nested files
        // too. 3072 bytes is 3 × 1024, which the screen is expected to show as "3.0KB".
        File cached = new File(app.getCacheDir(), "img/picture.jpg");
        write(cached, 3072);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                new Intent(app, SettingActivity.class)).setup().get();
        ActivitySettingBinding views = binding(setting);
        waitFor(() -> "3.0KB".contentEquals(views.tvCache.getText()));
        assertEquals("3.0KB", views.tvCache.getText().toString());

        tap(views.cacheLayout);
        // Tapping the row only opens a confirmation popup; nothing is cleared until its confirm
        // button is tapped.
        tapInPopup(setting.getString(R.string.confirm));
        waitFor(() -> "0B".contentEquals(views.tvCache.getText()));

        assertEquals("0B", views.tvCache.getText().toString());
        // The file itself must be gone, not only the label reset to "0B".
        assertFalse(cached.exists());
    }

    @Test
    public void logOutFromTheMineTabGoesToLoginAndTheServerRefusesTheOldToken() throws Exception {
        // The token is read now, while still signed in, so it can be sent to the server after
        // logout.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn()).setup().get();
        String token = AppSettings.getInstance().getToken();
        ActivityMainBinding mainViews = binding(main);
        ((View) mainViews.bottomTabLayout.getTitleView(MainActivity.MINE_INDEX).getParent()).performClick();
        // Idling the main looper runs the pending tab switch, so fragment() can then find
        // MineFragment.
        ShadowLooper.idleMainLooper();
        FragmentMineBinding mineViews = binding(fragment(main, MineFragment.class));
        tap(mineViews.tvSetting);
        // nextStarted gives the intent main started on the settings tap, and SettingActivity is
        // built from it.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, nextStarted(main)).setup().get();
        ActivitySettingBinding views = binding(setting);

        tap(views.tvExit);
        // Logout only happens once the popup's logout button is tapped.
        tapInPopup(setting.getString(R.string.logout));

        Intent next = nextStarted(setting);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The settings screen must finish itself as well as start LoginActivity.
        assertTrue(setting.isFinishing());
        assertNull(AppSettings.getInstance().getToken());
        // The saved token is sent to the user-info endpoint, and the test expects the result code
        // 1105 for it.
        assertEquals(1105, resultCodeOfUserInfo(token));
    }

    @Test
    public void entriesOpenThePasswordFingerprintLogAndCloseAccountScreens() throws Exception {
        ActivitySettingBinding noLogs = binding(open());
        // With no log file present, the log row stays hidden.
        waitFor(() -> noLogs.tvLog.getVisibility() == View.GONE);
        assertEquals(View.GONE, noLogs.tvLog.getVisibility());

        // The log row depends on a file in errLogs, named after the package. A new screen is
        // opened because the first one was built before this file existed.
        write(new File(app.getFilesDir(), "errLogs/" + app.getPackageName()), 100);
        SettingActivity setting = open();
        ActivitySettingBinding views = binding(setting);
        waitFor(() -> views.tvLog.getVisibility() == View.VISIBLE);
        tap(views.tvLog);
        assertEquals(LogActivity.class.getName(), nextStarted(setting).getComponent().getClassName());

        tap(views.tvModifyPwd);
        Intent toPwd = nextStarted(setting);
        assertEquals(ChangePwdActivity.class.getName(), toPwd.getComponent().getClassName());
        // The password screen is told which flow to run through the operation_type extra.
        assertEquals("modify_password", toPwd.getStringExtra("operation_type"));

        tap(views.tvBiometric);
        assertEquals(BiometricActivity.class.getName(), nextStarted(setting).getComponent().getClassName());

        tap(views.tvRevokeAccount);
        TextView confirm = popup().findViewById(R.id.btnConfirm);
        assertFalse(confirm.isEnabled()); // the warning must be read first
        // The check above proves the button starts disabled. Advancing the main looper by seven
        // simulated seconds lets the delayed enable run before the tap.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        assertTrue(confirm.isEnabled());
        tap(confirm);
        assertEquals(RevokeAccountActivity.class.getName(), nextStarted(setting).getComponent().getClassName());
    }

    private SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
    }

    /**
     * Creates any missing parent directories and writes size zero bytes, replacing any file
     * already at that path.
     */
    private static void write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }

    /** What the stand-in server answers to the user-info call with this token. */
    private static int resultCodeOfUserInfo(String token) throws IOException {
        Request request = new Request.Builder()
                .url(StandInServer.HOST + ":" + StandInServer.PORTS[0] + "/client/register/userInfo")
                .header(HttpHelper.AUTH_HEADER, token)
                .post(RequestBody.create("{}", MediaType.get("application/json")))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String body = response.body().string();
            return new com.google.gson.JsonParser().parse(body).getAsJsonObject().get("resultCode").getAsInt();
        }
    }
}
