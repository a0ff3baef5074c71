package logging;

/**
 * 带标签的简单日志：转交 {@link Logger#tag(String)}
 */
public final class AppLog {

    private AppLog() {
    }

    public static void log(String tag, String message) {
        Logger.tag(tag).log(message);
    }

    public static void info(String tag, String message) {
        Logger.tag(tag).info(message);
    }
}
