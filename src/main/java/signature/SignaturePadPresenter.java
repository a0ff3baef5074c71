package signature;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import app.util.TaskRunner;
import base.BasePresenter2;
import logging.Logger;

import com.ixsanix.signature.library.view.SignaturePad;
import com.ixsanix.utils.utilcode.util.BitmapEncoder;

/**
 * Turns the handwriting on the pad into the seal picture: the strokes are cut out of the blank
 * space around them and fitted, centred, into a transparent square of {@link #STAMP_SIZE} px (the
 * size SealMakingActivity declares for every seal photo), then encoded as PNG Base64.
 */
public class SignaturePadPresenter extends BasePresenter2<SignaturePadView> {

    /** Side of the seal picture in px. */
    static final int STAMP_SIZE = 200;

    /**
     * 转换签名
     *
     * @param signaturePad 签名板（主线程读取其图像）
     */
    public void transSignature(SignaturePad signaturePad) {
        if (signaturePad == null || signaturePad.isEmpty()) {
            SignaturePadView view = getView();
            if (view != null) {
                view.transSignatureFail();
            }
            return;
        }
        final Bitmap signature = signaturePad.getTransparentSignatureBitmap();
        TaskRunner.getInstance().execute(new TaskRunner.TaskCallback<String>() {
            @Override
            public String doInBackground() {
                Bitmap stamp = toStamp(signature);
                signature.recycle();
                String base64 = BitmapEncoder.encode(stamp, Bitmap.CompressFormat.PNG);
                stamp.recycle();
                return base64;
            }

            @Override
            public void onSuccess(String base64) {
                SignaturePadView view = getView();
                if (view == null) {
                    return;
                }
                if (TextUtils.isEmpty(base64)) {
                    view.transSignatureFail();
                } else {
                    view.finishActivity(base64);
                }
            }

            @Override
            public void onError(Throwable t) {
                Logger.withTag("SignaturePadPresenter").error(t, "签名转换失败：" + t.getMessage());
                SignaturePadView view = getView();
                if (view != null) {
                    view.transSignatureFail();
                }
            }
        });
    }

    /**
     * The strokes fitted into a transparent STAMP_SIZE square, keeping their aspect ratio.
     */
    static Bitmap toStamp(Bitmap signature) {
        Rect bounds = inkBounds(signature);
        Bitmap stamp = Bitmap.createBitmap(STAMP_SIZE, STAMP_SIZE, Bitmap.Config.ARGB_8888);
        stamp.eraseColor(Color.TRANSPARENT);
        float scale = Math.min((float) STAMP_SIZE / bounds.width(), (float) STAMP_SIZE / bounds.height());
        int w = Math.max(1, Math.round(bounds.width() * scale));
        int h = Math.max(1, Math.round(bounds.height() * scale));
        int left = (STAMP_SIZE - w) / 2;
        int top = (STAMP_SIZE - h) / 2;
        Canvas canvas = new Canvas(stamp);
        canvas.drawBitmap(signature, bounds, new Rect(left, top, left + w, top + h),
                new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        return stamp;
    }

    /**
     * Smallest rectangle holding every pixel that is not fully transparent; the whole bitmap when
     * none is found.
     */
    static Rect inkBounds(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] row = new int[width];
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                if (Color.alpha(row[x]) != 0) {
                    if (x < left) left = x;
                    if (x > right) right = x;
                    if (y < top) top = y;
                    bottom = y;
                }
            }
        }
        if (right < 0) {
            return new Rect(0, 0, width, height);
        }
        return new Rect(left, top, right + 1, bottom + 1);
    }
}
