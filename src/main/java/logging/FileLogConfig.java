/*
 * Holds the file-log settings as immutable values built through the nested Builder, which starts
 * from defaults and is changed by chained setters before build() copies its fields into a new
 * config. The tag and showThreadInfo are stored alongside the file settings, and the only derived
 * value is the date format, which is filled in at construction when none was given.
 */
package logging;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 文件日志配置：目录、文件名、最低级别、单个文件大小上限（KB）、时间格式
 * <p>
 * Made with {@code FileLogConfig.builder()...build()} and handed to {@link FileLogAppender}.
 */
public final class FileLogConfig {

    private final String tag;
    private final boolean showThreadInfo;
    private final int maxFileSize;
    private final int level;
    private final SimpleDateFormat dateFormat;
    private final String folder;
    private final String fileName;

    private FileLogConfig(Builder builder) {
        this.tag = builder.tag;
        this.showThreadInfo = builder.showThreadInfo;
        this.maxFileSize = builder.maxFileSize;
        this.level = builder.level;
        // A config built without a date format gets its own new millisecond-precision formatter in
        // the default locale, so two such configs never share one instance.
        this.dateFormat = builder.dateFormat != null ? builder.dateFormat
                : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        this.folder = builder.folder;
        this.fileName = builder.fileName;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getTag() {
        return tag;
    }

    public boolean isShowThreadInfo() {
        return showThreadInfo;
    }

    /**
     * @return size in KB past which the file is rolled over (0 or less: never)
     */
    public int getMaxFileSize() {
        return maxFileSize;
    }

    /**
     * @return lowest android.util.Log priority written
     */
    public int getLevel() {
        return level;
    }

    public SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    public String getFolder() {
        return folder;
    }

    public String getFileName() {
        return fileName;
    }

    public static final class Builder {
        private String tag = "Logger";
        private boolean showThreadInfo;
        /**
         * The size is in KB, so the default of 1024 means a file is rolled over once it passes
         * 1024 KB (1 MB).
         */
        private int maxFileSize = 1024;
        /**
         * Since this is the lowest priority written, the default passes only Log.ERROR and the
         * higher Log.ASSERT until level() lowers it.
         */
        private int level = Log.ERROR;
        private SimpleDateFormat dateFormat;
        /**
         * Unlike the other settings, the folder has no default and stays null unless folder() is
         * called.
         */
        private String folder;
        private String fileName = "log";

        private Builder() {
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder showThreadInfo(boolean showThreadInfo) {
            this.showThreadInfo = showThreadInfo;
            return this;
        }

        /**
         * @param maxFileSize size in KB
         */
        public Builder maxFileSize(int maxFileSize) {
            this.maxFileSize = maxFileSize;
            return this;
        }

        /**
         * @param level lowest android.util.Log priority written, e.g. Log.ERROR
         */
        public Builder level(int level) {
            this.level = level;
            return this;
        }

        public Builder dateFormat(SimpleDateFormat dateFormat) {
            this.dateFormat = dateFormat;
            return this;
        }

        public Builder folder(String folder) {
            this.folder = folder;
            return this;
        }

        public Builder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        /**
         * Each call copies the builder's current values, so setter calls made afterwards do not
         * change configs already built, and one builder can produce several configs.
         */
        public FileLogConfig build() {
            return new FileLogConfig(this);
        }
    }
}
