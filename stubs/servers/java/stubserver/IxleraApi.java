/*
 * Stand-in for the Ixlera platform API (ixlera_base_url, prefix /ixlera/): what the SDK calls at
 * start-up and while the app runs. The public key, client session tokens (JWTs signed here: an
 * anonymous one from the API key and uuid, a client one from an OAuth token the auth stand-in
 * issued or from a test account's e-mail and password), their refresh, the server clock, events
 * and push registration. Not the real service and no real security.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class IxleraApi {
    static final long TOKEN_TTL_SECONDS = 3600;
    private static final byte[] SIGNING_KEY = "stub-ixlera-key".getBytes(StandardCharsets.UTF_8);
    /** The platform's date format (milliseconds, UTC), as the SDK's Gson reads it. */
    private static final DateTimeFormatter SERVER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final Pattern PUSH_REGISTRATION = Pattern.compile("v4/clients/([^/]+)/push-registration");

    private static String publicKeyPem;
    /** Events received, by client uuid. */
    static final Map<String, AtomicInteger> events = new ConcurrentHashMap<>();
    /** The last push token registered, by client uuid. */
    static final Map<String, String> pushTokens = new ConcurrentHashMap<>();

    public static void register() throws IOException {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            String encoded = Base64.getMimeEncoder(64, "\n".getBytes(StandardCharsets.US_ASCII))
                    .encodeToString(generator.generateKeyPair().getPublic().getEncoded());
            publicKeyPem = "-----BEGIN PUBLIC KEY-----\n" + encoded + "\n-----END PUBLIC KEY-----\n";
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        StubServer.register("/ixlera/", IxleraApi::handle);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/ixlera/".length());
        String method = exchange.getRequestMethod();
        String body = StubServer.body(exchange);
        Matcher push = PUSH_REGISTRATION.matcher(path);
        if (path.equals("v4/public.pem") && method.equals("GET")) {
            StubServer.send(exchange, 200, "application/x-pem-file", publicKeyPem);
        } else if (path.equals("v4/server/time") && method.equals("GET")) {
            StubServer.json(exchange, 200, "{\"serverTime\":" + AuthApi.q(SERVER_TIME.format(Instant.now())) + "}");
        } else if (path.equals("v4/auth/login/client/anonymous") && method.equals("POST")) {
            anonymousLogin(exchange, body);
        } else if ((path.equals("v4/auth/login/client/oauth") || path.equals("v4/auth/login/client/oauth/no-registration"))
                && method.equals("POST")) {
            clientLogin(exchange, body, "OAUTH", field(body, "accessToken"));
        } else if (path.equals("sauth/v2/auth/login/client") && method.equals("POST")) {
            clientLogin(exchange, body, field(body, "identityProvider"), field(body, "identityProviderToken"));
        } else if (path.equals("v4/auth/refresh/client")) {
            refresh(exchange);
        } else if ((path.equals("v4/events/batch") || path.equals("v4/events/application-started")) && method.equals("POST")) {
            events(exchange, path, body);
        } else if (push.matches() && method.equals("POST")) {
            pushRegistration(exchange, path, push.group(1), body);
        } else {
            error(exchange, 404, "Not Found", "No such endpoint", path, null);
        }
    }

    private static void anonymousLogin(HttpExchange exchange, String body) throws IOException {
        String apiKey = field(body, "apiKey");
        String uuid = field(body, "uuid");
        if (apiKey == null || apiKey.isEmpty()) {
            error(exchange, 401, "Unauthorized", "Missing API key", "v4/auth/login/client/anonymous", null);
        } else if (uuid == null || uuid.isEmpty()) {
            error(exchange, 400, "Bad Request", "Validation failed", "v4/auth/login/client/anonymous", "uuid");
        } else {
            token(exchange, uuid, "anonymous", null);
        }
    }

    /** An Ixlera account signs in with its e-mail and password, any other provider with a token the auth stand-in issued. */
    private static void clientLogin(HttpExchange exchange, String body, String provider, String providerToken) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/ixlera/".length());
        String uuid = field(body, "uuid");
        if (field(body, "apiKey") == null) {
            error(exchange, 401, "Unauthorized", "Missing API key", path, null);
            return;
        }
        if (uuid == null || uuid.isEmpty()) {
            error(exchange, 400, "Bad Request", "Validation failed", path, "uuid");
            return;
        }
        AuthApi.Account account;
        if ("IXLERA".equals(provider)) {
            account = AuthApi.account(field(body, "email"));
            if (account != null && !account.password.equals(field(body, "password"))) account = null;
        } else {
            account = AuthApi.verify(providerToken, "A");
        }
        if (account == null) {
            error(exchange, 401, "Unauthorized", "Invalid credentials", path, null);
        } else {
            token(exchange, uuid, "client", account.email);
        }
    }

    private static void refresh(HttpExchange exchange) throws IOException {
        Map<String, String> claims = bearer(exchange);
        if (claims == null) {
            error(exchange, 401, "Unauthorized", "Invalid or expired token", "v4/auth/refresh/client", null);
        } else {
            token(exchange, claims.get("sub"), claims.get("rlm"), claims.get("email"));
        }
    }

    private static void events(HttpExchange exchange, String path, String body) throws IOException {
        Map<String, String> claims = bearer(exchange);
        String trimmed = body.trim();
        if (claims == null) {
            error(exchange, 401, "Unauthorized", "Invalid or expired token", path, null);
        } else if (path.endsWith("batch") ? !trimmed.startsWith("[") : !trimmed.startsWith("{")) {
            error(exchange, 400, "Bad Request", "Malformed events", path, null);
        } else {
            int count = path.endsWith("batch") ? countTypes(trimmed) : 1;
            events.computeIfAbsent(claims.get("sub"), k -> new AtomicInteger()).addAndGet(count);
            StubServer.send(exchange, 202, "application/json; charset=utf-8", "");
        }
    }

    private static void pushRegistration(HttpExchange exchange, String path, String uuid, String body) throws IOException {
        Map<String, String> claims = bearer(exchange);
        String registrationId = field(body, "registrationId");
        if (claims == null) {
            error(exchange, 401, "Unauthorized", "Invalid or expired token", path, null);
        } else if (!uuid.equals(claims.get("sub"))) {
            error(exchange, 403, "Forbidden", "Token belongs to another client", path, null);
        } else if (registrationId == null || registrationId.isEmpty()) {
            error(exchange, 400, "Bad Request", "Validation failed", path, "registrationId");
        } else {
            pushTokens.put(uuid, registrationId);
            StubServer.json(exchange, 200, "{}");
        }
    }

    private static int countTypes(String array) {
        Matcher m = Pattern.compile("\"type\"\\s*:").matcher(array);
        int n = 0;
        while (m.find()) n++;
        return n;
    }

    /** Issues a JWT for the client (sub), its realm and, for a signed-in client, its e-mail. */
    private static void token(HttpExchange exchange, String uuid, String realm, String email) throws IOException {
        long expiry = System.currentTimeMillis() / 1000 + TOKEN_TTL_SECONDS;
        String payload = "{\"sub\":" + AuthApi.q(uuid) + ",\"rlm\":" + AuthApi.q(realm)
                + (email == null ? "" : ",\"email\":" + AuthApi.q(email)) + ",\"exp\":" + expiry + "}";
        String unsigned = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}") + "." + b64(payload);
        StubServer.json(exchange, 200, "{\"token\":" + AuthApi.q(unsigned + "." + sign(unsigned)) + "}");
    }

    /** The claims of a valid, unexpired token in the Authorization header, else null. */
    private static Map<String, String> bearer(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Bearer ")) return null;
        String[] parts = header.substring("Bearer ".length()).trim().split("\\.");
        if (parts.length != 3 || !sign(parts[0] + "." + parts[1]).equals(parts[2])) return null;
        String payload = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
        Map<String, String> claims = new ConcurrentHashMap<>();
        for (String key : new String[]{"sub", "rlm", "email"}) {
            String value = field(payload, key);
            if (value != null) claims.put(key, value);
        }
        Matcher exp = Pattern.compile("\"exp\"\\s*:\\s*(\\d+)").matcher(payload);
        if (!exp.find() || Long.parseLong(exp.group(1)) < System.currentTimeMillis() / 1000) return null;
        return claims;
    }

    private static String b64(String text) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SIGNING_KEY, "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A string field of a flat JSON object, or null. */
    private static String field(String json, String key) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1) : null;
    }

    /** Ixlera's error body; a validation error names the field. */
    private static void error(HttpExchange exchange, int status, String error, String message, String path, String field)
            throws IOException {
        String errors = field == null ? "[]"
                : "[{\"field\":" + AuthApi.q(field) + ",\"code\":\"NotBlank\",\"message\":\"must not be blank\"}]";
        StubServer.json(exchange, status, "{\"error\":" + AuthApi.q(error) + ",\"errorCode\":" + AuthApi.q("HTTP_" + status)
                + ",\"errors\":" + errors + ",\"message\":" + AuthApi.q(message) + ",\"path\":" + AuthApi.q("/" + path)
                + ",\"status\":" + status + "}");
    }
}
