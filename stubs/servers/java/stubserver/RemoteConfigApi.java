/*
 * Stand-in for the Firebase Remote Config server (firebase_remote_config_url, prefix /remoteconfig/):
 * a fetch (POST v1/projects/<project>/namespaces/firebase:fetch) answers with the project's values,
 * {"entries":{...},"state":"UPDATE"}, first those of remote_config.json in the data set. Publishing
 * values (PUT v1/projects/<project>/remoteConfig with a JSON object of them, as the console does)
 * replaces them for the next fetch. Not the real service.
 */
package stubserver;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RemoteConfigApi {
    private static final JsonAdapter<Map<String, String>> VALUES =
            new Moshi.Builder().build().adapter(Types.newParameterizedType(Map.class, String.class, String.class));
    private static final Map<String, String> values = new ConcurrentHashMap<>();

    public static void register() throws IOException {
        values.putAll(VALUES.fromJson(StubServer.data("remote_config.json")));
        StubServer.register("/remoteconfig/", RemoteConfigApi::handle);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/remoteconfig/".length());
        String method = exchange.getRequestMethod();
        String body = StubServer.body(exchange);
        if (path.matches("v1/projects/[^/]+/namespaces/firebase:fetch") && method.equals("POST")) {
            StubServer.json(exchange, 200, "{\"entries\":" + VALUES.toJson(values) + ",\"state\":\"UPDATE\"}");
        } else if (path.matches("v1/projects/[^/]+/remoteConfig") && method.equals("PUT")) {
            Map<String, String> published;
            try {
                published = VALUES.fromJson(body);
            } catch (Exception e) {
                published = null;
            }
            if (published == null) {
                StubServer.json(exchange, 400, "{\"error\":{\"code\":400,\"message\":\"Values must be a JSON object of strings\"}}");
                return;
            }
            values.clear();
            values.putAll(published);
            StubServer.json(exchange, 200, VALUES.toJson(values));
        } else {
            StubServer.json(exchange, 404, "{\"error\":{\"code\":404,\"message\":\"No such endpoint\"}}");
        }
    }
}
