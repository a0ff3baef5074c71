/*
 * Event payload carrying a loaded state, read-only after construction, defaulting to false.
 */
package app.event;

import lombok.Getter;

/**
 * loaded 特征值变化
 */
@Getter
public class LoadedFlag {


    private boolean loaded;

    public LoadedFlag() {
    }

    public LoadedFlag(boolean loaded) {
        this.loaded = loaded;
    }
}
