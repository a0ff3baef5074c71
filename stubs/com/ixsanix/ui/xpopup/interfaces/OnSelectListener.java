// Stand-in for the XPopup library (renamed package): only the members this app calls.
package com.ixsanix.ui.xpopup.interfaces;

/**
 * Called when a row of a list popup is tapped, with its position and its text.
 */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
