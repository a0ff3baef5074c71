// Stand-in for iQIYI xCrash (its native crash catcher can't load on the JVM): only the members this
// app calls. init installs a Java Thread.UncaughtExceptionHandler that writes each crash into the
// caller's log folder, calls the Java crash callback, then hands the crash on to the handler that
// was there before. Native crashes and ANRs can't be caught here, so their callbacks are kept but
// never called.
package xcrash;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class XCrash {

    private static final String TAG = "xcrash";

    private static boolean initialized;

    private XCrash() {
    }

    /**
     * Set-up values; each setter returns this so calls can be chained.
     */
    public static class InitParameters {
        String appVersion;
        String logDir;
        boolean nativeDumpAllThreads;
        boolean nativeDumpFds;
        ICrashCallback javaCallback;
        ICrashCallback anrCallback;
        ICrashCallback nativeCallback;

        public InitParameters setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public InitParameters setLogDir(String logDir) {
            this.logDir = logDir;
            return this;
        }

        /** Kept for the native catcher, which does not run here. */
        public InitParameters setNativeDumpAllThreads(boolean flag) {
            this.nativeDumpAllThreads = flag;
            return this;
        }

        /** Kept for the native catcher, which does not run here. */
        public InitParameters setNativeDumpFds(boolean flag) {
            this.nativeDumpFds = flag;
            return this;
        }

        public InitParameters setJavaCallback(ICrashCallback callback) {
            this.javaCallback = callback;
            return this;
        }

        /** Kept, but no ANR is detected on this host. */
        public InitParameters setAnrCallback(ICrashCallback callback) {
            this.anrCallback = callback;
            return this;
        }

        /** Kept, but no native crash is caught on this host. */
        public InitParameters setNativeCallback(ICrashCallback callback) {
            this.nativeCallback = callback;
            return this;
        }
    }

    /**
     * Installs the Java crash handler once per process. Without a log folder the crashes go to
     * files/tombstones. Returns 0.
     */
    public static synchronized int init(Context context, InitParameters params) {
        if (initialized) {
            return 0;
        }
        initialized = true;
        final InitParameters p = params != null ? params : new InitParameters();
        final File dir = p.logDir != null
                ? new File(p.logDir)
                : new File(context.getFilesDir(), "tombstones");
        final String processName = context.getPackageName();
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            String report = buildReport(p, processName, thread, throwable);
            String logPath = writeLog(dir, p.appVersion, report);
            if (p.javaCallback != null) {
                try {
                    p.javaCallback.onCrash(logPath, logPath == null ? report : null);
                } catch (Throwable e) {
                    Log.e(TAG, "java crash callback failed", e);
                }
            }
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
        return 0;
    }

    private static String buildReport(InitParameters p, String processName, Thread thread, Throwable throwable) {
        java.io.StringWriter text = new java.io.StringWriter();
        PrintWriter out = new PrintWriter(text);
        out.println("Crash type: 'java'");
        out.println("Crash time: " + new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date()));
        out.println("App version: " + p.appVersion);
        out.println("pid: " + Process.myPid() + ", tid: " + thread.getId() + ", name: " + thread.getName()
                + "  >>> " + processName + " <<<");
        out.println();
        out.println("java stacktrace:");
        throwable.printStackTrace(out);
        out.flush();
        return text.toString();
    }

    /**
     * Returns the path written, or null when the folder or the file could not be written.
     */
    private static String writeLog(File dir, String appVersion, String report) {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        String stamp = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
        File file = new File(dir, "tombstone_" + stamp + "_" + (appVersion == null ? "" : appVersion) + ".java.xcrash");
        try (Writer w = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            w.write(report);
            return file.getAbsolutePath();
        } catch (Exception e) {
            Log.e(TAG, "write crash log failed", e);
            return null;
        }
    }
}
