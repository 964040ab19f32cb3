/*
 * Configures and starts the SDK once per process. A fluent Builder collects the application, API
 * key, app ID and options, and build() hands it to initializeSdk. That method starts each
 * subsystem in a fixed order, installs the optional RxJava and crash handlers, and then notifies
 * the initialization listener. Most options live in static Builder fields: every Builder shares
 * them, and the static getters on Ixlera read them later. Listeners and notification channels
 * belong to each Builder and reach the subsystems only during initialization. A second
 * initialization throws.
 */
package com.ixlera.sdk.core;

import android.app.Application;
import android.content.Context;

import com.ixlera.sdk.client.Client;
import com.ixlera.sdk.content.Content;
import com.ixlera.sdk.core.reinit.CrashHandler;
import com.ixlera.sdk.core.startup.SdkInitializer;
import com.ixlera.sdk.core.listeners.OnLocationUpdateListener;
import com.ixlera.sdk.core.listeners.OnRegisterForPushListener;
import com.ixlera.sdk.core.listeners.IxleraListener;
import com.ixlera.sdk.core.settings.Settings;
import com.ixlera.sdk.core.types.enums.HostApplicationType;
import com.ixlera.sdk.core.types.enums.MessagingServiceType;
import com.ixlera.sdk.core.utils.Log2;
import com.ixlera.sdk.event.Tracker;
import com.ixlera.sdk.injector.Injector;
import com.ixlera.sdk.promotions.Promotions;

import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

public class Ixlera {

    /**
     * Created when the class loads. settings.injector.automatic is passed to Injector.init by
     * value, so changing it after initialization does not reach that call.
     */
    public static Settings settings = Settings.getInstance();

    public static void initialize(Ixlera.Builder builder) {
        initializeSdk(builder);
    }

    /**
     * Set only after every init step has returned. If a step throws, the flag stays false and
     * initialize can be called again.
     */
    private static boolean initialized;

    private static void initializeSdk(Ixlera.Builder builder) {
        if (initialized) {
            throw new ExceptionInInitializerError("Ixlera can be built only once!");
        }
        // The SdkInitializer starts first, with the host application type, before the client,
        // tracker, injector, promotions and content are set up.
        SdkInitializer.getInstance().start(Ixlera.Builder.getHostApplicationType(builder));

        Client.init(Builder.getPushRegistrationListener(builder));
        // Tracker gets the static applicationId, so the ID from the most recently constructed
        // Builder is used, not necessarily this builder's.
        Tracker.init(Ixlera.Builder.applicationId, builder.application);
        Injector.init(settings.injector.automatic,
                Builder.getLocationUpdateListener(builder),
                Builder.getDefaultChannelId(builder),
                Builder.getDefaultChannelName(builder),
                Builder.getHighPriorityChannelId(builder),
                Builder.getHighPriorityChannelName(builder));
        Promotions.init();
        Content.init();
        Log2.setDebugMode(Ixlera.Builder.debugMode);
        if (Ixlera.Builder.rxJavaErrorHandlingEnabled) {
            // Global error handler: the two known exception types are only printed, any other is rethrown
            RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (throwable instanceof UndeliverableException) {
                        throwable.printStackTrace();
                        return;
                    }
                    if (!(throwable instanceof OnErrorNotImplementedException)) {
                        // Wrapping the error satisfies the declared throws Exception. RxJava
                        // catches what the handler throws and passes it to the current thread's
                        // uncaught exception handler, which may be the CrashHandler installed
                        // below.
                        throw new Exception(throwable);
                    }
                    throwable.printStackTrace();
                }
            });
        }
        // The instanceof check keeps an existing CrashHandler in place instead of replacing it
        // with a new one; any other default handler is replaced.
        if (Builder.crashHandlingEnabled && !(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        }
        initialized = true;
        // The listener runs last, after the flag is set, so code inside onInitializationCompleted
        // sees the SDK as initialized, and a nested initialize call throws.
        Builder.getInitializationListener(builder).onInitializationCompleted();
    }

    public static Context getApplicationContext() {
        // Throws NullPointerException if no Builder has been created yet, because application is
        // assigned only in the Builder constructor.
        return Builder.application.getApplicationContext();
    }

    public static String getBaseUrl() {
        // Null unless baseUrl(...) was called; DefaultApiConfig substitutes its own default in
        // that case.
        return Ixlera.Builder.baseUrl;
    }

    public static String getClientApiKey() {
        return Ixlera.Builder.clientApiKey;
    }

    public static String getAppId() {
        return Ixlera.Builder.applicationId;
    }

    public static MessagingServiceType getMessagingService() {
        // Null unless mesaggingServiceType(...) was called.
        return Ixlera.Builder.messagingServiceType;
    }

    public static boolean getIxleraDebugMode() {
        return Builder.debugMode;
    }


    /**
     * The static fields below are shared by all Builder instances: each constructor or setter call
     * overwrites them, and the getters on Ixlera return whatever was written last. The instance
     * fields hold per-build options.
     */
    public static class Builder {

        static Application application;
        static String clientApiKey;
        static String applicationId;
        static String baseUrl;
        static MessagingServiceType messagingServiceType;
        static boolean debugMode = false;
        static boolean crashHandlingEnabled;
        static boolean rxJavaErrorHandlingEnabled = true;

        private OnRegisterForPushListener pushRegistrationListener;
        private OnLocationUpdateListener locationUpdateListener;
        private HostApplicationType hostApplicationType = HostApplicationType.UNKNOWN;
        private IxleraListener initializationListener;

        private String notificationDefaultChannelName;
        private String notificationDefaultChannelId;
        private String notificationHighPriorityChannelName;
        private String notificationHighPriorityChannelId;

        /**
         * Listeners default to their NULL objects so initializeSdk can call them without null
         * checks. The null checks run before any static field is assigned, so a failed check
         * leaves the previous values untouched.
         */
        private Builder(Application application, String clientApiKey, String appId) {
            this.pushRegistrationListener = OnRegisterForPushListener.NULL;
            this.locationUpdateListener = OnLocationUpdateListener.NULL;
            this.hostApplicationType = HostApplicationType.UNKNOWN;
            this.initializationListener = IxleraListener.NULL;

            if (application == null) {
                throw new NullPointerException("Application may not be null.");
            }
            if (clientApiKey == null) {
                throw new NullPointerException("Client Api Key may not be null.");
            }
            if (appId == null) {
                throw new NullPointerException("Application ID may not be null.");
            }

            Builder.application = application;
            Builder.clientApiKey = clientApiKey;
            Builder.applicationId = appId;
            // Channel names derive from the app ID: with appId "shop", the default channel is
            // named "shop" and the high-priority one "shopHigh Priority".
            notificationDefaultChannelName = appId;
            notificationDefaultChannelId = "ixlera_default_channel_id";
            notificationHighPriorityChannelName = appId + "High Priority";
            notificationHighPriorityChannelId = "ixlera_high_channel_id";
        }

        /**
         * These static getters give initializeSdk access to options held on the builder instance.
         */
        public static HostApplicationType getHostApplicationType(Ixlera.Builder builder) {
            return builder.hostApplicationType;
        }

        public static Builder with(Application application, String clientApiKey, String appId) {
            return new Builder(application, clientApiKey, appId);
        }

        public static OnRegisterForPushListener getPushRegistrationListener(Ixlera.Builder builder) {
            return builder.pushRegistrationListener;
        }

        public static OnLocationUpdateListener getLocationUpdateListener(Ixlera.Builder builder) {
            return builder.locationUpdateListener;
        }

        public static String getDefaultChannelId(Ixlera.Builder builder) {
            return builder.notificationDefaultChannelId;
        }

        public static String getDefaultChannelName(Ixlera.Builder builder) {
            return builder.notificationDefaultChannelName;
        }

        public static String getHighPriorityChannelId(Ixlera.Builder builder) {
            return builder.notificationHighPriorityChannelId;
        }

        public static String getHighPriorityChannelName(Ixlera.Builder builder) {
            return builder.notificationHighPriorityChannelName;
        }

        public static IxleraListener getInitializationListener(Ixlera.Builder builder) {
            return builder.initializationListener;
        }

        /**
         * Stored statically; DefaultApiConfig reads it on every getBaseUrl call.
         */
        public Ixlera.Builder baseUrl(String baseUrl) {
            Ixlera.Builder.baseUrl = baseUrl;
            return this;
        }

        /**
         * Once an initialization has completed, a further build on this or any other Builder
         * throws ExceptionInInitializerError.
         */
        public void build() {
            Ixlera.initialize(this);
        }

        /**
         * Read only during initialize; changing it afterwards neither installs nor removes the
         * crash handler.
         */
        public Ixlera.Builder crashHandlingEnabled(boolean enabled) {
            Ixlera.Builder.crashHandlingEnabled = enabled;
            return this;
        }

        /**
         * Unlike the listener setters, a null here is stored as given and not replaced with a
         * default.
         */
        public Ixlera.Builder hostApplicationType(HostApplicationType applicationType) {
            this.hostApplicationType = applicationType;
            return this;
        }

        public Builder initializationListener(IxleraListener listener) {
            // A null listener is replaced with the NULL listener so that onInitializationCompleted
            // can always be called.
            this.initializationListener = (listener == null) ? IxleraListener.NULL : listener;
            return this;
        }

        public Ixlera.Builder locationUpdateRequired(OnLocationUpdateListener listener) {
            this.locationUpdateListener = (listener == null) ? OnLocationUpdateListener.NULL : listener;
            return this;
        }

        public Ixlera.Builder mesaggingServiceType(MessagingServiceType messagingServiceType) {
            Ixlera.Builder.messagingServiceType = messagingServiceType;
            return this;
        }

        public Ixlera.Builder notificationDefaultChannelId(String defaultChannelId) {
            this.notificationDefaultChannelId = defaultChannelId;
            return this;
        }

        public Ixlera.Builder notificationDefaultChannelName(String defaultChannelName) {
            this.notificationDefaultChannelName = defaultChannelName;
            return this;
        }

        public Ixlera.Builder notificationHighPriorityChannelId(String highPriorityChannelId) {
            this.notificationHighPriorityChannelId = highPriorityChannelId;
            return this;
        }

        public Ixlera.Builder notificationHighPriorityChannelName(String highPriorityChannelName) {
            this.notificationHighPriorityChannelName = highPriorityChannelName;
            return this;
        }

        public Ixlera.Builder pushRegistrationRequired(OnRegisterForPushListener listener) {
            this.pushRegistrationListener = (listener == null) ? OnRegisterForPushListener.NULL : listener;
            return this;
        }

        /**
         * Read only during initialize; setting it to false afterwards leaves an installed handler
         * in place.
         */
        public Builder rxJavaErrorHandlingEnabled(boolean enabled) {
            Ixlera.Builder.rxJavaErrorHandlingEnabled = enabled;
            return this;
        }

        /**
         * Log2 receives this value only during initialize. Calling this later changes
         * getIxleraDebugMode but not Log2.
         */
        public Ixlera.Builder ixleraDebugMode(boolean debugMode) {
            Ixlera.Builder.debugMode = debugMode;
            return this;
        }

    }
}
