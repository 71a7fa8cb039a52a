// Stand-in for the app's server: a small working replacement of its HTTP API, for runs and tests
// on this machine only. It keeps all state in memory and computes every answer from it.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's server. Start it with {@link #start(int)} (0 picks a free port) or from
 * the command line: {@code java stubs.server.StubServer [port]}. The app's paths are relative to
 * {@link #baseUrl()}. Signed-in requests carry {@code Authorization: Bearer <accessToken>}; access
 * tokens live {@code stub.tokenTtlSeconds} seconds (default 3600). E-mail codes are printed to the
 * log and served at {@code GET /__stub/last-code?email=...}.
 */
public final class StubServer {

    /** A request handler; it returns the value sent as "data", or a {@link Raw} body. */
    interface Handler {
        Object handle(Ctx c) throws Exception;
    }

    /** A failure sent as {"status":code,"error":message} with the same HTTP code. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A body sent as it is, with status and error added, instead of being wrapped in "data". */
    static final class Raw {
        final Map<String, Object> body;
        final String contentType;
        final byte[] bytes;

        Raw(Map<String, Object> body) {
            this.body = body;
            this.contentType = null;
            this.bytes = null;
        }

        Raw(String contentType, byte[] bytes) {
            this.body = null;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** One part of a multipart body. */
    static final class Part {
        String name;
        String filename;
        String contentType;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** One request as the handlers see it. */
    static final class Ctx {
        String method;
        String path;
        String tail;
        Map<String, String> query = new HashMap<>();
        Headers headers;
        byte[] body;
        JsonObject json;
        List<Part> parts;
        Store.User user;
        Store.Session session;

        String q(String key) {
            String v = query.get(key);
            return v == null || v.isEmpty() || v.equals("null") ? null : v;
        }

        int qi(String key, int def) {
            String v = q(key);
            return v == null ? def : Integer.parseInt(v);
        }

        /** The JSON body; an empty body reads as {}. */
        JsonObject body() {
            if (json == null) {
                String s = new String(body, StandardCharsets.UTF_8).trim();
                json = s.isEmpty() ? new JsonObject() : JsonParser.parseString(s).getAsJsonObject();
            }
            return json;
        }

        List<Part> parts() {
            if (parts == null) parts = multipart(body, headers.getFirst("Content-Type"));
            return parts;
        }

        /** The text of the first multipart field of that name, or null. */
        String field(String name) {
            for (Part p : parts()) if (p.filename == null && p.name.equals(name)) return p.text();
            return null;
        }

        /** The signed-in user; 401 without one. */
        Store.User me() {
            if (user == null) throw new Fail(401, "Unauthorized");
            return user;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static final Set<String> PUBLIC = Set.of(
            "auth/login", "auth/register", "auth/checkLogin", "auth/refreshToken", "auth/registerApp",
            "auth/registration/email", "auth/registration/email/code", "auth/recovery/email",
            "auth/recovery/email/code", "auth/passwordRecovery", "auth/version", "auth/privacyPolicy",
            "auth/termsOfUse");

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> prefixRoutes = new LinkedHashMap<>();
    final Store store;
    final Comments comments;
    final Direct direct;
    private HttpServer http;
    private ExecutorService executor;

    StubServer(long tokenTtlSeconds) {
        store = new Store(this, tokenTtlSeconds);
        new Auth(this);
        new Profiles(this);
        new Posts(this);
        new Stories(this);
        comments = new Comments(this);
        direct = new Direct(this);
        new Misc(this);
    }

    /** Starts a server on localhost; port 0 picks a free one. */
    public static StubServer start(int port) {
        return start(port, Long.getLong("stub.tokenTtlSeconds", 3600L));
    }

    /** Starts a server whose access tokens live the given number of seconds. */
    public static StubServer start(int port, long tokenTtlSeconds) {
        StubServer server = new StubServer(tokenTtlSeconds);
        try {
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
        server.executor = Executors.newFixedThreadPool(4);
        server.http.setExecutor(server.executor);
        server.http.createContext("/", server::exchange);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stub server: " + server.baseUrl());
    }

    void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    /** A route for every path that starts with the prefix; the rest is {@link Ctx#tail}. */
    void prefix(String method, String prefix, Handler handler) {
        prefixRoutes.put(method + " " + prefix, handler);
    }

    static void log(String line) {
        System.out.println("[stub] " + line);
    }

    private void exchange(HttpExchange ex) throws IOException {
        int code = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Ctx c = new Ctx();
            c.method = ex.getRequestMethod();
            String raw = ex.getRequestURI().getRawPath();
            c.path = raw.startsWith("/") ? raw.substring(1) : raw;
            String rq = ex.getRequestURI().getRawQuery();
            if (rq != null) {
                for (String pair : rq.split("&")) {
                    int i = pair.indexOf('=');
                    String k = i < 0 ? pair : pair.substring(0, i);
                    String v = i < 0 ? "" : pair.substring(i + 1);
                    c.query.put(dec(k), dec(v));
                }
            }
            c.headers = ex.getRequestHeaders();
            c.body = readAll(ex.getRequestBody());
            Handler h = routes.get(c.method + " " + c.path);
            if (h == null) {
                for (Map.Entry<String, Handler> e : prefixRoutes.entrySet()) {
                    if ((c.method + " " + c.path).startsWith(e.getKey())) {
                        h = e.getValue();
                        c.tail = c.path.substring(e.getKey().length() - c.method.length() - 1);
                        break;
                    }
                }
            }
            if (h == null) throw new Fail(404, "No such endpoint: " + c.method + " " + c.path);
            Object result;
            synchronized (store) {
                authenticate(c, PUBLIC.contains(c.path) || c.tail != null);
                result = h.handle(c);
            }
            if (result instanceof Raw && ((Raw) result).bytes != null) {
                out = ((Raw) result).bytes;
                type = ((Raw) result).contentType;
            } else {
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("status", 200);
                if (result instanceof Raw) body.putAll(((Raw) result).body);
                else body.put("data", result);
                body.put("error", "");
                out = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            code = f.code;
            out = GSON.toJson(J.map("status", f.code, "data", null, "error", f.getMessage()))
                    .getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            code = 400;
            log("bad request: " + e);
            out = GSON.toJson(J.map("status", 400, "data", null, "error", String.valueOf(e.getMessage())))
                    .getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Finds the user of a Bearer token; a bad or expired token is a 401 outside public paths. */
    private void authenticate(Ctx c, boolean isPublic) {
        String h = c.headers.getFirst("Authorization");
        if (h == null || !h.regionMatches(true, 0, "Bearer ", 0, 7)) return;
        Store.Session s = store.sessions.get(h.substring(7).trim());
        if (s == null || s.accessExpires < System.currentTimeMillis() || !store.users.containsKey(s.userUuid)) {
            if (isPublic) return;
            throw new Fail(401, "Token expired or unknown");
        }
        c.session = s;
        c.user = store.users.get(s.userUuid);
        c.user.lastActive = Store.now();
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        in.transferTo(bos);
        return bos.toByteArray();
    }

    static List<Part> multipart(byte[] body, String contentType) {
        List<Part> parts = new ArrayList<>();
        if (contentType == null || !contentType.contains("boundary=")) return parts;
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, blank, start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Part p = new Part();
            p.data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    p.name = param(line, "name");
                    p.filename = param(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    p.contentType = line.substring(13).trim();
                }
            }
            parts.add(p);
            pos = next;
        }
        return parts;
    }

    private static String param(String line, String key) {
        for (String piece : line.split(";")) {
            String t = piece.trim();
            if (t.startsWith(key + "=")) return t.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Small JSON and list helpers shared by the areas. */
    static final class J {
        static Map<String, Object> map(Object... kv) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
            return m;
        }

        static String str(JsonObject o, String k) {
            JsonElement e = o.get(k);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        /** A required string; 400 when it is missing. */
        static String need(JsonObject o, String k) {
            String s = str(o, k);
            if (s == null) throw new Fail(400, k + " is required");
            return s;
        }

        static int i(JsonObject o, String k, int def) {
            JsonElement e = o.get(k);
            return e == null || e.isJsonNull() ? def : e.getAsInt();
        }

        static boolean b(JsonObject o, String k) {
            JsonElement e = o.get(k);
            return e != null && !e.isJsonNull() && e.getAsBoolean();
        }

        static float f(JsonObject o, String k) {
            JsonElement e = o.get(k);
            return e == null || e.isJsonNull() ? 0f : e.getAsFloat();
        }

        static List<String> strs(JsonObject o, String k) {
            List<String> out = new ArrayList<>();
            JsonElement e = o.get(k);
            if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
            return out;
        }

        static List<JsonObject> objs(JsonObject o, String k) {
            List<JsonObject> out = new ArrayList<>();
            JsonElement e = o.get(k);
            if (e != null && e.isJsonArray()) for (JsonElement x : (JsonArray) e) out.add(x.getAsJsonObject());
            return out;
        }

        /** Items after the one whose id is lastId (all when lastId is null), at most limit. */
        static <T> List<T> after(List<T> list, java.util.function.Function<T, String> id, String lastId, int limit) {
            int from = 0;
            if (lastId != null) {
                for (int i = 0; i < list.size(); i++) if (lastId.equals(id.apply(list.get(i)))) from = i + 1;
            }
            return slice(list, from, limit);
        }

        static <T> List<T> slice(List<T> list, int offset, int limit) {
            int from = Math.min(Math.max(0, offset), list.size());
            int to = limit <= 0 ? from : Math.min(list.size(), from + limit);
            return new ArrayList<>(list.subList(from, to));
        }

        /** The limit items before and after the item of the given id, with that item. */
        static <T> List<T> around(List<T> list, java.util.function.Function<T, String> id, String uuid, int limit) {
            int at = 0;
            for (int i = 0; i < list.size(); i++) if (id.apply(list.get(i)).equals(uuid)) at = i;
            return new ArrayList<>(list.subList(Math.max(0, at - limit), Math.min(list.size(), at + limit + 1)));
        }
    }
}
