package com.gemius.sdk.audience;

/**
 * Where audience hits go by default: the hit collector host and the script identifier the app was
 * given.
 */
public final class AudienceConfig {

    private static final AudienceConfig SINGLETON = new AudienceConfig();

    private String hitCollectorHost;
    private String scriptIdentifier;

    public static AudienceConfig getSingleton() {
        return SINGLETON;
    }

    public synchronized String getHitCollectorHost() {
        return hitCollectorHost;
    }

    public synchronized void setHitCollectorHost(String hitCollectorHost) {
        this.hitCollectorHost = hitCollectorHost;
    }

    public synchronized String getScriptIdentifier() {
        return scriptIdentifier;
    }

    public synchronized void setScriptIdentifier(String scriptIdentifier) {
        this.scriptIdentifier = scriptIdentifier;
    }
}
