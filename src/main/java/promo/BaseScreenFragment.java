/*
 * Gives PromoFragment a Hilt context and one-time injection. getContext and the layout inflater
 * hand out wrappers made by FragmentComponentManager. Each onAttach builds the context wrapper
 * before injecting through generatedComponent, whose manager is created lazily under a lock.
 */
package promo;

import android.app.Activity;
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
import dagger.hilt.internal.Preconditions;

import pl.zalsavan.stream.presentation.ui.promo.PromoFragment;

/**
 * Hilt-style base for PromoFragment: wraps its context and injects it once, on the first attach.
 */
public abstract class BaseScreenFragment extends Fragment implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    /**
     * Read only when the wrapper is first made. When true, getContext keeps returning that wrapper
     * after super's context goes null.
     */
    public boolean hasHiltContext;
    public final Object componentManagerLock = new Object();
    /**
     * Set before injecting, so later attaches skip injection.
     */
    public boolean injected = false;

    public BaseScreenFragment() {
    }

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking on the volatile field. The unlocked check skips the lock once the
        // manager is set, and the locked check stops two threads from creating two managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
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

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null while super has no context, unless hasHiltContext is true, in which case
        // the earlier wrapper is returned.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // A re-attach to an activity other than the wrapper's fails with IllegalStateException.
        // The first attach passes because the wrapper is still null.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    private void inject() {
        if (this.injected) {
            return;
        }
        // The flag is set first, then the casts run. The component must implement
        // PromoFragmentInjector and this must be a PromoFragment, otherwise a ClassCastException
        // is thrown.
        this.injected = true;
        ((PromoFragmentInjector) generatedComponent()).injectPromoFragment((PromoFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated by the fragment get a wrapper as their context, so they can reach its
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
