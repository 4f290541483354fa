/*
 * Stands in for the rider app's REST backend (the host behind network.RiderService, the Koin
 * Retrofit services and the pre-signed S3 upload URLs), plus the smallest stand-ins of the outside
 * hosts the app calls (Google Directions, the KYC OCR service). A JDK HttpServer on a localhost port;
 * state in memory, loaded from seed.json.
 */
package com.garlafen.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Start with {@link #start(int)} (0 picks a free port); the returned base URL ends in "/api/", the
 * form the app's Retrofit base URLs take (the value for the DEV_BASE_URL preference).
 */
public final class BackendServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static HttpServer server;
    private static String root;
    private static Store store;

    private BackendServer() {
    }

    /** Usage: BackendServer [port] [seed.json]; prints the base URL and serves until killed. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        String url = start(port, args.length > 1 ? Path.of(args[1]) : null);
        System.out.println(url);
    }

    /** Starts on the given port (0: a free one) with the bundled seed; returns the base URL. */
    public static String start(int port) throws IOException {
        return start(port, null);
    }

    /** Starts with the state read from seedFile (null: the bundled seed.json); returns the base URL. */
    public static synchronized String start(int port, Path seedFile) throws IOException {
        if (server != null) stop();
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        root = "http://localhost:" + s.getAddress().getPort();
        store = new Store(readSeed(seedFile), root);
        Router router = new Router();
        Routes.register(router, store);
        s.createContext("/", exchange -> handle(router, exchange));
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        s.start();
        server = s;
        return baseUrl();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The base URL of the running server ("http://localhost:PORT/api/"), null when stopped. */
    public static synchronized String baseUrl() {
        return server == null ? null : root + "/api/";
    }

    /**
     * The live state (the seed and what requests changed since), for tests to read, or to adjust
     * while no request is under way. Null when stopped.
     */
    public static JsonObject state() {
        Store s = store;
        return s == null ? null : s.state;
    }

    /**
     * The text of the last SMS the backend "sent" to the phone (OTPs, payment links, reset
     * passwords), null if none: what the receiver's handset would show.
     */
    public static String lastMessageTo(String phone) {
        Store s = store;
        if (s == null) return null;
        synchronized (s) {
            String text = null;
            for (JsonObject m : Store.where(s.list("sent_messages"), m -> Store.eq(m, "to", phone))) text = Store.str(m, "text");
            return text;
        }
    }

    private static JsonObject readSeed(Path seedFile) throws IOException {
        if (seedFile != null) return JsonParser.parseString(Files.readString(seedFile)).getAsJsonObject();
        try (InputStream in = BackendServer.class.getResourceAsStream("/seed.json")) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static void handle(Router router, HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = new Req(ex);
            Handler h = router.find(req.method, req.path);
            if (h == null) {
                reply = Reply.error(404, "Not found: " + req.method + " " + req.path);
            } else {
                synchronized (store) {
                    reply = Reply.of(h.handle(req));
                    // as the backend does on every answer to a signed-in rider: the duty state it keeps
                    JsonObject rider = store.sessionRider(req);
                    if (rider != null) reply.headers.put("x-duty-status", String.valueOf(rider.has("on_duty") && rider.get("on_duty").getAsBoolean()));
                }
            }
        } catch (ApiError e) {
            reply = Reply.error(e.code, e.getMessage());
            JsonObject err = JsonParser.parseString(new String(reply.body, StandardCharsets.UTF_8)).getAsJsonObject();
            e.extra.entrySet().forEach(x -> err.getAsJsonObject("error").add(x.getKey(), x.getValue()));
            reply.body = GSON.toJson(err).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(500, String.valueOf(e));
        }
        System.out.println("[backend] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.code);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        reply.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        byte[] body = reply.body;
        ex.sendResponseHeaders(reply.code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    /** What a handler does with a request; it returns a JsonElement, a Reply, or another object for gson. */
    interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A failure sent as {"error": {...}}, the shape RetrofitErrorUtils.parseErrorResponse reads. */
    static final class ApiError extends RuntimeException {
        final int code;
        /** Further members of the "error" object (reason, app_link, ...). */
        final JsonObject extra = new JsonObject();

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }

        ApiError with(String key, Object value) {
            extra.add(key, GSON.toJsonTree(value));
            return this;
        }
    }

    /** Verb + path pattern -> handler; a pattern ending in "*" matches by prefix. Paths match case-insensitively. */
    static final class Router {
        private final Map<String, Handler> exact = new HashMap<>();
        private final List<Object[]> prefixes = new ArrayList<>();

        void on(String verb, String path, Handler h) {
            String key = verb + " " + path.toLowerCase(Locale.ROOT);
            if (key.endsWith("*")) prefixes.add(new Object[]{key.substring(0, key.length() - 1), h});
            else exact.put(key, h);
        }

        Handler find(String verb, String path) {
            String key = verb + " " + path.toLowerCase(Locale.ROOT);
            Handler h = exact.get(key);
            if (h != null) return h;
            for (Object[] p : prefixes) if (key.startsWith((String) p[0])) return (Handler) p[1];
            return null;
        }
    }

    /** One request: verb, path, query parameters, headers (lower-case names) and body. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        final byte[] body;
        private JsonElement json;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            path = ex.getRequestURI().getPath();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) continue;
                    int i = pair.indexOf('=');
                    String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
                    String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
                    query.put(k, v);
                }
            }
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), v.isEmpty() ? "" : v.get(0)));
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
        }

        String q(String name) {
            return query.get(name);
        }

        String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        /** The body as JSON; an empty or non-JSON body gives an empty object. */
        JsonElement json() {
            if (json == null) {
                try {
                    json = body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                } catch (Exception e) {
                    json = new JsonObject();
                }
                if (json.isJsonNull()) json = new JsonObject();
            }
            return json;
        }

        JsonObject obj() {
            return json().isJsonObject() ? json().getAsJsonObject() : new JsonObject();
        }
    }

    /** A response: status code, content type, extra headers and body bytes. */
    static final class Reply {
        int code = 200;
        String type = "application/json";
        byte[] body = new byte[0];
        final Map<String, String> headers = new HashMap<>();

        static Reply of(Object result) {
            if (result instanceof Reply) return (Reply) result;
            Reply r = new Reply();
            r.body = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Reply bytes(int code, String type, byte[] body) {
            Reply r = new Reply();
            r.code = code;
            r.type = type;
            r.body = body;
            return r;
        }

        static Reply error(int code, String message) {
            JsonObject e = new JsonObject();
            e.addProperty("statusCode", code);
            e.addProperty("status", code);
            e.addProperty("name", code == 401 ? "Unauthorized" : code == 404 ? "NotFound" : "Error");
            e.addProperty("message", message);
            JsonObject o = new JsonObject();
            o.add("error", e);
            Reply r = of(o);
            r.code = code;
            return r;
        }
    }
}
