/*
 * Event payload carrying an enabled state, read-only after construction, defaulting to false.
 */
package app.event;

import lombok.Getter;

/**
 * enabled 特征值变化
 */
@Getter
public class EnabledFlag {
    private boolean enabled;

    public EnabledFlag() {
    }

    public EnabledFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
