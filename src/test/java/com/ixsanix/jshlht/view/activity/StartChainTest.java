package com.ixsanix.jshlht.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixsanix.jshlht.databinding.ActivityLoginBinding;
import com.ixsanix.jshlht.databinding.ActivityMainBinding;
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
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** App -> launcher SplashActivity -> LoginActivity or MainActivity, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "Passw0rd!";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        StandInServer.start();
        HttpHelper.setHostOverride(StandInServer.HOST);
        StandInServer.addUser(PHONE, PASSWORD, "Zhang San", "110101199003074514", "zs@example.com");
    }

    @After
    public void tearDown() {
        HttpHelper.setHostOverride(null);
        StandInServer.stop();
    }

    @Test
    public void launcherGoesToLoginWithoutTokenAndToMainWithOne() {
        assertEquals(LoginActivity.class.getName(), nextScreenFromLauncher().getComponent().getClassName());

        AppSettings.getInstance().saveToken("a-stored-token");
        assertEquals(MainActivity.class.getName(), nextScreenFromLauncher().getComponent().getClassName());
    }

    @Test
    public void loginWithARegisteredUserShowsMainWithTheUsersData() throws Exception {
        Intent toLogin = nextScreenFromLauncher();
        AppSettings.getInstance().savePrivacyAgreed(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();

        typeAndLogin(login, PASSWORD);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        Intent toMain = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        ActivityMainBinding mainViews = binding(main);
        ((View) mainViews.bottomTabLayout.getTitleView(MainActivity.MINE_INDEX).getParent()).performClick();
        ShadowLooper.idleMainLooper();
        MineFragment mine = fragment(main, MineFragment.class);
        FragmentMineBinding mineViews = binding(mine);
        waitFor(() -> "Zhang San".contentEquals(mineViews.tvName.getText()));
        assertEquals("Zhang San", mineViews.tvName.getText().toString());
    }

    @Test
    public void wrongPasswordStaysOnLoginWithTheServersMessage() throws Exception {
        AppSettings.getInstance().savePrivacyAgreed(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        typeAndLogin(login, "not-the-password");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    /** Starts the launcher activity the package manager names and lets the splash delay pass. */
    private Intent nextScreenFromLauncher() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    private static void typeAndLogin(LoginActivity login, String password) throws Exception {
        ActivityLoginBinding views = binding(login);
        views.accountLoginLayout.etPhone.setText(PHONE);
        views.accountLoginLayout.etPassword.setText(password);
        views.rbApplyLicense.setChecked(true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        views.btnLogin.performClick();
    }

    /** Runs the main looper until the HTTP answer (on OkHttp's threads) has been delivered. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static <F extends Fragment> F fragment(MainActivity main, Class<F> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The screens keep their binding in the base classes' mVBinding field. */
    @SuppressWarnings("unchecked")
    private static <B> B binding(Object screen) throws Exception {
        for (Class<?> c = screen.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField("mVBinding");
                f.setAccessible(true);
                return (B) f.get(screen);
            } catch (NoSuchFieldException ignored) {
                // look further up
            }
        }
        throw new AssertionError("no binding");
    }
}
