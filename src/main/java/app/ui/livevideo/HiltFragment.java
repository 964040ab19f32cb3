/*
 * Hilt base for LiveVideoFragment. It lazily creates a FragmentComponentManager, wraps the
 * fragment's context so getContext and inflated views see the Hilt component, and injects the
 * fragment once on first attach. On attach, the context wrapper is created before the generated
 * component, cast to LiveVideoFragmentInjector, injects the fragment.
 * getDefaultViewModelProviderFactory lets Hilt supply view models. The concrete subclass must be
 * LiveVideoFragment, since inject casts this to it.
 */
package app.ui.livevideo;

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

import pl.zalsavan.stream.presentation.ui.live.video.LiveVideoFragment;

public abstract class HiltFragment extends BasePlaybackFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;
    public boolean disableGetContext;
    /**
     * volatile, so the double-checked lock in componentManager publishes a fully built manager to
     * other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads can run for one attach, because the framework's onAttach(Context)
     * calls the Activity overload; this flag makes injection happen only once.
     */
    public boolean injected = false;

    @Override
    public final FragmentComponentManager componentManager() {
        // The unlocked check skips the lock once the manager exists; the second check, under the
        // lock, stops two threads from each creating one.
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
        // Returns null while the fragment has no context, unless disableGetContext is set;
        // otherwise it hands out the cached wrapper.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        } else {
            this.initializeContextWrapper();
            return this.contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt's factory serves view models and falls back to the
        // default for the rest.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeContextWrapper() {
        // Built only once; later calls, including on a reattach, reuse the first wrapper and flag.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // The wrapper is tied to the first activity, so attaching later to a different activity
        // fails here with IllegalStateException.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeContextWrapper();
        if (!this.injected) {
            // The flag is set before inject runs, so a nested or repeated attach cannot inject a
            // second time.
            this.injected = true;
            ((LiveVideoFragmentInjector) this.generatedComponent()).inject((LiveVideoFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper must exist before injection, since the component it creates is what
        // generatedComponent returns.
        this.initializeContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((LiveVideoFragmentInjector) this.generatedComponent()).inject((LiveVideoFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater over a wrapper of itself, so views this fragment inflates get the
        // Hilt-aware context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
