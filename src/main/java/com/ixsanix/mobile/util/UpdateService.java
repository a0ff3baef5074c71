/*
 * Registers two notification channels, posts a progress notification that opens InstallActivity,
 * deletes any earlier GMC.apk in the app's external files directory and sends a request through
 * the shared ClientHolder. The notification's holder and manager go into a ProgressTracker, and
 * that tracker, the directory and the file name go into the DownloadCallback attached to the call.
 */
package com.ixsanix.mobile.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.activity.InstallActivity;

import f4.m_2;
import f4.o_2;

import java.io.File;
import java.util.Arrays;

import notification.NotificationHolder;

import okhttp3.p_2;

public class UpdateService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        Log.i("","");
        return null;
    }
    /**
     * NotificationChannel and the Notification.Builder constructor that takes a channel id both
     * need API 26.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null)
            intent.getStringExtra("value");
        NotificationHolder.manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (null != NotificationHolder.manager) {
            // A channel's sound and vibration must be set before it is created, because the system
            // ignores app changes to them afterwards.
            NotificationChannel channel4 = new NotificationChannel("media", this.getString(R.string.channel_media), NotificationManager.IMPORTANCE_DEFAULT);
            channel4.setSound(null, null);
            channel4.setVibrationPattern(null);

            NotificationHolder.manager.createNotificationChannels(
                    Arrays.asList(
                            new NotificationChannel("low", this.getString(R.string.channel_low), NotificationManager.IMPORTANCE_MIN),
                            channel4
                    )
            );
        }
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationHolder newData = new NotificationHolder();
        newData.context = this;
        newData.intent = new Intent(this, InstallActivity.class);
        newData.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 100 with FLAG_UPDATE_CURRENT reuses one PendingIntent across starts and
        // updates its extras.
        newData.pendingIntent = PendingIntent.getActivity(this, 100, newData.intent, PendingIntent.FLAG_UPDATE_CURRENT);
        newData.builder = new Notification.Builder(this, "low");
        newData.builder.setSmallIcon(R.mipmap.logo)
                .setContentTitle("Downloading...")
                .setContentText(0 + "%")
                .setOngoing(false)
                .setContentIntent(newData.pendingIntent)
                .setShowWhen(true)
                .setProgress(100, 0, false);
        // Posting again with id 100 replaces this notification instead of adding another.
        nm.notify(100, newData.builder.build());
        File path = UpdateService.this.getExternalFilesDir(null);
        File file = new File(path.getPath() + "/" + "GMC.apk");
        // Removes a file left by an earlier run so the path is free; delete returns false when no
        // file exists.
        file.delete();
        // Created once with this service as context, then shared through the static field.
        if (ClientHolder.instance == null)
            ClientHolder.instance = new ClientHolder(this);
        ClientHolder clientHolder = ClientHolder.instance;
        String dir = path.getPath();
        ProgressTracker tracker = new ProgressTracker(this, newData, nm);
        new File(dir, "GMC.apk").length();
        p_2 body = p_2.create(m_2.a_2.b("text/plain"), "");
        o_2.a_2 requestBuilder = new o_2.a_2();
        requestBuilder.c("POST", body);
        requestBuilder.f("https://update.example:11080/client/download/clientDownload");
        o_2 request = requestBuilder.a();
        okhttp3.c_2 call = clientHolder.client.a(request);
        DownloadCallback callback = new DownloadCallback(clientHolder, tracker, dir, "GMC.apk");
        ((okhttp3.m_2) call).b(callback);
        // The Service default is START_STICKY for apps targeting API 5 or later, so the system may
        // restart the service after killing it.
        return super.onStartCommand(intent, flags, startId);
    }

}
