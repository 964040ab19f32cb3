/*
 * Stand-in for Google Cast (play-services-cast-framework), which is not served: the receiver is a
 * plain stand-in (ReceiverRouteProvider) published to androidx MediaRouter.
 */
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

/**
 * The shared Cast context: reads the app's options from the provider its manifest names, publishes
 * the receiver and starts a session when a route of the app's receiver category is chosen.
 */
public class CastContext {
    private static final String OPTIONS_PROVIDER = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";
    private static CastContext instance;

    /** Kept: the router holds its callbacks only while someone holds it. */
    private final MediaRouter router;
    private final SessionManager sessionManager;
    private final MediaRouteSelector selector;

    private CastContext(Context context) throws Exception {
        String provider = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString(OPTIONS_PROVIDER);
        CastOptions options = ((OptionsProvider) Class.forName(provider).getDeclaredConstructor().newInstance()).getCastOptions(context);
        selector = new MediaRouteSelector.Builder()
                .addControlCategory("com.google.android.gms.cast.CATEGORY_CAST/" + options.getReceiverApplicationId())
                .build();
        router = MediaRouter.getInstance(context);
        sessionManager = new SessionManager(router);
        router.addProvider(new ReceiverRouteProvider(context, selector.getControlCategories().get(0)));
        router.addCallback(selector, sessionManager.routeCallback);
    }

    public static synchronized CastContext getSharedInstance(Context context) {
        if (instance == null) {
            try {
                instance = new CastContext(context.getApplicationContext());
            } catch (Exception e) {
                throw new IllegalStateException("no Cast options", e);
            }
        }
        return instance;
    }

    /** The routes the Cast button offers. */
    MediaRouteSelector getSelector() {
        return selector;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public int getCastState() {
        if (sessionManager.getCurrentCastSession() != null) return CastState.CONNECTED;
        return router.isRouteAvailable(selector, MediaRouter.AVAILABILITY_FLAG_IGNORE_DEFAULT_ROUTE)
                ? CastState.NOT_CONNECTED : CastState.NO_DEVICES_AVAILABLE;
    }
}
