package logging;

import android.util.Log;

/**
 * 控制台日志输出：按 {@link ConsoleLogConfig} 的配置写到 android.util.Log（logcat）
 */
public class ConsoleLogAppender implements LogAppender {

    /**
     * logcat drops the tail of longer entries, so long messages are written in pieces.
     */
    private static final int MAX_CHUNK = 4000;

    private final ConsoleLogConfig config;

    public ConsoleLogAppender(ConsoleLogConfig config) {
        this.config = config;
    }

    @Override
    public void append(int level, String tag, String message, Throwable throwable) {
        StringBuilder sb = new StringBuilder();
        if (config.isShowThreadInfo()) {
            sb.append("[Thread: ").append(Thread.currentThread().getName()).append("] ");
        }
        if (tag != null && !tag.isEmpty()) {
            sb.append('[').append(tag).append("] ");
        }
        sb.append(message);
        appendCaller(sb);
        if (throwable != null) {
            sb.append('\n').append(Log.getStackTraceString(throwable));
        }
        String outTag = config.getTag() != null ? config.getTag() : "Logger";
        String text = sb.toString();
        int start = 0;
        do {
            int end = start;
            int bytes = 0;
            while (end < text.length()) {
                char c = text.charAt(end);
                int size = c < 0x80 ? 1 : (c < 0x800 || Character.isSurrogate(c)) ? 2 : 3;
                if (bytes + size > MAX_CHUNK) {
                    break;
                }
                bytes += size;
                end++;
            }
            if (end > start + 1 && end < text.length() && Character.isHighSurrogate(text.charAt(end - 1))) {
                end--;
            }
            Log.println(level, outTag, text.substring(start, end));
            start = end;
        } while (start < text.length());
    }

    /**
     * Adds the configured number of caller frames, skipping the logging package's own frames and
     * then the configured offset.
     */
    private void appendCaller(StringBuilder sb) {
        int count = config.getMethodCount();
        if (count <= 0) {
            return;
        }
        StackTraceElement[] trace = new Throwable().getStackTrace();
        int first = 0;
        while (first < trace.length && trace[first].getClassName().startsWith("logging.")) {
            first++;
        }
        first += config.getMethodOffset();
        for (int i = first; i < trace.length && i < first + count; i++) {
            sb.append("\n    at ").append(trace[i]);
        }
    }
}
