/*
 * Checks the update offer that MainActivity shows when it starts. setUp makes HomeEndpoints offer
 * a version, mounts external storage and grants storage permissions. signedWith sets the app's own
 * signatures and the signatures Robolectric's package manager will report for the archive at the
 * download path. update() then signs in, waits for the offer and taps Update. A package with
 * matching signatures leads to an ACTION_VIEW intent for an APK; a different key leads to a
 * refusal toast, with no such intent started.
 */
package com.ixsanix.jshlht.view.activity;

import static com.ixsanix.jshlht.Screens.startBackend;
import static com.ixsanix.jshlht.Screens.stopBackend;
import static com.ixsanix.jshlht.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;

import com.ixsanix.jshlht.R;
import com.ixsanix.standin.server.HomeEndpoints;
import com.ixsanix.utils.utilcode.util.PathUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The update that the stand-in offers when Main starts: Update downloads its package, whose
 * signatures (as the device's package manager reports them) are checked against the app's own.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    /**
     * Two different signature values; the tests rely only on whether the archive's signature
     * equals the app's.
     */
    private static final Signature APP_KEY = new Signature("308201a1");
    private static final Signature OTHER_KEY = new Signature("308201b2");

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        startBackend();
        HomeEndpoints.offerUpdate("2.0.5", "0");
        // External storage is reported as mounted, so the download has somewhere to go.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        stopBackend();
    }

    @Test
    public void anUpdateSignedLikeTheAppIsDownloadedAndHandedToTheInstaller() throws Exception {
        File apk = signedWith(APP_KEY);

        update();

        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] installer = new Intent[1];
        // Other activities may start before the installer, so every started intent is consumed
        // until an ACTION_VIEW one turns up.
        waitFor(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                installer[0] = next;
            }
            return installer[0] != null;
        });
        assertNotNull("the installer did not start", installer[0]);
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        // The whole package, 262144 bytes, was downloaded before it was handed on.
        assertEquals(262144, apk.length());
    }

    @Test
    public void anUpdateSignedByAnotherKeyIsRefused() throws Exception {
        File apk = signedWith(OTHER_KEY);

        update();

        String refused = app.getString(R.string.verify_signature_fail);
        waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        // The download still completes; the refusal comes from the signature check afterwards.
        assertEquals(262144, apk.length());
        // Drains every remaining started intent, and none of them may be a view intent.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertFalse(Intent.ACTION_VIEW.equals(next.getAction()));
        }
    }

    /** Versions are compared part by part: 3.0 is newer than the app's 2.0.4. */
    @Test
    public void aHigherVersionWithFewerDigitsIsOffered() throws Exception {
        // Replaces the offer from setUp with a version that has fewer parts.
        HomeEndpoints.offerUpdate("3.0", "0");

        offered();
    }

    /** The app is signed with APP_KEY; the package the stand-in serves, as the package manager reads it, with key. */
    private File signedWith(Signature key) {
        // The app's own signatures are set to APP_KEY every time, so only the archive's key
        // differs between tests.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{APP_KEY};
        // Archive info is keyed by absolute path, so it must be the exact file the download writes
        // to.
        File apk = new File(PathUtils.getExternalAppDownloadPath(), HomeEndpoints.packageName());
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{key};
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
        return apk;
    }

    /** Signs in, lets Main offer the update and taps Update. */
    private void update() throws Exception {
        offered();
        // Taps the popup button labelled with the update text.
        AccountScreens.tapInPopup(app.getString(R.string.btn_update));
    }

    /** Signs in and waits for Main to offer the update. */
    private void offered() throws Exception {
        Intent toMain = AccountScreens.signIn();
        Robolectric.buildActivity(MainActivity.class, toMain).setup();
        // popup() throws AssertionError while no popup is showing, which counts here as "not
        // offered yet".
        waitFor(() -> {
            try {
                return AccountScreens.popup().findViewById(R.id.tv_confirm) != null;
            } catch (AssertionError noPopupYet) {
                return false;
            }
        });
        assertNotNull("no update offered", AccountScreens.popup().findViewById(R.id.tv_confirm));
    }
}
