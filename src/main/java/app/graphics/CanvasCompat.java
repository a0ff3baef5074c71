/*
 * Wraps Canvas.saveLayerAlpha so callers get an alpha layer and its restore count from one call,
 * choosing the overload by API level.
 */
package app.graphics;

import android.graphics.Canvas;
import android.os.Build;

public abstract class CanvasCompat {
    public static int saveLayerCompat(Canvas canvas, float left, float top, float right, float bottom, int alpha) {
        // The test is strictly greater than LOLLIPOP, so API 21 itself still takes the call with
        // explicit flags below.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
        }
        // older platforms need the save flags passed explicitly
        return canvas.saveLayerAlpha(left, top, right, bottom, alpha, Canvas.ALL_SAVE_FLAG);
    }
}
