/*
 * Runs on the UI thread after the update envelope fails: it hides the progress dialog and shows
 * only the numeric error code, without the library's message text.
 */
package com.ixsanix.mobile.fragment.certificate;

public class UpdateErrorTask implements Runnable {
    public final UpdateCallback updateCallback;
    public final int errorCode;

    public UpdateErrorTask(UpdateCallback updateCallback, int errorCode) {
        this.updateCallback = updateCallback;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        updateCallback.resultTask.signCallback.fragment.hideProgress();
        updateCallback.resultTask.signCallback.fragment.showMessage(
                updateCallback.resultTask.signCallback.fragment.getContext(), "封数字信封失败：" + errorCode);
    }
}
