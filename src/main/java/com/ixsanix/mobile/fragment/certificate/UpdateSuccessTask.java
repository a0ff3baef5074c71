/*
 * Finishes the update flow on the UI thread: a non-empty envelope output completes the request
 * with the application's id, operation type "7" and the output as the sign, then sends it through
 * the presenter's updateCertificate.
 */
package com.ixsanix.mobile.fragment.certificate;

import com.renlelio.mshield.hsof.entity.CCITResultVo;

public class UpdateSuccessTask implements Runnable {
    public final UpdateCallback updateCallback;
    public final CCITResultVo vo;

    public UpdateSuccessTask(UpdateCallback updateCallback, CCITResultVo vo) {
        this.updateCallback = updateCallback;
        this.vo = vo;
    }

    @Override
    public void run() {
        updateCallback.resultTask.signCallback.fragment.hideProgress();
        // A null or empty output counts as an envelope failure, and nothing is sent to the server.
        if (vo.getOutData() != null && !vo.getOutData().equals("")) {
            updateCallback.request.setApplyId(updateCallback.resultTask.signCallback.bean.getApplyId());
            updateCallback.request.setOperationType("7");
            updateCallback.request.setOperationSign(vo.getOutData());
            updateCallback.resultTask.signCallback.fragment.presenter
                    .updateCertificate(updateCallback.request);
        } else
            updateCallback.resultTask.signCallback.fragment.showMessage(
                    updateCallback.resultTask.signCallback.fragment.getContext(), "封数字信封失败");
    }
}
