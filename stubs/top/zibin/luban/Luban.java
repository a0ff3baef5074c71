// Stand-in for the Luban image compressor (top.zibin:Luban is not served): only the members this
// app calls. Files the filter rejects, or not bigger than ignoreBy KB, are passed through; bigger
// images are decoded with BitmapFactory (sampled down so the longest side is at most 1280 px,
// turned upright by their EXIF orientation) and re-encoded as JPEG into the target folder. The work
// runs on a background thread; the listener is called on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 60;
    private static final String DEFAULT_DISK_CACHE_DIR = "luban_disk_cache";

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreKb = 100;
        private String targetDir;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            paths.add(path);
            return this;
        }

        public Builder load(File file) {
            paths.add(file == null ? null : file.getAbsolutePath());
            return this;
        }

        /**
         * Files of at most this many KB are not compressed.
         */
        public Builder ignoreBy(int kb) {
            this.ignoreKb = kb;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Calls onStart, then compresses each loaded file in turn and reports each result with
         * onSuccess or onError.
         */
        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            final List<String> todo = new ArrayList<>(paths);
            final OnCompressListener l = listener;
            if (l != null) {
                main.post(l::onStart);
            }
            Thread worker = new Thread(() -> {
                for (String path : todo) {
                    try {
                        final File result = compress(path);
                        if (l != null) {
                            main.post(() -> l.onSuccess(result));
                        }
                    } catch (final Throwable e) {
                        if (l != null) {
                            main.post(() -> l.onError(e));
                        }
                    }
                }
            }, "luban");
            worker.setDaemon(true);
            worker.start();
        }

        private File compress(String path) throws IOException {
            if (path == null) {
                throw new FileNotFoundException("no file to compress");
            }
            File source = new File(path);
            if (!source.isFile()) {
                throw new FileNotFoundException(path);
            }
            if (predicate != null && !predicate.apply(path)) {
                return source;
            }
            if (source.length() <= ignoreKb * 1024L) {
                return source;
            }

            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                throw new IOException("not a decodable image: " + path);
            }
            // Luban itself picks its sample size from the ratio of the short side to the long side
            // and from fixed size thresholds rather than by halving until the longest side is at
            // most 1280 px, so the sizes this stub writes can differ from Luban's.
            int longest = Math.max(bounds.outWidth, bounds.outHeight);
            int sample = 1;
            while (longest / sample > MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
            if (bitmap == null) {
                throw new IOException("not a decodable image: " + path);
            }
            bitmap = rotateUpright(bitmap, path);

            File out = targetFile();
            try (OutputStream os = new FileOutputStream(out)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, os)) {
                    throw new IOException("JPEG encoding failed: " + path);
                }
            } finally {
                bitmap.recycle();
            }
            return out;
        }

        private static Bitmap rotateUpright(Bitmap bitmap, String path) {
            int degrees;
            try {
                int orientation = new ExifInterface(path).getAttributeInt(
                        ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degrees = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degrees = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degrees = 270;
                        break;
                    default:
                        degrees = 0;
                }
            } catch (IOException e) {
                degrees = 0;
            }
            if (degrees == 0) {
                return bitmap;
            }
            Matrix m = new Matrix();
            m.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            return rotated;
        }

        private File targetFile() throws IOException {
            File dir = targetDir != null
                    ? new File(targetDir)
                    : new File(context.getCacheDir(), DEFAULT_DISK_CACHE_DIR);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create folder " + dir);
            }
            String name = String.format(Locale.US, "%d%03d.jpg",
                    System.currentTimeMillis(), new Random().nextInt(1000));
            return new File(dir, name);
        }
    }
}
