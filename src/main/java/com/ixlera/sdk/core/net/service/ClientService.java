/*
 * Adds the shared ClientMapper instance to BaseService; the constructor fetches it once, after the
 * Retrofit proxy is built.
 */
package com.ixlera.sdk.core.net.service;

import com.ixlera.sdk.client.auth.ClientMapper;
import com.ixlera.sdk.core.config.ApiConfig;

public class ClientService<T> extends BaseService<T> {

    protected final ClientMapper mapper;

    public ClientService(ApiConfig environment, Class<T> classOfService) {
        super(environment, classOfService);
        mapper = ClientMapper.getInstance();
    }

}
