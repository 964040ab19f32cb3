package com.ixlera.sdk.core.net.auth.response;

import java.util.Date;

import kf.b_2;

public class ServerTimeResponse {

    @b_2(value = "serverTime")
    protected Date serverTime;

    /**
     * Returns null if the response had no "serverTime" field.
     */
    public Date getServerTime() {
        return serverTime;
    }
}
