package useragent;

import com.gemius.sdk.internal.utils.resolver.Resolver;

import java.util.concurrent.Executor;

/**
 * The user agent Gemius hits are sent with: the system's, followed by the device id and the
 * app-set id ("... did/<id> asid/<id>"). Worked out once, on the given executor, ahead of the
 * first hit.
 */
public final class ResolverBundle implements Resolver<String> {

    private final Resolver<String> systemUserAgent;
    private final Resolver<String> deviceId;
    private final Resolver<String> appSetId;
    private volatile String userAgent;

    public ResolverBundle(Resolver<String> systemUserAgent, Resolver<String> deviceId, Resolver<String> appSetId,
                          Executor executor) {
        this.systemUserAgent = systemUserAgent;
        this.deviceId = deviceId;
        this.appSetId = appSetId;
        executor.execute(this::get);
    }

    @Override
    public synchronized String get() {
        if (userAgent == null) {
            String system = systemUserAgent.get();
            userAgent = (system == null ? "" : system + " ") + "did/" + deviceId.get() + " asid/" + appSetId.get();
        }
        return userAgent;
    }
}
