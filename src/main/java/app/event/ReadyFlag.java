/*
 * Event payload carrying a ready state, read-only after construction, defaulting to false.
 */
package app.event;

import lombok.Getter;

/**
 * Ready 特征值变化
 */
@Getter
public class ReadyFlag {

    private boolean ready;

    public ReadyFlag() {
    }

    public ReadyFlag(boolean ready) {
        this.ready = ready;
    }
}
