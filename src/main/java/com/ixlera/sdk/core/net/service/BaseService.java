/*
 * Builds the Retrofit proxy for interface T from an ApiConfig through the shared
 * RetrofitClientFactory and keeps it in service for subclasses.
 */
package com.ixlera.sdk.core.net.service;

import com.ixlera.sdk.core.config.ApiConfig;
import com.ixlera.sdk.core.net.client.RetrofitClientFactory;

public class BaseService<T> {

    protected T service;

    public BaseService(ApiConfig config, Class<T> classOfService) {
        service = RetrofitClientFactory.getInstance()
                .createRetrofit(config)
                .create(classOfService);
    }

}
