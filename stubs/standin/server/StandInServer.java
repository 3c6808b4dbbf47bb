// Stand-in for the servers the app talks to, none of which can be had here: its backend
// (bsmcg/rest/*.do), the invoice platform (invoice/*), the shop (shop/*), WeChat's OAuth (sns/*),
// Baidu object storage (v1/<bucket>/<key>) and the face check (face/verify). One HTTP server on
// 127.0.0.1 with its state in memory (Store); reference data comes from data.json beside this file.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start with {@code start(0)} (a free port) and point the app's setting {@code work.server} at the
 * URL it returns. Tests read and set what a person would see or do outside the app through the
 * public methods: {@link #smsCode}, {@link #markPaid}, {@link #wechatCode}, {@link #registerIdCard}, {@link #adClicks},
 * and read or seed accounts with {@link #user}, {@link #userByPhone}, {@link #createUser}.
 */
public class StandInServer {

    /** Answers one path: a JsonElement is sent as JSON, a Reply as it is. */
    interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A raw answer: status code, content type and body. */
    static final class Reply {
        final int code;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        static Reply json(int code, JsonElement json) {
            return new Reply(code, "application/json; charset=UTF-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One request: its query, its body, and the body's fields whether it was JSON or a form. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> query;
        final byte[] body;
        final Headers headers;
        final String ip;
        final JsonObject fields = new JsonObject();

        Req(String method, String path, String rawQuery, byte[] body, Headers headers, String ip) {
            this.method = method;
            this.path = path;
            this.query = parseForm(rawQuery);
            this.body = body;
            this.headers = headers;
            this.ip = ip;
            String type = String.valueOf(headers.getFirst("Content-Type"));
            String text = type.contains("json") || type.contains("form") || type.contains("text") || "null".equals(type)
                    ? new String(body, StandardCharsets.UTF_8).trim() : "";
            if (text.startsWith("{")) {
                try {
                    JsonObject o = JsonParser.parseString(text).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                        fields.add(e.getKey(), e.getValue());
                    }
                } catch (RuntimeException ignored) {
                    // not JSON after all: no fields
                }
            } else if (!text.isEmpty()) {
                parseForm(text).forEach(fields::addProperty);
            }
            query.forEach((k, v) -> {
                if (!fields.has(k)) {
                    fields.addProperty(k, v);
                }
            });
        }

        /** A field of the body or the query as text, null when absent or JSON null. */
        String str(String key) {
            JsonElement e = fields.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String str(String key, String def) {
            String v = str(key);
            return v == null ? def : v;
        }

        int num(String key, int def) {
            try {
                return Integer.parseInt(str(key, "").trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String header(String name) {
            return headers.getFirst(name);
        }
    }

    final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;
    private ExecutorService executor;
    private String baseUrl;

    public StandInServer() throws IOException {
        this(dataFile());
    }

    public StandInServer(Path dataFile) throws IOException {
        store = new Store(JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject(), this);
        RestApi.register(this);
        OtherApis.register(this);
        SettingsApi.register(this);
        SocialApi.register(this);
        MarketApi.register(this);
        MoneyApi.register(this);
        TeamApi.register(this);
        OrderApi.register(this);
        ComplaintApi.register(this);
        RegisterApi.register(this);
        PublishApi.register(this);
        InvoiceApi.register(this);
        MapApi.register(this);
        MediaApi.register(this);
        ChatApi.register(this);
        CompleteApi.register(this);
        CertApi.register(this);
    }

    /**
     * data.json: the system property work.server.data, else stubs/standin/server/data.json under
     * the working directory (the project root under Maven).
     */
    static Path dataFile() {
        return Paths.get(System.getProperty("work.server.data", "stubs/standin/server/data.json"));
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Listens on 127.0.0.1:port (0 = a free port); returns the base URL, e.g. http://127.0.0.1:PORT/. */
    public synchronized String start(int port) throws IOException {
        if (http != null) {
            return baseUrl;
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store.loadObjects();
        return baseUrl;
    }

    public synchronized int port() {
        return http == null ? -1 : http.getAddress().getPort();
    }

    public synchronized String baseUrl() {
        return baseUrl;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    /** Starts the server alone: {@code java standin.server.StandInServer [port]} (default 8080). */
    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer();
        String url = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in servers at " + url + " (run the app with -Dwork.server=" + url + ")");
    }

    // ---- what a person would read or do outside the app; tests call these ----

    /** The SMS code last sent to this phone, null when none is pending. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.smsCode(phone);
        }
    }

    /** Marks a WeChat Pay order paid (the payer confirmed it in WeChat). False for an unknown order. */
    public boolean markPaid(String orderNo) {
        synchronized (store) {
            return store.markPaid(orderNo);
        }
    }

    /**
     * The one-time code WeChat hands the app when this WeChat user agrees to sign in; the app
     * trades it at sns/oauth2/access_token.
     */
    public String wechatCode(String openid, String nickname) {
        synchronized (store) {
            return store.wechatCode(openid, nickname);
        }
    }

    /** Puts an identity card on record for the face check: the holder's name and photo. */
    public void registerIdCard(String name, String idCardNumber, byte[] photo) {
        synchronized (store) {
            store.idCards.put(idCardNumber, new Store.IdCard(name, photo));
        }
    }

    /** The account a first sign-in with this phone makes (not yet registered), or the one it has. */
    public JsonObject createUser(String phone) {
        synchronized (store) {
            Store.User u = store.byPhone(phone);
            return (u == null ? store.newUser(phone) : u).info.deepCopy();
        }
    }

    /** A user as the server holds it (the fields of the app's UserInfoBean), null when unknown. */
    public JsonObject user(String userId) {
        synchronized (store) {
            Store.User u = store.users.get(userId);
            return u == null ? null : u.info.deepCopy();
        }
    }

    /** The user with this phone, null when unknown. */
    public JsonObject userByPhone(String phone) {
        synchronized (store) {
            Store.User u = store.byPhone(phone);
            return u == null ? null : u.info.deepCopy();
        }
    }

    /** How often the app reported a click on this ad (the advertiser's count). */
    public int adClicks(String adverId) {
        synchronized (store) {
            return store.adClicks.getOrDefault(adverId, 0);
        }
    }

    /** Releases a new app version: its apk goes to the object store and getAPPVersion offers it. */
    public void publishVersion(String versionNo, String desc, boolean force, byte[] apk) {
        synchronized (store) {
            SettingsApi.publishVersion(store, versionNo, desc, force, apk);
        }
    }

    /** Marks an account registered (register_status "1"), as the register screens leave it. */
    public void markRegistered(String userId) {
        synchronized (store) {
            store.users.get(userId).info.addProperty("register_status", "1");
        }
    }

    // ---- dispatch ----

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
            path = URLDecoder.decode(path, StandardCharsets.UTF_8);
            byte[] body = ex.getRequestBody().readAllBytes();
            Req req = new Req(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(), body,
                    ex.getRequestHeaders(), ex.getRemoteAddress().getAddress().getHostAddress());
            Handler h = routes.get(path);
            if (h == null && path.startsWith("v1/")) {
                h = routes.get("v1/");
            }
            for (String prefix : new String[]{"shop/", "help/", "bsmcg/upload/zs/"}) {
                if (h == null && path.startsWith(prefix) && "GET".equals(req.method)) {
                    h = routes.get(prefix);
                }
            }
            Object answer;
            if (h == null) {
                JsonObject o = new JsonObject();
                o.addProperty("status", "404");
                o.addProperty("msg", "no such path: " + path);
                answer = Reply.json(404, o);
            } else {
                synchronized (store) {
                    answer = h.handle(req);
                }
            }
            reply = answer instanceof Reply ? (Reply) answer : Reply.json(200, (JsonElement) answer);
        } catch (Exception e) {
            JsonObject o = new JsonObject();
            o.addProperty("status", "500");
            o.addProperty("msg", String.valueOf(e));
            e.printStackTrace();
            reply = Reply.json(500, o);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        reply.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(reply.code, head || reply.body.length == 0 ? -1 : reply.body.length);
        if (!head && reply.body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
    }

    static Map<String, String> parseForm(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            try {
                map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                map.put(k, v);
            }
        }
        return map;
    }
}
