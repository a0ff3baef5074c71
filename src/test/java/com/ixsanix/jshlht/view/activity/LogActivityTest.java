/*
 * Writes one error line through the app's Logger into a file appender registered in setUp, then
 * opens LogActivity to check that the file is listed by name, that sharing it starts a chooser
 * whose stream reads back that line, and that deleting it after confirmation removes the file, the
 * row and shows a toast. tearDown clears the appenders so no later test logs into this file.
 */
package com.ixsanix.jshlht.view.activity;

import static com.ixsanix.jshlht.Screens.binding;
import static com.ixsanix.jshlht.Screens.nextStarted;
import static com.ixsanix.jshlht.Screens.waitFor;
import static com.ixsanix.jshlht.view.activity.AccountScreens.tap;
import static com.ixsanix.jshlht.view.activity.AccountScreens.tapInPopup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivityLogsBinding;
import com.ixsanix.jshlht.databinding.ViewLogItemBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Locale;

import logging.FileLogAppender;
import logging.FileLogConfig;
import logging.Logger;

/** Job: the log files the app's logger writes: listed, shared and deleted on LogActivity. */
@RunWith(RobolectricTestRunner.class)
public class LogActivityTest {

    private Application app;
    /**
     * Built from the same folder and file name as the appender, so deletion can be checked on disk
     * and not only in the list.
     */
    private File logFile;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the file appender as App.initLogger adds it in a debuggable build
        File folder = new File(app.getFilesDir(), "errLogs");
        // Level ERROR matches the Logger.error call below; the share check matches only the line's
        // ending, so the date prefix from dateFormat does not need to be known.
        Logger.addAppender(new FileLogAppender(FileLogConfig.builder().tag("jshlht").showThreadInfo(false)
                .maxFileSize(1024).level(Log.ERROR)
                .dateFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()))
                .folder(folder.getPath()).fileName(app.getPackageName()).build()));
        // Logged before the activity starts, so the file already exists when the screen loads its
        // list.
        Logger.error("certificate download failed");
        logFile = new File(folder, app.getPackageName());
    }

    @After
    public void tearDown() {
        Logger.clearAppenders();
    }

    @Test
    public void theLoggersFileIsListedSharedAndDeleted() throws Exception {
        LogActivity logs = Robolectric.buildActivity(LogActivity.class, new Intent(app, LogActivity.class)).setup().get();
        ActivityLogsBinding views = binding(logs);
        waitFor(() -> views.rvLog.getChildCount() == 1);
        ViewLogItemBinding row = ViewLogItemBinding.bind(views.rvLog.getChildAt(0));
        assertEquals(app.getPackageName(), row.tvName.getText().toString());

        tap(row.tvShare);
        Intent chooser = nextStarted(logs);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent in EXTRA_INTENT, and that intent carries the file as
        // a content Uri in EXTRA_STREAM, read here through the content resolver.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                app.getContentResolver().openInputStream(shared), StandardCharsets.UTF_8))) {
            assertTrue(in.readLine().endsWith("E/jshlht: certificate download failed"));
        }

        tap(row.tvDelete);
        // Delete asks first; the popup's confirm button is found by its label.
        tapInPopup(app.getString(R.string.btn_confirm));
        waitFor(() -> views.rvLog.getChildCount() == 0);

        // The file itself is gone, not just its row.
        assertFalse(logFile.exists());
        assertEquals(0, views.rvLog.getChildCount());
        assertEquals(app.getString(R.string.clear_success_toast), ShadowToast.getTextOfLatestToast());
    }
}
