/*
 * Base activity that sets up Hilt injection. The constructor registers a listener that injects
 * once the context is available, generatedComponent builds the activity component on first use and
 * caches it, and the view-model factory is routed through Hilt.
 */
package app.display;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseHiltActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * volatile lets the double-checked locking in generatedComponent hand a fully built manager to
     * other threads.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Set by the inject listener, so that injection happens only once for each instance.
     */
    public boolean injected;
    public final Object componentLock = new Object();

    public BaseHiltActivity() {
        this.injected = false;
        // Registering in the constructor makes injection run when ComponentActivity.onCreate
        // dispatches context availability, before subclass code uses injected fields.
        addOnContextAvailableListener(new HiltInjectListener(this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Lazily creates the component manager with double-checked locking
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // The second check inside the lock stops two threads that passed the first check
                // from each creating a manager.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.activity.ComponentActivity
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The Hilt factory serves the component's view models and hands every other class to the
        // default factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
