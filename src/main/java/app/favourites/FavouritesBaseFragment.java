/*
 * Gives FavouritesFragment a Hilt fragment component. onAttach builds the wrapped component
 * context and injects the fragment once through FavouritesFragmentInjector. getContext() and
 * onGetLayoutInflater hand out contexts wrapped by FragmentComponentManager. The manager is
 * created lazily by componentManager() and read through generatedComponent().
 */
package app.favourites;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import pl.zalsavan.stream.presentation.ui.profile.favorites.FavouritesFragment;

/**
 * The Hilt base of FavouritesFragment: wraps its context in the fragment component's context and
 * injects it once, on the first attach.
 */
public abstract class FavouritesBaseFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Built once from the base context and then reused; a later attach keeps the first wrapper.
     */
    private ContextWrapper componentContext;
    /**
     * True when FragmentGetContextFix is disabled; getContext() then returns the wrapper even
     * while the base context is null.
     */
    private boolean disableGetContextFix;
    /**
     * volatile, so a manager set under the lock is visible to the unlocked first check.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only the first attach builds the wrapper and reads the flag; later attaches keep both.
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            // Wraps the base context so that lookups through it reach the fragment component.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach this returns null, as a plain Fragment would.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone inflates views with a context that wraps the inflater, so they resolve against
        // the fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking so concurrent callers share one component manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        // The flag is set before injecting, so a second attach never injects again.
        if (!injected) {
            // The cast that follows needs the component to implement FavouritesFragmentInjector
            // and this object to be a FavouritesFragment; otherwise it throws ClassCastException.
            injected = true;
            ((FavouritesFragmentInjector) generatedComponent()).injectFavouritesFragment((FavouritesFragment) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models known to Hilt are built through the
        // fragment's component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
