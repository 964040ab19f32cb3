/*
 * Satisfies Hilt's four builder interfaces with one object that keeps nothing it is given. Each
 * setter only rejects null and returns this for chaining, and build() returns the component passed
 * to the constructor. As a result, every activity-retained, activity, fragment or view model
 * component that Hilt builds through this builder is the same AppComponentBase.
 */
package app.di;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

/**
 * The builder of the activity-retained, activity, fragment and view-model components. Their
 * bindings all live in the one AppComponent, so each build() returns it; the instance given to
 * the builder is only checked.
 */
public final class ComponentBuilder implements ActivityRetainedComponentBuilder, ActivityComponentBuilder,
        FragmentComponentBuilder, ViewModelComponentBuilder {

    /**
     * The single component that every build() returns.
     */
    private final AppComponentBase component;

    public ComponentBuilder(AppComponentBase component) {
        this.component = component;
    }

    @Override
    public ComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
        // checkNotNull throws NullPointerException on null; the holder itself is not kept.
        Preconditions.checkNotNull(savedStateHandleHolder);
        return this;
    }

    @Override
    public ComponentBuilder activity(Activity activity) {
        Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public ComponentBuilder fragment(Fragment fragment) {
        Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public ComponentBuilder savedStateHandle(SavedStateHandle handle) {
        Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public ComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        Preconditions.checkNotNull(viewModelLifecycle);
        return this;
    }

    @Override
    public AppComponentBase build() {
        // Repeated calls return the same instance; no new component is created here.
        return component;
    }
}
