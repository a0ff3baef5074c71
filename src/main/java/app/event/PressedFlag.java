/*
 * Mutable event payload for a pressed state, starting false until set.
 */
package app.event;

import lombok.Getter;
import lombok.Setter;

/**
 * pressed状态变化
 */
@Getter
@Setter
public class PressedFlag {
    private boolean pressed;
}
