/*
 * Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 (JDK
 * com.sun.net.httpserver) that tests and the start run. It answers the paths the app and the
 * red-packet library post to with the JSON envelope their response classes read (ret_code,
 * msg_desc, ...), built from the request and a small in-memory state. Each area registers its
 * paths from its own *Routes class, and the files it names (update package, medal pictures) from
 * file routes.
 */
package com.jalredex.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Backend {

    /** The port of res/values/hosts.xml. */
    public static final int PORT = 8091;
    /** The stand-in's own host, for the files it names. */
    public static final String HOST = "http://127.0.0.1:" + PORT;
    /** The key the app opens the member key with (AES.decodeData's second argument). */
    public static final String APP_KEY = "YOUR_AES_KEY";

    public interface Route {
        Map<String, Object> handle(Request request) throws Exception;
    }

    /** A file the stand-in serves: its bytes for the path, or null when there is none. */
    public interface FileRoute {
        byte[] handle(String path) throws Exception;
    }

    /** A file route with the content type of what it serves. */
    private record FileServe(String type, FileRoute route) {
    }

    private static Backend instance;

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, FileServe> files = new ConcurrentHashMap<>();
    private final HttpServer server;
    public State state = new State();
    /** Every request received, oldest first, for tests to inspect. */
    public final List<Request> received = java.util.Collections.synchronizedList(new ArrayList<>());

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::serve);
        CoreRoutes.register(this);
        HomeRoutes.register(this);
        AccountRoutes.register(this);
        AchieveRoutes.register(this);
        RedPacketRoutes.register(this);
        server.start();
    }

    /** The running server, started on first use. */
    public static synchronized Backend get() {
        if (instance == null) {
            try {
                instance = new Backend();
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in cannot listen on " + PORT, e);
            }
        }
        return instance;
    }

    /** Forgets all users and data. */
    public synchronized void reset() {
        state = new State();
        received.clear();
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Serves files of the given content type under the path prefix. */
    public void file(String prefix, String type, FileRoute route) {
        files.put(prefix, new FileServe(type, route));
    }

    public static void main(String[] args) throws Exception {
        get();
        System.out.println("backend stand-in on " + HOST);
        Thread.currentThread().join();
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] reply;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            Request request = Request.read(this, exchange);
            received.add(request);
            Route route = routes.get(request.path);
            FileServe served = files.entrySet().stream().filter(e -> request.path.startsWith(e.getKey()))
                    .map(Map.Entry::getValue).findFirst().orElse(null);
            byte[] file = served == null ? null : served.route().handle(request.path);
            if (file != null) {
                reply = file;
                type = served.type();
            } else if (route == null) {
                status = 404;
                reply = gson.toJson(fail("no such path: " + request.path)).getBytes(StandardCharsets.UTF_8);
            } else {
                Map<String, Object> answer;
                synchronized (this) {
                    answer = route.handle(request);
                }
                reply = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = gson.toJson(fail("server error: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    // ---- envelope

    /** ret_code 1 with the given key/value pairs. */
    public static Map<String, Object> ok(Object... keyValues) {
        Map<String, Object> map = map(keyValues);
        map.put("ret_code", 1);
        map.putIfAbsent("msg_desc", "成功");
        return map;
    }

    /** ret_code 0 with the message. */
    public static Map<String, Object> fail(String msg) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("ret_code", 0);
        map.put("msg_desc", msg);
        return map;
    }

    /** The answer to a request without a known token: the app sends the user to log in. */
    public static Map<String, Object> loginFirst() {
        Map<String, Object> map = fail("请先登录");
        map.put("ret_action", "login");
        return map;
    }

    /** A JSON object from key/value pairs. */
    public static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    // ---- crypto shared with the app

    /** The member key as the login answer carries it: AES/CTR under MD5(key), Base64. */
    public static String seal(String plain, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(md5(key), "AES"), new IvParameterSpec(new byte[16]));
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    /** Opens a sealed value with the given key (a wrong key gives other text, no error). */
    public static String unseal(String sealed, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(md5(key), "AES"), new IvParameterSpec(new byte[16]));
        return new String(cipher.doFinal(Base64.getDecoder().decode(sealed)), StandardCharsets.UTF_8);
    }

    /** Opens an encrypted data field (AES/ECB/PKCS5 under MD5(key), Base64); null when it does not open. */
    public static String openData(String data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(md5(key), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] md5(String text) throws Exception {
        return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
    }

    // ---- requests

    public static final class Request {
        public String path;
        public String method;
        public Map<String, String> headers = new LinkedHashMap<>();
        public String body = "";
        /** The JSON body, or an empty object. */
        public JsonObject json = new JsonObject();
        /** Multipart text fields and files, by part name. */
        public Map<String, String> fields = new LinkedHashMap<>();
        public Map<String, byte[]> files = new LinkedHashMap<>();
        private Backend backend;

        static Request read(Backend backend, HttpExchange exchange) throws IOException {
            Request r = new Request();
            r.backend = backend;
            r.path = exchange.getRequestURI().getPath();
            r.method = exchange.getRequestMethod();
            exchange.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.get(0)));
            byte[] raw = readAll(exchange.getRequestBody());
            String type = r.headers.getOrDefault("content-type", "");
            if (type.contains("multipart/")) {
                Multipart.parse(raw, type, r.fields, r.files);
            } else {
                r.body = new String(raw, StandardCharsets.UTF_8);
                if (r.body.trim().startsWith("{")) {
                    r.json = JsonParser.parseString(r.body).getAsJsonObject();
                }
            }
            return r;
        }

        /** A string field, at the top level or inside data/incb; null when absent. */
        public String str(String name) {
            for (JsonObject o : new JsonObject[]{json, obj("data"), obj("incb")}) {
                if (o != null && o.has(name) && !o.get(name).isJsonNull()) {
                    JsonElement e = o.get(name);
                    return e.isJsonPrimitive() ? e.getAsString() : e.toString();
                }
            }
            return fields.get(name);
        }

        public int num(String name, int def) {
            String s = str(name);
            try {
                return s == null || s.isEmpty() ? def : (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public JsonObject obj(String name) {
            JsonElement e = json.get(name);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        }

        /** The user whose token the request carries, or null. */
        public State.User user() {
            String token = str("token");
            return token == null ? null : backend.state.userByToken(token);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
