package com.ixsanix.jshlht.view.activity;

import static com.ixsanix.jshlht.Screens.binding;
import static com.ixsanix.jshlht.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsanix.jshlht.databinding.ActivityLoginBinding;
import com.ixsanix.standin.server.StandInServer;
import com.valnotia.helper.AppSettings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import util.ClickUtils;

/** What the account, profile and settings tests share: a signed-in user and taps on popups. */
final class AccountScreens {

    static final String PHONE = "13800000001";
    static final String PASSWORD = "Passw0rd!";
    static final String NAME = "Zhang San";
    static final String ID_NUM = "110101199003074514";
    static final String EMAIL = "zs@example.com";

    private AccountScreens() {
    }

    /**
     * Registers the user on the stand-in server, starts the app from its launcher and logs in on
     * LoginActivity; returns the Intent to Main.
     */
    static Intent signIn() throws InterruptedException {
        StandInServer.addUser(PHONE, PASSWORD, NAME, ID_NUM, EMAIL);
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent toLogin = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        AppSettings.getInstance().savePrivacyAgreed(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ActivityLoginBinding views = binding(login);
        views.accountLoginLayout.etPhone.setText(PHONE);
        views.accountLoginLayout.etPassword.setText(PASSWORD);
        views.rbApplyLicense.setChecked(true);
        tap(views.btnLogin);
        Intent toMain = nextStarted(login);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        return toMain;
    }

    /**
     * Taps a view as a user would: after the app's fast-click window has passed. Each test's clock
     * starts anew while ClickUtils keeps the last tap's time, so that time is forgotten first.
     */
    static void tap(View view) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", Long.MIN_VALUE);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the text shown in the popup on top (the row or button that holds it). */
    static void tapInPopup(String text) {
        View shown = find(popup(), text);
        assertNotNull("no '" + text + "' in the popup", shown);
        while (!shown.hasOnClickListeners() && shown.getParent() instanceof View) {
            shown = (View) shown.getParent();
        }
        tap(shown);
    }

    /** The window of the popup on top (the latest dialog still showing). */
    static View popup() {
        ShadowLooper.idleMainLooper();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i).getWindow().getDecorView();
            }
        }
        throw new AssertionError("no popup");
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
