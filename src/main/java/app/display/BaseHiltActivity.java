package app.display;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.BaseRepository;

import components.GeneratedComponentManager;

import viewmodels.DefaultFactories;
import viewmodels.InjectingViewModelFactory;

public abstract class BaseHiltActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * volatile is required for the double-checked locking below: it ensures no thread sees a
     * non-null but partly built manager.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public boolean injected;
    public final Object componentLock = new Object();

    public BaseHiltActivity() {
        this.injected = false;
        // Registered in the constructor so injection runs when the context first becomes
        // available.
        addOnContextAvailableListener(new HiltInjectListener(this));
    }

    @Override // components.GeneratedComponentManager
    public final Object generatedComponent() {
        // Lazily creates the component manager with double-checked locking
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return this.componentManager.d();
    }

    @Override // androidx.activity.ComponentActivity
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        DefaultFactories.InternalFactory factory = ((DefaultFactories.ActivityEntry) BaseRepository.get(this, DefaultFactories.ActivityEntry.class)).internalFactory();
        // These getClass calls act as null checks and throw NullPointerException before either
        // factory is used.
        factory.getClass();
        defaultViewModelProviderFactory.getClass();
        return new InjectingViewModelFactory(factory.keySet, defaultViewModelProviderFactory, factory.componentBuilder);
    }
}
