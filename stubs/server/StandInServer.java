// A stand-in for the app vendor's server (JSON API, the old app's XML feeds, files, pages), for runs and tests on this machine.
package server;

import com.garlador.productcenter.app.network.ApiPaths;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Serves every call of the app on 127.0.0.1: the JSON API in the {code, msg, data} envelope (success code
 * 200), computed from data.json and the state it keeps (users, codes, favourites, comments, feedback,
 * uploads); the old app's XML feeds and pages under /old/; generated PNG, PDF and APK files.
 * Start: {@code StandInServer.start(0)} (a free port) and {@link #baseUrl()}; or run main (port 8765).
 */
public class StandInServer {
    public static final int DEFAULT_PORT = 8765;
    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final JsonObject db;
    /**
     * Working copies of the data's users, each given a userid. Sign-in, profile changes and
     * account deletion act on these objects, so db itself stays as it was read.
     */
    private final List<JsonObject> users = new ArrayList<>();
    /**
     * Open verification codes by phone or e-mail. A new code for the same name replaces the old
     * one, and checkCode removes a code once it has matched.
     */
    private final Map<String, String> codes = new HashMap<>();
    /**
     * Maps a token to its user. The value is the same object held in users, so a change made
     * through one token shows in every later response. Tokens are removed only when the account is
     * deleted, so each sign-in adds one and older tokens keep working.
     */
    private final Map<String, JsonObject> tokens = new HashMap<>();
    /**
     * Favourite ids per user and kind, keyed as user id, colon, kind, e.g. 100:product. Deleting
     * an account drops every key with its id prefix.
     */
    private final Map<String, Set<String>> favourites = new HashMap<>();
    /**
     * Top-level comments in the order they were added; replies live in each comment's replies
     * list.
     */
    private final List<Post> comments = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    /**
     * Uploaded bytes, keyed by the path handle serves them at without the leading slash, e.g.
     * uploads/userphoto/avatar_10100_101.png.
     */
    private final Map<String, byte[]> uploads = new HashMap<>();
    /**
     * Handlers keyed by the last segment of the request path, filled once by routes in the
     * constructor.
     */
    private final Map<String, Api> api = new HashMap<>();
    private final Random random = new Random();
    private final byte[] png, pdf, apk;
    /**
     * One counter for new user ids, comment and reply ids, feedback ids and upload file names, so
     * none of these repeat even across kinds. It starts at 100, above the seeded users, whose
     * userid is 10000 plus their id.
     */
    private int nextId = 100;

    /**
     * A handler returns any object Gson can turn into the envelope's data, or throws Fail to
     * answer with that code and message instead.
     */
    interface Api { Object call(Req r) throws Fail; }

    /**
     * An API error. handle still answers HTTP 200 and puts this code and message in the envelope;
     * orNull turns it into null, and so a 404, for pages and feeds.
     */
    static class Fail extends Exception {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    /** A comment or a reply. */
    static class Post {
        /**
         * topicId and topicType are set only on top-level comments and stay null on replies, which
         * commentBean uses to nest replies one level deep. formName names the author being replied
         * to and is empty otherwise.
         */
        String id, topicId, topicType, userId, content, formName = "";
        long time = System.currentTimeMillis();
        /**
         * User ids of those who liked this post; it is a set, so liking twice counts once.
         */
        final Set<String> likes = new HashSet<>();
        final List<Post> replies = new ArrayList<>();
    }

    /** One request: its parameters (query and body of any type), uploaded files and the base URL. */
    static class Req {
        /**
         * Values by parameter name in arrival order. Query and body values of the same name share
         * one list, query values first.
         */
        final Map<String, List<String>> p = new LinkedHashMap<>();
        /**
         * Uploaded file bytes keyed as field name, underscore, file name.
         */
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final String base, token;

        Req(HttpExchange ex) throws IOException {
            String host = ex.getRequestHeaders().getFirst("Host");
            // The base is rebuilt from the Host header, so every URL the server hands out points
            // back at the host and port the client used to reach it.
            base = "http://" + (host != null ? host : "127.0.0.1") + "/";
            // The token header wins. The token parameter is read only after the body is parsed, as
            // a fallback.
            String t = ex.getRequestHeaders().getFirst("token");
            parseQuery(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            // The boundary is whatever follows boundary= in the header, e.g. multipart/form-data;
            // boundary=abc gives abc.
            if (type.contains("multipart/form-data")) parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            else if (type.contains("json") || (body.length > 0 && body[0] == '{')) {
                // A body counts as JSON by its content type or by starting with {. Each top-level
                // member becomes one value: strings and numbers as their text, null as empty,
                // arrays and objects as their JSON text, which list can split later.
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    add(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? "" : v.toString());
                }
            } else parseQuery(new String(body, StandardCharsets.UTF_8));
            token = t != null ? t : get("token");
        }

        private void add(String k, String v) {
            // Keys lose [] and a trailing index, so images[], images[0] and images[1] all gather
            // under images.
            p.computeIfAbsent(k.replace("[]", "").replaceAll("\\[\\d+]$", ""), x -> new ArrayList<>()).add(v);
        }

        private void parseQuery(String q) {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                // Pairs with no = or with an empty name are dropped. Both halves are URL-decoded
                // as UTF-8, so + becomes a space.
                if (i > 0) add(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            // ISO-8859-1 maps each byte to one char and back, so file bytes pass through the
            // String split unchanged; text fields are re-decoded as UTF-8 below.
            String all = new String(body, StandardCharsets.ISO_8859_1);
            // Quotes around the boundary are removed. The preamble before the first boundary and
            // the closing -- part have no blank line, so the check below skips them.
            for (String part : all.split("--" + boundary.replace("\"", ""))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = part.substring(0, head);
                // The content stops before the CRLF that precedes the next boundary; max keeps the
                // end from falling before the start on a very short part.
                String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
                String name = attr(headers, "name"), file = attr(headers, "filename");
                // A part with a filename is a file. A later file with the same field and file name
                // replaces the earlier one.
                if (file != null) files.put(name + "_" + file, content.getBytes(StandardCharsets.ISO_8859_1));
                else if (name != null) add(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }

        private static String attr(String headers, String key) {
            // The attribute is found after a space or a semicolon, so name=" does not match inside
            // filename=". Example: in form-data; name="images"; filename="a.png", start skips the
            // separator, the key, = and the opening quote (key length plus 3), giving images.
            int i = headers.indexOf(" " + key + "=\"");
            if (i < 0) i = headers.indexOf(";" + key + "=\"");
            if (i < 0) return null;
            int start = i + key.length() + 3;
            return headers.substring(start, headers.indexOf('"', start));
        }

        String get(String k) {
            List<String> v = p.get(k);
            // A missing or null value gives empty, never null, so handlers can call equals and
            // isEmpty on the result directly.
            return v == null || v.isEmpty() || v.get(0) == null ? "" : v.get(0).trim();
        }

        int num(String k, int def) {
            // Missing, empty or non-integer values fall back to def; e.g. page=abc gives 1 in
            // page.
            try { return Integer.parseInt(get(k)); } catch (NumberFormatException e) { return def; }
        }

        /** A list parameter: a JSON array, "[a, b]", "a,b" or repeated keys. */
        List<String> list(String k) {
            List<String> out = new ArrayList<>();
            // Each value of the name is stripped of brackets and quotes and split on commas. A
            // trailing .0 is dropped so that numbers sent as doubles match string ids: [3,5.0]
            // gives 3 and 5. Empty pieces are skipped.
            for (String v : p.getOrDefault(k, Collections.emptyList()))
                for (String s : v.replaceAll("[\\[\\]\"]", "").split(","))
                    if (!s.trim().isEmpty()) out.add(s.trim().replaceAll("\\.0$", ""));
            return out;
        }
    }

    public StandInServer(int port) throws IOException {
        // data.json is looked for on the classpath next to this class first, then under the
        // working directory, so runs from the project root need no packaging.
        InputStream in = StandInServer.class.getResourceAsStream("data.json");
        if (in == null) in = new FileInputStream("stubs/server/data.json");
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(reader).getAsJsonObject();
        }
        // Users are deep-copied so that changes never reach db. userid is 10000 plus the data's
        // id, e.g. id 3 gives 10003.
        for (JsonObject u : all("users")) {
            JsonObject copy = u.deepCopy();
            copy.addProperty("userid", String.valueOf(10000 + copy.get("id").getAsInt()));
            users.add(copy);
        }
        // The generated files are made once and served for every path with a matching extension.
        png = makePng();
        pdf = makePdf();
        apk = makeApk();
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        // A cached pool handles requests in parallel. API handlers still run one at a time under
        // the server's lock in handle.
        http.setExecutor(Executors.newCachedThreadPool());
    }

    /** Starts a server on the port (0 = a free one). */
    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(port);
        s.http.start();
        return s;
    }

    public void stop() { http.stop(0); }

    public int port() { return http.getAddress().getPort(); }

    /** The base URL, e.g. http://127.0.0.1:8765/ (the JSON API at base + path, old feeds at base + "old/"). */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    /** The verification code last issued for a phone number or e-mail address (null when none is open). */
    public synchronized String codeFor(String username) { return codes.get(username); }

    /** The feedback posted so far, oldest first (user, product, type, wenti, images: the uploaded paths, addtime). */
    public synchronized List<JsonObject> feedback() { return new ArrayList<>(feedback); }

    public static void main(String[] args) throws IOException {
        // the port: the argument, else that of the app's setting productcenter.server, else 8765
        String setting = System.getProperty("productcenter.server", "http://127.0.0.1:" + DEFAULT_PORT + "/");
        // An argument must be a port number. Without one, the port comes from the setting's URL,
        // which is 8765 when the setting is unset.
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : java.net.URI.create(setting).getPort());
        System.out.println("Server stand-in listening at " + s.baseUrl());
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            // Runs of slashes collapse, so //old//faqs.html and /old/faqs.html are the same path.
            // The API is chosen by the last segment alone, so any prefix before it is ignored.
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            String last = path.substring(path.lastIndexOf('/') + 1);
            // The request is parsed before dispatch, so a body that claims to be JSON but does not
            // parse ends in the 500 branch, even for file paths.
            Req r = new Req(ex);
            Api call = api.get(last);
            if (call != null) {
                JsonObject env = new JsonObject();
                try {
                    Object data;
                    // Handlers run under the server's lock, the same lock that codeFor, feedback
                    // and quote take, so the shared maps and nextId change for one request at a
                    // time.
                    synchronized (this) { data = call.call(r); }
                    // Success is code 200 in the envelope. A Fail keeps the HTTP status at 200,
                    // carries its own code and message, and has no data member.
                    env.addProperty("code", 200);
                    env.addProperty("msg", "success");
                    env.add("data", GSON.toJsonTree(data));
                } catch (Fail f) {
                    env.addProperty("code", f.code);
                    env.addProperty("msg", f.getMessage());
                }
                send(ex, 200, "application/json; charset=utf-8", env.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] stored;
            // Uploads take precedence over every other kind of path. They are looked up by the
            // path without its leading slash and are always sent as image/png, whatever their
            // content.
            synchronized (this) { stored = uploads.get(path.substring(1)); }
            // ext is the lower-cased text after the last dot of the last segment, empty when there
            // is none; e.g. Photo.JPG gives jpg.
            String ext = last.contains(".") ? last.substring(last.lastIndexOf('.') + 1).toLowerCase() : "";
            if (stored != null) sendFile(ex, stored, "image/png");
            else if (path.startsWith("/old/") && ext.equals("xml")) sendText(ex, "text/xml", orNull(() -> oldFeed(path.substring(5), r.base)));
            else if (path.startsWith("/q=")) sendText(ex, "text/plain", quote(path.substring(3)));
            else if (ext.matches("png|jpe?g|gif")) sendFile(ex, png, "image/png");
            else if (ext.equals("pdf")) sendFile(ex, pdf, "application/pdf");
            else if (ext.equals("apk")) sendFile(ex, apk, "application/vnd.android.package-archive");
            else {
                // Any path not matched above is tried as an HTML page. page gives null for an
                // unknown path, and orNull gives null for an id that is not there; both are
                // answered with 404.
                String html = orNull(() -> page(path, r));
                if (html == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else sendText(ex, "text/html", "<html><head><meta charset=\"utf-8\"/></head><body>" + html + "</body></html>");
            }
        } catch (IOException e) {
            // After an I/O failure the exchange can no longer be answered, so it is only closed.
            ex.close();
        } catch (Exception e) {
            // Any other exception becomes a 500 whose body is the exception's text, including a
            // Range header with numbers that do not parse.
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    interface Text { String get() throws Fail; }

    /** The text, or null when it names an item that isn't there. */
    private static String orNull(Text t) {
        try { return t.get(); } catch (Fail f) { return null; }
    }

    private static void sendText(HttpExchange ex, String type, String text) throws IOException {
        // A null text, from a feed or page that is not there, becomes a 404.
        if (text == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else sendFile(ex, text.getBytes(StandardCharsets.UTF_8), type + "; charset=utf-8");
    }

    /** A whole file or the requested byte range, with its ETag. */
    private static void sendFile(HttpExchange ex, byte[] body, String type) throws IOException {
        // The ETag is a hash of the content, so the same bytes always give the same tag.
        ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(Arrays.hashCode(body)) + "\"");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            // Only a single range is read. An empty start counts as 0 and an empty end as the last
            // byte, and an end past the file is cut to the last byte. Example: bytes=100- on a
            // 1000-byte file sends bytes 100 to 999 with Content-Range bytes 100-999/1000.
            String[] ab = range.substring(6).split("-", -1);
            int a = ab[0].isEmpty() ? 0 : Integer.parseInt(ab[0].trim());
            int b = ab[1].isEmpty() ? body.length - 1 : (int) Math.min(Long.parseLong(ab[1].trim()), body.length - 1L);
            // A start at or past the end, or after the range's end, answers 416 with the total
            // size; e.g. bytes=1000- on a 1000-byte file.
            if (a >= body.length || a > b) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + body.length);
                send(ex, 416, type, new byte[0]);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + a + "-" + b + "/" + body.length);
            send(ex, 206, type, Arrays.copyOfRange(body, a, b + 1));
        } else send(ex, 200, type, body);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // A HEAD answer states the length the body would have but sends no body; -1 tells
        // HttpServer that no body follows.
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(status, -1);
        } else {
            // An empty body is also sent as -1, because 0 would make HttpServer use chunked
            // encoding.
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
        }
        // Closing the exchange finishes the response and frees it.
        ex.close();
    }

    // ---------------------------------------------------------------- data helpers

    private List<JsonObject> all(String name) { return objects(db, name); }

    /**
     * A linear search that compares the field as text, so a numeric 7 and a string "7" match
     * alike. A miss throws Fail 107, which the API sends in the envelope and pages turn into a
     * 404.
     */
    private JsonObject find(String name, String idField, String id) throws Fail {
        for (JsonObject o : all(name)) if (s(o, idField).equals(id)) return o;
        throw new Fail(107, "no such item: " + id);
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        // A missing member or JSON null gives empty; numbers and booleans give their text; objects
        // and arrays give their JSON.
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static List<JsonObject> objects(JsonObject o, String k) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(k)) out.add(e.getAsJsonObject());
        return out;
    }

    private static List<String> ids(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        // Accepts a list of plain ids or of objects that carry id, and treats an absent member as
        // empty, so the data may use either form.
        if (o.has(k)) for (JsonElement e : o.getAsJsonArray(k)) out.add(e.isJsonPrimitive() ? e.getAsString() : s(e.getAsJsonObject(), "id"));
        return out;
    }

    /** A JSON object from key, value pairs. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    /**
     * Containment ignoring case. An empty key is contained in everything, so searches and lists
     * sent with no key return all items.
     */
    private static boolean has(String text, String key) { return text.toLowerCase().contains(key.toLowerCase()); }

    /**
     * Tags become spaces and runs of whitespace collapse; e.g. <p>Hi</p><p>there</p> gives Hi
     * there.
     */
    private static String text(String html) { return html.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim(); }

    private static long epoch(String day) {
        // The day is parsed at midnight in the server's time zone. Text that is not yyyy-MM-dd
        // gives 0.
        try { return new SimpleDateFormat("yyyy-MM-dd").parse(day).getTime(); } catch (Exception e) { return 0; }
    }

    private static String date(long millis, String pattern) { return new SimpleDateFormat(pattern).format(millis); }

    interface Fn<T> { T apply(JsonObject o) throws Fail; }

    interface Keep { boolean test(JsonObject o); }

    /** The items that pass, each turned into the shape the app reads. */
    private static <T> List<T> map(Iterable<JsonObject> in, Keep keep, Fn<T> f) throws Fail {
        List<T> out = new ArrayList<>();
        // Filtering happens before conversion, and a Fail thrown by a conversion aborts the whole
        // call.
        for (JsonObject o : in) if (keep.test(o)) out.add(f.apply(o));
        return out;
    }

    /**
     * Reverses the list in place and returns the same list. It relies on the data listing items
     * oldest first.
     */
    private static <T> List<T> newestFirst(List<T> list) { Collections.reverse(list); return list; }

    /** One page of items and their total count. */
    private static JsonObject page(List<JsonObject> items, Req r) {
        // page and limit below 1 are raised to 1, and limit defaults to 20. Example: 45 items with
        // page=3 and limit=20 start at 40 and give the last 5 items with total 45. A page past the
        // end gives an empty list with the same total.
        int limit = Math.max(1, r.num("limit", 20)), from = (Math.max(1, r.num("page", 1)) - 1) * limit;
        return obj("list", items.subList(Math.min(from, items.size()), Math.min(from + limit, items.size())), "total", items.size());
    }

    // ---------------------------------------------------------------- the shapes the app reads

    private JsonArray images(JsonObject p) {
        JsonArray out = new JsonArray();
        int rank = 0;
        // Each image id is the product id times 10 plus the image's rank; e.g. product 7 with
        // three images gives 70, 71 and 72 with ranks 0 to 2.
        for (String img : ids(p, "images"))
            out.add(obj("id", p.get("product_id").getAsInt() * 10 + rank, "product_id", p.get("product_id"), "product_img", img, "rank", rank++));
        return out;
    }

    /**
     * Gives empty when the product has no images, so a feed URL built from it ends at the base.
     */
    private String firstImage(JsonObject p) { return ids(p, "images").isEmpty() ? "" : ids(p, "images").get(0); }

    /**
     * The product shape used in category trees, search results and product favourites.
     */
    private JsonObject children(JsonObject p) {
        return obj("product_id", p.get("product_id"), "product_name", s(p, "product_name"), "product_feature", s(p, "product_feature"),
                "garlador_code", s(p, "garlador_code"), "get_image_list", images(p));
    }

    /**
     * The product shape used for new and related products. The id appears under three names, as
     * text in two of them.
     */
    private JsonObject xinpin(JsonObject p) {
        return obj("id", p.get("product_id"), "product_id", s(p, "product_id"), "products_id", s(p, "product_id"),
                "product_name", s(p, "product_name"), "product_feature", s(p, "product_feature"), "get_image_list", images(p));
    }

    /**
     * The shorter product shape of series and download lists, with the first image as product_img.
     */
    private JsonObject series(JsonObject p) {
        return obj("product_id", p.get("product_id"), "product_name", s(p, "product_name"), "product_img", firstImage(p), "get_image_list", images(p));
    }

    /**
     * The case shape. project_desc_text is the description with its tags stripped, both date
     * fields hold the data's time, and urlinfo is a relative page path that page serves.
     */
    private JsonObject caseBean(JsonObject c) {
        return obj("project_id", c.get("project_id"), "project_title", s(c, "project_title"), "project_img", s(c, "project_img"),
                "project_desc_text", text(s(c, "project_desc")), "add_time", s(c, "time"), "ymd", s(c, "time"),
                "urlinfo", "/navlist/anlixiangqing/anlixiangqing?id=" + s(c, "project_id") + "&type=phone");
    }

    private JsonObject schemeItem(JsonObject sc) {
        return obj("id", sc.get("scheme_id"), "scheme_id", sc.get("scheme_id"), "class_id", sc.get("class_id"), "scheme_title", s(sc, "scheme_title"),
                "scheme_desc", text(s(sc, "scheme_desc")), "scheme_image", s(sc, "scheme_image"), "add_time", s(sc, "time"));
    }

    private JsonObject newsItem(JsonObject n) {
        // time must be yyyy-MM-dd; its parts become y, m and d, e.g. 2021-03-05 gives 2021, 03 and
        // 05.
        String[] ymd = s(n, "time").split("-");
        return obj("news_id", s(n, "news_id"), "news_title", s(n, "news_title"), "news_img", s(n, "news_img"), "y", ymd[0], "m", ymd[1], "d", ymd[2],
                "urlinfo", "/xinwen/xiangqing/xiangqing?id=" + s(n, "news_id") + "&type=phone");
    }

    private JsonObject video(JsonObject v, String productId, String schemeId) {
        // A video listed under a scheme may name its own product; otherwise the caller's id is
        // used, which is 0 for schemes. The id joins product and video ids, e.g. product 12 and
        // video 3 give 12-3, so it stays distinct across products.
        String pid = v.has("product_id") ? s(v, "product_id") : productId;
        return obj("id", pid + "-" + s(v, "shipin_id"), "product_id", Integer.parseInt(pid), "scheme_id", Integer.parseInt(schemeId),
                "shipin_id", v.get("shipin_id"), "title", s(v, "title"), "vid", s(v, "vid"), "img", s(v, "img"));
    }

    /** A product's downloads, each with the size of its file. */
    private JsonArray downloads(JsonObject p) {
        JsonArray out = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("download")) {
            // Each entry is copied so that the size is not written into db. The size is the length
            // of the generated file that the value's extension selects, in kilobytes with one
            // decimal; e.g. 2048 bytes give 2.0KB.
            JsonObject d = e.getAsJsonObject().deepCopy();
            d.addProperty("size", String.format(java.util.Locale.ROOT, "%.1fKB", length(s(d, "down_value")) / 1024.0));
            out.add(d);
        }
        return out;
    }

    /** The products of a category and of every category under it. */
    private List<JsonObject> productsUnder(String catId) {
        Set<String> cats = new HashSet<>(Collections.singleton(catId));
        // The set grows until a full pass over the categories adds none, so any depth is reached
        // whatever the data's order. Example: 1 is the parent of 5 and 5 of 9, with 9 listed
        // before 5. Pass one adds 5, pass two adds 9, and pass three adds nothing. A category
        // already in the set is not added again, so a cycle in the data still ends.
        for (boolean grew = true; grew; ) {
            grew = false;
            for (JsonObject c : all("categories")) if (cats.contains(s(c, "parent")) && cats.add(s(c, "cat_id"))) grew = true;
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : all("products")) if (cats.contains(s(p, "cat_id"))) out.add(p);
        return out;
    }

    /**
     * Each direct child of parent, listing as its children every product under it at any depth.
     */
    private List<JsonObject> categories(String parent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : all("categories")) {
            if (!s(c, "parent").equals(parent)) continue;
            List<JsonObject> kids = new ArrayList<>();
            for (JsonObject p : productsUnder(s(c, "cat_id"))) kids.add(children(p));
            out.add(obj("cat_id", c.get("cat_id"), "cat_name", s(c, "cat_name"), "image", s(c, "image"), "children", kids));
        }
        return out;
    }

    // ---------------------------------------------------------------- users

    private JsonObject userByName(String name) {
        // Matches the phone or e-mail exactly. An empty name matches nobody, even users whose
        // phone or e-mail is empty.
        for (JsonObject u : users) if (!name.isEmpty() && (name.equals(s(u, "phone")) || name.equals(s(u, "email")))) return u;
        return null;
    }

    private JsonObject userById(String id) {
        // Matches either the data's id or the derived userid, so clients may send either.
        for (JsonObject u : users) if (!id.isEmpty() && (id.equals(s(u, "id")) || id.equals(s(u, "userid")))) return u;
        return null;
    }

    /** The user of the request: its token, else the first of the given id parameters. */
    private JsonObject user(Req r, String... idKeys) throws Fail {
        // The token is tried first, then each named parameter in turn until one names a user. With
        // no names given, only the token counts. No match throws Fail 401.
        JsonObject u = tokens.get(r.token);
        for (String k : idKeys) if (u == null) u = userById(r.get(k));
        if (u == null) throw new Fail(401, "please log in");
        return u;
    }

    private JsonObject info(JsonObject u) {
        // password is always sent empty, and del and status are fixed at 0 and 1.
        return obj("add_time", s(u, "add_time"), "address", s(u, "address"), "company", s(u, "company"), "country", s(u, "country"), "del", 0,
                "email", s(u, "email"), "id", s(u, "id"), "userid", s(u, "userid"), "industry", s(u, "industry"), "photo", s(u, "photo"),
                "name", s(u, "name"), "utoken", s(u, "utoken"), "password", "", "phone", s(u, "phone"), "qianming", s(u, "qianming"), "status", 1);
    }

    private JsonObject signIn(JsonObject u) {
        // Each sign-in issues a fresh 32-character hex token and stores it on the user as utoken.
        // The user's earlier tokens stay valid.
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        u.addProperty("utoken", token);
        return info(u);
    }

    private void checkCode(Req r) throws Fail {
        // The code is single-use. It is removed only after a match, so a wrong guess leaves it
        // open for another try.
        String name = r.get("username"), code = codes.get(name);
        if (code == null || !code.equals(r.get("code"))) throw new Fail(104, "wrong verification code");
        codes.remove(name);
    }

    private void checkPasswords(Req r) throws Fail {
        // An empty password fails with 106, the same code as a mismatch.
        if (r.get("password").isEmpty() || !r.get("password").equals(r.get("repassword"))) throw new Fail(106, "the passwords differ");
    }

    private JsonObject newUser(String name) {
        // A name containing @ is stored as the e-mail and anything else as the phone. The new user
        // has no password; e.g. with nextId at 100 the user gets id 100 and userid 10100.
        int id = nextId++;
        JsonObject u = obj("id", String.valueOf(id), "userid", String.valueOf(10000 + id), "name", "", "qianming", "", "photo", "",
                "add_time", date(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"), "phone", name.contains("@") ? "" : name, "email", name.contains("@") ? name : "");
        users.add(u);
        return u;
    }

    private String userName(JsonObject u) {
        if (u == null) return "";
        // The display name falls back to the phone, then the e-mail. A deleted or unknown author
        // gives empty.
        return !s(u, "name").isEmpty() ? s(u, "name") : !s(u, "phone").isEmpty() ? s(u, "phone") : s(u, "email");
    }

    // ---------------------------------------------------------------- favourites, comments

    private Set<String> favs(JsonObject u, String kind) { return favourites.computeIfAbsent(s(u, "id") + ":" + kind, k -> new LinkedHashSet<>()); }

    /**
     * Unlike user, this does not refuse an anonymous request; such a request simply gets 0.
     */
    private int gem(Req r, String kind, String id) {
        JsonObject u = tokens.get(r.token);
        if (u == null) u = userById(r.get("user_id"));
        return u != null && favs(u, kind).contains(id) ? 1 : 0;
    }

    /**
     * Builds the add or remove handler for one kind. The item must exist, else Fail 107. Adding
     * twice or removing an absent id changes nothing, and gem in the answer is 1 after an add and
     * 0 after a remove.
     */
    private Api favourite(String kind, String list, String idField, boolean add) {
        return r -> {
            JsonObject u = user(r, "user_id");
            String id = r.get(idField);
            find(list, idField, id);
            if (add) favs(u, kind).add(id); else favs(u, kind).remove(id);
            return obj("gem", add ? 1 : 0);
        };
    }

    private void checkTopic(String id, String type) throws Fail {
        // Topic types 1 to 4 select products, news, schemes and cases. Any other type, or an id
        // not in that list, fails with 107.
        switch (type) {
            case "1": find("products", "product_id", id); break;
            case "2": find("news", "news_id", id); break;
            case "3": find("schemes", "scheme_id", id); break;
            case "4": find("cases", "project_id", id); break;
            default: throw new Fail(107, "no such topic type: " + type);
        }
    }

    private Post post(String id, boolean reply) throws Fail {
        // Searches the top-level comments, or with reply set the replies of every comment. Ids
        // come from nextId, so at most one post matches.
        for (Post c : comments) {
            if (!reply && c.id.equals(id)) return c;
            if (reply) for (Post p : c.replies) if (p.id.equals(id)) return p;
        }
        throw new Fail(107, "no such comment: " + id);
    }

    private JsonObject commentBean(Post c, JsonObject viewer, String base) {
        JsonObject author = userById(c.userId);
        String photo = author == null ? "" : s(author, "photo");
        // The author's photo becomes a URL under uploads/userphoto on the request's base, the path
        // where UPLOAD_IMAGE stores it. like tells whether the viewer is among the likers and is
        // false when there is no viewer.
        JsonObject o = obj("id", c.id, "user_name", userName(author), "user_image", photo.isEmpty() ? "" : base + "uploads/userphoto/" + photo,
                "content", c.content, "difftime", date(c.time, "yyyy-MM-dd HH:mm"), "like_num", c.likes.size(),
                "like", viewer != null && c.likes.contains(s(viewer, "id")), "form_name", c.formName);
        // Only top-level comments have a topicId, so only they carry get_reply, and replies nest
        // one level deep.
        if (c.topicId != null) {
            JsonArray replies = new JsonArray();
            for (Post p : c.replies) replies.add(commentBean(p, viewer, base));
            o.add("get_reply", replies);
        }
        return o;
    }

    /**
     * Like and unlike for comments and replies share this builder. The post must exist, likes are
     * kept per user id, and the answer is the like count after the change.
     */
    private Api like(boolean reply, boolean on) {
        return r -> {
            JsonObject u = user(r);
            Post p = post(r.get("id"), reply);
            if (on) p.likes.add(s(u, "id")); else p.likes.remove(s(u, "id"));
            return obj("like_num", p.likes.size());
        };
    }

    // ---------------------------------------------------------------- the API

    private void routes() {
        api.put(ApiPaths.SEND_CODE, r -> {
            String name = r.get("username");
            if (name.isEmpty()) throw new Fail(104, "enter a phone number or e-mail address");
            // The code is six digits, zero-padded, so 42 becomes 000042. It is printed to the
            // console and can also be read through codeFor.
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(name, code);
            System.out.println("Server stand-in: code " + code + " for " + name);
            return obj("username", name);
        });
        api.put(ApiPaths.LOGIN, r -> {
            JsonObject u = userByName(r.get("username"));
            // The checks run in order: an unknown name gives 102, an account without a password
            // (as code login creates) gives 101, and a wrong password gives 103.
            if (u == null) throw new Fail(102, "no such account");
            if (s(u, "password").isEmpty()) throw new Fail(101, "this account has no password yet");
            if (!s(u, "password").equals(r.get("password"))) throw new Fail(103, "wrong password");
            return signIn(u);
        });
        api.put(ApiPaths.CODE_LOGIN, r -> {
            // The code is checked and consumed first. A name with no account gets a new account
            // without a password.
            checkCode(r);
            JsonObject u = userByName(r.get("username"));
            return signIn(u != null ? u : newUser(r.get("username")));
        });
        api.put(ApiPaths.REGISTER, r -> {
            // The checks run as existing account (105), passwords (106), then code (104), so the
            // code is consumed only when the other checks pass.
            if (userByName(r.get("username")) != null) throw new Fail(105, "this account exists already");
            checkPasswords(r);
            checkCode(r);
            JsonObject u = newUser(r.get("username"));
            u.addProperty("password", r.get("password"));
            return signIn(u);
        });
        // Unlike register, this returns the user's info without signing in, so no token is issued.
        api.put(ApiPaths.FORGET_PASSWORD, r -> {
            JsonObject u = userByName(r.get("username"));
            if (u == null) throw new Fail(102, "no such account");
            checkPasswords(r);
            checkCode(r);
            u.addProperty("password", r.get("password"));
            return info(u);
        });
        api.put(ApiPaths.CHANGE_PASSWORD, r -> {
            JsonObject u = user(r);
            // A user created by code login has no password, so an empty or missing oldpassword
            // matches it.
            if (!s(u, "password").equals(r.get("oldpassword"))) throw new Fail(103, "wrong password");
            if (r.get("newpassword").isEmpty()) throw new Fail(106, "enter a new password");
            u.addProperty("password", r.get("newpassword"));
            return obj("id", s(u, "id"));
        });
        api.put(ApiPaths.UPDATE_EMAIL, r -> {
            JsonObject u = user(r);
            String name = r.get("username");
            // The new name may already be this user's own; if another account holds it, the call
            // fails with 105. A name containing @ replaces the e-mail, and anything else replaces
            // the phone.
            JsonObject other = userByName(name);
            if (other != null && other != u) throw new Fail(105, "this account exists already");
            checkCode(r);
            u.addProperty(name.contains("@") ? "email" : "phone", name);
            return info(u);
        });
        api.put(ApiPaths.LOGOUT, r -> {
            // Deletes the account named by username after a code for it has been checked. The
            // user, every token that points at it and all its favourites are removed. Its comments
            // stay and show an empty author name.
            JsonObject u = userByName(r.get("username"));
            if (u == null) throw new Fail(102, "no such account");
            checkCode(r);
            users.remove(u);
            tokens.values().removeIf(x -> x == u);
            favourites.keySet().removeIf(k -> k.startsWith(s(u, "id") + ":"));
            return obj("id", s(u, "id"));
        });
        api.put(ApiPaths.UPLOAD_IMAGE, r -> {
            // The user comes from the token, else from userid, else from id.
            JsonObject u = user(r, "userid", "id");
            byte[] image;
            // The photo may come as a data URL, whose prefix up to the comma is removed; the MIME
            // decoder skips line breaks. Text that does not decode counts as no image.
            try { image = Base64.getMimeDecoder().decode(r.get("photo").replaceFirst("^data:[^,]*,", "")); } catch (IllegalArgumentException e) { image = new byte[0]; }
            if (image.length == 0) throw new Fail(400, "no image");
            // The stored name joins the userid with nextId, so each upload gets its own path.
            // handle serves the file under uploads/userphoto/, and only the name is kept on the
            // user and returned.
            String name = "avatar_" + s(u, "userid") + "_" + (nextId++) + ".png";
            uploads.put("uploads/userphoto/" + name, image);
            u.addProperty("photo", name);
            return name;
        });
        api.put(ApiPaths.USER_UPDATE, r -> {
            // name and qianming are always overwritten, with empty when not sent. photo changes
            // only when the parameter is present, even if it is empty.
            JsonObject u = user(r, "id", "userid");
            u.addProperty("name", r.get("name"));
            u.addProperty("qianming", r.get("qianming"));
            if (r.p.containsKey("photo")) u.addProperty("photo", r.get("photo"));
            return info(u);
        });
        api.put(ApiPaths.FETCH_USER_INFO, r -> info(user(r)));
        api.put(ApiPaths.FETCH_APP_INFO, r -> {
            // url is absolute on the request's base, so a file name ending in .apk lets handle
            // answer with the generated zip.
            JsonObject app = db.getAsJsonObject("app");
            return obj("versioncode", app.get("versioncode"), "versionname", s(app, "versionname"), "desc", s(app, "desc"),
                    "url", r.base + s(app, "file"), "force", app.get("force"));
        });

        api.put(ApiPaths.INDEX, r -> {
            // Each banner takes both of its image fields from img. xinpin lists the products whose
            // new flag is true, and the cases come newest first.
            return obj("banner", map(all("banner"), b -> true, b -> obj("ori_img", s(b, "img"), "carousel_img", s(b, "img"), "carousel_href", s(b, "href"))),
                    "xinpin", map(all("products"), p -> p.get("new").getAsBoolean(), this::xinpin), "anli", newestFirst(map(all("cases"), c -> true, this::caseBean)));
        });
        api.put(ApiPaths.SEARCH, r -> {
            // Every list is filtered by the same key, ignoring case, and an empty key returns
            // everything. A contact leaf matches on its group's name, its own name or the JSON
            // text of its people.
            String key = r.get("key");
            List<JsonObject> sale = new ArrayList<>();
            for (JsonObject group : all("contacts"))
                for (JsonElement e : group.getAsJsonArray("children")) {
                    JsonObject leaf = e.getAsJsonObject();
                    if (has(s(group, "class_name") + " " + s(leaf, "class_name") + " " + s(leaf, "people"), key))
                        sale.add(obj("class_name", s(leaf, "class_name"), "title", s(leaf, "class_name"), "class_id", leaf.get("class_id")));
                }
            return obj("products", map(all("products"), p -> has(s(p, "product_name") + " " + s(p, "product_feature") + " " + s(p, "garlador_code"), key), this::children),
                    "scheme", map(all("schemes"), sc -> has(s(sc, "scheme_title") + " " + text(s(sc, "scheme_desc")), key), this::schemeItem),
                    "project", map(all("cases"), c -> has(s(c, "project_title"), key), this::caseBean), "smartsale", sale);
        });
        // An empty cat_id means the top level, parent 0. Both product list routes answer with the
        // same tree.
        Api tree = r -> categories(r.get("cat_id").isEmpty() ? "0" : r.get("cat_id"));
        api.put(ApiPaths.GET_PRODUCT_LIST, tree);
        api.put(ApiPaths.GET_PRODUCT_DATA_LIST, tree);
        // The related cases, schemes, products and videos are those whose ids the product lists.
        // gem is the caller's favourite flag, which is 0 without a login.
        api.put(ApiPaths.GET_PRODUCT_INFO, r -> {
            JsonObject p = find("products", "product_id", r.get("product_id"));
            List<JsonObject> cases = map(all("cases"), c -> ids(p, "project").contains(s(c, "project_id")), this::caseBean),
                    schemes = map(all("schemes"), sc -> ids(p, "scheme").contains(s(sc, "scheme_id")), this::schemeItem),
                    related = map(all("products"), o -> ids(p, "products").contains(s(o, "product_id")), this::xinpin),
                    videos = map(objects(p, "shipin"), v -> true, v -> video(v, s(p, "product_id"), "0"));
            JsonObject info = obj("product_id", p.get("product_id"), "product_name", s(p, "product_name"), "product_feature", s(p, "product_feature"),
                    "product_desc", absolute(s(p, "product_desc"), r.base), "gem", gem(r, "product", s(p, "product_id")), "get_image_list", images(p));
            return obj("info", info, "parameter", p.get("parameter"), "project", cases, "scheme", schemes, "download", downloads(p),
                    "products", related, "shipin", videos);
        });
        api.put(ApiPaths.GET_PRODUCT_CONTRAST, r -> {
            // Parameter titles are numbered across all products in data order, so a given title
            // has the same item_id in every product.
            List<String> titles = new ArrayList<>();
            for (JsonObject p : all("products"))
                for (JsonElement e : p.getAsJsonArray("parameter")) if (!titles.contains(s(e.getAsJsonObject(), "item_title"))) titles.add(s(e.getAsJsonObject(), "item_title"));
            // used is sorted, so parameterItemList lists, in that numbering, only the titles the
            // chosen products have. Example: with titles Power, Weight and Size, a product with
            // Weight and Size gives item ids 2 and 3. An unknown id in duibiProduct fails the
            // whole call with 107.
            Set<Integer> used = new java.util.TreeSet<>();
            List<JsonObject> products = new ArrayList<>(), items = new ArrayList<>();
            for (String id : r.list("duibiProduct")) {
                JsonObject p = find("products", "product_id", id);
                List<JsonObject> values = new ArrayList<>();
                for (JsonElement e : p.getAsJsonArray("parameter")) {
                    int itemId = titles.indexOf(s(e.getAsJsonObject(), "item_title")) + 1;
                    used.add(itemId);
                    values.add(obj("item_id", String.valueOf(itemId), "para_value", s(e.getAsJsonObject(), "para_value")));
                }
                products.add(obj("product_id", s(p, "product_id"), "product_name", s(p, "product_name"), "image", firstImage(p), "checked", false, "parameterList", values));
            }
            for (int itemId : used) items.add(obj("item_id", String.valueOf(itemId), "item_title", titles.get(itemId - 1)));
            return obj("duibilist", products, "parameterItemList", items);
        });

        api.put(ApiPaths.GET_PRODUCT_DOWN, r -> downloads(find("products", "product_id", r.get("product_id"))));
        api.put(ApiPaths.PRODUCTS_LIST, r -> {
            // Every product at any depth under cat_id, not paged; total is the size of the list.
            List<JsonObject> out = map(productsUnder(r.get("cat_id")), p -> true, this::series);
            return obj("list", out, "total", out.size());
        });
        api.put(ApiPaths.DOWNLOAD_LIST, r -> page(map(all("products"), p -> has(s(p, "product_name") + " " + s(p, "garlador_code"), r.get("key")), this::series), r));
        // Products with at least one download, paged.
        api.put(ApiPaths.OFF_DOWNLOAD_LIST, r -> page(map(all("products"), p -> p.getAsJsonArray("download").size() > 0, this::series), r));
        api.put(ApiPaths.TUZHI_LIST, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : all("products")) {
                // Only downloads of type 3 count, and products without any are left out before
                // paging.
                List<JsonObject> drawings = map(objects(p, "download"), d -> s(d, "down_type").equals("3"),
                        d -> obj("name", s(d, "downname"), "product_id", s(p, "product_id"), "down_value", s(d, "down_value").replaceAll("\\.png$", ".pdf"))); // each drawing as its PDF
                if (!drawings.isEmpty()) out.add(obj("product_name", s(p, "product_name"), "get_download_tuzhi", drawings));
            }
            return page(out, r);
        });
        api.put(ApiPaths.CATALOGUE_LIST, r -> map(all("catalogues"), c -> true, c -> obj("catalogue_id", s(c, "catalogue_id"),
                "catalogue_title", s(c, "catalogue_title"), "catalogue_desc", s(c, "catalogue_desc"), "image", s(c, "image"), "catalogue_img", s(c, "catalogue_img"))));
        // The tools member is sent as the data holds it.
        api.put(ApiPaths.GET_TOOL_LIST, r -> db.get("tools"));

        api.put(ApiPaths.PRODUCT_GEM_ADD, favourite("product", "products", "product_id", true));
        api.put(ApiPaths.PRODUCT_GEM_DEL, favourite("product", "products", "product_id", false));
        api.put(ApiPaths.SCHEME_GEM_ADD, favourite("scheme", "schemes", "scheme_id", true));
        api.put(ApiPaths.SCHEME_GEM_DEL, favourite("scheme", "schemes", "scheme_id", false));
        api.put(ApiPaths.PROJECT_GEM_ADD, favourite("project", "cases", "project_id", true));
        api.put(ApiPaths.PROJECT_GEM_DEL, favourite("project", "cases", "project_id", false));
        api.put(ApiPaths.PRODUCT_GEM_LIST, r -> {
            // Favourites come back in the data's order, not in the order they were added.
            Set<String> ids = favs(user(r, "user_id"), "product");
            return map(all("products"), p -> ids.contains(s(p, "product_id")), this::children);
        });
        api.put(ApiPaths.SCHEME_GEM_LIST, r -> {
            Set<String> ids = favs(user(r, "user_id"), "scheme");
            return map(all("schemes"), sc -> ids.contains(s(sc, "scheme_id")), this::schemeItem);
        });
        api.put(ApiPaths.PROJECT_GEM_LIST, r -> {
            Set<String> ids = favs(user(r, "user_id"), "project");
            return map(all("cases"), c -> ids.contains(s(c, "project_id")), this::caseBean);
        });

        api.put(ApiPaths.GET_SCHEME, r -> {
            // all builds a new list on each call, so sorting by sort_id leaves the order in db
            // unchanged.
            List<JsonObject> out = all("schemeClasses");
            out.sort((a, b) -> a.get("sort_id").getAsInt() - b.get("sort_id").getAsInt());
            return out;
        });
        api.put(ApiPaths.GET_SCHEME_LIST, r -> {
            List<JsonObject> out = map(all("schemes"), sc -> "0".equals(r.get("class_id")) || s(sc, "class_id").equals(r.get("class_id")), this::schemeItem); // class 0: all
            return obj("list", out, "total", out.size());
        });
        api.put(ApiPaths.GET_SCHEME_INFO, r -> {
            JsonObject sc = find("schemes", "scheme_id", r.get("scheme_id"));
            String id = s(sc, "scheme_id");
            // Each product gets an id that joins the scheme and product ids, e.g. scheme 4 and
            // product 12 give 4-12.
            List<JsonObject> products = map(all("products"), p -> ids(sc, "products").contains(s(p, "product_id")), p -> obj("id", id + "-" + s(p, "product_id"),
                    "scheme_id", sc.get("scheme_id"), "product_id", p.get("product_id"), "garlador_code", s(p, "garlador_code"), "product_name", s(p, "product_name"),
                    "product_feature", s(p, "product_feature"), "product_img", firstImage(p), "get_image_list", images(p)));
            List<JsonObject> cases = map(all("cases"), c -> ids(sc, "project").contains(s(c, "project_id")), c -> obj("id", c.get("project_id"),
                    "project_id", s(c, "project_id"), "project_img", s(c, "project_img"), "project_title", s(c, "project_title"), "scheme_id", sc.get("scheme_id")));
            List<JsonObject> videos = map(objects(sc, "shipin"), v -> true, v -> video(v, "0", id));
            // scheme_desc gets absolute image URLs, each imagelist entry is prefixed with the
            // base, and the same image fills both image fields.
            JsonObject info = obj("scheme_id", sc.get("scheme_id"), "class_id", sc.get("class_id"), "scheme_title", s(sc, "scheme_title"),
                    "scheme_desc", absolute(s(sc, "scheme_desc"), r.base), "scheme_file", s(sc, "scheme_file"), "scheme_image", s(sc, "scheme_image"),
                    "scheme_iphone_image", s(sc, "scheme_image"), "imagelist", ids(sc, "imagelist").stream().map(img -> r.base + img).toArray(), "add_time", s(sc, "time"), "gem", gem(r, "scheme", id));
            return obj("info", info, "products", products, "project", cases, "shipin", videos);
        });
        // Cases filtered by key, newest first, then paged.
        api.put(ApiPaths.CASE_LIST, r -> page(newestFirst(map(all("cases"), c -> has(s(c, "project_title"), r.get("key")), this::caseBean)), r));
        api.put(ApiPaths.PROJECT_INFO, r -> {
            JsonObject c = find("cases", "project_id", r.get("project_id"));
            return obj("project_id", c.get("project_id"), "project_title", s(c, "project_title"), "project_desc_text", text(s(c, "project_desc")),
                    "project_img", s(c, "project_img"), "gem", gem(r, "project", s(c, "project_id")));
        });
        api.put(ApiPaths.GET_NEWS_LIST, r -> page(newestFirst(map(all("news"), n -> has(s(n, "news_title"), r.get("key")), this::newsItem)), r));
        // FAQ entries pass through as the data holds them.
        api.put(ApiPaths.GET_FAQ_LIST, r -> page(map(all("faq"), f -> has(s(f, "faqs_title") + " " + s(f, "faqs_ans"), r.get("key")), f -> f), r));
        // spn and fmi each filter only when given. When both are given, an entry must match both.
        api.put(ApiPaths.GET_ECU_LIST, r -> page(map(all("ecu"), e -> (r.get("spn").isEmpty() || r.get("spn").equals(s(e, "spn")))
                && (r.get("fmi").isEmpty() || r.get("fmi").equals(s(e, "fmi"))), e -> e), r));
        // Groups and their leaves without their people; each leaf's children is an empty array,
        // and BS_USER_LIST serves the people.
        api.put(ApiPaths.GET_CONTACT_US_LIST, r -> map(all("contacts"), g -> true, g -> obj("class_id", g.get("class_id"), "class_name", s(g, "class_name"),
                "children", map(objects(g, "children"), c -> true, c -> obj("class_id", c.get("class_id"), "class_name", s(c, "class_name"), "children", new JsonArray())))));
        api.put(ApiPaths.BS_USER_LIST, r -> {
            // Answers the people of the first leaf whose class_id matches, as the data holds them.
            for (JsonObject group : all("contacts"))
                for (JsonElement e : group.getAsJsonArray("children"))
                    if (s(e.getAsJsonObject(), "class_id").equals(r.get("class_id"))) return e.getAsJsonObject().get("people");
            throw new Fail(107, "no such contact group");
        });

        api.put(ApiPaths.GET_COMMENT_LIST, r -> {
            List<JsonObject> out = new ArrayList<>();
            // Inserting at the front puts the newest comment first. The viewer comes from the
            // token alone and is used only for the like flags.
            for (Post c : comments)
                if (c.topicId.equals(r.get("topic_id")) && c.topicType.equals(r.get("topic_type"))) out.add(0, commentBean(c, tokens.get(r.token), r.base));
            return obj("count", out.size(), "list", out);
        });
        api.put(ApiPaths.ADD_COMMENT, r -> {
            // The checks run in order: login (401), topic (107), then empty content (400).
            JsonObject u = user(r);
            checkTopic(r.get("topic_id"), r.get("topic_type"));
            if (r.get("content").isEmpty()) throw new Fail(400, "write a comment");
            Post c = new Post();
            c.id = String.valueOf(nextId++);
            c.topicId = r.get("topic_id");
            c.topicType = r.get("topic_type");
            c.userId = s(u, "id");
            c.content = r.get("content");
            comments.add(c);
            return obj("id", c.id);
        });
        api.put(ApiPaths.ADD_COMMENT_REPLY, r -> {
            JsonObject u = user(r);
            Post c = post(r.get("comment_id"), false);
            if (r.get("content").isEmpty()) throw new Fail(400, "write a comment");
            Post p = new Post();
            p.id = String.valueOf(nextId++);
            p.userId = s(u, "id");
            p.content = r.get("content");
            // reply_type 1 marks a reply to a reply: form_name is then the name of the author of
            // reply_id, which must exist. Other values leave form_name empty.
            if (r.get("reply_type").equals("1")) p.formName = userName(userById(post(r.get("reply_id"), true).userId));
            c.replies.add(p);
            return obj("id", p.id);
        });
        api.put(ApiPaths.LIKE_COMMENT, like(false, true));
        api.put(ApiPaths.UNLIKE_COMMENT, like(false, false));
        api.put(ApiPaths.LIKE_COMMENT_REPLY, like(true, true));
        api.put(ApiPaths.UNLIKE_COMMENT_REPLY, like(true, false));

        api.put(ApiPaths.FEEDBACK_UPLOAD, r -> { // the app sends the files alone; the feedback that names them needs the login
            // Uploading files needs no login.
            if (r.files.isEmpty()) throw new Fail(400, "no image");
            List<String> paths = new ArrayList<>();
            for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
                // Each path joins nextId with the file key, in which anything but letters, digits,
                // dot, underscore and dash becomes an underscore. E.g. field file with file name
                // my pic.png gives uploads/feedback/123_file_my_pic.png.
                String path = "uploads/feedback/" + (nextId++) + "_" + f.getKey().replaceAll("[^A-Za-z0-9._-]", "_");
                uploads.put(path, f.getValue());
                paths.add(path);
            }
            return paths;
        });
        api.put(ApiPaths.ADD_FEEDBACK, r -> {
            JsonObject u = user(r);
            if (r.get("des").isEmpty()) throw new Fail(400, "describe the problem");
            // Each listed image must be a path stored by an earlier upload. images may come in any
            // form that list reads.
            for (String path : r.list("images")) if (!uploads.containsKey(path)) throw new Fail(107, "no such image: " + path);
            JsonObject f = obj("id", String.valueOf(nextId++), "user", s(u, "id"), "product", r.get("product"), "type", r.get("type"),
                    "wenti", r.get("des"), "images", r.list("images"), "addtime", date(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
            feedback.add(f);
            return obj("id", s(f, "id"));
        });
        api.put(ApiPaths.GET_FEEDBACK_HISTORY, r -> {
            JsonObject u = user(r);
            // Only the caller's feedback, newest first, with just its time and text.
            return newestFirst(map(feedback, f -> s(f, "user").equals(s(u, "id")), f -> obj("addtime", s(f, "addtime"), "wenti", s(f, "wenti"))));
        });
    }

    // ---------------------------------------------------------------- pages

    private static String absolute(String html, String base) { return html.replaceAll("src=\"/?uploads/", "src=\"" + base + "uploads/"); }

    private String page(String path, Req r) throws Fail {
        String id = r.get("id");
        JsonObject pages = db.getAsJsonObject("pages");
        // An /iproject/ path carries the case id in the path itself and is served as the case
        // page, e.g. /iproject/7.
        if (path.startsWith("/iproject/")) { id = path.substring(10); path = "/navlist/anlixiangqing/anlixiangqing"; }
        if (path.startsWith("/x/page/")) { // a video's page, by its vid
            // Searches the videos of products and schemes. A vid that is not found gives null, and
            // so a 404.
            for (String t : new String[]{"products", "schemes"}) for (JsonObject o : all(t)) if (o.has("shipin")) for (JsonObject v : objects(o, "shipin"))
                if (path.equals("/x/page/" + s(v, "vid") + ".html")) return "<h2>" + s(v, "title") + "</h2><img src=\"" + r.base + s(v, "img") + "\"/>";
            return null;
        }
        // An unknown id makes find throw, which orNull in handle turns into a 404.
        switch (path) {
            case "/navlist/anlixiangqing/anlixiangqing": {
                JsonObject c = find("cases", "project_id", id);
                return "<h2>" + s(c, "project_title") + "</h2><p>" + s(c, "time") + "</p><img src=\"" + r.base + s(c, "project_img") + "\"/>" + absolute(s(c, "project_desc"), r.base);
            }
            case "/xinwen/xiangqing/xiangqing": {
                JsonObject n = find("news", "news_id", id);
                return "<h2>" + s(n, "news_title") + "</h2><p>" + s(n, "time") + "</p>" + absolute(s(n, "news_desc"), r.base);
            }
            case "/chanpin/xiangqing/xiangqing": {
                JsonObject p = find("products", "product_id", id);
                // A product page ends with a table of its parameter titles and values.
                StringBuilder b = new StringBuilder("<h2>" + s(p, "product_name") + "</h2><p>" + s(p, "product_feature") + "</p>" + absolute(s(p, "product_desc"), r.base) + "<table>");
                for (JsonElement e : p.getAsJsonArray("parameter")) b.append("<tr><td>").append(s(e.getAsJsonObject(), "item_title")).append("</td><td>").append(s(e.getAsJsonObject(), "para_value")).append("</td></tr>");
                return b.append("</table>").toString();
            }
            case "/fangan/xiangqing/xiangqing": {
                JsonObject sc = find("schemes", "scheme_id", id);
                return "<h2>" + s(sc, "scheme_title") + "</h2>" + absolute(s(sc, "scheme_desc"), r.base);
            }
            case "/old/faqs.html": {
                StringBuilder b = new StringBuilder();
                for (JsonObject f : all("faq")) b.append("<h4>").append(s(f, "faqs_title")).append("</h4><p>").append(s(f, "faqs_ans")).append("</p>");
                return b.toString();
            }
            case "/old/ecu.html": {
                StringBuilder b = new StringBuilder("<table><tr><th>SPN</th><th>FMI</th><th></th><th></th></tr>");
                for (JsonObject e : all("ecu")) b.append("<tr><td>").append(s(e, "spn")).append("</td><td>").append(s(e, "fmi")).append("</td><td>")
                        .append(s(e, "title")).append("</td><td>").append(s(e, "ans")).append("</td></tr>");
                return b.append("</table>").toString();
            }
            default: {
                // Any other path is a named page of the data. The leading slash, a my/ or old/
                // prefix and a trailing .html or slash are removed, so /old/about.html and
                // /my/about/ both look up about. A name that is not in pages gives a 404.
                String name = path.substring(1).replaceFirst("^(my|old)/", "").replaceFirst("(\\.html|/)$", "");
                return pages.has(name) ? absolute(s(pages, name), r.base) : null;
            }
        }
    }

    private int quotes; // quotes served: each one is a tick of the market

    /** The quote: from the listed price, each request moves it up a cent; change and percent are against the close before it. */
    private synchronized String quote(String code) {
        JsonObject q = db.getAsJsonObject("investor");
        // Only a code that ends with the listed code is answered. Any other code gives null, and
        // so a 404.
        if (!code.endsWith(s(q, "code"))) return null;
        // The close is the listed price minus its change, and each call raises the price one cent
        // above the call before. Example: with price 10.00 and change 0.50 the close is 9.50. The
        // first call gives 10.00, 0.50 and 5.26, and the second gives 10.01, 0.51 and 5.37, with
        // the percent rounded half up to two places.
        java.math.BigDecimal listed = new java.math.BigDecimal(s(q, "price")), close = listed.subtract(new java.math.BigDecimal(s(q, "change")));
        java.math.BigDecimal price = listed.add(new java.math.BigDecimal("0.01").multiply(java.math.BigDecimal.valueOf(quotes++))), change = price.subtract(close);
        String percent = change.movePointRight(2).divide(close, 2, java.math.RoundingMode.HALF_UP).toPlainString();
        return "v_" + code + "=\"51~" + s(q, "name") + "~" + s(q, "code") + "~" + price + "~" + change + "~" + percent + "~0~0~\";";
    }

    // ---------------------------------------------------------------- the old app's XML feeds

    private static String x(String text) {
        // & is replaced first, so the & of the entities added afterwards is not escaped again.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The old cases or news feed: title, picture, share page, text and time of each item of list (fields named prefix_*). */
    private String articles(String list, String prefix, String page, String base) {
        StringBuilder b = new StringBuilder("<root>");
        // Each item's time becomes seconds since the epoch, or 0 when it is not a yyyy-MM-dd date.
        // The share URL is the page path with the item's id.
        for (JsonObject a : all(list))
            b.append("<item>").append(el(prefix + "_title", s(a, prefix + "_title"))).append(el(prefix + "_img", base + s(a, prefix + "_img")))
                    .append(el("shareurl", base + page + "?id=" + s(a, prefix + "_id")))
                    .append(el(prefix + "_desc", absolute(s(a, prefix + "_desc"), base))).append(el("add_time", epoch(s(a, "time")) / 1000)).append("</item>");
        return b.append("</root>").toString();
    }

    /**
     * The value goes through String.valueOf, so numbers and builders can be passed as well as
     * strings.
     */
    private static String el(String name, Object text) { return "<" + name + ">" + x(String.valueOf(text)) + "</" + name + ">"; }

    /**
     * The size of the generated file a path is served as: .pdf and .apk go by the name, and
     * anything else counts as the PNG.
     */
    private int length(String file) { return file.endsWith(".pdf") ? pdf.length : file.endsWith(".apk") ? apk.length : png.length; }

    /** The size in megabytes, as the old app shows it. */
    private String size(String file) { return String.format(java.util.Locale.ROOT, "%.2f", Math.max(0.01, length(file) / 1048576.0)); }

    /**
     * Maps down_type through the data's oldDownloadTypes table. A type that is not listed gives
     * empty.
     */
    private String oldType(JsonObject d) { return s(db.getAsJsonObject("oldDownloadTypes"), s(d, "down_type")); }

    /** A feed of the old app, from the same data as the JSON API; null when there is none at that path. */
    private String oldFeed(String name, String base) throws Fail {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        String old = base + "old/";
        // The id is the last segment without .xml, e.g. serie/3.xml gives 3.
        String id = name.replaceAll("^.*/|\\.xml$", "");
        if (name.equals("series.xml")) {
            b.append("<root>");
            // Only top-level categories (parent 0) are listed, each linking to its serie feed.
            for (JsonObject c : all("categories"))
                if (s(c, "parent").equals("0")) b.append("<item>").append(el("cat_name", s(c, "cat_name"))).append(el("app_img", base + s(c, "image")))
                        .append(el("address", old + "serie/" + s(c, "cat_id") + ".xml")).append("</item>");
            return b.append("</root>").toString();
        }
        if (name.startsWith("serie/")) {
            JsonObject top = find("categories", "cat_id", id);
            List<JsonObject> groups = new ArrayList<>();
            // The groups are the category's direct children. A category with none is its own
            // single group.
            for (JsonObject c : all("categories")) if (s(c, "parent").equals(id)) groups.add(c);
            if (groups.isEmpty()) groups.add(top);
            b.append("<root>");
            for (JsonObject g : groups) {
                b.append("<item>").append(el("item_name", s(g, "cat_name")));
                for (JsonObject p : productsUnder(s(g, "cat_id")))
                    b.append("<product>").append(el("product_name", s(p, "product_name"))).append(el("image", base + firstImage(p)))
                            .append(el("address", old + "product/" + s(p, "product_id") + ".xml")).append("</product>");
                b.append("</item>");
            }
            return b.append("</root>").toString();
        }
        if (name.startsWith("product/")) {
            // A product, or its category, that is not in the data makes find throw, so the feed
            // becomes a 404.
            JsonObject p = find("products", "product_id", id);
            b.append("<product>").append(el("product_name", s(p, "product_name"))).append(el("shareurl", base + "chanpin/xiangqing/xiangqing?id=" + id))
                    .append(el("product_image", base + firstImage(p))).append(el("desc", absolute(s(p, "product_desc"), base)))
                    .append("<download>").append(el("series_name", s(find("categories", "cat_id", s(p, "cat_id")), "cat_name")))
                    .append(el("download_name", s(p, "product_name"))).append(el("download_brief", s(p, "product_feature")));
            for (JsonElement e : p.getAsJsonArray("download")) {
                JsonObject d = e.getAsJsonObject();
                b.append("<download_item>").append(el("download_type", oldType(d))).append(el("download_size", size(s(d, "down_value"))))
                        .append(el("download_address", base + s(d, "down_value"))).append("</download_item>");
            }
            b.append("</download><para>");
            for (JsonElement e : p.getAsJsonArray("parameter"))
                b.append("<para_item>").append(el("para_name", s(e.getAsJsonObject(), "item_title"))).append(el("para_value", s(e.getAsJsonObject(), "para_value"))).append("</para_item>");
            return b.append("</para></product>").toString();
        }
        switch (name) {
            case "documents.xml":
                b.append("<root>");
                for (JsonObject c : all("categories")) {
                    List<JsonObject> products = new ArrayList<>();
                    // Only products directly in a category count here, and categories without any
                    // are skipped.
                    for (JsonObject p : all("products")) if (s(p, "cat_id").equals(s(c, "cat_id"))) products.add(p);
                    if (products.isEmpty()) continue;
                    b.append("<series>").append(el("series_name", s(c, "cat_name")));
                    for (JsonObject p : products) {
                        b.append("<item>").append(el("product_name", s(p, "product_name"))).append(el("image", base + firstImage(p)))
                                .append(el("address", old + "product/" + s(p, "product_id") + ".xml")).append(el("garlador_code", s(p, "garlador_code")));
                        for (JsonElement e : p.getAsJsonArray("download")) {
                            JsonObject d = e.getAsJsonObject();
                            b.append("<download_item>").append(el("garlador_code", s(p, "garlador_code"))).append(el("download_type", oldType(d)))
                                    .append(el("download_size", size(s(d, "down_value")))).append(el("download_address", base + s(d, "down_value"))).append("</download_item>");
                        }
                        b.append("</item>");
                    }
                    b.append("</series>");
                }
                return b.append("</root>").toString();
            case "catelogue.xml":
                b.append("<root>");
                // The size is that of the generated file the image name selects.
                for (JsonObject c : all("catalogues"))
                    b.append("<item>").append(el("catalogue_title", s(c, "catalogue_title"))).append(el("catalogue_img", base + s(c, "catalogue_img")))
                            .append(el("download_size", size(s(c, "catalogue_img")))).append("</item>");
                return b.append("</root>").toString();
            case "case.xml":
                return articles("cases", "project", "navlist/anlixiangqing/anlixiangqing", base);
            case "schemes.xml":
                b.append("<root>");
                for (JsonObject sc : all("schemes")) {
                    StringBuilder desc = new StringBuilder(absolute(s(sc, "scheme_desc"), base));
                    // Images of imagelist that the description does not already name are appended
                    // to it as paragraphs.
                    for (String img : ids(sc, "imagelist")) if (!s(sc, "scheme_desc").contains(img)) desc.append("<p><img src=\"").append(base).append(img).append("\"/></p>");
                    b.append("<item>").append(el("scheme_title", s(sc, "scheme_title"))).append(el("scheme_desc", desc)).append("</item>");
                }
                return b.append("</root>").toString();
            case "news.xml":
                return articles("news", "news", "xinwen/xiangqing/xiangqing", base);
            case "update.xml": {
                JsonObject app = db.getAsJsonObject("app");
                b.append("<update>").append(el("latestVsnCode", s(app, "versioncode"))).append(el("latestVsn", s(app, "versionname")))
                        .append(el("loc", base + s(app, "file"))).append(el("latestDate", s(app, "date")))
                        .append(el("latestCommentCN", s(app, "desc"))).append(el("latestCommentEN", s(app, "descEn")));
                // History entries become version elements in data order.
                for (JsonElement e : app.getAsJsonArray("history")) {
                    JsonObject v = e.getAsJsonObject();
                    b.append("<version>").append(el("vsn", s(v, "vsn"))).append(el("vsnCode", s(v, "vsnCode"))).append(el("date", s(v, "date")))
                            .append(el("commentCN", s(v, "commentCN"))).append(el("commentEN", s(v, "commentEN"))).append("</version>");
                }
                return b.append("</update>").toString();
            }
            default:
                // A name with no feed gives null, which is answered with 404.
                return null;
        }
    }

    // ---------------------------------------------------------------- generated files

    private static byte[] makePng() throws IOException {
        // A 64 by 64 filled square with a white circle, encoded once as PNG.
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x3F7FBF));
        g.fillRect(0, 0, 64, 64);
        g.setColor(Color.WHITE);
        g.fillOval(16, 16, 32, 32);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A one-page PDF with a line of text, its cross-reference table counted from the objects. */
    private static byte[] makePdf() {
        String stream = "BT /F1 18 Tf 72 720 Td (Product Center document) Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        // Entry 0 is the head of the free list. Each object's entry is its byte offset, which is
        // the length of b before the object is appended; this holds because all the text is ASCII
        // and ISO-8859-1 writes one byte per char. Each entry is exactly 20 bytes, as the
        // fixed-width xref lines require.
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", b.length()));
            b.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        // startxref points at the xref keyword. Size counts the objects plus the free entry, 6
        // here.
        int start = b.length();
        b.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A zip in the APK's place (the updates download it; it installs nothing, and the older version's UpdateService refuses it as not signed like the app). */
    private static byte[] makeApk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write("<manifest package=\"com.garlador.productcenter\"/>".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}
