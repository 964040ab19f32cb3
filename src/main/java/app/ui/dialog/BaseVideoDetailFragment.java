/*
 * Wires Hilt dependency injection into the video detail fragment. The fragment's context is
 * wrapped once by FragmentComponentManager, and that wrapper is reused by getContext. The
 * component manager is created lazily under componentLock. Both onAttach overloads ensure the
 * wrapper exists. On the first attach only, they cast the generated component to
 * VideoDetailFragmentInjector and inject this instance as a VideoDetailFragment, so a subclass
 * that isn't a VideoDetailFragment fails at that cast.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import playback.BasePlaybackFragment;

import pl.zalsavan.stream.presentation.ui.video.VideoDetailFragment;

public abstract class BaseVideoDetailFragment extends BasePlaybackFragment implements GeneratedComponentManagerHolder {

    public ContextWrapper fragmentContextWrapper;
    /**
     * Holds isFragmentGetContextFixDisabled. When true, getContext keeps returning the wrapper
     * even after the host context has become null.
     */
    public boolean contextCreated;
    /**
     * It is volatile so that the double-checked lock in componentManager() publishes a fully
     * constructed instance to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    /**
     * Builds the wrapper only once. Later calls keep the first wrapper even if super.getContext()
     * changes, and the check in onAttach(Activity) guards against that case.
     */
    private void ensureContext() {
        if (this.fragmentContextWrapper == null) {
            Context c = super.getContext();
            this.fragmentContextWrapper = FragmentComponentManager.createContextWrapper(c, this);
            this.contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With the fix active (contextCreated false), a detached fragment reports null rather than
        // a stale wrapper.
        if (super.getContext() == null && !this.contextCreated) {
            return null;
        }
        this.ensureContext();
        return this.fragmentContextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt supply the view-model factory, with the superclass factory passed in as its
        // delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContext();

        // Inject dependencies only once per fragment instance.
        boolean needsInjection = !this.injected;
        if (needsInjection) {
            // The flag is set before injecting, so any later onAttach call, through either
            // overload, skips injection.
            this.injected = true;
            ((VideoDetailFragmentInjector)this.generatedComponent()).injectFragment((VideoDetailFragment)this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a component-aware context so that views inflated by this
        // fragment can reach its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.fragmentContextWrapper;
        // A retained fragment re-attached to a different activity would keep a wrapper bound to
        // the old activity, so this check fails fast instead.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        this.ensureContext();

        // Inject dependencies only once per fragment instance.
        boolean needsInjection = !this.injected;
        if (needsInjection) {
            this.injected = true;
            ((VideoDetailFragmentInjector)this.generatedComponent()).injectFragment((VideoDetailFragment)this);
        }
    }
}
