/*
 * Timer tick for the decryption-key polling started by StartPollingTask. It acts only when the
 * activity's pollReady gate is open and closes it before doing anything else. Once pollFinished is
 * set it cancels the timer; otherwise it starts the 180-second window on the first tick, posts
 * PollTimeoutTask once the window is exceeded, or posts PollSignTask with the QR info to query
 * again. onDecryptInfoReceived reopens the gate after each reply.
 */
package com.ixsanix.mobile.activity.certificate;

import com.ixsanix.mobile.bean.ca_sharee_scan.QrCodeInfo;

import f0.PollSignTask;
import f0.PollTimeoutTask;

import java.util.Date;
import java.util.TimerTask;

public class PollingTimerTask extends TimerTask {
    public final StartPollingTask startPollingTask;

    public PollingTimerTask(StartPollingTask startPollingTask) {
        this.startPollingTask = startPollingTask;
    }

    @Override
    public void run() {
        CertificateSelectorActivity csa = startPollingTask.activity;
        QrCodeInfo qrCodeInfo = startPollingTask.info;
        if (csa.pollReady) {
            //防止重复执行
            csa.pollReady = false;

            //轮询流程已结束
            if (csa.pollFinished) {
                if (null != csa.pollTimer) {
                    csa.pollTimer.cancel();
                    csa.pollTimer = null;
                    return;
                }
            }

            //初次调用直接调用
            if (csa.pollStartTime == 0) {
                csa.pollStartTime = (new Date()).getTime() / 1000;
            } else {
                //超时处理，3分钟关闭
                if ((new Date()).getTime() / 1000 - csa.pollStartTime > 180) {
                    csa.runOnUiThread(new PollTimeoutTask(csa));
                    return;
                }
            }

            csa.runOnUiThread(new PollSignTask(csa, qrCodeInfo));
        }
    }
}
