/*
 * Event payload carrying an active state, read-only after construction, defaulting to false.
 */
package app.event;

import lombok.Getter;

/**
 * active 特征值变化
 */
@Getter
public class ActiveFlag {
    private boolean active;

    public ActiveFlag() {
    }

    public ActiveFlag(boolean active) {
        this.active = active;
    }
}
