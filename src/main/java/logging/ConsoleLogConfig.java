package logging;

/**
 * 控制台日志配置：是否显示线程、调用栈行数与偏移、标签
 * <p>
 * Made with {@code ConsoleLogConfig.builder()...build()} and handed to {@link ConsoleLogAppender}.
 */
public final class ConsoleLogConfig {

    private final boolean showThreadInfo;
    private final int methodCount;
    private final int methodOffset;
    private final String tag;

    private ConsoleLogConfig(Builder builder) {
        this.showThreadInfo = builder.showThreadInfo;
        this.methodCount = Math.max(0, builder.methodCount);
        this.methodOffset = Math.max(0, builder.methodOffset);
        this.tag = builder.tag;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean isShowThreadInfo() {
        return showThreadInfo;
    }

    /**
     * @return how many caller stack frames to print under each message (0: none)
     */
    public int getMethodCount() {
        return methodCount;
    }

    /**
     * @return how many caller stack frames to skip before printing
     */
    public int getMethodOffset() {
        return methodOffset;
    }

    public String getTag() {
        return tag;
    }

    public static final class Builder {
        private boolean showThreadInfo = true;
        private int methodCount = 2;
        private int methodOffset = 0;
        private String tag = "Logger";

        private Builder() {
        }

        public Builder showThreadInfo(boolean showThreadInfo) {
            this.showThreadInfo = showThreadInfo;
            return this;
        }

        public Builder methodCount(int methodCount) {
            this.methodCount = methodCount;
            return this;
        }

        public Builder methodOffset(int methodOffset) {
            this.methodOffset = methodOffset;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public ConsoleLogConfig build() {
            return new ConsoleLogConfig(this);
        }
    }
}
