// Stand-in for the OkGo-like HTTP library imported under the renamed package com.ixsanix.http:
// only the members this app calls; the work is done by OkHttp 4.
package com.ixsanix.http.callback;

import android.content.Context;
import android.text.TextUtils;

import com.ixsanix.http.SmartNet;
import com.ixsanix.http.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

/**
 * Writes the answer body into a file and reports the progress on the main thread.
 */
public abstract class FileCallback extends AbsCallback<File> {

    /** Least time between two progress reports. */
    private static final long PROGRESS_INTERVAL_NANOS = TimeUnit.MILLISECONDS.toNanos(100);

    private final String destFileDir;
    private final String destFileName;

    /**
     * @param destFileDir  folder for the file; empty means a "download" folder in the app's files dir
     * @param destFileName file name; empty means the name from Content-Disposition, else the last
     *                     segment of the URL
     */
    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("response has no body");
        }

        File folder = TextUtils.isEmpty(destFileDir) ? defaultFolder() : new File(destFileDir);
        if (!folder.isDirectory() && !folder.mkdirs() && !folder.isDirectory()) {
            throw new IOException("cannot create folder " + folder);
        }
        String name = TextUtils.isEmpty(destFileName) ? fileNameOf(response) : destFileName;
        File file = new File(folder, new File(name).getName());

        long total = body.contentLength();
        long current = 0;
        long lastReport = System.nanoTime();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                long now = System.nanoTime();
                if (now - lastReport >= PROGRESS_INTERVAL_NANOS) {
                    lastReport = now;
                    reportProgress(Progress.of(current, total, false));
                }
            }
            out.flush();
        } catch (Throwable t) {
            // a partial file is no use to anyone
            file.delete();
            throw t;
        }
        reportProgress(Progress.of(current, total, true));
        return file;
    }

    private void reportProgress(final Progress progress) {
        SmartNet.getInstance().runOnUiThread(() -> downloadProgress(progress));
    }

    private static File defaultFolder() {
        Context context = SmartNet.getInstance().getContext();
        File base = context != null ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
        return new File(base, "download");
    }

    /**
     * Name from Content-Disposition (filename*= or filename=), else the URL's last path segment.
     */
    private static String fileNameOf(okhttp3.Response response) {
        String disposition = response.header("Content-Disposition");
        if (!TextUtils.isEmpty(disposition)) {
            // filename*= (RFC 5987, percent-encoded) wins over a plain filename=
            String plain = null;
            for (String part : disposition.split(";")) {
                String p = part.trim();
                String lower = p.toLowerCase(Locale.ROOT);
                if (lower.startsWith("filename*=")) {
                    String value = unquote(p.substring("filename*=".length()));
                    int quote = value.indexOf("''");
                    String charset = quote > 0 ? value.substring(0, quote) : "UTF-8";
                    String encoded = quote >= 0 ? value.substring(quote + 2) : value;
                    try {
                        String decoded = URLDecoder.decode(encoded.replace("+", "%2B"), charset);
                        if (!TextUtils.isEmpty(decoded)) {
                            return decoded;
                        }
                    } catch (Exception ignored) {
                        // a malformed parameter falls through to the plain name or the URL name
                    }
                } else if (lower.startsWith("filename=")) {
                    plain = unquote(p.substring("filename=".length()));
                }
            }
            if (!TextUtils.isEmpty(plain)) {
                return plain;
            }
        }

        List<String> segments = response.request().url().pathSegments();
        for (int i = segments.size() - 1; i >= 0; i--) {
            if (!TextUtils.isEmpty(segments.get(i))) {
                return segments.get(i);
            }
        }
        return "download_" + System.currentTimeMillis();
    }

    private static String unquote(String value) {
        String v = value.trim();
        if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
            v = v.substring(1, v.length() - 1);
        }
        return v;
    }
}
