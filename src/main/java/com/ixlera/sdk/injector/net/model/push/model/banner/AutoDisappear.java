/*
 * Serializable Gson model for a banner's auto-disappear setting; when a field is absent from the
 * JSON, is_enabled stays false and timeout stays 0.
 */
package com.ixlera.sdk.injector.net.model.push.model.banner;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AutoDisappear implements Serializable{

    @SerializedName("is_enabled")
    private boolean enabled;
    @SerializedName("timeout")
    private int timeout;

    public int getTimeout() {
        return timeout;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
