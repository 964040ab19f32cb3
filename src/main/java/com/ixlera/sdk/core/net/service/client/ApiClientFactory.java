package com.ixlera.sdk.core.net.service.client;

/**
 * Gives the one HttpClient of the process.
 */
public class ApiClientFactory {

    private static HttpClient client;

    public static synchronized HttpClient getClient() {
        if (client == null) {
            client = new HttpClient();
        }
        return client;
    }
}
