package com.ixlera.sdk.core.net.auth;

import cg.e_2;

import com.ixlera.sdk.core.net.auth.response.ServerTimeResponse;

import gn.f_2;

/**
 * Reads the server clock so that time-dependent token checks can use server time.
 */
public interface ServerTimeApi {

    /**
     * Get current Ixlera server time
     *
     * @return {@link ServerTimeResponse} current server time
     */
    @f_2("v4/server/time")
    e_2<ServerTimeResponse> getServerTime();
}
