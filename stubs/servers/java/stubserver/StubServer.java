/*
 * Stand-in for the servers the app talks to (content API, auth API, user API, tokenizer and its
 * media, the Ixlera platform, Gemius hits, Remote Config): one small HTTP server on 127.0.0.1 that computes each
 * answer from the request and the small data set in stubs/servers/data. Not the real services.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer {
    /** The port the string resources name (http://127.0.0.1:18080/...). */
    public static final int PORT = 18080;

    private static HttpServer server;

    /** Starts the server once per JVM (test classes run in several class loaders). */
    public static synchronized void ensureStarted() throws IOException {
        if (System.getProperty("stubserver.started") != null) return;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        // Each API answers under its own path prefix; see the handlers' classes.
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        // Each API answers under its own path prefix: one register() line per handler class.
        BrowseApi.register();
        TokenizerApi.register();
        AuthApi.register();
        UserApi.register();
        ContentApi.register();
        IxleraApi.register();
        GemiusApi.register();
        RemoteConfigApi.register();
        server.start();
        System.setProperty("stubserver.started", "true");
    }

    public static void main(String[] args) throws IOException {
        ensureStarted();
        System.out.println("stub server on http://127.0.0.1:" + PORT + "/");
    }

    static void register(String path, HttpHandler handler) {
        server.createContext(path, exchange -> {
            // ./run sets stubserver.log: each request goes to stderr, so its log shows what was fetched.
            if (Boolean.getBoolean("stubserver.log")) System.err.println("stub server: " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
            requests().add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            handler.handle(exchange);
        });
    }

    /**
     * Every request the server has had ("GET /path?query"), for the tests to read. It is kept in the
     * system properties, so that code in any class loader sees the one list.
     */
    @SuppressWarnings("unchecked")
    public static List<String> requests() {
        return (List<String>) System.getProperties().computeIfAbsent("stubserver.requests", key -> Collections.synchronizedList(new ArrayList<String>()));
    }

    // Helpers for the handlers.

    /** A file of the data set (stubs/servers/data), from the class path. */
    static String data(String name) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubdata/" + name)) {
            if (in == null) throw new IOException("no data file " + name);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static String body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Query string and form body parameters, decoded. */
    static Map<String, String> params(String encoded) {
        Map<String, String> out = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return out;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }

    static void send(HttpExchange exchange, int status, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void json(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", json);
    }
}
