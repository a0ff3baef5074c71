// Stand-in for the app's backend: one request as the stand-in server reads it (path, token, fields
// from the query string and a JSON, form or multipart body, and the uploaded files).
package com.ixsanix.standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A parsed request. Every body kind ends up in {@link #fields}: the members of a JSON object body,
 * the fields of a form or multipart body, and the query parameters (the body wins on a clash).
 */
public final class StandInCall {

    /** A file part of a multipart body. */
    public static final class FilePart {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] content;

        FilePart(String name, String fileName, String contentType, byte[] content) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.content = content;
        }
    }

    public final String method;
    public final String path;
    /** Value of the Authorization header ("Bearer " dropped), or null. */
    public final String token;
    public final JsonObject fields = new JsonObject();
    /** The JSON body when it is not an object (e.g. the literal null or an array), else null. */
    public final JsonElement otherJson;
    public final List<FilePart> files;
    /** The signed-in user, set by the server before a handler that needs a token runs. */
    public StandInState.User user;

    private StandInCall(String method, String path, String token, JsonElement otherJson, List<FilePart> files) {
        this.method = method;
        this.path = path;
        this.token = token;
        this.otherJson = otherJson;
        this.files = Collections.unmodifiableList(files);
    }

    /** String value of a field (numbers and booleans as text), or null when absent or null. */
    public String str(String name) {
        JsonElement e = fields.get(name);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Like {@link #str} but trimmed, and null for an empty value. */
    public String text(String name) {
        String s = str(name);
        if (s == null) {
            return null;
        }
        s = s.trim();
        return s.isEmpty() ? null : s;
    }

    static StandInCall read(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
        String path = exchange.getRequestURI().getPath();
        while (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth != null) {
            auth = auth.trim();
            if (auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
                auth = auth.substring(7).trim();
            }
            if (auth.isEmpty()) {
                auth = null;
            }
        }
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String type = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);

        JsonObject fields = new JsonObject();
        addForm(fields, exchange.getRequestURI().getRawQuery());
        JsonElement other = null;
        List<FilePart> files = new ArrayList<>();
        if (type.startsWith("multipart/")) {
            readMultipart(body, boundaryOf(contentType), fields, files);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            addForm(fields, new String(body, StandardCharsets.UTF_8));
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (!text.isEmpty()) {
                JsonElement json;
                try {
                    json = JsonParser.parseString(text);
                } catch (RuntimeException e) {
                    json = new JsonPrimitive(text);
                }
                if (json.isJsonObject()) {
                    for (String key : json.getAsJsonObject().keySet()) {
                        fields.add(key, json.getAsJsonObject().get(key));
                    }
                } else {
                    other = json;
                }
            }
        }
        StandInCall call = new StandInCall(method, path, auth, other, files);
        for (String key : fields.keySet()) {
            call.fields.add(key, fields.get(key));
        }
        return call;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void addForm(JsonObject fields, String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            fields.addProperty(key, value);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static String boundaryOf(String contentType) {
        for (String param : contentType.split(";")) {
            String p = param.trim();
            if (p.regionMatches(true, 0, "boundary=", 0, 9)) {
                String b = p.substring(9);
                if (b.length() > 1 && b.startsWith("\"") && b.endsWith("\"")) {
                    b = b.substring(1, b.length() - 1);
                }
                return b;
            }
        }
        throw new IllegalArgumentException("multipart body without boundary");
    }

    /**
     * Splits a multipart/form-data body: a part with a filename goes to files, any other to fields.
     */
    private static void readMultipart(byte[] body, String boundary, JsonObject fields, List<FilePart> files) {
        // a leading CRLF makes the first delimiter look like the others
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);

        int pos = indexOf(data, delimiter, 0);
        while (pos >= 0) {
            int afterDelimiter = pos + delimiter.length;
            if (afterDelimiter + 1 < data.length && data[afterDelimiter] == '-' && data[afterDelimiter + 1] == '-') {
                break;
            }
            int headersStart = indexOf(data, new byte[]{'\r', '\n'}, afterDelimiter);
            if (headersStart < 0) {
                break;
            }
            headersStart += 2;
            int headersEnd = indexOf(data, headerEnd, headersStart - 2);
            if (headersEnd < 0) {
                break;
            }
            int contentStart = headersEnd + 4;
            int next = indexOf(data, delimiter, contentStart);
            if (next < 0) {
                break;
            }
            String headers = headersEnd >= headersStart
                    ? new String(data, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8) : "";
            byte[] content = new byte[next - contentStart];
            System.arraycopy(data, contentStart, content, 0, content.length);
            addPart(headers, content, fields, files);
            pos = next;
        }
    }

    private static void addPart(String headers, byte[] content, JsonObject fields, List<FilePart> files) {
        String name = null;
        String fileName = null;
        String partType = null;
        for (String line : headers.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String header = line.substring(0, colon).trim();
            String value = line.substring(colon + 1).trim();
            if (header.equalsIgnoreCase("Content-Disposition")) {
                name = dispositionParam(value, "name");
                fileName = dispositionParam(value, "filename");
            } else if (header.equalsIgnoreCase("Content-Type")) {
                partType = value;
            }
        }
        if (name == null) {
            return;
        }
        if (fileName != null) {
            files.add(new FilePart(name, fileName, partType, content));
        } else {
            fields.addProperty(name, new String(content, StandardCharsets.UTF_8));
        }
    }

    private static String dispositionParam(String disposition, String param) {
        for (String piece : disposition.split(";")) {
            String p = piece.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(param)) {
                String v = p.substring(eq + 1).trim();
                if (v.length() > 1 && v.startsWith("\"") && v.endsWith("\"")) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
