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
     * The default constructor leaves visible false.
     */
    public VisibleFlag(boolean visible) {
        this.visible = visible;
    }
}
