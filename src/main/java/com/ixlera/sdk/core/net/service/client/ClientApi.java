/*
 * Declares the client login and registration operations as RxJava Observables. The create,
 * register, identify and update methods emit a ClientPayload that carries a public key and a
 * token. The two fetch methods emit the AuthTokenResponse directly. ClientApiImpl implements this
 * interface over a Retrofit AuthApi proxy.
 */
package com.ixlera.sdk.core.net.service.client;

import io.reactivex.Observable;
import com.ixlera.sdk.client.model.ClientIdentityProvider;
import com.ixlera.sdk.client.model.client.Agreements;
import com.ixlera.sdk.client.model.client.Attributes;
import com.ixlera.sdk.core.net.auth.response.AuthTokenResponse;

public interface ClientApi {

    Observable<ClientPayload> createClient(String accessToken, String kid, String brand, String deviceType,
            String customIdProvider);

    Observable<ClientPayload> createClientWithAgreements(String accessToken, String kid, String brand, String deviceType,
            String customIdProvider, Agreements agreements, Attributes attributes);

    Observable<AuthTokenResponse> fetchClientData();

    Observable<AuthTokenResponse> fetchClientByCustomIdProvider(String customIdProvider);

    Observable<ClientPayload> identifyClient(String kid, String brand, String deviceType);

    /**
     * The only operation that takes an email, a password and an identity provider together;
     * ClientApiImpl sends all ten values in one login request.
     */
    Observable<ClientPayload> registerClient(String clientEmail, ClientIdentityProvider identityProvider,
            String accessToken, String kid, String brand, String clientPassword, String deviceType,
            Agreements agreements, Attributes attributes, String customIdProvider);

    /**
     * Takes no agreements or attributes; updateClientAgreements is the variant that sends them.
     */
    Observable<ClientPayload> updateClient(String accessToken, String kid, String brand, String deviceType);

    Observable<ClientPayload> updateClientAgreements(String accessToken, String kid, String brand, String deviceType,
            Agreements agreements, Attributes attributes);

}
