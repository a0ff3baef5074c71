/*
 * Edits the profile from ProfileActivity and checks, through AccountRecords, what reaches the
 * backend. setUp grants storage permissions, starts the backend, signs in and opens the profile,
 * waiting until the name loads. Each picture is supplied by tapping an upload slot, choosing the
 * album in the popup, and answering the started activity with the file URI of a small JPEG written
 * to the cache. Valid edits close the editor and update both the open profile and a newly built
 * one. Invalid input produces a toast in field order and leaves the server record unchanged.
 */
package com.ixsanix.jshlht.view.activity;

import static com.ixsanix.jshlht.Screens.binding;
import static com.ixsanix.jshlht.Screens.nextStarted;
import static com.ixsanix.jshlht.Screens.startBackend;
import static com.ixsanix.jshlht.Screens.stopBackend;
import static com.ixsanix.jshlht.Screens.waitFor;
import static com.ixsanix.jshlht.view.activity.AccountScreens.EMAIL;
import static com.ixsanix.jshlht.view.activity.AccountScreens.ID_NUM;
import static com.ixsanix.jshlht.view.activity.AccountScreens.NAME;
import static com.ixsanix.jshlht.view.activity.AccountScreens.PHONE;
import static com.ixsanix.jshlht.view.activity.AccountScreens.signIn;
import static com.ixsanix.jshlht.view.activity.AccountScreens.tap;
import static com.ixsanix.jshlht.view.activity.AccountScreens.tapInPopup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivityProfileBinding;
import com.ixsanix.jshlht.databinding.ActivityProfileModifyBinding;
import com.ixsanix.jshlht.databinding.ViewMaterialUploadItemLayoutBinding;
import com.ixsanix.standin.server.AccountRecords;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/** Job: edit the profile and upload the ID and material pictures (picked from the album). */
@RunWith(RobolectricTestRunner.class)
public class ProfileModifyActivityTest {

    /**
     * Both are set in setUp; profile stays open through each test so its refresh after editing can
     * be checked.
     */
    private Application app;
    private ProfileActivity profile;

    @Before
    public void setUp() throws InterruptedException {
        app = RuntimeEnvironment.getApplication();
        // Grants both storage permissions up front, so the editor finds them already granted when
        // the album is chosen.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        startBackend();
        signIn();
        profile = Robolectric.buildActivity(ProfileActivity.class, new Intent(app, ProfileActivity.class)).setup().get();
        ActivityProfileBinding views = binding(profile);
        waitFor(() -> NAME.contentEquals(views.tvName.getText()));
    }

    @After
    public void tearDown() {
        stopBackend();
    }

    @Test
    public void editedProfileAndPicturesReachTheServerAndShowOnReopening() throws Exception {
        ProfileModifyActivity modify = openEditor();
        ActivityProfileModifyBinding views = binding(modify);
        assertEquals(NAME, views.etName.getText().toString());
        // Fills the four upload slots, 0 through 3, each with its own file; the server is then
        // expected to count 4 materials.
        for (int slot = 0; slot < 4; slot++) {
            pickFromAlbum(modify, views.rvMenu, slot, picture("material" + slot + ".jpg"));
        }
        views.etName.setText("Li Si");
        views.etEmail.setText("ls@example.com");

        tap(views.btnConfirm);
        // Confirms the popup with msg_ok before the edit is sent.
        tapInPopup(modify.getString(R.string.msg_ok));
        // The editor finishes once the asynchronous save completes.
        waitFor(modify::isFinishing);

        assertTrue(modify.isFinishing());
        assertEquals("Li Si", AccountRecords.userName(PHONE));
        assertEquals("ls@example.com", AccountRecords.email(PHONE));
        assertEquals(4, AccountRecords.materials(PHONE));
        ActivityProfileBinding shown = binding(profile);
        // The profile screen that stayed open refreshes to the new name.
        waitFor(() -> "Li Si".contentEquals(shown.tvName.getText()));
        assertEquals("Li Si", shown.tvName.getText().toString());

        // A newly built profile shows the saved values right after setup, without waiting.
        ProfileActivity reopened = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(app, ProfileActivity.class)).setup().get();
        ActivityProfileBinding again = binding(reopened);
        assertEquals("Li Si", again.tvName.getText().toString());
        assertEquals("ls@example.com", again.tvEmail.getText().toString());
    }

    @Test
    public void emptyOrInvalidFieldsAndMissingPicturesAreRefusedBeforeSending() throws Exception {
        ProfileModifyActivity modify = openEditor();
        ActivityProfileModifyBinding views = binding(modify);

        // A name of a single space counts as empty.
        views.etName.setText(" ");
        assertToastOnConfirm(views, modify.getString(R.string.input_name));
        views.etName.setText("Li Si");
        views.etIdCard.setText("110101199003074515"); // wrong check digit
        assertToastOnConfirm(views, modify.getString(R.string.input_id_num));
        views.etIdCard.setText(ID_NUM);
        views.etEmail.setText("not-an-email");
        assertToastOnConfirm(views, modify.getString(R.string.input_e_mail));
        views.etEmail.setText(EMAIL);
        // With every field valid, the first missing picture, the ID front, is refused next; the
        // checks run in the order name, ID number, email, pictures.
        assertToastOnConfirm(views, modify.getString(R.string.upload_id_front));

        assertFalse(modify.isFinishing());
        // Nothing was sent: the name and the material count are unchanged.
        assertEquals(NAME, AccountRecords.userName(PHONE));
        assertEquals(0, AccountRecords.materials(PHONE));
    }

    private ProfileModifyActivity openEditor() throws InterruptedException {
        // The editor is opened from the title bar's right view.
        tap(((ActivityProfileBinding) binding(profile)).titleBar.getRightView());
        Intent toModify = nextStarted(profile);
        assertEquals(ProfileModifyActivity.class.getName(), toModify.getComponent().getClassName());
        return Robolectric.buildActivity(ProfileModifyActivity.class, toModify).setup().get();
    }

    private static void assertToastOnConfirm(ActivityProfileModifyBinding views, String expected) {
        // Resets recorded toasts so the assertion sees only the message from this confirm tap.
        ShadowToast.reset();
        tap(views.btnConfirm);
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /** Taps an upload slot, chooses the album, and the album answers with the picture. */
    private static void pickFromAlbum(ProfileModifyActivity modify, RecyclerView menu, int slot, File picture)
            throws InterruptedException {
        tap(row(menu, slot).uploadDataLayout);
        tapInPopup(modify.getString(R.string.read_album));
        // Takes the activity started for a result by the album choice and answers it with
        // RESULT_OK and the file's URI.
        ShadowActivity.IntentForResult pick = shadowOf(modify).getNextStartedActivityForResult();
        shadowOf(modify).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Idles one second so the picked picture is processed and shown in the slot's ivFilePic.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, row(menu, slot).ivFilePic.getVisibility());
    }

    /** The slot's row, scrolled into view (the list shows one row of two slots on a small screen). */
    private static ViewMaterialUploadItemLayoutBinding row(RecyclerView menu, int slot) throws InterruptedException {
        // The slot may be off screen, so the list is scrolled to it and the test waits until its
        // holder is bound.
        menu.scrollToPosition(slot);
        waitFor(() -> menu.findViewHolderForAdapterPosition(slot) != null);
        return ViewMaterialUploadItemLayoutBinding.bind(menu.findViewHolderForAdapterPosition(slot).itemView);
    }

    private File picture(String name) throws IOException {
        // Uses the external cache dir, or the internal cache when that is null, and writes a 40x30
        // bitmap compressed as JPEG at quality 90.
        File file = new File(app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
