package logging;

/**
 * One output of {@link Logger}: every log call is handed to each added appender.
 */
public interface LogAppender {

    /**
     * Writes one log entry.
     *
     * @param level     android.util.Log priority (Log.DEBUG ... Log.ERROR)
     * @param tag       the tag given through {@link Logger#tag(String)}, or null
     * @param message   the message, already formatted
     * @param throwable the attached throwable, or null
     */
    void append(int level, String tag, String message, Throwable throwable);
}
