// Stand-in for the OkGo-like HTTP library imported under the renamed package com.ixsanix.http:
// only the members this app calls; the work is done by OkHttp 4.
package com.ixsanix.http.request;

import com.ixsanix.http.request.base.Request;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A POST. Its body is, in this order of choice: the JSON given to upJson (the parameters then go
 * into the query string); a multipart form with the parameters and the files when isMultipart(true)
 * was set or files were added; otherwise a url-encoded form of the parameters.
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    private static final MediaType MEDIA_TYPE_JSON = MediaType.get("application/json; charset=utf-8");
    private static final MediaType MEDIA_TYPE_STREAM = MediaType.get("application/octet-stream");

    private String json;
    private boolean multipart;
    private final LinkedHashMap<String, List<File>> fileParams = new LinkedHashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    /** Sends this text as the body, typed application/json. */
    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    /** Forces a multipart/form-data body even without files. */
    public PostRequest<T> isMultipart(boolean isMultipart) {
        this.multipart = isMultipart;
        return this;
    }

    /** Adds each file as a part named key (null entries are skipped). */
    public PostRequest<T> addFileParams(String key, List<File> files) {
        if (key == null || files == null) {
            return this;
        }
        List<File> list = fileParams.get(key);
        if (list == null) {
            list = new ArrayList<>(files.size());
            fileParams.put(key, list);
        }
        for (File file : files) {
            if (file != null) {
                list.add(file);
            }
        }
        return this;
    }

    @Override
    protected okhttp3.Request.Builder generateRequest() {
        HttpUrl httpUrl = HttpUrl.get(url);
        RequestBody body;
        if (json != null) {
            if (!params.isEmpty()) {
                HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
                for (Map.Entry<String, List<String>> entry : params.entrySet()) {
                    for (String value : entry.getValue()) {
                        urlBuilder.addQueryParameter(entry.getKey(), value);
                    }
                }
                httpUrl = urlBuilder.build();
            }
            body = RequestBody.create(json, MEDIA_TYPE_JSON);
        } else if ((multipart || hasFiles()) && (hasFiles() || !params.isEmpty())) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> entry : params.entrySet()) {
                for (String value : entry.getValue()) {
                    builder.addFormDataPart(entry.getKey(), value);
                }
            }
            for (Map.Entry<String, List<File>> entry : fileParams.entrySet()) {
                for (File file : entry.getValue()) {
                    builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(file, mediaTypeOf(file)));
                }
            }
            body = builder.build();
        } else {
            // also the body of a multipart request that has no parts at all
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, List<String>> entry : params.entrySet()) {
                for (String value : entry.getValue()) {
                    builder.add(entry.getKey(), value);
                }
            }
            body = builder.build();
        }
        return new okhttp3.Request.Builder().url(httpUrl).post(body);
    }

    private boolean hasFiles() {
        for (List<File> files : fileParams.values()) {
            if (!files.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private static MediaType mediaTypeOf(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        MediaType mediaType = type == null ? null : MediaType.parse(type);
        return mediaType != null ? mediaType : MEDIA_TYPE_STREAM;
    }
}
