// Stand-in for the XPopup library (renamed package): only the members this app calls.
package com.ixsanix.ui.xpopup.interfaces;

/**
 * Called when the confirm button of an input popup is tapped, with the text typed in.
 */
public interface OnInputConfirmListener {
    void onConfirm(String text);
}
