/*
 * A small working replacement for the app's backend API, written for this project: the real
 * server can't be had. A plain HTTP server on 127.0.0.1 (JDK HttpServer + Gson); its state lives in
 * memory, seeded from one data file (stubs/backend/seed.json); every endpoint the app calls does
 * its work on that state and answers in the app's envelope (retrofit.HttpResultNew:
 * status 200 = success, -99 = login expired). The web pages the app opens are in PageApi; files
 * (seeded, uploaded or made) are served under files/. In every answer "{base}" is this server's
 * base URL, "{media}" the base URL of its https port (media files: the app plays videos over https)
 * and "{day+N}" a date relative to today (see Store.dates), so seed rows stay current.
 *
 * The https port uses the key pair the build makes with the JDK's keytool (pom.xml) in
 * -Dbackend.keystore (PKCS12, password -Dbackend.keystore.password); a client trusts it by taking
 * that file as its trust store.
 *
 * Start: java backend.Backend  (settings: -Dbackend.port=8080, -Dbackend.media.port=8443,
 * -Dbackend.data=stubs/backend/seed.json)
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {
    public static final int OK = 200;
    public static final int LOGIN_EXPIRED = -99;
    public static final int FAILED = 500;
    static final Logger LOG = Logger.getLogger("backend");
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** An endpoint: reads the request, works on the store, returns the envelope's result. */
    public interface Endpoint {
        Object handle(Request request) throws ApiException;
    }

    /** A web page: reads the request, works on the store, returns the page's HTML. */
    public interface Page {
        String html(Request request);
    }

    /** A refusal the app shows: the envelope carries the status and the message. */
    public static class ApiException extends Exception {
        final int status;

        public ApiException(int status, String message) {
            super(message);
            this.status = status;
        }

        public ApiException(String message) {
            this(FAILED, message);
        }
    }

    public final Store store;
    private final HttpServer server;
    private final HttpsServer media;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Page> pages = new HashMap<>();
    private final AtomicInteger busy = new AtomicInteger();

    public Backend(int port, int mediaPort, Store store) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        media = HttpsServer.create(new InetSocketAddress("127.0.0.1", mediaPort), 0);
        media.setHttpsConfigurator(new HttpsConfigurator(tls()));
        media.createContext("/", this::serve);
        media.setExecutor(Executors.newFixedThreadPool(2));
        CommonApi.register(this);
        HomeApi.register(this);
        AccountApi.register(this);
        TaskApi.register(this);
        CashApi.register(this);
        TicketApi.register(this);
        CouponApi.register(this);
        GroupApi.register(this);
        GroupAdminApi.register(this);
        DouyinApi.register(this);
        ContentApi.register(this);
        PageApi.register(this);
    }

    /** The TLS context of the https port, with the key pair of -Dbackend.keystore. */
    private static SSLContext tls() throws IOException {
        char[] password = System.getProperty("backend.keystore.password", "backend").toCharArray();
        try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("backend.keystore", "target/backend-tls.p12")))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("backend.port", 8080);
        Backend backend = new Backend(port, Integer.getInteger("backend.media.port", 8443), Store.load(Paths.get(System.getProperty("backend.data", "stubs/backend/seed.json"))));
        backend.start();
        System.out.println("backend on " + backend.baseUrl() + ", media on " + backend.mediaUrl());
    }

    /** Serves the endpoint under this path; returns the one it replaces, if any. */
    public Endpoint on(String path, Endpoint endpoint) {
        return endpoints.put(path.replaceAll("^/+", ""), endpoint);
    }

    /** Serves the page under this path, before the files. */
    public void page(String path, Page page) {
        pages.put(path, page);
    }

    public void start() {
        server.start();
        media.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public String mediaUrl() {
        return "https://127.0.0.1:" + media.getAddress().getPort() + "/";
    }

    /** The requests being answered now. */
    public int busy() {
        return busy.get();
    }

    private void serve(HttpExchange exchange) throws IOException {
        busy.incrementAndGet();
        try {
            answer(exchange);
        } finally {
            busy.decrementAndGet();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, Object> envelope = new LinkedHashMap<>();
        int httpStatus = 200;
        byte[] raw = null;
        String type = "application/json; charset=utf-8";
        try {
            Request request = new Request(exchange, body);
            Page page = pages.get(path);
            if (page != null) {
                synchronized (store) {
                    raw = resolve(page.html(request));
                }
                type = "text/html; charset=utf-8";
            } else if (path.startsWith("files/")) {
                raw = store.file(path.substring("files/".length()));
                if (raw == null) {
                    throw new ApiException(404, "no such file");
                }
                String guessed = URLConnection.guessContentTypeFromName(path);
                type = guessed == null ? "application/octet-stream" : guessed;
            } else {
                Endpoint endpoint = endpoints.get(path);
                if (endpoint == null) {
                    throw new ApiException(404, "no such endpoint: " + path);
                }
                Object result;
                synchronized (store) {
                    result = endpoint.handle(request);
                }
                envelope.put("status", OK);
                envelope.put("message", "success");
                envelope.put("result", result);
            }
        } catch (ApiException e) {
            envelope.put("status", e.status);
            envelope.put("message", e.getMessage());
            envelope.put("result", null);
            if (e.status == 404) {
                httpStatus = 404;
            }
        } catch (RuntimeException e) {
            LOG.warning(path + ": " + e);
            envelope.put("status", FAILED);
            envelope.put("message", String.valueOf(e.getMessage()));
            envelope.put("result", null);
        }
        envelope.put("timestamp", System.currentTimeMillis());
        if (raw == null) {
            raw = resolve(GSON.toJson(envelope));
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(httpStatus, raw.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(raw);
        }
    }

    /** An answer's text with its dates and base URLs resolved. */
    private byte[] resolve(String text) {
        return Store.dates(text).replace("{base}", baseUrl()).replace("{media}", mediaUrl()).getBytes(StandardCharsets.UTF_8);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A request's form fields (urlencoded or multipart), its files and its session. */
    public class Request {
        public final Map<String, String> fields = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        private final Map<String, java.util.List<String>> repeated = new HashMap<>();
        private final String session;

        Request(HttpExchange exchange, byte[] body) {
            session = exchange.getRequestHeaders().getFirst("session_id");
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                parseForm(query);
            }
            if (type.startsWith("multipart/")) {
                Multipart.parse(type, body, fields, files);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parseForm(String form) {
            for (String pair : form.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(decode(key), decode(value));
                repeated.computeIfAbsent(decode(key), k -> new java.util.ArrayList<>()).add(decode(value));
            }
        }

        private String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                // The app sends its field maps unencoded; a value with a bare '%' stays as it is.
                return s;
            }
        }

        public String get(String key) {
            return fields.get(key);
        }

        /** Every value of a field the form repeats (an array field), in order; none: empty. */
        public java.util.List<String> all(String key) {
            return repeated.getOrDefault(key, new java.util.ArrayList<>());
        }

        public String require(String key) throws ApiException {
            String value = fields.get(key);
            if (value == null || value.isEmpty()) {
                throw new ApiException("缺少参数 " + key);
            }
            return value;
        }

        public int intOf(String key, int fallback) {
            String value = fields.get(key);
            try {
                return value == null || value.isEmpty() ? fallback : (int) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The logged-in user of this request's session, or null. */
        public JsonObject user() {
            return store.userOfSession(session);
        }

        /** The user of this request's session; none for a guest, a stale session is refused (-99). */
        public JsonObject optionalUser() throws ApiException {
            return session == null || session.isEmpty() ? null : loginUser();
        }

        /** The logged-in user; a missing or unknown session is refused as the app expects (-99). */
        public JsonObject loginUser() throws ApiException {
            JsonObject user = user();
            if (user == null) {
                throw new ApiException(LOGIN_EXPIRED, "登录已失效，请重新登录");
            }
            return user;
        }

        /** A page of a list, by the app's page / size fields (1-based page). */
        public <T> java.util.List<T> page(java.util.List<T> list) {
            int page = intOf("page", 1);
            int size = intOf("size", 0);
            if (size <= 0) {
                return list;
            }
            int from = Math.max(0, (page - 1) * size);
            return from >= list.size() ? new java.util.ArrayList<T>() : list.subList(from, Math.min(list.size(), from + size));
        }
    }
}
