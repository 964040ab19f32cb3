package com.ixlera.sdk.content;

import com.ixlera.sdk.core.net.client.DefaultSchedulerProvider;

/**
 * Static entry point for Ixlera content (documents, recommendations, screen views): the calls go
 * to the ContentApi made by init.
 */
public class Content {

    private static ContentApi api;

    public static void init() {
        api = new ContentApi(new DefaultSchedulerProvider());
    }
}
