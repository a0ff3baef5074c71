/*
 * Supports taking a photo with the system camera. A launcher is registered on an activity, and a
 * record pairs a new file in the app's pictures folder with a Uri the camera can write to. The
 * launcher is started with that Uri, and the callback then receives whether a picture was saved.
 */
package com.valnotia.helper;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;

public class CameraHelper {

    /**
     * Must run before the activity is started, as registerForActivityResult requires; returns null
     * for a null activity.
     */
    public static ActivityResultLauncher<Uri> registerPictureLauncher(AppCompatActivity activity, ActivityResultCallback<Boolean> callback) {
        if (activity == null) return null;
        return activity.registerForActivityResult(new ActivityResultContracts.TakePicture(), callback);
    }

    public static String getPicturesDirectory(Context context) {
        // Uses the app-specific external files folder when external storage is mounted, otherwise
        // internal storage, and creates the pictures subfolder if it is absent.
        String path = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? (context.getExternalFilesDir(null) + File.separator + "pictures")
                : (context.getFilesDir() + File.separator + "pictures");
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }

    public static PhotoRecord createPhotoRecord(Context context) {
        if (context == null) return null;
        PhotoRecord record = new PhotoRecord();
        String dir = getPicturesDirectory(context);
        // The file is named by the current time in milliseconds and is not created here.
        String name = System.currentTimeMillis() + ".png";
        String path = dir + File.separator + name;
        File file = new File(path);
        // From Android N on, a FileProvider content Uri is used; its authority, the package name
        // plus .fileprovider, has to match a provider declared in the manifest.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file)
                : Uri.fromFile(file);
        record.setUri(uri);
        record.setFile(file);
        return record;
    }

    public static void launchCapture(ActivityResultLauncher launcher, Uri uri) {
        if (launcher == null || uri == null) return;
        launcher.launch(uri);
    }

    public static class PhotoRecord {
        private File file;
        private Uri uri;

        public File getFile() {
            return file;
        }

        public Uri getUri() {
            return uri;
        }

        public void setFile(File file) {
            this.file = file;
        }

        public void setUri(Uri uri) {
            this.uri = uri;
        }
    }
}
