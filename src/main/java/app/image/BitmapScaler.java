package app.image;

import android.graphics.Bitmap;

/**
 * Scales one bitmap to a given size. The source bitmap is left as it is.
 */
public class BitmapScaler {

    private final Bitmap source;

    public BitmapScaler(Bitmap source) {
        this.source = source;
    }

    /**
     * A new bitmap of width x height drawn from the source with filtering, or null when there is
     * no usable source or the size is not positive.
     */
    public Bitmap scale(int width, int height) {
        if (source == null || source.isRecycled() || width <= 0 || height <= 0) {
            return null;
        }
        return Bitmap.createScaledBitmap(source, width, height, true);
    }
}
