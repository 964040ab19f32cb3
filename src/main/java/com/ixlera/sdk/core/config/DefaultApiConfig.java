/*
 * Provides the default API settings, with fixed timeouts, cache duration and API version, and a
 * base URL taken from the SDK builder when one is set. getInstance creates a single shared
 * instance on first use, and other stores reuse its Gson.
 */
package com.ixlera.sdk.core.config;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.utils.Iso8601DateAdapter;

import java.util.Date;

public class DefaultApiConfig implements ApiConfig, Cloneable {

    private static ApiConfig instance;
    private final Gson gson;

    public static ApiConfig getInstance() {
        if (instance == null) {
            instance = new DefaultApiConfig();
        }
        return instance;
    }

    public DefaultApiConfig() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat(getDateFormat());
        // Gson uses a registered Date adapter ahead of the date format string, so Date fields go
        // through Iso8601DateAdapter.
        gsonBuilder.registerTypeAdapter(Date.class, new Iso8601DateAdapter());
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.IDENTITY);
        gsonBuilder.setLenient();
        gson = gsonBuilder.create();
    }

    @Override
    public int getConnectTimeout() {
        return 60;
    }

    @Override
    public String getBaseUrl() {
        String baseUrl = Ixlera.getBaseUrl();
        // Falls back to the built-in URL only when no baseUrl was set on the builder; the value is
        // read on every call.
        return baseUrl == null ? "https://api.sdk-backend.example/" : baseUrl;
    }

    @Override
    public Gson getGson() {
        return gson;
    }

    public String getDateFormat() {
        return "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    }

    @Override
    public int getReadTimeout() {
        return 60;
    }

    @Override
    public long getCacheDuration() {
        return 60;
    }

    @Override
    public String getApiVersion() {
        return "4.4";
    }
}
