/*
 * Walks the app from SplashActivity, through the agreement dialog and LoginActivity, to
 * MainActivity's Mine tab, saving a PNG of each screen. Robolectric does not launch the next
 * activity by itself, so each screen is built from the Intent the previous one started. Between
 * steps the main looper is pumped with short sleeps, so that HTTP answers posted from OkHttp's
 * threads get handled. The finally block clears the host override and stops the server even when a
 * step fails.
 */
package com.ixsanix.jshlht;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ixsanix.jshlht.view.activity.LoginActivity;
import com.ixsanix.mvp.flyco.tablayout.CommonTabLayout;
import com.ixsanix.jshlht.view.activity.MainActivity;
import com.ixsanix.jshlht.view.activity.SplashActivity;
import com.ixsanix.standin.server.StandInServer;
import com.valnotia.helper.HttpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app from its launcher intent against the stand-in backend, as a new user would, and saves a
 * screenshot of each screen it reaches under target/screenshots. Run it with
 * {@code mvn -B test -Dtest=StartAppExample}. The demo user is 13800000000 / Demo1234!.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppExample {

    @Test
    public void startFromTheLauncher() throws Exception {
        StandInServer.start();
        HttpHelper.setHostOverride(StandInServer.HOST);
        // The user must exist on the server before login, with the same phone and password that
        // are typed into the form below.
        StandInServer.addUser("13800000000", "Demo1234!", "Demo User", "110101199003074514", "demo@example.com");
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
            save(splash, "1-splash");
            // Advances the main looper's clock by two seconds so the splash screen's timed work
            // runs and starts the next screen.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

            Activity login = Robolectric.buildActivity(LoginActivity.class,
                    shadowOf(splash).getNextStartedActivity()).setup().get();
            // The newest dialog is taken as the agreement; it is saved from its own decor view
            // because it is not drawn in the activity's window.
            Dialog agreement = ShadowDialog.getLatestDialog();
            save(agreement.getWindow().getDecorView(), "2-agreement");
            agreement.findViewById(R.id.btn_agree).performClick();
            save(login, "3-login");

            ((EditText) login.findViewById(R.id.et_phone)).setText("13800000000");
            ((EditText) login.findViewById(R.id.et_password)).setText("Demo1234!");
            // The checkbox is clicked rather than set so that its listener runs; the one-second
            // idle then puts the login tap outside ClickUtils' 500 ms fast-click window.
            login.findViewById(R.id.rbApplyLicense).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            login.findViewById(R.id.btnLogin).performClick();
            // The login answer arrives over HTTP, so the started screen has to be polled for.
            Intent toMain = waitForNextScreen(login);

            Activity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
            idle(3000);
            save(main, "4-home");
            CommonTabLayout tabs = main.findViewById(R.id.bottomTabLayout);
            ((View) tabs.getTitleView(MainActivity.MINE_INDEX).getParent()).performClick();
            idle(3000);
            save(main, "5-mine");
        } finally {
            HttpHelper.setHostOverride(null);
            StandInServer.stop();
        }
    }

    /**
     * Polls for up to 15 s and returns null if nothing was started by then.
     */
    private static Intent waitForNextScreen(Activity from) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (shadowOf(from).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            idle(20);
        }
        return shadowOf(from).getNextStartedActivity();
    }

    /** Lets the HTTP answers (on OkHttp's threads) reach the main looper. */
    private static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // The do-while always idles at least once, even when millis is 0 or less.
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        } while (System.currentTimeMillis() < end);
    }

    private static void save(Activity activity, String name) throws Exception {
        save(activity.getWindow().getDecorView(), name);
    }

    private static void save(View view, String name) throws Exception {
        // A view not yet laid out measures 0, so a 1080×1920 bitmap is used instead; the
        // configured screen of 360×640 dp at xhdpi would be 720×1280 px.
        int width = view.getWidth() > 0 ? view.getWidth() : 1080;
        int height = view.getHeight() > 0 ? view.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        // The directory is relative to the working directory; mkdirs' result is ignored because
        // the file open below fails anyway if the directory is missing.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
