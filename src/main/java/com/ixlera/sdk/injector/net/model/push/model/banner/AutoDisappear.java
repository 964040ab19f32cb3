package com.ixlera.sdk.injector.net.model.push.model.banner;

import java.io.Serializable;

import kf.JsonKey;

/**
 * Serializable, so it can travel inside an Intent or Bundle.
 */
public class AutoDisappear implements Serializable{

    @JsonKey("is_enabled")
    private boolean enabled;
    @JsonKey("timeout")
    private int timeout;

    public int getTimeout() {
        return timeout;
    }

    /**
     * Unless the parser sets them, the defaults are false and 0.
     */
    public boolean isEnabled() {
        return enabled;
    }
}
