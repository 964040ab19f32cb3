/*
 * Adds authorization and common headers to each request and reacts to the reply: a 401 or 410
 * clears the stored session and announces that the client was rejected, and a 410 also assigns a
 * fresh time-based uuid. The response is still returned unchanged to the caller and no retry is
 * made.
 */
package com.ixlera.sdk.core.net.interceptor;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import com.ixlera.sdk.client.session.ClientSessionManager;
import com.ixlera.sdk.core.internal.session.ClientSessionEndNotifier;
import com.ixlera.sdk.core.uuid.UuidGenerator;
import com.ixlera.sdk.core.types.enums.ClientSessionEndReason;
import com.ixlera.sdk.core.types.model.Token;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;

public class AuthorizationInterceptor implements Interceptor {

    private final ClientSessionManager sessionManager;

    private final String apiVersion;
    private final String appId;

    public AuthorizationInterceptor(final ClientSessionManager sessionManager, final String apiVersion, final String appId) {
        this.sessionManager = sessionManager;
        this.apiVersion = apiVersion;
        this.appId = appId;

    }

    @Override
    public Response intercept(final Chain chain) throws IOException {
        // Headers are added before proceeding, so the token read is the one current at send time.
        Response response = chain.proceed(addHeaders(chain.request()));

        if (response != null && response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            sessionManager.clearSession();
            rejectClientSession();
        }
        // the client is gone on the server side, so a new uuid is assigned
        if (response != null && response.code() == HttpURLConnection.HTTP_GONE) {
            sessionManager.clearSession();
            rejectClientSession();
            sessionManager.setUuid(UuidGenerator.generateUuidFromTime());
        }

        return response;
    }

    private void rejectClientSession() {
        ClientSessionEndNotifier.getInstance().notifySessionEnd(ClientSessionEndReason.CLIENT_REJECTED);
    }

    private Request addHeaders(final Request request) throws IOException {
        Request.Builder newRequestMultipart = request.newBuilder();
        // Without a token, or with a token whose raw JWT is null, the request goes out with no
        // Authorization header.
        Token jwtToken = sessionManager.getToken();
        if (jwtToken != null) {
            final String rawJwt = jwtToken.getRawJwt();
            if (rawJwt != null) {
                newRequestMultipart.header("Authorization", "Bearer " + rawJwt);
            }
        }
        // header() replaces any value of the same name already on the request.
        newRequestMultipart.header("Api-Version", apiVersion);
        // The app id is URL-encoded as UTF-8 so characters not allowed in a header value are
        // escaped.
        newRequestMultipart.header("Application-Id", URLEncoder.encode(appId, "UTF-8"));
        newRequestMultipart.header("User-Agent", "Ixlera Android SDK 4.1.0");
        newRequestMultipart.header("Accept", "application/json");
        newRequestMultipart.header("Content-Type", "application/json");
        newRequestMultipart.header("Connection", "close");
        return newRequestMultipart.build();
    }
}
