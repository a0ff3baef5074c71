// Stand-in for the TitleBar library (renamed package): only the members this app calls.
package com.ixsanix.ui.titlebar;

/**
 * Taps on the three parts of a {@link TitleBar}.
 */
public interface OnTitleBarListener {

    default void onLeftClick(TitleBar titleBar) {
    }

    default void onTitleClick(TitleBar titleBar) {
    }

    default void onRightClick(TitleBar titleBar) {
    }
}
