/*
 * Server time reply; Gson turns the serverTime JSON value into a Date.
 */
package com.ixlera.sdk.core.net.auth.response;

import com.google.gson.annotations.SerializedName;
import java.util.Date;

public class ServerTimeResponse {

    @SerializedName(value = "serverTime")
    protected Date serverTime;

    public Date getServerTime() {
        return serverTime;
    }
}
