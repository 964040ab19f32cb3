/*
 * Stand-in for the user API (USER_API_BASE_URL, prefix /user/): account registration and
 * password-reset requests. The validation errors are computed from the submitted form (e-mail
 * format, e-mail already registered, passwords that differ, regulations not accepted); a
 * registered account can then sign in through AuthApi. Not the real service.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class UserApi {
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final int MIN_PASSWORD = 8;

    public static void register() {
        StubServer.register("/user/", UserApi::handle);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/user/".length());
        if (!exchange.getRequestMethod().equals("POST")) {
            reply(exchange, 405, null, List.of("Method not allowed"));
            return;
        }
        Map<String, String> form = StubServer.params(StubServer.body(exchange));
        if (path.equals("register.php")) {
            register(exchange, form);
        } else if (path.equals("passwordreset.php")) {
            resetPassword(exchange, form);
        } else {
            reply(exchange, 404, null, List.of("Unknown user endpoint"));
        }
    }

    private static void register(HttpExchange exchange, Map<String, String> form) throws IOException {
        String email = form.getOrDefault("email", "").trim();
        String password = form.getOrDefault("password", "");
        String repeat = form.getOrDefault("password_repeat", "");
        Map<String, List<String>> fields = new LinkedHashMap<>();
        if (email.isEmpty()) {
            add(fields, "email", "Enter an e-mail address");
        } else if (!EMAIL.matcher(email).matches()) {
            add(fields, "email", "This is not a valid e-mail address");
        } else if (AuthApi.account(email) != null) {
            add(fields, "email", "This e-mail is already registered");
        }
        if (password.isEmpty()) {
            add(fields, "password", "Enter a password");
        } else if (password.length() < MIN_PASSWORD) {
            add(fields, "password", "The password must have at least " + MIN_PASSWORD + " characters");
        }
        if (!repeat.equals(password)) {
            add(fields, "password_repeat", "The passwords differ");
        }
        if (!"true".equals(form.get("regulations"))) {
            add(fields, "regulations", "Accept the terms of use");
        }
        if (!fields.isEmpty()) {
            reply(exchange, 400, fields, null);
            return;
        }
        AuthApi.addAccount(email, password);
        reply(exchange, 200, null, null);
    }

    private static void resetPassword(HttpExchange exchange, Map<String, String> form) throws IOException {
        String email = form.getOrDefault("email", "").trim();
        Map<String, List<String>> fields = new LinkedHashMap<>();
        if (email.isEmpty()) {
            add(fields, "email", "Enter an e-mail address");
        } else if (!EMAIL.matcher(email).matches()) {
            add(fields, "email", "This is not a valid e-mail address");
        }
        if (!fields.isEmpty()) {
            reply(exchange, 400, fields, null);
        } else if (AuthApi.account(email) == null) {
            reply(exchange, 404, null, List.of("No account uses this e-mail"));
        } else {
            reply(exchange, 200, null, null);
        }
    }

    private static void add(Map<String, List<String>> fields, String field, String message) {
        fields.computeIfAbsent(field, k -> new ArrayList<>()).add(message);
    }

    /** {"status":…,"data":null} on success, else data.fields / data.form.error. */
    private static void reply(HttpExchange exchange, int status, Map<String, List<String>> fields, List<String> formErrors) throws IOException {
        StringBuilder out = new StringBuilder("{\"status\":").append(status).append(",\"data\":");
        if (fields == null && formErrors == null) {
            out.append("null");
        } else {
            out.append("{\"fields\":{");
            if (fields != null) {
                boolean first = true;
                for (Map.Entry<String, List<String>> e : fields.entrySet()) {
                    if (!first) out.append(',');
                    first = false;
                    out.append(AuthApi.q(e.getKey())).append(':').append(list(e.getValue()));
                }
            }
            out.append("},\"form\":{\"error\":").append(list(formErrors == null ? List.of() : formErrors)).append("}}");
        }
        StubServer.json(exchange, status, out.append('}').toString());
    }

    private static String list(List<String> values) {
        StringBuilder out = new StringBuilder("[");
        for (String v : values) {
            if (out.length() > 1) out.append(',');
            out.append(AuthApi.q(v));
        }
        return out.append(']').toString();
    }
}
