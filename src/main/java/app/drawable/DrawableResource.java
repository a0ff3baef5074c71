package app.drawable;

import D.i_2;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import k.r_2;
import k.v_2;

/**
 * A resource wrapping an {@link Drawable}
 * that can be reused and provide additional functionality.
 */
public abstract class DrawableResource<T extends Drawable> implements v_2, r_2 {
    protected final T drawable;

    public DrawableResource(T drawable) {
        this.drawable = i_2.d(drawable);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
        // Each call gets a fresh drawable, so one caller's bounds or alpha changes don't reach
        // others. Without a constant state, every caller shares the single instance.
        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState == null) {
            return drawable;
        } else {
            return (T) constantState.newDrawable();
        }
    }

    /**
     * Only BitmapDrawable, and GifDrawable through the bitmap from e(), get prepareToDraw. Other
     * drawables are skipped.
     */
    @Override
    public void a() {
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).e().prepareToDraw();
        }
    }
}
