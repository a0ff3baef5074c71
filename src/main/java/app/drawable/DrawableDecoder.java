/*
 * Glide decoder that passes a Drawable through without converting it. It accepts every input and
 * wraps the source with DrawableWrapper, ignoring the requested width, height and options.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

public class DrawableDecoder implements ResourceDecoder<Drawable, Drawable> {

    @Override
    public Resource<Drawable> decode(Drawable data, int width, int height, Options options) {
        return decodeDrawable(data, width, height, options);
    }

    @Override
    public boolean handles(Drawable data, Options options) {
        return canHandle(data, options);
    }

    public Resource<Drawable> decodeDrawable(Drawable source, int width, int height, Options options) {
        // Yields null for a null source, because wrap does.
        return DrawableWrapper.wrap(source);
    }

    public boolean canHandle(Drawable source, Options options) {
        return true;
    }
}
