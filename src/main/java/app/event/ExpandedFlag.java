/*
 * Mutable event payload for an expanded state, starting false until set.
 */
package app.event;

import lombok.Getter;
import lombok.Setter;

/**
 * 展开状态变化
 */
@Getter
@Setter
public class ExpandedFlag {
    private boolean expanded;
}
