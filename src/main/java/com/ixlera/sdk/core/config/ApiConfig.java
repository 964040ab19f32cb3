/*
 * Supplies network settings: base URL, timeouts, cache duration, API version, and the Gson used
 * for JSON.
 */
package com.ixlera.sdk.core.config;

import com.google.gson.Gson;

public interface ApiConfig {

    int getConnectTimeout();
    String getBaseUrl();
    Gson getGson();
    int getReadTimeout();
    long getCacheDuration();
    String getApiVersion();
}
