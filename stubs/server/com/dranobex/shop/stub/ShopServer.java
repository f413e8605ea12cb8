// Stand-in for the shop backend (HttpConstant.BASE_API_URL, retrofit/HttpApi) and the image host (HttpConstant.BASE_IMG_URL).
package com.dranobex.shop.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stands in for the shop backend (HttpConstant.BASE_API_URL, every path of retrofit/HttpApi) and for
 * the image host (HttpConstant.BASE_IMG_URL): an HTTP server on 127.0.0.1, ephemeral port.
 * Replies are {"code","msg","data"}. A test puts what a path answers; a POST with nothing put answers
 * code 0 "ok", a GET with nothing put answers HTTP 404. Uploads (multipart part "file") are stored and
 * answer their own path, which a GET then serves back. Every request is recorded.
 */
public class ShopServer {

    static final Set<String> UPLOADS = Set.of("/storeapi/upload/image", "/storeapi/upload/video",
            "/storeapi/chat/upload/image", "/storeapi/chat/upload/audio");
    /** 1x1 PNG, stored as the cover the server makes of an uploaded video. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    /** What one path answers; its setters chain: put(path, data).code(9).msg("token失效"). */
    public static class Reply {
        int code;
        String msg = "ok";
        JsonElement data;
        int status = 200;

        public Reply code(int code) { this.code = code; return this; }
        public Reply msg(String msg) { this.msg = msg; return this; }
        public Reply status(int status) { this.status = status; return this; }
    }

    /** One request as the app sent it. */
    public static class Request {
        public String method, path, body;
        /** Decoded query parameters, api_token included. */
        public final Map<String, String> query = new LinkedHashMap<>();
        /** Header names match in any case. */
        public final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        /** The body parsed, when it is a JSON object; null otherwise. */
        public JsonObject json;

        public String header(String name) { return headers.get(name); }
        public String query(String name) { return query.get(name); }
        /** A field of the JSON body as a string, or null. */
        public String field(String name) {
            return json == null || !json.has(name) || json.get(name).isJsonNull() ? null : json.get(name).getAsString();
        }
        @Override public String toString() { return method + " " + path + " " + query + " " + body; }
    }

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, Reply> replies = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private final AtomicInteger uploads = new AtomicInteger();

    public ShopServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Base url, e.g. http://127.0.0.1:40123 (no trailing slash, as the app's constants). */
    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

    /**
     * Makes a path answer code 0 with this data: a bean or map (written with Gson, so fields as the
     * beans read them) or a JSON string. Stays until reset().
     */
    public Reply put(String path, Object dataOrJson) {
        Reply reply = new Reply();
        reply.data = dataOrJson == null ? null : dataOrJson instanceof String
                ? JsonParser.parseString((String) dataOrJson) : gson.toJsonTree(dataOrJson);
        replies.put(path, reply);
        return reply;
    }

    /** Makes a path answer a refusal: this code and msg, no data. */
    public Reply fail(String path, int code, String msg) { return put(path, null).code(code).msg(msg); }

    /** Makes a path answer this HTTP status (e.g. 500). */
    public Reply status(String path, int status) { return put(path, null).status(status); }

    /** Stores a file that GET /path serves (path without the leading "/", as the app joins it). */
    public void file(String path, byte[] bytes) { files.put(path.startsWith("/") ? path : "/" + path, bytes); }

    /** A stored file (an upload or one put with file()), or null. */
    public byte[] file(String path) { return files.get(path.startsWith("/") ? path : "/" + path); }

    public List<Request> requests() { synchronized (requests) { return new ArrayList<>(requests); } }

    public List<Request> requests(String path) {
        List<Request> list = new ArrayList<>();
        for (Request r : requests()) if (r.path.equals(path)) list.add(r);
        return list;
    }

    /** The last request to this path, or null. */
    public Request lastRequest(String path) {
        List<Request> list = requests(path);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** Forgets replies, files and recorded requests. */
    public void reset() {
        replies.clear();
        files.clear();
        requests.clear();
    }

    public void stop() { server.stop(0); }

    private void handle(HttpExchange ex) throws IOException {
        byte[] raw = ex.getRequestBody().readAllBytes();
        Request req = new Request();
        req.method = ex.getRequestMethod();
        req.path = ex.getRequestURI().getPath();
        req.body = new String(raw, StandardCharsets.UTF_8);
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            req.query.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
        }
        ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k, String.join(",", v)));
        try {
            JsonElement json = JsonParser.parseString(req.body);
            if (json.isJsonObject()) req.json = json.getAsJsonObject();
        } catch (RuntimeException notJson) {
            // multipart or empty body
        }
        requests.add(req);

        Reply reply = replies.get(req.path);
        if (reply == null && UPLOADS.contains(req.path) && req.method.equals("POST")) reply = upload(ex, raw);
        if (reply == null && req.method.equals("GET") && files.containsKey(req.path)) {
            String type = URLConnection.guessContentTypeFromName(req.path);
            send(ex, 200, type == null ? "application/octet-stream" : type, files.get(req.path));
            return;
        }
        // Any request other than GET with nothing put gets code 0, msg "ok" and no data, whatever
        // its path, body or api_token. Nothing is checked, unlike the real backend, which can
        // refuse a request (as with code 9 "token失效") and answers from its own records.
        if (reply == null && !req.method.equals("GET")) reply = new Reply();
        if (reply == null) {
            send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("code", reply.code);
        body.addProperty("msg", reply.msg);
        if (reply.data != null) body.add("data", reply.data);
        send(ex, reply.status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Stores the multipart part "file" under upload/N/name and answers that path. */
    private Reply upload(HttpExchange ex, byte[] raw) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0 || !part.substring(0, headEnd).contains("name=\"file\"")) continue;
            String head = part.substring(0, headEnd);
            int f = head.indexOf("filename=\"");
            String name = f < 0 ? "file" : head.substring(f + 10, head.indexOf('"', f + 10));
            String content = part.substring(headEnd + 4, part.length() - 2);
            String path = "upload/" + uploads.incrementAndGet() + "/" + name;
            files.put("/" + path, content.getBytes(StandardCharsets.ISO_8859_1));
            JsonObject data = new JsonObject();
            data.addProperty("url", path);
            if (ex.getRequestURI().getPath().endsWith("/video")) {
                // Every uploaded video gets the same 1x1 PNG as its cover and "0" as its time,
                // whatever its bytes, whereas the backend makes the cover from the video it
                // receives. The video is only stored here and is never read.
                files.put("/" + path + ".png", PNG);
                data.addProperty("cover", path + ".png");
                data.addProperty("time", "0");
            }
            Reply reply = new Reply();
            reply.data = data;
            return reply;
        }
        return new Reply().code(1).msg("没有上传文件");
    }

    private static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
