// Stand-in for the SenseTime motion-liveness screen (a proprietary device SDK needing a camera and
// a live face; not on any registry). It runs no detection: it replaces ImageManager's pictures with
// one small solid-colour JPEG made with Bitmap.compress and finishes at once with RESULT_OK and a
// result Intent without the error flag, as a passed detection does. The extras the caller sends
// (difficulty, voice, keys) are not used. Declare it in the manifest.
package com.sensetime.liveness.motion;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class MotionLivenessActivity extends Activity {

    private static final int PICTURE_WIDTH = 240;
    private static final int PICTURE_HEIGHT = 320;
    private static final int PICTURE_COLOR = 0xFFD8B89C;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap picture = Bitmap.createBitmap(PICTURE_WIDTH, PICTURE_HEIGHT, Bitmap.Config.ARGB_8888);
        picture.eraseColor(PICTURE_COLOR);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        picture.recycle();

        List<byte[]> images = ImageManager.getInstance().getImageResult();
        images.clear();
        images.add(jpeg.toByteArray());

        setResult(RESULT_OK, new Intent());
        finish();
    }
}
