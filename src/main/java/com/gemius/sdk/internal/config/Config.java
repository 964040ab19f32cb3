package com.gemius.sdk.internal.config;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The Gemius SDK's internal settings: the hit domains its cookies are kept for.
 */
public final class Config {

    private static final Config INSTANCE = new Config();

    public final CookieHelperConfig cookieHelperConfig = new CookieHelperConfig();

    public static Config get() {
        return INSTANCE;
    }

    public static final class CookieHelperConfig {
        private final Map<String, Boolean> hitDomains = new LinkedHashMap<>();

        /** enabled: whether cookies are kept for hits to this domain. */
        public synchronized void setHitDomain(String domain, boolean enabled) {
            hitDomains.put(domain, enabled);
        }
    }
}
