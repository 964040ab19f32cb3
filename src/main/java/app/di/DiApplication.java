/*
 * Keeps the application's AppComponent in an ApplicationComponentManager whose supplier builds it
 * from six modules. onCreate injects before the superclass runs, and generatedComponent() is how
 * the activity and fragment managers reach the component.
 */
package app.di;

import android.app.Application;

import androidx.annotation.CallSuper;
import androidx.compose.ui.platform.PlatformModule;

import api.ApiModule;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import database.DatabaseModule;
import modules.NetworkModule;
import modules.StorageModule;

/**
 * The Hilt application base of App: builds AppComponent on first use and hands it out through
 * generatedComponent(), where the Hilt managers of the activity and fragments look for it.
 */
public abstract class DiApplication extends Application implements GeneratedComponentManagerHolder {
    /**
     * Guards hiltInternalInject so that the component's init() runs at most once, even when it is
     * called again.
     */
    private boolean injected = false;

    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            () -> new AppComponent(new StorageModule(), new ApplicationContextModule(DiApplication.this),
                    new DatabaseModule(), new NetworkModule(), new ApiModule(), new PlatformModule()));

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate() {
        // Injection runs before super.onCreate(), so a subclass that calls super.onCreate() first
        // gets an initialised component.
        hiltInternalInject();
        super.onCreate();
    }

    protected void hiltInternalInject() {
        if (!injected) {
            // The cast that follows needs the built component to be an AppComponent.
            injected = true;
            ((AppComponent) generatedComponent()).init();
        }
    }
}
