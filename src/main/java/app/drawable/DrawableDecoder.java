package app.drawable;

import android.graphics.drawable.Drawable;

import h.i_2;
import h.k_2;

import k.v_2;

public class DrawableDecoder implements k_2 {

    @Override
    public v_2 a(Object data, int width, int height, i_2 options) {
        // Data that is not a Drawable throws ClassCastException.
        return decodeDrawable((Drawable) data, width, height, options);
    }

    @Override
    public boolean b(Object data, i_2 options) {
        return canHandle((Drawable) data, options);
    }

    /**
     * Width, height and options are ignored. The source is wrapped as is, and null gives null.
     */
    public v_2 decodeDrawable(Drawable source, int width, int height, i_2 options) {
        return DrawableWrapper.wrap(source);
    }

    /**
     * Accepts every Drawable.
     */
    public boolean canHandle(Drawable source, i_2 options) {
        return true;
    }
}
