// Stand-in for the XPopup library (renamed package): only the members this app calls.
package com.ixsanix.ui.xpopup.core;

/**
 * The options an {@link com.ixsanix.ui.xpopup.XPopup.Builder} collects for one popup.
 * Sizes are in pixels; 0 means "not set".
 */
public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean isDestroyOnDismiss = false;
    public boolean hasShadowBg = true;
    public boolean hasNavigationBar = true;
    public boolean isLightStatusBar = false;
    public boolean isMoveUpToKeyboard = true;
    /** Dismiss after a button or a list row has been tapped. */
    public boolean autoDismiss = true;
    public boolean hasNavigationBarColor = false;
    public int navigationBarColor = 0;
    public int maxWidth = 0;
    public int maxHeight = 0;
    /** Corner radius of the popup's panel, in pixels; set from the context's density. */
    public float borderRadius = 0f;
}
