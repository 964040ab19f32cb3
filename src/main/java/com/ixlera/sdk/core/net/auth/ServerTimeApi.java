package com.ixlera.sdk.core.net.auth;

import io.reactivex.Observable;
import retrofit2.http.GET;
import com.ixlera.sdk.core.net.auth.response.ServerTimeResponse;

/**
 * Reads the server clock so that time-dependent token checks can use server time.
 */
public interface ServerTimeApi {

    /**
     * Get current Ixlera server time
     *
     * @return {@link ServerTimeResponse} current server time
     */
    @GET("v4/server/time")
    Observable<ServerTimeResponse> getServerTime();
}
