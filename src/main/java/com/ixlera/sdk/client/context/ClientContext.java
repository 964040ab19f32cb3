package com.ixlera.sdk.client.context;

import com.ixlera.sdk.core.config.DefaultApiConfig;

/**
 * The API settings the client identity calls use: the SDK's own (base URL, timeouts, Gson).
 */
public class ClientContext extends DefaultApiConfig {
}
