package com.ixlera.sdk.client.auth;

import com.ixlera.sdk.client.internal.ClientResult;
import com.ixlera.sdk.client.storage.ClientStorage;
import com.ixlera.sdk.client.storage.PromoScreenKt;
import com.ixlera.sdk.core.net.auth.response.AuthTokenResponse;
import com.ixlera.sdk.core.net.service.client.ClientApi;
import com.ixlera.sdk.core.net.service.client.ClientApiImpl;
import com.ixlera.sdk.core.net.service.client.ClientPayload;
import com.ixlera.sdk.core.utils.DeviceInfo;

import io.reactivex.Observable;

/**
 * Gives the calls that need one a valid client token: the stored one, a refreshed one when it is
 * about to expire, or, when there is none, one from an anonymous login (API key, uuid, device id).
 */
public class ClientMapper {

    private static ClientMapper instance;

    private final ClientStorage storage = PromoScreenKt.getClientStorage();
    private final ClientApi clientApi = ClientApiImpl.getInstance();

    public static synchronized ClientMapper getInstance() {
        if (instance == null) {
            instance = new ClientMapper();
        }
        return instance;
    }

    public Observable<ClientToken> getToken() {
        return Observable.defer(() -> {
            if (storage.getToken() == null) {
                return loginAnonymously();
            }
            if (storage.shouldRefresh()) {
                return refreshToken().map(refreshed -> new ClientToken(refreshed.getToken()));
            }
            return Observable.just(new ClientToken(storage.getToken()));
        });
    }

    public Observable<ClientResult> getClientResult() {
        return getToken().map(token -> new ClientResult(storage.getUuid(), token));
    }

    /** Asks the server for a fresh session token for the current one. */
    public Observable<ClientStorage> refreshToken() {
        return clientApi.fetchClientData().map((AuthTokenResponse response) -> {
            storage.saveToken(response.getToken(), null);
            return storage;
        });
    }

    public Observable<ClientStorage> retrieveToken() {
        return getToken().map(token -> storage);
    }

    /**
     * The API has no sign-out call: the client's session token is dropped here, so the next call
     * starts a new session.
     */
    public Observable<String> signOut(String identifier) {
        return Observable.fromCallable(() -> {
            storage.clearSession();
            return identifier;
        });
    }

    private Observable<ClientToken> loginAnonymously() {
        return clientApi.identifyClient(storage.getApiKey(), storage.getUuid(), DeviceInfo.getDeviceId())
                .map((ClientPayload payload) -> {
                    storage.saveToken(payload.getName(), payload.getKey());
                    return new ClientToken(storage.getToken());
                });
    }
}
