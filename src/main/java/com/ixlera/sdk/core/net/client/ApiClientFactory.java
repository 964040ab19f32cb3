package com.ixlera.sdk.core.net.client;

import retrofit2.Retrofit;
import com.ixlera.sdk.core.config.ApiConfig;

/**
 * Builds the Retrofit client for a given ApiConfig. Each call may build a new one.
 */
public interface ApiClientFactory {

    Retrofit createRetrofit(ApiConfig apiConfig);
}
