/*
 * Mutable event payload for gaining or losing focus, starting false.
 */
package app.event;

import lombok.Getter;
import lombok.Setter;

/**
 * 获得/失去焦点
 */
@Getter
@Setter
public class FocusedFlag {
    private boolean focused;
}
