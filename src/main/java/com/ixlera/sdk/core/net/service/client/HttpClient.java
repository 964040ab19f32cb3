/*
 * Serves the request for the server's clock through the ServerTimeApi service that BaseService
 * builds from the default API configuration.
 */
package com.ixlera.sdk.core.net.service.client;

import com.ixlera.sdk.core.config.DefaultApiConfig;
import com.ixlera.sdk.core.net.auth.ServerTimeApi;
import com.ixlera.sdk.core.net.auth.response.ServerTimeResponse;
import com.ixlera.sdk.core.net.service.BaseService;

import io.reactivex.Observable;

/**
 * The SDK's calls that need no client session (the server's clock).
 */
public class HttpClient extends BaseService<ServerTimeApi> {

    /**
     * Package-private, so instances come through ApiClientFactory, which keeps one per process.
     */
    HttpClient() {
        super(DefaultApiConfig.getInstance(), ServerTimeApi.class);
    }

    /**
     * Returns the service's Observable as is; subscribing and threading are left to the caller.
     */
    public Observable<ServerTimeResponse> fetchServerTime() {
        return service.getServerTime();
    }
}
