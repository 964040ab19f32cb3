package com.ixlera.sdk.core.net.interceptor;

import com.ixlera.sdk.client.session.ClientSessionManager;
import com.ixlera.sdk.core.internal.session.ClientSessionEndNotifier;
import com.ixlera.sdk.core.uuid.UuidGenerator;
import com.ixlera.sdk.core.types.enums.ClientSessionEndReason;
import com.ixlera.sdk.core.types.model.Token;

import java.net.HttpURLConnection;
import java.net.URLEncoder;

import lombok.SneakyThrows;

import vh.c0_2;
import vh.t_2;
import vh.y_2;

/**
 * Adds session and client headers to every request. After the response, a 401 or 410 ends the
 * client session.
 */
public class AuthorizationInterceptor implements t_2 {

    private final ClientSessionManager sessionManager;

    private final String apiVersion;
    private final String appId;

    public AuthorizationInterceptor(final ClientSessionManager sessionManager, final String apiVersion, final String appId) {
        this.sessionManager = sessionManager;
        this.apiVersion = apiVersion;
        this.appId = appId;

    }

    @Override
    public c0_2 intercept(final a_2 chain) {
        // Headers are added before the call proceeds; the status checks below act on its response.
        c0_2 response = chain.a(addHeaders(chain.k()));

        // Clear first so that session-end listeners already see no stored token.
        if (response != null && response.f == HttpURLConnection.HTTP_UNAUTHORIZED) {
            sessionManager.clearSession();
            rejectClientSession();
        }
        // the client is gone on the server side, so a new uuid is assigned
        if (response != null && response.f == HttpURLConnection.HTTP_GONE) {
            sessionManager.clearSession();
            rejectClientSession();
            // A fresh time-based uuid is set only after clearing and notifying, so the next login
            // uses a new client identity.
            sessionManager.setUuid(UuidGenerator.generateUuidFromTime());
        }

        return response;
    }

    private void rejectClientSession() {
        ClientSessionEndNotifier.getInstance().notifySessionEnd(ClientSessionEndReason.CLIENT_REJECTED);
    }

    @SneakyThrows
    private y_2 addHeaders(final y_2 request) {
        y_2.a_2 newRequestMultipart = new y_2.a_2(request);
        Token jwtToken = sessionManager.getToken();
        // With no token or no raw JWT, the request goes out without an Authorization header.
        if (jwtToken != null) {
            final String rawJwt = jwtToken.getRawJwt();
            if (rawJwt != null) {
                newRequestMultipart.d("Authorization", "Bearer " + rawJwt);
            }
        }
        newRequestMultipart.d("Api-Version", apiVersion);
        // The app id is URL-encoded, so a space becomes "+" and non-ASCII characters become %XX
        // sequences.
        newRequestMultipart.d("Application-Id", URLEncoder.encode(appId, "UTF-8"));
        newRequestMultipart.d("User-Agent", "Ixlera Android SDK 4.1.0");
        newRequestMultipart.d("Accept", "application/json");
        newRequestMultipart.d("Content-Type", "application/json");
        newRequestMultipart.d("Connection", "close");
        return newRequestMultipart.b();
    }
}
