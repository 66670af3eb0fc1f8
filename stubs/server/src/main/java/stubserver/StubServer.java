package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Replacement for the app's backend, which can't be had here: a plain HTTP server on loopback that
 * answers the app's endpoints (paths under /cyvolix/api/) from the JSON files of its seed folder
 * (their top-level keys merged) and keeps what the app changes in memory. Files the data names
 * (images, videos, documents, the APK) are served under /files/.
 * Usage: StubServer [port] [seed folder]
 */
public class StubServer {

    /** One endpoint: gets the request, returns the reply object (serialized as JSON). */
    public interface Endpoint {
        Object answer(Req req) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    final Map<String, Endpoint> routes = new HashMap<>();
    final Data data;
    final AccountApi account;

    StubServer(Data data) {
        this.data = data;
        new HomeApi(data).register(routes);
        new LegacyApi(data).register(routes);
        new UserApi(data).register(routes);
        new SearchApi(data).register(routes);
        account = new AccountApi(data);
        account.register(routes);
        new LiveApi(data).register(routes);
        new MessageApi(data).register(routes);
        CourseApi course = new CourseApi(data);
        course.register(routes);
        new DownloadApi(course).register(routes);
        new ShopApi(data).register(routes);
        new OrderApi(data).register(routes);
        new CommentApi(data).register(routes);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File[] files = new File(args.length > 1 ? args[1] : "seed").listFiles((dir, name) -> name.endsWith(".json"));
        JsonObject seed = new JsonObject();
        for (File file : files) {
            try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                // A key that two files both hold as objects (e.g. "files") gets the keys of both.
                JsonParser.parseReader(in).getAsJsonObject().entrySet().forEach(e -> {
                    if (e.getValue().isJsonObject() && seed.has(e.getKey()) && seed.get(e.getKey()).isJsonObject()) {
                        e.getValue().getAsJsonObject().entrySet().forEach(f -> seed.getAsJsonObject(e.getKey()).add(f.getKey(), f.getValue()));
                    } else {
                        seed.add(e.getKey(), e.getValue());
                    }
                });
            }
        }
        String base = "http://127.0.0.1:" + port + "/";
        StubServer server = new StubServer(new Data(seed, base));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/cyvolix/api/", server::api);
        http.createContext("/files/", new Files(server.data)::serve);
        http.createContext("/sms/outbox", server::smsOutbox);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        System.out.println("stub server on " + base + "cyvolix/api/");
    }

    void api(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/cyvolix/api/".length());
        Endpoint endpoint = routes.get(path);
        byte[] body;
        int code = 200;
        try {
            Req req = Req.parse(ex);
            System.out.println(ex.getRequestMethod() + " " + path + " " + req.param);
            if (endpoint == null) {
                code = 404;
                body = ("no endpoint " + path).getBytes(StandardCharsets.UTF_8);
            } else {
                Object reply = endpoint.answer(req);
                body = (reply instanceof String ? (String) reply : GSON.toJson(reply)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The SMS gateway stand-in's outbox: the last code sent to ?phone=..., as the phone got it. */
    void smsOutbox(HttpExchange ex) throws IOException {
        Map<String, String> query = new HashMap<>();
        Req.readForm(ex.getRequestURI().getRawQuery(), query);
        String code = account.smsCodes.get(query.get("phone"));
        byte[] body = (code == null ? "" : code).getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(code == null ? 404 : 200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * A request's `param` JSON, taken from the query string, a form body or a JSON body, on GET and
     * POST alike.
     */
    public static class Req {
        public JsonObject param = new JsonObject();
        /** The raw value of `param` when it is not a JSON object (e.g. a bare uid). */
        public String raw;
        public final Map<String, String> query = new HashMap<>();

        static Req parse(HttpExchange ex) throws IOException {
            Req req = new Req();
            readForm(ex.getRequestURI().getRawQuery(), req.query);
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            ex.getRequestBody().transferTo(buf);
            String body = buf.toString(StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) {
                req.query.put("param", body);
            } else {
                readForm(body, req.query);
            }
            req.raw = req.query.get("param");
            if (req.raw != null && req.raw.trim().startsWith("{")) {
                req.param = JsonParser.parseString(req.raw).getAsJsonObject();
            }
            return req;
        }

        static void readForm(String form, Map<String, String> into) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }

        /** A number field that the app sends as a number or a string; def when absent or empty. */
        public long num(String key, long def) {
            JsonElement e = param.get(key);
            if (e == null || e.isJsonNull() || e.getAsString().isEmpty()) {
                return def;
            }
            return (long) Double.parseDouble(e.getAsString());
        }

        /** The request's page (fields page, from 1, and pageSize) of the list. */
        public <T> List<T> page(List<T> all, int defaultSize) {
            int size = (int) num("pageSize", defaultSize);
            int from = Math.max(0, (int) (num("page", 1) - 1) * size);
            return all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
        }

        public String str(String key) {
            JsonElement e = param.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        /** The user id the app sends; 0 for a guest. */
        public long uid() {
            return num("uid", 0);
        }
    }

    /** The new API's envelope: {status, msg, data}. */
    public static JsonObject ok(Object data) {
        return envelope(0, "成功", data);
    }

    public static JsonObject envelope(int status, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    /** The older API's flat reply: {status, msg, fields...}. */
    public static JsonObject flat(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }
}
