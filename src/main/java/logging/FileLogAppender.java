package logging;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件日志输出：把不低于配置级别的日志追加到 folder/fileName
 * <p>
 * When the file has grown past maxFileSize KB it is renamed to
 * {@code fileName-yyyyMMdd-HHmmss} in the same folder and a new file is started, so the log screen
 * (which lists that folder) shows the current file and the rolled ones. Writing is synchronous and
 * failures are swallowed: logging never breaks the caller.
 */
public class FileLogAppender implements LogAppender {

    private final FileLogConfig config;
    private final SimpleDateFormat rollFormat = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US);

    public FileLogAppender(FileLogConfig config) {
        this.config = config;
    }

    @Override
    public synchronized void append(int level, String tag, String message, Throwable throwable) {
        if (level < config.getLevel() || config.getFolder() == null || config.getFileName() == null) {
            return;
        }
        File dir = new File(config.getFolder());
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        File file = new File(dir, config.getFileName());
        rollIfNeeded(file);

        StringBuilder sb = new StringBuilder();
        sb.append(config.getDateFormat().format(new Date()))
                .append(' ').append(levelName(level))
                .append('/').append(config.getTag() != null ? config.getTag() : "Logger");
        if (config.isShowThreadInfo()) {
            sb.append(" [").append(Thread.currentThread().getName()).append(']');
        }
        if (tag != null && !tag.isEmpty()) {
            sb.append(" [").append(tag).append(']');
        }
        sb.append(": ").append(message).append('\n');
        if (throwable != null) {
            StringWriter trace = new StringWriter();
            throwable.printStackTrace(new PrintWriter(trace));
            sb.append(trace);
        }

        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            writer.write(sb.toString());
        } catch (IOException ignored) {
            // nowhere left to report it
        }
    }

    private void rollIfNeeded(File file) {
        long max = config.getMaxFileSize() * 1024L;
        if (max <= 0 || !file.isFile() || file.length() < max) {
            return;
        }
        String base = file.getName() + "-" + rollFormat.format(new Date());
        File rolled = new File(file.getParentFile(), base);
        for (int i = 1; rolled.exists(); i++) {
            rolled = new File(file.getParentFile(), base + "-" + i);
        }
        if (!file.renameTo(rolled)) {
            // could not keep the old content: start over rather than grow without bound
            file.delete();
        }
    }

    private static char levelName(int level) {
        switch (level) {
            case Log.VERBOSE:
                return 'V';
            case Log.DEBUG:
                return 'D';
            case Log.INFO:
                return 'I';
            case Log.WARN:
                return 'W';
            case Log.ERROR:
                return 'E';
            default:
                return 'A';
        }
    }
}
