// Stand-in for the app's backend (the CA portal / API servers its URLs name, which can't be had):
// a JDK HttpServer on 127.0.0.1, ports 11080 and 11087, answering the app's endpoints with the
// envelope {resultCode, resultMessage, data} from what the app sent before and a small data file.
package com.ixsanix.standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in server, run in-process:
 * <pre>
 *   StandInServer.start();                              // idempotent
 *   HttpHelper.setHostOverride(StandInServer.HOST);     // app URLs go to 127.0.0.1, ports kept
 *   ...
 *   String code = StandInServer.lastSmsCode("13800000000");
 *   StandInServer.stop();
 * </pre>
 * Endpoints are handlers in a map from path to handler ({@link #route}); each group of jobs adds its
 * own in a class of this package (see {@link AccountEndpoints}, {@link HomeEndpoints}). A handler that
 * needs a session gets the user of the token in the Authorization header; a missing token is
 * answered with 1104, an unknown one with 1105, one ended by a later login of the same account with
 * 1121 (the codes the app treats as an expired session).
 */
public final class StandInServer {

    /** Scheme and host for {@code HttpHelper.setHostOverride}: the app's URLs keep their ports. */
    public static final String HOST = "http://127.0.0.1";
    /** The ports the app's URLs name. */
    public static final int[] PORTS = {11080, 11087};

    /** Handles one endpoint; returns the envelope to send. */
    public interface Handler {
        Reply handle(StandInCall call);
    }

    /** An envelope: result code, message, data (any object Gson can write, or null). */
    public static final class Reply {
        final int resultCode;
        final String resultMessage;
        final Object data;

        private Reply(int resultCode, String resultMessage, Object data) {
            this.resultCode = resultCode;
            this.resultMessage = resultMessage;
            this.data = data;
        }

        public static Reply ok(Object data) {
            return new Reply(ResultCode.SUCCESS.code, ResultCode.SUCCESS.message, data);
        }

        public static Reply of(ResultCode code, Object data) {
            return new Reply(code.code, code.message, data);
        }

        public static Reply fail(ResultCode code) {
            return new Reply(code.code, code.message, null);
        }

        public static Reply fail(ResultCode code, String message) {
            return new Reply(code.code, message, null);
        }
    }

    private static final class Route {
        final boolean needsToken;
        final Handler handler;

        Route(boolean needsToken, Handler handler) {
            this.needsToken = needsToken;
            this.handler = handler;
        }
    }

    /**
     * JVM-wide secret of the running server (a String property, the same for every class loader),
     * so that a server started from another class loader (e.g. another Robolectric sandbox) can be
     * asked to stop through {@link #STOP_PATH} before this one takes the ports.
     */
    private static final String SECRET_PROPERTY = "standin.server.secret";
    private static final String STOP_PATH = "/__standin/stop";

    private static StandInServer running;

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final StandInState state = new StandInState();
    final StandInData data;
    private final Map<String, Route> routes = new HashMap<>();
    private final List<HttpServer> servers = new ArrayList<>();
    private final String secret = UUID.randomUUID().toString();
    private ExecutorService executor;

    private StandInServer() {
        data = StandInData.load();
        CertEndpoints.register(this); // first: groups registered after it replace its shared paths
        AccountEndpoints.register(this);
        HomeEndpoints.register(this);
        SealEndpoints.register(this);
        SignInEndpoints.register(this);
        ScanEndpoints.register(this);
        CertIssueEndpoints.register(this);
        CompanyEndpoints.register(this); // after CertEndpoints and SealEndpoints: serves the company paths they share
    }

    // ---- test and start API

    /** Starts the server on 127.0.0.1:11080 and :11087 unless it runs; returns the running instance. */
    public static synchronized StandInServer start() {
        if (running != null) {
            return running;
        }
        StandInServer server = new StandInServer();
        try {
            server.bind();
        } catch (BindException e) {
            // a server of another class loader in this JVM holds the ports: stop it and retry
            if (!askOtherToStop()) {
                throw new IllegalStateException("stand-in server: ports " + PORTS[0] + "/" + PORTS[1]
                        + " are in use", e);
            }
            try {
                server.bindWithRetry();
            } catch (IOException e2) {
                throw new IllegalStateException("stand-in server: cannot listen", e2);
            }
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server: cannot listen", e);
        }
        System.setProperty(SECRET_PROPERTY, server.secret);
        running = server;
        log("listening on " + HOST + ":" + PORTS[0] + " and :" + PORTS[1]);
        return server;
    }

    /** Stops the running server (no-op when none runs). Its state is dropped. */
    public static synchronized void stop() {
        StandInServer server = running;
        running = null;
        if (server != null) {
            server.close();
            if (server.secret.equals(System.getProperty(SECRET_PROPERTY))) {
                System.clearProperty(SECRET_PROPERTY);
            }
            log("stopped");
        }
    }

    /** The running server, or null. */
    public static synchronized StandInServer get() {
        return running;
    }

    /** The last SMS code the server made for this phone (not yet used), or null. */
    public static String lastSmsCode(String phone) {
        StandInServer s = require();
        synchronized (s.state) {
            return s.state.lastSmsCode(phone);
        }
    }

    /**
     * Adds a registered user directly (test set-up), as /client/register/register would: login name
     * and phone are the same, as the app registers them.
     */
    public static void addUser(String phone, String password, String userName, String identityNum, String email) {
        StandInServer s = require();
        synchronized (s.state) {
            if (s.state.userByLoginName(phone) != null) {
                throw new IllegalArgumentException("user exists: " + phone);
            }
            s.state.addUser(phone, password, userName, phone, "1", identityNum, email);
        }
    }

    /** True while a user with this login name exists. */
    public static boolean hasUser(String loginName) {
        StandInServer s = require();
        synchronized (s.state) {
            return s.state.userByLoginName(loginName) != null;
        }
    }

    /** Forgets everything the app sent (users, sessions, codes, notices, companies, ...). */
    public static void reset() {
        StandInServer s = require();
        synchronized (s.state) {
            s.state.users.clear();
            s.state.sessions.clear();
            s.state.displacedTokens.clear();
            s.state.smsCodes.clear();
            s.state.userNotices.clear();
            s.state.companies.clear();
            s.state.companyMembers.clear();
        }
    }

    private static StandInServer require() {
        StandInServer s = get();
        if (s == null) {
            throw new IllegalStateException("stand-in server not started");
        }
        return s;
    }

    // ---- endpoints

    /** Adds (or replaces) the handler of a path; needsToken: the call must carry a live session. */
    public void route(String path, boolean needsToken, Handler handler) {
        routes.put(path, new Route(needsToken, handler));
    }

    // ---- HTTP plumbing

    private void bind() throws IOException {
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        try {
            for (int port : PORTS) {
                HttpServer http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
                http.createContext("/", this::serve);
                http.createContext(CertEndpoints.GATEWAY_PATH, CertEndpoints.gateway(this));
                http.createContext(SdkEndpoints.PREFIX, SdkEndpoints.handler(this));
                http.createContext(HomeEndpoints.DOWNLOAD_PATH, HomeEndpoints.download());
                http.setExecutor(executor);
                http.start();
                servers.add(http);
            }
        } catch (IOException e) {
            close();
            throw e;
        }
    }

    private void bindWithRetry() throws IOException {
        long deadline = System.currentTimeMillis() + 3000;
        while (true) {
            try {
                bind();
                return;
            } catch (BindException e) {
                if (System.currentTimeMillis() > deadline) {
                    throw e;
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt();
                    throw e;
                }
            }
        }
    }

    private void close() {
        for (HttpServer http : servers) {
            http.stop(0);
        }
        servers.clear();
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    private static boolean askOtherToStop() {
        String secret = System.getProperty(SECRET_PROPERTY);
        if (secret == null) {
            return false;
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(HOST + ":" + PORTS[0] + STOP_PATH).openConnection();
            c.setRequestMethod("POST");
            c.setRequestProperty("X-StandIn-Secret", secret);
            c.setConnectTimeout(2000);
            c.setReadTimeout(2000);
            int status = c.getResponseCode();
            c.disconnect();
            return status == 200;
        } catch (IOException e) {
            return false;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (STOP_PATH.equals(path)) {
                serveStop(exchange);
                return;
            }
            StandInCall call = StandInCall.read(exchange);
            Route route = routes.get(call.path);
            if (route == null) {
                log(call.method + " " + call.path + " -> 404");
                send(exchange, 404, envelope(ResultCode.ERROR.code, "stand-in: no endpoint " + call.path, null));
                return;
            }
            Reply reply;
            synchronized (state) {
                reply = route.needsToken ? checkToken(call) : null;
                if (reply == null) {
                    reply = route.handler.handle(call);
                }
            }
            log(call.method + " " + call.path + " -> " + reply.resultCode + " " + reply.resultMessage);
            send(exchange, 200, envelope(reply.resultCode, reply.resultMessage, reply.data));
        } catch (RuntimeException e) {
            log("error on " + exchange.getRequestURI() + ": " + e);
            e.printStackTrace();
            send(exchange, 500, envelope(ResultCode.SYS_ERROR.code, ResultCode.SYS_ERROR.message, null));
        } finally {
            exchange.close();
        }
    }

    /** Sets call.user from the token, or returns the expiry answer. Runs under the state lock. */
    private Reply checkToken(StandInCall call) {
        if (call.token == null) {
            return Reply.fail(ResultCode.TOKEN_IS_NULL);
        }
        String login = state.sessions.get(call.token);
        StandInState.User user = login == null ? null : state.userByLoginName(login);
        if (user == null) {
            return Reply.fail(state.displacedTokens.contains(call.token)
                    ? ResultCode.TOKEN_IS_OFFLINE : ResultCode.TOKEN_INVALID);
        }
        call.user = user;
        return null;
    }

    private void serveStop(HttpExchange exchange) throws IOException {
        boolean mine = secret.equals(exchange.getRequestHeaders().getFirst("X-StandIn-Secret"));
        send(exchange, mine ? 200 : 403, envelope(mine ? 0 : ResultCode.NO_PRIVILEGE.code, mine ? "stopping" : "no", null));
        if (mine) {
            Thread t = new Thread(() -> {
                synchronized (StandInServer.class) {
                    if (running == this) {
                        running = null;
                    }
                }
                close();
                log("stopped for a server of another class loader");
            }, "stand-in-server-stop");
            t.setDaemon(true);
            t.start();
        }
    }

    private static JsonObject envelope(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", code);
        o.addProperty("resultMessage", message);
        JsonElement d = data == null ? JsonNull.INSTANCE
                : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data);
        o.add("data", d);
        return o;
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void log(String message) {
        System.out.println("[stand-in server] " + message);
    }
}
