// Stand-in for the app's backend: the read-only answers (update info, notices, ...) of the stand-in
// server, read from the data file standin-data.json beside it.
package com.ixsanix.standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The data file. Looked up, in this order: the file named by the system property
 * {@value #PROPERTY}; the class-path resource {@value #RESOURCE}; the source file under
 * {@code stubs/} in the working directory or one of its parents.
 */
final class StandInData {

    static final String PROPERTY = "standin.data";
    static final String RESOURCE = "/com/ixsanix/standin/server/standin-data.json";
    private static final String SOURCE = "stubs" + RESOURCE;

    private final JsonObject root;

    private StandInData(JsonObject root) {
        this.root = root;
    }

    static StandInData load() {
        try {
            String path = System.getProperty(PROPERTY);
            if (path != null && !path.isEmpty()) {
                return fromFile(new File(path));
            }
            InputStream in = StandInData.class.getResourceAsStream(RESOURCE);
            if (in != null) {
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    return new StandInData(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
            for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null;
                 dir = dir.getParentFile()) {
                File f = new File(dir, SOURCE);
                if (f.isFile()) {
                    return fromFile(f);
                }
            }
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("stand-in data file unreadable: " + e, e);
        }
        throw new IllegalStateException("stand-in data file not found: set -D" + PROPERTY
                + "=<path to " + SOURCE + "> or put it on the class path");
    }

    private static StandInData fromFile(File f) throws IOException {
        String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        return new StandInData(JsonParser.parseString(text).getAsJsonObject());
    }

    /** A deep copy of the top-level member, or null; callers may change it. */
    JsonElement get(String name) {
        JsonElement e = root.get(name);
        return e == null || e.isJsonNull() ? null : e.deepCopy();
    }
}
