/*
 * Starts the decryption-key polling on the UI thread: it shows a cancellable progress dialog,
 * opens the pollReady gate and clears pollFinished. Only when no timer exists does it reset
 * pollStartTime and schedule a PollingTimerTask every second after a one-second delay, so repeated
 * starts add no second task.
 */
package com.ixsanix.mobile.activity.certificate;

import android.util.Log;

import com.ixsanix.mobile.bean.ca_sharee_scan.QrCodeInfo;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动待解密信息轮询任务
 */
public class StartPollingTask implements Runnable {
    public final CertificateSelectorActivity activity;
    public final QrCodeInfo info;

    public StartPollingTask(CertificateSelectorActivity activity, QrCodeInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void run() {
        CertificateSelectorActivity csa = activity;
        csa.progressCancelable = true;
        csa.progressText = "查询待解密信息";
        csa.showProgress(csa);
        csa.pollReady = true;
        csa.pollFinished = false;
        if (csa.pollTimer == null) {
            csa.pollStartTime = 0;
            csa.pollTimer = new Timer();
            TimerTask contentTask = new PollingTimerTask(this);
            Log.d("轮询扫码结果", "轮询开始");
            activity.pollTimer.schedule(contentTask, 1000, 1000);
        }
    }
}
