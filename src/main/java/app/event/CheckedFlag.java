/*
 * Event payload carrying a checked or switch state, read-only, defaulting to false.
 */
package app.event;

import lombok.Getter;

/**
 * 复选/开关状态变化
 */
@Getter
public class CheckedFlag {

    private boolean checked;

    public CheckedFlag() {
    }

    public CheckedFlag(boolean checked) {
        this.checked = checked;
    }
}
