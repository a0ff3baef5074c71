package com.ixsanix.jshlht.widget;

/**
 * Second-confirm handling for CommonTipDialog listeners whose dialog has no button of its own for
 * it: the second confirm counts as a plain confirm.
 */
public class ConfirmDialogHelper {

    private ConfirmDialogHelper() {
    }

    public static void handleConfirm2(CommonTipDialog.ActionListener listener, boolean checked) {
        if (listener != null) {
            listener.onConfirm(checked);
        }
    }
}
