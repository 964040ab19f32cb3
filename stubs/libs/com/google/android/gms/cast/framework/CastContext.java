/* Stand-in for Google Cast (play-services-cast-framework), which is not served: no Cast device is ever found. */
package com.google.android.gms.cast.framework;

import android.content.Context;

/** The shared Cast context: a session manager that never finds a device. */
public class CastContext {
    private static CastContext instance;

    private final Context context;
    private final SessionManager sessionManager = new SessionManager();

    private CastContext(Context context) {
        this.context = context;
    }

    public static synchronized CastContext getSharedInstance(Context context) {
        if (instance == null) instance = new CastContext(context.getApplicationContext());
        return instance;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public int getCastState() {
        return CastState.NO_DEVICES_AVAILABLE;
    }
}
