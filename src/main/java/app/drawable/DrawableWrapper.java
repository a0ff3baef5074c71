/*
 * Drawable resource that reports the drawable's runtime class and an estimated byte size.
 * Instances come only from wrap, which returns null for a null drawable.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;

/**
 * A resource wrapping an {@link Drawable}
 */
final class DrawableWrapper extends DrawableResource<Drawable> {

    private DrawableWrapper(Drawable drawable) {
        super(drawable);
    }

    static Resource<Drawable> wrap(Drawable drawable) {
        if (drawable != null) {
            return new DrawableWrapper(drawable);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<Drawable> getResourceClass() {
        return (Class<Drawable>) drawable.getClass();
    }

    @Override
    public int getSize() {
        // Assumes 4 bytes per pixel, so 10x20 gives 800. A negative product, such as -1 x 100 from
        // a missing intrinsic size, is floored at 1.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void recycle() {
        // no-op
    }
}
