/*
 * Helpers for choosing an image. registerImagePicker wraps the Activity Result API so a launcher
 * can be created. createImagePickIntent builds the intent to launch with it. isImageUri checks the
 * MIME type of the returned Uri through the ContentResolver.
 */
package com.valnotia.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import logging.Logger;

public class ImagePickHelper {

    public static ActivityResultLauncher<Intent> registerImagePicker(AppCompatActivity activity, ActivityResultCallback<androidx.activity.result.ActivityResult> callback) {
        if (activity == null) return null;
        // Activity result launchers have to be registered before the activity reaches the STARTED
        // state, so this is normally called during onCreate.
        return activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                callback);
    }

    public static Intent createImagePickIntent() {
        // From Android 13 (TIRAMISU) the system photo picker action is used. Older versions fall
        // back to ACTION_PICK on the external images collection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent pick = new Intent(MediaStore.ACTION_PICK_IMAGES);
            pick.setType("image/*");
            return pick;
        } else {
            return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
    }

    public static boolean isImageUri(Context context, Uri uri) {
        // The check is lenient. Only a known MIME type that is missing from the list returns
        // false. A null argument, an unknown type and a lookup exception all return true.
        if (context == null || uri == null) return true;
        try {
            String mimeType = context.getContentResolver().getType(uri);
            if (TextUtils.isEmpty(mimeType)) return true;
            // Only JPEG and PNG pass. For example, image/gif or image/webp returns false.
            String[] mimeTypes = new String[]{"image/jpeg", "image/png", "image/jpg"};
            for (int i = 0; i < mimeTypes.length; i++) {
                if (mimeTypes[i].equals(mimeType)) return true;
            }
            return false;
        } catch (Exception e) {
            Logger.logException(e);
        }
        return true;
    }
}
