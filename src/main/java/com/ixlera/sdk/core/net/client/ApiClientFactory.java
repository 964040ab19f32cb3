package com.ixlera.sdk.core.net.client;

import cn.e0_2;

import com.ixlera.sdk.core.config.ApiConfig;

/**
 * Builds the e0_2 client for a given ApiConfig. Each call may build a new one.
 */
public interface ApiClientFactory {

    e0_2 createRetrofit(ApiConfig apiConfig);
}
