// Stand-in for the Toaster library (renamed package): only the members this app calls.
package com.ixsanix.ui.toast;

import com.ixsanix.ui.toast.style.CustomToastStyle;

/**
 * What {@link Toaster#show(ToastParams)} shows: the text and, optionally, a style giving the
 * toast's layout and position.
 */
public class ToastParams {
    /** The text to show. */
    public CharSequence text;
    /** Layout and position; null for the platform's plain toast. */
    public CustomToastStyle style;
}
