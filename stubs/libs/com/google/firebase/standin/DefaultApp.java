// Part of the Firebase stand-ins (messaging, Remote Config, Crashlytics), not of Firebase itself:
// their getInstance() reads the default FirebaseApp as the real libraries do. In the app its
// FirebaseInitProvider makes that app before Application.onCreate; a host that installs no
// content providers (Robolectric) gets it made here, the same way, from the running application.
package com.google.firebase.standin;

import android.app.Application;
import android.content.Context;

import com.google.firebase.FirebaseApp;

public final class DefaultApp {

    private DefaultApp() {
    }

    /** The default FirebaseApp (each library's instance belongs to one). */
    public static synchronized FirebaseApp app() {
        if (FirebaseApp.getApps(application()).isEmpty()) {
            FirebaseApp.initializeApp(application());
        }
        return FirebaseApp.getInstance();
    }

    /** The default FirebaseApp's application context. */
    public static Context context() {
        return app().getApplicationContext();
    }

    private static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running application", e);
        }
    }
}
