/*
 * Mutable event payload for a selection state, starting false until set.
 */
package app.event;

import lombok.Getter;
import lombok.Setter;

/**
 * 选择状态变化
 */
@Getter
@Setter
public class SelectedFlag {
    private boolean selected;
}
