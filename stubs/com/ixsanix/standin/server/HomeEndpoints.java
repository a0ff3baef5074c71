// Stand-in for the app's backend: the endpoints the home screen reads (update check and the update
// package's download, the user's certificates, notices, the user's companies) of the stand-in server.
package com.ixsanix.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixsanix.standin.server.StandInServer.Reply;
import com.ixsanix.standin.server.StandInState.User;
import com.sun.net.httpserver.HttpHandler;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Home endpoints, as UpdateModel, CertModel.refreshCertInfo, NoticeModel and
 * CompanyModel.refreshCompanyInfo call them.
 */
public final class HomeEndpoints {

    /** Where the app downloads the update package that the update info's "link" names. */
    static final String DOWNLOAD_PATH = "/client/download/clientDownload";

    /** The instance of the running server, for the test set-up methods and the download. */
    private static HomeEndpoints current;

    private final StandInState state;
    private final StandInData data;
    /** The update on offer (UpgradeInfo): the data file's "update" until a test offers another. */
    private final JsonObject update;

    private HomeEndpoints(StandInState state, StandInData data) {
        this.state = state;
        this.data = data;
        JsonElement e = data.get("update");
        this.update = e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static void register(StandInServer server) {
        HomeEndpoints h = new HomeEndpoints(server.state, server.data);
        server.route("/client/checkUpdate/clientCheckUpdate", true, h::checkUpdate);
        server.route("/cert/cert/refreshInfo", true, h::refreshCertInfo);
        server.route("/client/message/getMessage", true, h::getMessage);
        server.route("/client/company/refreshInfo", true, h::refreshCompanyInfo);
        synchronized (HomeEndpoints.class) {
            current = h;
        }
    }

    /** Test set-up: offers this version from now on; isNew "1" asks even a manual check to update. */
    public static void offerUpdate(String version, String isNew) {
        HomeEndpoints h = require();
        synchronized (h.state) {
            h.update.addProperty("version", version);
            h.update.addProperty("isNew", isNew);
        }
    }

    /** The update package's file name: the client's name and the version on offer. */
    public static String packageName() {
        HomeEndpoints h = require();
        synchronized (h.state) {
            return h.fileName();
        }
    }

    private String fileName() {
        return update.get("clientName").getAsString() + "-" + update.get("version").getAsString() + ".apk";
    }

    private static HomeEndpoints require() {
        synchronized (HomeEndpoints.class) {
            if (current == null || StandInServer.get() == null || current.update == null) {
                throw new IllegalStateException("stand-in server not started, or no update in its data file");
            }
            return current;
        }
    }

    /**
     * The download's handler, for {@code createContext(DOWNLOAD_PATH, ...)}: the update package that
     * the stand-in makes for the version on offer, of the update info's fileSize bytes, with its
     * length and file name.
     */
    static HttpHandler download() {
        return exchange -> {
            try {
                HomeEndpoints h = require();
                String name;
                byte[] line;
                int size;
                synchronized (h.state) {
                    name = h.fileName();
                    line = (name + "\n").getBytes(StandardCharsets.UTF_8);
                    size = h.update.get("fileSize").getAsInt();
                }
                byte[] body = new byte[size];
                for (int i = 0; i < size; i++) {
                    body[i] = line[i % line.length];
                }
                StandInServer.log(exchange.getRequestMethod() + " " + DOWNLOAD_PATH + " -> " + name + ", " + size + " bytes");
                exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + name + "\"");
                exchange.sendResponseHeaders(200, size);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } finally {
                exchange.close();
            }
        };
    }

    /**
     * {osType, version} -> the update on offer (UpgradeInfo): code 0 when its version is newer
     * than the one sent, else 1301 (already newest); 1302 for another osType.
     */
    private Reply checkUpdate(StandInCall call) {
        if (update == null) {
            return Reply.fail(ResultCode.CLIENT_NULL);
        }
        JsonObject latest = update.deepCopy();
        String osType = call.text("osType");
        String latestOs = latest.has("osType") && !latest.get("osType").isJsonNull()
                ? latest.get("osType").getAsString() : null;
        if (osType != null && latestOs != null && !osType.equals(latestOs)) {
            return Reply.fail(ResultCode.CLIENT_NULL);
        }
        String latestVersion = latest.has("version") ? latest.get("version").getAsString() : null;
        if (latestVersion != null && compareVersions(latestVersion, call.text("version")) > 0) {
            return Reply.ok(latest);
        }
        return Reply.of(ResultCode.CLIENT_YES, latest);
    }

    /** {loginName} -> data {userName, sealBound, cert: [CertificateInfo]} of the signed-in user. */
    private Reply refreshCertInfo(StandInCall call) {
        User u = call.user;
        JsonObject bean = new JsonObject();
        bean.addProperty("userName", u.userName);
        bean.addProperty("sealBound", 0);
        JsonArray certs = new JsonArray();
        for (JsonObject c : u.certs) {
            certs.add(c.deepCopy());
        }
        bean.add("cert", certs);
        return Reply.ok(bean);
    }

    /**
     * NoticeReqInfo {certSNs} (or {}) -> data [Notice], newest first: the data file's notices and
     * those recorded for the user. With certSNs, notices for other certificates are left out.
     * An empty list comes with 1204, which the app takes as success.
     */
    private Reply getMessage(StandInCall call) {
        Set<String> certSNs = null;
        JsonElement sns = call.fields.get("certSNs");
        if (sns != null && sns.isJsonArray() && sns.getAsJsonArray().size() > 0) {
            certSNs = new HashSet<>();
            for (JsonElement sn : sns.getAsJsonArray()) {
                if (!sn.isJsonNull()) {
                    certSNs.add(sn.getAsString());
                }
            }
        }
        List<JsonObject> all = new ArrayList<>();
        JsonElement fileNotices = data.get("notices");
        if (fileNotices != null && fileNotices.isJsonArray()) {
            for (JsonElement n : fileNotices.getAsJsonArray()) {
                if (n.isJsonObject()) {
                    all.add(n.getAsJsonObject());
                }
            }
        }
        for (JsonObject n : state.noticesOf(call.user)) {
            all.add(n.deepCopy());
        }
        JsonArray out = new JsonArray();
        all.sort((a, b) -> stringOf(b, "notbefore").compareTo(stringOf(a, "notbefore")));
        for (JsonObject n : all) {
            String sn = stringOf(n, "certSN");
            if (certSNs == null || sn.isEmpty() || certSNs.contains(sn)) {
                out.add(n);
            }
        }
        return out.size() == 0 ? Reply.of(ResultCode.MESSAGE_NO, out) : Reply.ok(out);
    }

    /** No body -> data [CompanyInfo] of the companies the signed-in user belongs to. */
    private Reply refreshCompanyInfo(StandInCall call) {
        JsonArray out = new JsonArray();
        for (JsonObject c : state.companiesOf(call.user)) {
            out.add(c.deepCopy());
        }
        return Reply.ok(out);
    }

    private static String stringOf(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Compares dotted versions part by part as numbers ("2.0.10" > "2.0.4"); null counts as oldest. */
    static int compareVersions(String a, String b) {
        if (b == null) {
            return a == null ? 0 : 1;
        }
        if (a == null) {
            return -1;
        }
        String[] pa = a.trim().split("\\.");
        String[] pb = b.trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? parse(pa[i]) : 0;
            int y = i < pb.length ? parse(pb[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
