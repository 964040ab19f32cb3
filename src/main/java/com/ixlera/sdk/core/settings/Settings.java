package com.ixlera.sdk.core.settings;

import com.ixlera.sdk.core.types.enums.TrackMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's runtime options, one set per process (Ixlera.settings). Set them before
 * Ixlera.Builder.build(); the SDK reads them where it works.
 */
public class Settings {

    private static Settings instance;

    public final SdkSettings sdk = new SdkSettings();
    public final TrackerSettings tracker = new TrackerSettings();
    public final InjectorSettings injector = new InjectorSettings();

    private Settings() {
    }

    public static synchronized Settings getInstance() {
        if (instance == null) {
            instance = new Settings();
        }
        return instance;
    }

    public static class SdkSettings {
        /** When the API key changes, the stored client session is dropped. */
        public boolean shouldDestroySessionOnApiKeyChange = false;
        private boolean sdkEnabled = true;
        private final List<String> sslPinningPins = new ArrayList<>();
        /** Seconds before expiry within which a token is refreshed. */
        private final long minTokenRefreshInterval = 120L;

        public void setSDKEnabled(boolean enabled) {
            sdkEnabled = enabled;
        }

        public boolean isSDKEnabled() {
            return sdkEnabled;
        }

        public List<String> getSSLPinningPin() {
            return sslPinningPins;
        }

        public long getMinTokenRefreshInterval() {
            return minTokenRefreshInterval;
        }
    }

    public static class TrackerSettings {
        public final AutoTrackingSettings autoTracking = new AutoTrackingSettings();
        /** Events are sent once the queue holds this many. */
        public int minBatchSize = 10;
        /** At most this many events go in one request. */
        public int maxBatchSize = 100;
        /** Milliseconds after which queued events are sent even below minBatchSize. */
        public int autoFlushTimeout = 5000;
        public boolean isBackendTimeSyncRequired = true;

        public void setMinimumBatchSize(int size) {
            minBatchSize = Math.max(1, Math.min(size, maxBatchSize));
        }

        public void setMaximumBatchSize(int size) {
            maxBatchSize = Math.max(size, minBatchSize);
        }

        public void setAutoFlushTimeout(int millis) {
            autoFlushTimeout = millis;
        }
    }

    public static class AutoTrackingSettings {
        public boolean enabled = false;
        public final List<Class> excludedClasses = new ArrayList<>();
        private final TrackMode trackMode = TrackMode.SIMPLE;

        public TrackMode getTrackMode() {
            return trackMode;
        }
    }

    public static class InjectorSettings {
        /** Pushes and in-app messages are shown by the SDK itself. */
        public boolean automatic = false;
    }
}
