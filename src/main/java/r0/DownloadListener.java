/*
 * Hands each download link from a web page to another app by opening the URL with a VIEW intent
 * from the application context.
 */
package r0;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixsanix.mvp.BaseApplication;

import logging.Logger;

/**
 * 网页下载：页面中的下载链接交给系统（浏览器或下载应用）处理
 */
public class DownloadListener implements android.webkit.DownloadListener {

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Context context = BaseApplication.getInstance();
        // Without an application context, or with a null URL, the download is dropped silently.
        if (context == null || url == null) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Needed because the context is the application rather than an activity, and starting
            // an activity from it requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app can open the URL the error is only logged, and the user sees nothing.
            Logger.logError(e, "no app for download %1$s", url);
        }
    }
}
