// Stand-in for the app's two backends, which cannot be had here: the content API (the app's
// default base URL https://backend.example/, ApiClientProvider) and the analytics API
// (https://api.example/, RetrofitProvider). One small HTTP server on the JDK's
// com.sun.net.httpserver serves both on one local port:
//   POST user/v1/login/                         username/password (data/accounts.json) -> {"key": token}
//   GET  photo-editor/v2/assets/last-modified/  [{asset_type, version}] per list in data/lists
//   GET  photo-editor/v2/<kind>/?state=3|4...   the list built from data/lists/<kind>.json; needs
//                                               "Authorization: Token <key>" from a login, else 401
//   GET  photo-editor/v2/<kind>/<id>            one entry of that list by id
//   GET  files/<path>                           a pack file (data/art, data/fonts)
//   GET  zips/<kind>/<name>.zip                 a pack zip, built on request from the list's "zips"
//   POST the five analytics paths               kept in memory; GET _received shows them
//   GET  _received[?path=...], DELETE _received, GET _requests   for tests
// In-process: StubServers.start(0) returns the port, StubServers.stop() ends it. From the command
// line: java com.welvaria.stubserver.StubServers --port 8080 [--data DIR] (or as a single-file
// launch of this source). The data folder is stubs/server/data; its README.md describes it.
package com.welvaria.stubserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class StubServers {

    /** Analytics paths the app posts to (RetrofitProvider's ApiInterfaces), without slashes at the ends. */
    static final Set<String> ANALYTICS_PATHS = Set.of(
            "photo-editor/v1/user/sessions/new",
            "photo-editor/v1/user/events",
            "photo-editor/v1/anonymous/ratings",
            "photo-editor/v1/assets/usage-info",
            "photo-editor/v2/impressions");

    /** Query parameters that select nothing: every other one filters the list by the field of that name. */
    static final Set<String> PLAIN_PARAMS = Set.of("state", "get_all_assets", "locale");

    private static StubServers running;

    private final HttpServer server;
    private final ExecutorService executor;
    private final Path data;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final List<Map<String, Object>> received = Collections.synchronizedList(new ArrayList<>());
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final SecureRandom random = new SecureRandom();

    private StubServers(int port, Path data) throws IOException {
        this.data = data.toAbsolutePath().normalize();
        if (!Files.isDirectory(this.data.resolve("lists"))) {
            throw new IOException("no stub server data folder at " + this.data);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    // ---- the in-process API (tests, launch harness) ----

    /** Starts the server on the given port (0: a free one) with the default data folder; returns the port. */
    public static synchronized int start(int port) throws IOException {
        return start(port, defaultDataDir());
    }

    public static synchronized int start(int port, Path dataDir) throws IOException {
        if (running != null) throw new IllegalStateException("stub server already running on port " + port());
        running = new StubServers(port, dataDir);
        return port();
    }

    public static synchronized void stop() {
        if (running == null) return;
        running.server.stop(0);
        running.executor.shutdownNow();
        running = null;
    }

    public static synchronized int port() {
        return instance().server.getAddress().getPort();
    }

    /** The URL both base URLs of the app are pointed at, e.g. http://localhost:40123/ */
    public static String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    /**
     * Every analytics post so far, oldest first: method, path, query, headers (names in lower case,
     * e.g. "api-secret", "device-id"), body (the parsed JSON, or the text when it is not JSON), status, time.
     */
    public static List<Map<String, Object>> received() {
        synchronized (instance().received) {
            return new ArrayList<>(instance().received);
        }
    }

    /** The analytics posts to one path, given with or without its slashes ("photo-editor/v1/user/events"). */
    public static List<Map<String, Object>> received(String path) {
        String wanted = trimSlashes(path);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : received()) {
            if (trimSlashes((String) r.get("path")).equals(wanted)) out.add(r);
        }
        return out;
    }

    public static void clearReceived() {
        instance().received.clear();
    }

    /** Every request so far as "METHOD uri status", oldest first. */
    public static List<String> requests() {
        synchronized (instance().requests) {
            return new ArrayList<>(instance().requests);
        }
    }

    /** Forgets every issued token, so the next list call gets 401 and the app must log in again. */
    public static void revokeTokens() {
        instance().tokens.clear();
    }

    private static synchronized StubServers instance() {
        if (running == null) throw new IllegalStateException("stub server not started");
        return running;
    }

    /** -Dstubserver.data, else stubs/server/data (or data/ beside lists/) in the working folder or above it. */
    static Path defaultDataDir() {
        String set = System.getProperty("stubserver.data");
        if (set != null) return Paths.get(set);
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            if (Files.isDirectory(dir.resolve("stubs/server/data/lists"))) return dir.resolve("stubs/server/data");
            if (Files.isDirectory(dir.resolve("data/lists"))) return dir.resolve("data");
        }
        throw new IllegalStateException("stub server data folder not found; pass --data or -Dstubserver.data");
    }

    public static void main(String[] args) throws IOException {
        int port = 8080;
        Path dataDir = null;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--port") && i + 1 < args.length) port = Integer.parseInt(args[++i]);
            else if (args[i].equals("--data") && i + 1 < args.length) dataDir = Paths.get(args[++i]);
            else {
                System.err.println("usage: StubServers [--port N] [--data DIR]");
                System.exit(2);
            }
        }
        start(port, dataDir != null ? dataDir : defaultDataDir());
        Runtime.getRuntime().addShutdownHook(new Thread(StubServers::stop));
        System.out.println("stub server on " + baseUrl() + " (data " + instance().data + ")");
    }

    // ---- requests ----

    private record Reply(int status, String type, byte[] body) {}

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = route(ex);
        } catch (Exception e) {
            reply = json(500, Map.of("detail", String.valueOf(e)));
        }
        requests.add(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + reply.status);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply route(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = trimSlashes(ex.getRequestURI().getPath());
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String[] parts = path.split("/");

        if (path.equals("user/v1/login")) {
            return method.equals("POST") ? login(body) : notAllowed();
        }
        if (ANALYTICS_PATHS.contains(path)) {
            return method.equals("POST") ? record(ex, query, body) : notAllowed();
        }
        if (path.equals("photo-editor/v2/assets/last-modified")) {
            return method.equals("GET") ? json(200, lastModified()) : notAllowed();
        }
        if (path.equals("_received")) {
            if (method.equals("DELETE")) {
                received.clear();
                return json(200, Map.of("cleared", true));
            }
            List<Map<String, Object>> all;
            synchronized (received) {
                all = new ArrayList<>(received);
            }
            String only = query.get("path");
            if (only != null) all.removeIf(r -> !trimSlashes((String) r.get("path")).equals(trimSlashes(only)));
            return json(200, all);
        }
        if (path.equals("_requests")) {
            synchronized (requests) {
                return json(200, new ArrayList<>(requests));
            }
        }
        boolean isList = parts.length >= 3 && parts.length <= 4 && parts[0].equals("photo-editor")
                && parts[1].equals("v2") && Files.isRegularFile(listFile(parts[2]));
        if (!method.equals("GET")) return isList ? notAllowed() : notFound();
        if (isList) {
            String denied = checkToken(ex.getRequestHeaders());
            if (denied != null) return json(401, Map.of("detail", denied));
            return parts.length == 3 ? list(parts[2], query, base(ex)) : one(parts[2], parts[3], base(ex));
        }
        if (parts[0].equals("files") && parts.length > 1) return file(path.substring("files/".length()));
        if (parts[0].equals("zips") && parts.length == 3 && parts[2].endsWith(".zip")) {
            return zip(parts[1], parts[2].substring(0, parts[2].length() - 4));
        }
        return notFound();
    }

    // ---- login and tokens ----

    private Reply login(byte[] body) throws IOException {
        Map<?, ?> request;
        try {
            request = Json.parse(new String(body, StandardCharsets.UTF_8)) instanceof Map<?, ?> m ? m : Map.of();
        } catch (IllegalArgumentException notJson) {
            return json(400, Map.of("detail", "JSON body with username and password expected."));
        }
        Object username = request.get("username");
        Object password = request.get("password");
        for (Object account : (List<?>) accounts().get("accounts")) {
            Map<?, ?> a = (Map<?, ?>) account;
            if (a.get("username").equals(username) && a.get("password").equals(password)) {
                byte[] key = new byte[20];
                random.nextBytes(key);
                String token = HexFormat.of().formatHex(key);
                tokens.add(token);
                return json(200, Map.of("key", token));
            }
        }
        return json(400, Map.of("non_field_errors", List.of("Unable to log in with provided credentials.")));
    }

    /** Null when the Authorization header holds "Token <key>" of a login, else why not. */
    private String checkToken(Headers headers) {
        String auth = headers.getFirst("Authorization");
        if (auth == null || auth.isBlank()) return "Authentication credentials were not provided.";
        if (!auth.startsWith("Token ") || !tokens.contains(auth.substring(6).trim())) return "Invalid token.";
        return null;
    }

    private Map<?, ?> accounts() throws IOException {
        return (Map<?, ?>) Json.parse(Files.readString(data.resolve("accounts.json")));
    }

    // ---- analytics ----

    private Reply record(HttpExchange ex, Map<String, String> query, byte[] body) throws IOException {
        Map<String, Object> headers = new TreeMap<>();
        ex.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), values.get(0)));
        String text = new String(body, StandardCharsets.UTF_8);
        Object parsed;
        try {
            parsed = text.isBlank() ? null : Json.parse(text);
        } catch (IllegalArgumentException notJson) {
            parsed = text;
        }
        boolean secretOk = String.valueOf(accounts().get("api_secret")).equals(ex.getRequestHeaders().getFirst("Api-Secret"));
        int status = secretOk ? 201 : 403;
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("method", ex.getRequestMethod());
        entry.put("path", ex.getRequestURI().getPath());
        entry.put("query", query);
        entry.put("headers", headers);
        entry.put("body", parsed);
        entry.put("status", status);
        entry.put("time", System.currentTimeMillis());
        received.add(Collections.unmodifiableMap(entry));
        return secretOk ? json(201, Map.of("status", "received", "count", received.size()))
                : json(403, Map.of("detail", "Invalid Api-Secret."));
    }

    // ---- lists ----

    private Path listFile(String kind) {
        return data.resolve("lists").resolve(kind + ".json");
    }

    private Map<?, ?> readList(String kind) throws IOException {
        return (Map<?, ?>) Json.parse(Files.readString(listFile(kind)));
    }

    /** The list of one kind: its items for the asked state, filtered by the other query values, links made absolute. */
    private Reply list(String kind, Map<String, String> query, String base) throws IOException {
        List<Object> out = new ArrayList<>();
        for (Object item : (List<?>) readList(kind).get("items")) {
            if (!inState(item, query.get("state")) || !matches(item, query)) continue;
            out.add(expand(item, kind, base, query.get("state")));
        }
        return json(200, out);
    }

    /** One entry by id: a top-level item with that id, or the group holding an entry with that id, narrowed to it. */
    private Reply one(String kind, String id, String base) throws IOException {
        for (Object item : (List<?>) readList(kind).get("items")) {
            if (!(item instanceof Map<?, ?> group)) continue;
            if (String.valueOf(group.get("id")).equals(id)) return json(200, expand(item, kind, base, null));
            for (Map.Entry<?, ?> field : group.entrySet()) {
                if (!(field.getValue() instanceof List<?> members)) continue;
                for (Object member : members) {
                    if (member instanceof Map<?, ?> m && String.valueOf(m.get("id")).equals(id)) {
                        Map<Object, Object> narrowed = new LinkedHashMap<>(group);
                        narrowed.put(field.getKey(), List.of(member));
                        return json(200, expand(narrowed, kind, base, null));
                    }
                }
            }
        }
        return notFound();
    }

    /** An entry with "_state": [3, 4] (or one number) shows only for those states; without it, for every state. */
    private static boolean inState(Object item, String state) {
        if (state == null || !(item instanceof Map<?, ?> m) || !m.containsKey("_state")) return true;
        Object states = m.get("_state");
        List<?> all = states instanceof List<?> l ? l : List.of(states);
        for (Object s : all) if (String.valueOf(s).equals(state)) return true;
        return false;
    }

    /** Each query value other than state/get_all_assets/locale must equal the item's field of that name (or "_" + name). */
    private static boolean matches(Object item, Map<String, String> query) {
        for (Map.Entry<String, String> q : query.entrySet()) {
            if (PLAIN_PARAMS.contains(q.getKey())) continue;
            if (!(item instanceof Map<?, ?> m)) return false;
            Object value = m.containsKey(q.getKey()) ? m.get(q.getKey()) : m.get("_" + q.getKey());
            if (value == null || !String.valueOf(value).equals(q.getValue())) return false;
        }
        return true;
    }

    /** Drops "_" fields and entries of other states; "file:<path>" and "zip:<name>" become URLs on this server. */
    private static Object expand(Object value, String kind, String base, String state) {
        if (value instanceof String s) {
            if (s.startsWith("file:")) return base + "files/" + s.substring(5);
            if (s.startsWith("zip:")) return base + "zips/" + kind + "/" + s.substring(4) + ".zip";
            return s;
        }
        if (value instanceof Map<?, ?> m) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : m.entrySet()) {
                String key = String.valueOf(e.getKey());
                if (!key.startsWith("_")) out.put(key, expand(e.getValue(), kind, base, state));
            }
            return out;
        }
        if (value instanceof List<?> l) {
            List<Object> out = new ArrayList<>();
            for (Object o : l) if (inState(o, state)) out.add(expand(o, kind, base, state));
            return out;
        }
        return value;
    }

    /** For each list whose file names an asset_type, the highest "version" found anywhere in its items. */
    private List<Object> lastModified() throws IOException {
        List<Object> out = new ArrayList<>();
        List<Path> files;
        try (var stream = Files.list(data.resolve("lists"))) {
            files = stream.filter(p -> p.toString().endsWith(".json")).sorted().toList();
        }
        for (Path file : files) {
            Map<?, ?> list = (Map<?, ?>) Json.parse(Files.readString(file));
            if (!(list.get("asset_type") instanceof Number type)) continue;
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("asset_type", type);
            entry.put("version", highestVersion(list.get("items"), 1L));
            out.add(entry);
        }
        return out;
    }

    private static long highestVersion(Object value, long highest) {
        if (value instanceof Map<?, ?> m) {
            for (Map.Entry<?, ?> e : m.entrySet()) {
                if ("version".equals(e.getKey()) && e.getValue() instanceof Number n) highest = Math.max(highest, n.longValue());
                else highest = highestVersion(e.getValue(), highest);
            }
        } else if (value instanceof List<?> l) {
            for (Object o : l) highest = highestVersion(o, highest);
        }
        return highest;
    }

    // ---- files and zips ----

    /** A pack file: anything in a subfolder of the data folder other than lists/ (art/, fonts/). */
    private Reply file(String relative) throws IOException {
        Path file = data.resolve(relative).normalize();
        if (!file.startsWith(data) || file.getNameCount() < data.getNameCount() + 2
                || file.startsWith(data.resolve("lists")) || !Files.isRegularFile(file)) return notFound();
        return new Reply(200, contentType(file.toString()), Files.readAllBytes(file));
    }

    /** The zip "name" of a list's "zips": each entry is a data file ("art/x.png") or JSON written as it stands. */
    private Reply zip(String kind, String name) throws IOException {
        if (!Files.isRegularFile(listFile(kind))) return notFound();
        Object zips = readList(kind).get("zips");
        if (!(zips instanceof Map<?, ?> all) || !(all.get(name) instanceof Map<?, ?> entries)) return notFound();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<?, ?> e : entries.entrySet()) {
                byte[] content;
                if (e.getValue() instanceof String source) {
                    Path file = data.resolve(source).normalize();
                    if (!file.startsWith(data)) throw new IOException("outside the data folder: " + source);
                    content = Files.readAllBytes(file);
                } else {
                    content = Json.write(e.getValue()).getBytes(StandardCharsets.UTF_8);
                }
                ZipEntry entry = new ZipEntry(String.valueOf(e.getKey()));
                entry.setTime(1704067200000L);
                zip.putNextEntry(entry);
                zip.write(content);
                zip.closeEntry();
            }
        }
        return new Reply(200, "application/zip", bytes.toByteArray());
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".ttf")) return "font/ttf";
        if (n.endsWith(".json")) return "application/json";
        if (n.endsWith(".zip")) return "application/zip";
        if (n.endsWith(".txt") || n.endsWith(".md")) return "text/plain; charset=utf-8";
        return "application/octet-stream";
    }

    // ---- helpers ----

    /** http://<the host the client asked for>/ so that links work under whatever name reached us. */
    private String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null && !host.isBlank() ? host : "localhost:" + server.getAddress().getPort()) + "/";
    }

    private static Reply json(int status, Object value) {
        return new Reply(status, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply notFound() {
        return json(404, Map.of("detail", "Not found."));
    }

    private static Reply notAllowed() {
        return json(405, Map.of("detail", "Method not allowed."));
    }

    static String trimSlashes(String path) {
        int from = 0, to = path.length();
        while (from < to && path.charAt(from) == '/') from++;
        while (to > from && path.charAt(to - 1) == '/') to--;
        return path.substring(from, to);
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.put(key, value);
        }
        return out;
    }

    /** Just enough JSON: objects (kept in order), arrays, strings, numbers (Long or Double), booleans, null. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json p = new Json(text);
            Object value = p.value();
            p.space();
            if (p.i != p.s.length()) throw p.error("text after the value");
            return value;
        }

        private Object value() {
            space();
            if (i >= s.length()) throw error("value expected");
            char c = s.charAt(i);
            if (c == '{') return object();
            if (c == '[') return array();
            if (c == '"') return string();
            if (s.startsWith("true", i)) { i += 4; return Boolean.TRUE; }
            if (s.startsWith("false", i)) { i += 5; return Boolean.FALSE; }
            if (s.startsWith("null", i)) { i += 4; return null; }
            return number();
        }

        private Map<String, Object> object() {
            Map<String, Object> out = new LinkedHashMap<>();
            i++;
            space();
            if (peek() == '}') { i++; return out; }
            while (true) {
                space();
                if (peek() != '"') throw error("field name expected");
                String key = string();
                space();
                if (peek() != ':') throw error("':' expected");
                i++;
                out.put(key, value());
                space();
                char c = peek();
                i++;
                if (c == '}') return out;
                if (c != ',') throw error("',' or '}' expected");
            }
        }

        private List<Object> array() {
            List<Object> out = new ArrayList<>();
            i++;
            space();
            if (peek() == ']') { i++; return out; }
            while (true) {
                out.add(value());
                space();
                char c = peek();
                i++;
                if (c == ']') return out;
                if (c != ',') throw error("',' or ']' expected");
            }
        }

        private String string() {
            StringBuilder out = new StringBuilder();
            i++;
            while (true) {
                if (i >= s.length()) throw error("unterminated string");
                char c = s.charAt(i++);
                if (c == '"') return out.toString();
                if (c != '\\') { out.append(c); continue; }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n' -> out.append('\n');
                    case 't' -> out.append('\t');
                    case 'r' -> out.append('\r');
                    case 'b' -> out.append('\b');
                    case 'f' -> out.append('\f');
                    case 'u' -> { out.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
                    default -> out.append(e);
                }
            }
        }

        private Number number() {
            int from = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(from, i);
            if (n.isEmpty()) throw error("value expected");
            try {
                return n.contains(".") || n.contains("e") || n.contains("E") ? (Number) Double.valueOf(n) : (Number) Long.valueOf(n);
            } catch (NumberFormatException bad) {
                throw error("bad number " + n);
            }
        }

        private char peek() {
            if (i >= s.length()) throw error("unexpected end");
            return s.charAt(i);
        }

        private void space() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private IllegalArgumentException error(String what) {
            return new IllegalArgumentException("JSON: " + what + " at " + i);
        }

        static String write(Object value) {
            StringBuilder out = new StringBuilder();
            write(out, value);
            return out.toString();
        }

        private static void write(StringBuilder out, Object value) {
            if (value == null) {
                out.append("null");
            } else if (value instanceof String str) {
                out.append('"');
                for (char c : str.toCharArray()) {
                    switch (c) {
                        case '"' -> out.append("\\\"");
                        case '\\' -> out.append("\\\\");
                        case '\n' -> out.append("\\n");
                        case '\r' -> out.append("\\r");
                        case '\t' -> out.append("\\t");
                        default -> {
                            if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
                            else out.append(c);
                        }
                    }
                }
                out.append('"');
            } else if (value instanceof Map<?, ?> m) {
                out.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : m.entrySet()) {
                    if (!first) out.append(',');
                    first = false;
                    write(out, String.valueOf(e.getKey()));
                    out.append(':');
                    write(out, e.getValue());
                }
                out.append('}');
            } else if (value instanceof List<?> l) {
                out.append('[');
                for (int k = 0; k < l.size(); k++) {
                    if (k > 0) out.append(',');
                    write(out, l.get(k));
                }
                out.append(']');
            } else {
                out.append(value);
            }
        }
    }
}
