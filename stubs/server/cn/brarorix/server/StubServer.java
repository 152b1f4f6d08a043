/*
 * Stand-in for the app's backend server (the host behind HuntingApi, reached through the `host` and
 * `no_ssl` settings of Config.properties): a small HTTP server on 127.0.0.1 that serves every
 * endpoint the app calls, over in-memory state (see Backend). This file is the transport: the
 * entry points, the route table and the request and answer plumbing.
 *
 * Entry points: StubServer.startUnlessRunning(port) from the device stand-in and the tests, and
 * main(String[]) to run it alone (port from the `host` key of src/main/assets/Config.properties,
 * else 18080). The seed file is stubs/server/seed.json, or the file the system property
 * `server.seed` names.
 *
 * The IM cloud's part: a friend request whose target is a user is handed, as (asker's IM id, target's
 * IM id), to the java.util.function.BiConsumer under the system property IM_CLOUD, which the device
 * stand-in puts there to deliver the request's contact notification to the phone.
 */
package cn.brarorix.server;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class StubServer implements HttpHandler {
    /** A system property, since each Robolectric sandbox has its own copy of the server's and the app's classes. */
    public static final String IM_CLOUD = "server.imCloud";

    /** "METHOD path route": {name} binds a path segment; the first match wins. */
    private static final String[] ROUTES = {
            "GET /api/auth/user/code smsCode",
            "POST /api/auth/user/code smsCodeChecked",
            "POST /api/auth/user/regist register",
            "POST /api/auth/user/auth/login login",
            "POST /api/auth/user/check checkPayPwd",
            "POST /api/auth/user/authPassword modifyPayPwd",
            "PUT /api/auth/user/authPassword resetPayPwd",
            "POST /api/auth/user/password modifyPwd",
            "PUT /api/auth/user/password resetPwd",
            "GET /api/config/android-version version",
            "POST /api/file/upload upload",
            "GET /api/region/{code} regions",
            "GET /api/imgroup/{group} group",
            "GET /api/{jobtype}/type types",
            "GET /api/{jobtype}/tag tags",
            "GET /api/seller/{seller} seller",
            "GET /api/seller/{seller}/company/{company} company",
            "GET /api/seller/{seller}/comment comments",
            "GET /api/seller/{seller}/{jobtype} sellerJobs",
            "GET /api/user/{id} user",
            "PUT /api/user/{id} updateUser",
            "GET /api/user/{id}/licence licence",
            "POST /api/user/{id}/licence updateLicence",
            "POST /api/user/{id}/feedback feedback",
            "GET /api/user/{id}/message/{type} messages",
            "GET /api/user/{id}/invite/count invites",
            "GET /api/user/{id}/rank rank",
            "GET /api/user/{id}/userResume resume",
            "PUT /api/user/{id}/userResume updateResume",
            "POST /api/user/{id}/expenses withdraw",
            "GET /api/user/{id}/expenses expenses",
            "GET /api/user/{id}/revenue revenue",
            "POST /api/user/{id}/card bindCard",
            "PUT /api/user/{id}/card updateCard",
            "GET /api/user/{id}/card cards",
            "GET /api/user/{id}/search/{key} search",
            "POST /api/user/{id}/friends addFriend",
            "PUT /api/user/{id}/friends answerFriend",
            "DELETE /api/user/{id}/friends deleteFriend",
            "GET /api/user/{id}/friends/{status} friends",
            "GET /api/user/{id}/collection follows",
            "POST /api/user/{id}/collection/{seller} follow",
            "DELETE /api/user/{id}/collection/{seller} unfollow",
            "POST /api/user/{id}/imgroup createGroup",
            "GET /api/user/{id}/imgroup groups",
            "GET /api/user/{id}/{jobtype} jobs",
            "GET /api/user/{id}/{jobtype}/status/{status} statusJobs",
            "GET /api/user/{id}/{jobtype}/{job} detail",
            "POST /api/user/{id}/{jobtype}/{job}/waited signUp",
            "POST /api/user/{id}/{jobtype}/{job}/appraised appraise",
            "POST /api/user/{id}/{jobtype}/{job}/report report",
            "DELETE /api/user/{id}/{jobtype}/{job}/{status} cancel",
            "GET /api/user/{id}/{jobtype}/{job}/passed/user admitted",
            "GET /html/logo.png logo",
            "GET /html/{page} page",
            "POST /html/invite inviteRegister",
            "GET /upload/{name} file",
            "GET /apk/{name} apk",
            // The seller side's calls (no app calls them; JSON bodies, answers in the envelope):
            //   POST /admin/signup  {user, job, status, amount?, attitude?, efficiency?, quality?}
            //        moves a sign-up: waited -> passed|failed, passed -> paid|failed (part-time) or
            //        face|failed (full-time); paid pays amount (default the job's salary) into the
            //        wallet; the three scores rate the user (résumé grade, experience list).
            //   POST /admin/expense {user, id, status: success|failed} settles a withdrawal (failed refunds).
            //   POST /admin/licence {user, status: success|failed|readonly} reviews the identity licence.
            //   POST /admin/message {user (0 = every user), content} sends a system message.
            //   POST /admin/friend  {seller, user, status?} answers the user's request to the seller
            //        (status success|failed), or with none pending sends the user a request.
            //   POST /admin/version {version} publishes a new app version (and its APK).
            "POST /admin/signup adminSignUp",
            "POST /admin/expense adminExpense",
            "POST /admin/licence adminLicence",
            "POST /admin/message adminMessage",
            "POST /admin/friend adminFriend",
            "POST /admin/version adminVersion",
    };

    private final Backend mBackend;
    private final Gson mGson = new Gson();

    private StubServer(Backend backend) {
        mBackend = backend;
    }

    /**
     * Starts a server on 127.0.0.1:port unless something already answers there. Its threads are
     * daemons, so it ends with the process. Returns whether it started one.
     */
    public static synchronized boolean startUnlessRunning(int port) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", port), 500);
            return false;
        } catch (IOException nothingAnswers) {
            // free: start one below
        }
        final HttpServer server = create(port);
        // The dispatcher thread takes the daemon flag of the thread that starts it.
        Thread starter = new Thread(new Runnable() {
            @Override
            public void run() {
                server.start();
            }
        });
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return true;
    }

    public static void main(String[] args) throws IOException {
        int port = 18080;
        Properties config = new Properties();
        try (InputStream in = new FileInputStream("src/main/assets/Config.properties")) {
            config.load(in);
            int configured = new URL(config.getProperty("host", "")).getPort();
            if (configured > 0) {
                port = configured;
            }
        } catch (IOException noConfig) {
            // keep 18080
        }
        create(port).start();
        System.out.println("Server stand-in on http://127.0.0.1:" + port + "/ (seed " + seedPath() + ")");
    }

    private static String seedPath() {
        return System.getProperty("server.seed", "stubs/server/seed.json");
    }

    private static HttpServer create(int port) {
        try {
            String seed = new String(readAll(new FileInputStream(seedPath())), StandardCharsets.UTF_8);
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", new StubServer(new Backend(JsonParser.parseString(seed).getAsJsonObject(),
                    "http://127.0.0.1:" + port + "/")));
            server.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "server-stand-in");
                    thread.setDaemon(true);
                    return thread;
                }
            }));
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            Backend.Req req = new Backend.Req();
            String path = exchange.getRequestURI().getPath();
            if (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            String route = match(exchange.getRequestMethod(), path, req.path);
            if (route == null) {
                send(exchange, 404, "text/plain", ("No route for " + exchange.getRequestMethod() + " " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            parse(exchange.getRequestURI().getRawQuery(), req.query);
            req.contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            req.raw = readAll(exchange.getRequestBody());
            if (req.contentType.contains("x-www-form-urlencoded")) {
                parse(new String(req.raw, StandardCharsets.UTF_8), req.form);
            } else if (req.contentType.contains("json") && req.raw.length > 0) {
                req.body = JsonParser.parseString(new String(req.raw, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            Map<String, Object> envelope = new LinkedHashMap<>();
            Object data;
            try {
                synchronized (mBackend) {
                    data = mBackend.handle(route, req);
                }
                envelope.put("code", 100);
                envelope.put("message", "success");
                envelope.put("data", data);
            } catch (Backend.ApiError e) {
                data = null;
                envelope.put("code", e.code);
                envelope.put("message", e.getMessage());
            } catch (RuntimeException e) {
                data = null;
                envelope.put("code", -100);
                envelope.put("message", "请求参数错误: " + e);
            }
            if (data instanceof Backend.Raw) {
                Backend.Raw raw = (Backend.Raw) data;
                send(exchange, 200, raw.type, raw.bytes);
            } else {
                send(exchange, 200, "application/json; charset=utf-8", mGson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** Returns the route's name and binds its {names}, or null. */
    private static String match(String method, String path, Map<String, String> params) {
        String[] segments = path.split("/");
        for (String line : ROUTES) {
            String[] route = line.split(" ");
            String[] pattern = route[1].split("/");
            if (!route[0].equals(method) || pattern.length != segments.length) {
                continue;
            }
            params.clear();
            boolean matches = true;
            for (int i = 0; i < pattern.length && matches; i++) {
                if (pattern[i].startsWith("{")) {
                    params.put(pattern[i].substring(1, pattern[i].length() - 1), segments[i]);
                } else {
                    matches = pattern[i].equals(segments[i]);
                }
            }
            if (matches) {
                return route[2];
            }
        }
        return null;
    }

    private static void parse(String encoded, Map<String, String> into) throws IOException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
    }
}
