/*
 * Stand-in for the Gemius hit collector (gemius_script_url, prefix /gemius/): takes audience and
 * Netpanel hits (GET /gemius/hit?id=<script id>&et=<type>&extra=...) and answers with a 1x1 GIF,
 * counting the hits by script identifier. Not the real service.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class GemiusApi {
    private static final byte[] PIXEL = Base64.getDecoder().decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7");

    /** Hits received, by script identifier. */
    public static final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();

    public static void register() {
        StubServer.register("/gemius/", GemiusApi::handle);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = StubServer.params(exchange.getRequestURI().getRawQuery());
        String id = query.get("id");
        if (!path.equals("/gemius/hit")) {
            StubServer.send(exchange, 404, "text/plain", "no such endpoint");
        } else if (id == null || id.isEmpty() || query.get("et") == null) {
            StubServer.send(exchange, 400, "text/plain", "hit needs id and et");
        } else {
            // One request can carry several batched hits; each adds its own "et".
            int count = exchange.getRequestURI().getRawQuery().split("(^|&)et=", -1).length - 1;
            hits.computeIfAbsent(id, k -> new AtomicInteger()).addAndGet(Math.max(count, 1));
            exchange.getResponseHeaders().set("Content-Type", "image/gif");
            exchange.sendResponseHeaders(200, PIXEL.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(PIXEL);
            }
        }
    }
}
