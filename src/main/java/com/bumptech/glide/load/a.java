/*
 * Asks a list of ImageHeaderParser objects, in list order, for an image's orientation or
 * ImageType, and stops at the first parser that gives a definite answer (anything but -1 or
 * UNKNOWN). Each public method adapts one source, a ParcelFileDescriptorRewinder, an InputStream
 * or a ByteBuffer, into an f_2 or g_2 callback. The private loops c and g then run that callback
 * once per parser. Parsers consume what they read, so the stream variants mark once and reset
 * after every parser. The descriptor variants instead open a fresh buffered stream per parser and
 * rewind the descriptor afterwards.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public abstract class a {

    public static int a(List parsers, final ParcelFileDescriptorRewinder rewinder, final ArrayPool byteArrayPool) throws IOException {
        return c(parsers, new f_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                // A new stream is opened for each parser, since reading advances it.
                RecyclableBufferedInputStream bufferedStream = null;
                try {
                    // The stream is built inside try, so if building fails bufferedStream stays
                    // null and the finally block skips close.
                    bufferedStream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    return parser.getOrientation(bufferedStream, byteArrayPool);
                } finally {
                    if (bufferedStream != null) {
                        try {
                            // An exception from close is swallowed, so it cannot replace the
                            // parser's result or the parser's own exception.
                            bufferedStream.close();
                        } catch (IOException e) {
                        }
                    }
                    // rewindAndGet runs again after closing, whether the parser returned or threw,
                    // before the next parser opens its own stream.
                    rewinder.rewindAndGet();
                }
            }
        });
    }

    public static int b(List parsers, final InputStream _is, final ArrayPool byteArrayPool) throws IOException {
        // A null stream answers -1 at once, without calling any parser.
        if (_is == null) {
            return -1;
        }
        InputStream is = _is;
        // Streams without mark support are wrapped in a RecyclableBufferedInputStream, so the mark
        // and reset below can work.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(_is, byteArrayPool);
        }
        // Each parser resets the stream back to this mark.
        is.mark(5242880);
        // A final copy is needed because is was reassigned, and the anonymous callback can only
        // capture effectively final locals.
        final InputStream markedStream = is;
        return c(parsers, new f_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    int orientation = parser.getOrientation(markedStream, byteArrayPool);
                    return orientation;
                } finally {
                    // Reset runs in finally, so the stream returns to the mark even after a parser
                    // throws. The mark is only promised to hold while no more than 5242880 bytes
                    // are read past it.
                    markedStream.reset();
                }
            }
        });
    }

    /**
     * Walks the parsers in order and stops at the first result other than -1. For parsers
     * returning -1 and then 6, the result is 6 and any later parsers never run. An empty list
     * gives -1, and an IOException from a parser ends the loop and propagates.
     */
    private static int c(List parsers, f_2 parser) throws IOException {
        int result = -1;
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = (ImageHeaderParser) parsers.get(i);
            result = parser.a(imageHeaderParser);
            if (result != -1) {
                break;
            }
        }
        return result;
    }

    /**
     * Type counterpart of a over a descriptor, with the same fresh stream per parser and the same
     * rewind after each one.
     */
    public static ImageHeaderParser.ImageType d(List parsers, final ParcelFileDescriptorRewinder rewinder, final ArrayPool byteArrayPool) throws IOException {
        return g(parsers, new g_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                // A new stream is opened for each parser, since reading advances it.
                RecyclableBufferedInputStream bufferedStream = null;
                try {
                    bufferedStream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    return parser.getType(bufferedStream);
                } finally {
                    if (bufferedStream != null) {
                        try {
                            bufferedStream.close();
                        } catch (IOException e) {
                        }
                    }

                    rewinder.rewindAndGet();
                }
            }
        });
    }

    public static ImageHeaderParser.ImageType e(List parsers, final InputStream _is, final ArrayPool byteArrayPool) throws IOException {
        // A null stream yields UNKNOWN without consulting any parser.
        if (_is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        InputStream is = _is;
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(_is, byteArrayPool);
        }
        // Each parser resets the stream back to this mark.
        is.mark(5242880);
        final InputStream markedStream = is;
        return g(parsers, new g_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(markedStream);
                } finally {
                    markedStream.reset();
                }
            }
        });
    }

    /**
     * The same ByteBuffer object goes to every parser, and nothing is reset between them, unlike
     * the stream and descriptor variants.
     */
    public static ImageHeaderParser.ImageType f(List parsers, final ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return g(parsers, new g_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                return parser.getType(byteBuffer);
            }
        });
    }

    /**
     * Returns the first type that is not UNKNOWN. If every parser yields UNKNOWN, or the list is
     * empty, the result is UNKNOWN.
     */
    private static ImageHeaderParser.ImageType g(List parsers, g_2 parser) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = (ImageHeaderParser) parsers.get(i);
            ImageHeaderParser.ImageType type = parser.a(imageHeaderParser);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Per-parser step for c, letting one loop serve both the descriptor and the stream sources.
     */
    private interface f_2 {
        int a(ImageHeaderParser parser) throws IOException;
    }

    /**
     * Per-parser step for g, shared by the descriptor, stream and ByteBuffer sources.
     */
    private interface g_2 {
        ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
    }
}
