package app.event;

import lombok.Getter;

/**
 * visible 特征值变化
 */
@Getter
public class VisibleFlag {
    private boolean visible;

    public VisibleFlag() {
    }

    /**
     * The active argument sets visible. The default constructor leaves it false.
     */
    public VisibleFlag(boolean active) {
        this.visible = active;
    }
}
