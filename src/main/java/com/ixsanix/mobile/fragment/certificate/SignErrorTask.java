/*
 * Runs on the UI thread after a key-generation error: it hides the progress dialog opened by
 * submitApply and shows the library's message text.
 */
package com.ixsanix.mobile.fragment.certificate;

public class SignErrorTask implements Runnable {
    public final SignCallback signCallback;
    public final String message;

    public SignErrorTask(SignCallback signCallback, String message) {
        this.signCallback = signCallback;
        this.message = message;
    }

    @Override
    public void run() {
        signCallback.fragment.hideProgress();
        signCallback.fragment.showMessage(signCallback.fragment.getContext(), message);
    }
}
