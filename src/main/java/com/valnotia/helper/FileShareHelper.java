package com.valnotia.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Hands a private file to another app through the system share sheet. The file is offered as a
 * content URI from this app's FileProvider (authority: package name + ".fileprovider", the same one
 * CameraHelper uses), with read permission granted to the receiver.
 */
public class FileShareHelper {

    private FileShareHelper() {
    }

    /**
     * Returns false when the file is missing, the provider does not cover it, or no app can receive
     * it.
     */
    public static boolean shareFile(Activity activity, File file, String mimeType, String chooserTitle) {
        if (activity == null || file == null || !file.isFile()) {
            return false;
        }
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            return false;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(mimeType == null ? "*/*" : mimeType);
        send.putExtra(Intent.EXTRA_STREAM, uri);
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(Intent.createChooser(send, chooserTitle));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
