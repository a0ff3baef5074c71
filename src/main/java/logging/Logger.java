/*
 * Static logging front end: each public call picks a priority, builds the message text and hands
 * it to write, which passes it to every registered LogAppender in the order they were added. The
 * appender list is the only shared state. Tagged objects carry one tag into the same write path,
 * and untagged calls pass a null tag. Only calls that take args run the message through format;
 * the others pass it as given.
 */
package logging;

import android.util.Log;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 日志门面：每次调用交给所有已添加的输出（控制台、文件）
 * <p>
 * With no appender added (release builds) every call is dropped. Messages that carry arguments are
 * formatted with {@link String#format} when they hold a '%' placeholder; otherwise the arguments
 * are appended.
 */
public final class Logger {

    /**
     * Copy-on-write: write iterates a snapshot, so addAppender or clearAppenders running at the
     * same time need no lock and do not disturb a write in progress.
     */
    private static final List<LogAppender> APPENDERS = new CopyOnWriteArrayList<>();

    private Logger() {
    }

    /**
     * 添加日志输出
     *
     * @param appender 输出
     */
    public static void addAppender(LogAppender appender) {
        // A null appender is ignored, and one already present (by equals) is not added again, so
        // one append call reaches it only once.
        if (appender != null && !APPENDERS.contains(appender)) {
            APPENDERS.add(appender);
        }
    }

    /**
     * 移除所有日志输出（应用初始化日志前调用）
     */
    public static void clearAppenders() {
        APPENDERS.clear();
    }

    /**
     * 带标签的日志
     *
     * @param tag 标签
     * @return 使用该标签写日志的对象
     */
    public static Tagged tag(String tag) {
        // Each call returns a new Tagged that holds nothing but the tag, so callers may keep it or
        // discard it.
        return new Tagged(tag);
    }

    /**
     * 同 {@link #tag(String)}
     */
    public static Tagged withTag(String tag) {
        return new Tagged(tag);
    }

    public static void log(String message) {
        write(Log.DEBUG, null, message, null);
    }

    public static void log(Throwable throwable) {
        // The throwable's toString (class name and message) becomes the text, and the throwable
        // itself is passed on as well.
        write(Log.DEBUG, null, messageOf(throwable), throwable);
    }

    public static void log(String message, Throwable throwable) {
        write(Log.DEBUG, null, message, throwable);
    }

    public static void warn(String message) {
        write(Log.WARN, null, message, null);
    }

    public static void warn(Throwable throwable) {
        write(Log.WARN, null, messageOf(throwable), throwable);
    }

    /**
     * Unlike warn(String), this runs the message through format with args.
     */
    public static void logWarn(String message, Object... args) {
        write(Log.WARN, null, format(message, args), null);
    }

    public static void error(String message) {
        write(Log.ERROR, null, message, null);
    }

    public static void error(Throwable throwable) {
        write(Log.ERROR, null, messageOf(throwable), throwable);
    }

    public static void e(String message) {
        error(message);
    }

    public static void e(Throwable throwable) {
        error(throwable);
    }

    public static void printError(String message) {
        error(message);
    }

    /**
     * logException and handleAndLog are further aliases of error(Throwable): ERROR level, with
     * throwable.toString() as the text.
     */
    public static void logException(Throwable throwable) {
        error(throwable);
    }

    public static void handleAndLog(Throwable throwable) {
        error(throwable);
    }

    /**
     * 记录异常
     *
     * @param throwable 异常
     * @param message   说明，含 '%' 占位符时用 args 格式化
     * @param args      参数
     */
    public static void logError(Throwable throwable, String message, Object... args) {
        // Example: logError(e, "no app for download %1$s", url) writes the formatted text at ERROR
        // with e attached.
        write(Log.ERROR, null, format(message, args), throwable);
    }

    /**
     * Log calls under one tag.
     */
    public static final class Tagged {

        private final String tag;

        private Tagged(String tag) {
            this.tag = tag;
        }

        public void log(String message, Object... args) {
            write(Log.DEBUG, tag, format(message, args), null);
        }

        public void log(Throwable throwable) {
            write(Log.DEBUG, tag, messageOf(throwable), throwable);
        }

        public void info(String message, Object... args) {
            write(Log.INFO, tag, format(message, args), null);
        }

        public void error(String message, Object... args) {
            write(Log.ERROR, tag, format(message, args), null);
        }

        public void error(Throwable throwable) {
            write(Log.ERROR, tag, messageOf(throwable), throwable);
        }

        public void error(Throwable throwable, String message, Object... args) {
            write(Log.ERROR, tag, format(message, args), throwable);
        }
    }

    static void write(int level, String tag, String message, Throwable throwable) {
        // Returns before the text is built, so with no appender a call costs only this check.
        if (APPENDERS.isEmpty()) {
            return;
        }
        // A null message becomes an empty string, so appenders never get null text; tag and
        // throwable may still be null.
        String text = message != null ? message : "";
        for (LogAppender appender : APPENDERS) {
            // Only RuntimeException is caught; an Error thrown by an appender still propagates and
            // skips the appenders after it.
            try {
                appender.append(level, tag, text, throwable);
            } catch (RuntimeException ignored) {
                // one failing output must not break the caller or the other outputs
            }
        }
    }

    static String format(String message, Object... args) {
        // A null message counts as empty. With no args the message is returned unchanged, so a
        // literal '%' in it is never parsed.
        if (message == null) {
            message = "";
        }
        if (args == null || args.length == 0) {
            return message;
        }
        // Example: format("page started: %1$s", url) goes through String.format in the default
        // locale. "rate 100%" with an argument makes String.format throw on the trailing '%', so
        // it falls through to appending.
        if (message.indexOf('%') >= 0) {
            try {
                return String.format(Locale.getDefault(), message, args);
            } catch (RuntimeException ignored) {
                // not a valid format: fall through and append the arguments
            }
        }
        // Append path: each argument's String.valueOf goes after a single space, and empty strings
        // are skipped. Example: format("failed", "", 3) gives "failed 3", and a null argument
        // appends "null".
        StringBuilder sb = new StringBuilder(message);
        for (Object arg : args) {
            String s = String.valueOf(arg);
            if (!s.isEmpty()) {
                sb.append(' ').append(s);
            }
        }
        return sb.toString();
    }

    private static String messageOf(Throwable throwable) {
        // A null throwable yields the literal text "null" rather than an empty message.
        return throwable != null ? throwable.toString() : "null";
    }
}
