/*
 * Passes an error and message to Logger.logError without format arguments.
 */
package logging;

/**
 * 日志工具：转交 {@link Logger}
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void logError(Throwable throwable, String message) {
        Logger.logError(throwable, message);
    }
}
