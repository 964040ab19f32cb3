package com.ixlera.sdk.core.net.auth.request;

import kf.b_2;

public final class AnonymousLoginRequest {

    @b_2("uuid")
    private final String uuid;

    @b_2("deviceId")
    private final String deviceId;

    @b_2("apiKey")
    private final String apiKey;

    /**
     * Arguments come in the order apiKey, uuid, deviceId, which differs from the field order.
     */
    public AnonymousLoginRequest(final String apiKey, final String uuid, final String deviceId) {
        this.apiKey = apiKey;
        this.uuid = uuid;
        this.deviceId = deviceId;
    }
}
