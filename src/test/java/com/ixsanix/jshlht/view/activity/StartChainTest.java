/*
 * Drives the app from its launcher entry: SplashActivity goes to LoginActivity when no token is
 * saved and to MainActivity when one is, and login runs against the StandInServer backend. setUp
 * starts the backend and registers one user for every test. nextScreenFromLauncher resolves the
 * launcher through the package manager and idles past the splash delay. typeAndLogin fills and
 * submits the login form. Robolectric does not start the next screen by itself, so each screen is
 * built from the intent the previous one started.
 */
package com.ixsanix.jshlht.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.ixsanix.jshlht.Screens.binding;
import static com.ixsanix.jshlht.Screens.fragment;
import static com.ixsanix.jshlht.Screens.startBackend;
import static com.ixsanix.jshlht.Screens.stopBackend;
import static com.ixsanix.jshlht.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.ixsanix.jshlht.databinding.ActivityLoginBinding;
import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivityMainBinding;
import com.ixsanix.jshlht.databinding.FragmentHomeBinding;
import com.ixsanix.jshlht.databinding.FragmentMineBinding;
import com.ixsanix.jshlht.databinding.ViewHomeMenuBinding;
import com.ixsanix.jshlht.view.fragment.HomeFragment;
import com.ixsanix.jshlht.view.fragment.MineFragment;
import com.ixsanix.standin.server.StandInServer;
import com.valnotia.helper.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** App -> launcher SplashActivity -> LoginActivity or MainActivity, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    /**
     * The credentials registered in setUp; typeAndLogin always types PHONE, with whichever
     * password the test passes.
     */
    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "Passw0rd!";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        startBackend();
        // The registered name is what the Mine tab is later expected to show.
        StandInServer.addUser(PHONE, PASSWORD, "Zhang San", "110101199003074514", "zs@example.com");
    }

    @After
    public void tearDown() {
        stopBackend();
    }

    @Test
    public void launcherGoesToLoginWithoutTokenAndToMainWithOne() {
        // Settings start with no saved token, so the splash goes to login.
        assertEquals(LoginActivity.class.getName(), nextScreenFromLauncher().getComponent().getClassName());

        // Saving a token changes the choice. The helper runs again, so a new SplashActivity reads
        // the saved value.
        AppSettings.getInstance().saveToken("a-stored-token");
        assertEquals(MainActivity.class.getName(), nextScreenFromLauncher().getComponent().getClassName());
    }

    @Test
    public void loginWithARegisteredUserShowsMainWithTheUsersData() throws InterruptedException {
        Intent toLogin = nextScreenFromLauncher();
        // Saved before LoginActivity is built, so the screen starts with privacy already agreed.
        AppSettings.getInstance().savePrivacyAgreed(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();

        typeAndLogin(login, PASSWORD);
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // returns it once the login reply has arrived.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        Intent toMain = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        ActivityMainBinding mainViews = binding(main);
        // Home's entries show, each a place to tap, and the certificates' opens their screen
        ViewHomeMenuBinding menu = ((FragmentHomeBinding) binding(fragment(main, HomeFragment.class))).viewHomeMenu;
        // A height above zero on each entry shows that the home menu was laid out and can be
        // tapped.
        assertTrue(menu.certLayout.getHeight() > 0 && menu.entLayout.getHeight() > 0 && menu.sealLayout.getHeight() > 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        menu.certLayout.performClick();
        assertEquals(CertManagerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ((View) mainViews.bottomTabLayout.getTitleView(MainActivity.MINE_INDEX).getParent()).performClick();
        ShadowLooper.idleMainLooper();
        MineFragment mine = fragment(main, MineFragment.class);
        FragmentMineBinding mineViews = binding(mine);
        // The name is filled in from the server's user data after the tab opens, so the test waits
        // for it.
        waitFor(() -> "Zhang San".contentEquals(mineViews.tvName.getText()));
        assertEquals("Zhang San", mineViews.tvName.getText().toString());

        // Mine's "Check version" row asks the server, which has no newer version
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(mineViews.versionCheck.getHeight() > 0);
        mineViews.versionCheck.performClick();
        String latest = app.getString(R.string.current_version_latest);
        // The answer arrives as a toast with the "current version latest" text.
        waitFor(() -> latest.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(latest, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordStaysOnLoginWithTheServersMessage() throws InterruptedException {
        AppSettings.getInstance().savePrivacyAgreed(true);
        // Built without an intent, because the wrong-password path does not depend on arriving
        // from the splash.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        typeAndLogin(login, "not-the-password");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        // The message shown is the server's own error text, compared exactly.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // No next screen was started and login is not finishing, so the user stays on the form.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    /** Starts the launcher activity the package manager names and lets the splash delay pass. */
    private Intent nextScreenFromLauncher() {
        // Asking the package manager for the launch intent also checks that the manifest names
        // SplashActivity as the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Two simulated seconds cover the splash delay before the started intent is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    private static void typeAndLogin(LoginActivity login, String password) throws InterruptedException {
        ActivityLoginBinding views = binding(login);
        views.accountLoginLayout.etPhone.setText(PHONE);
        views.accountLoginLayout.etPassword.setText(password);
        // Ticks the agreement checkbox on the form before login.
        views.rbApplyLicense.setChecked(true);
        // Lets one simulated second pass on the main looper before the login click.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        views.btnLogin.performClick();
    }
}
