/*
 * Lets one component object serve every Hilt level it implements. The retained, activity and
 * fragment builder entry points all return builder(), whose build() hands back this same
 * component. The view model entry points are answered from the provider map of viewModelFactory().
 * Subclasses supply init(), getFlags(), builder() and viewModelFactory(); every other member is
 * final and derived from those four.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import app.viewmodel.ViewModelFactory;

/**
 * The Hilt side of AppComponent. One component object stands for the singleton, activity-retained,
 * activity, fragment and view-model components, so every Hilt manager's entry point resolves to it;
 * the builders (ComponentBuilder) hand it back.
 */
public abstract class AppComponentBase implements GeneratedComponent,
        ActivityRetainedComponent, ActivityComponent, FragmentComponent, ViewModelComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        DefaultViewModelFactories.ActivityEntryPoint,
        DefaultViewModelFactories.FragmentEntryPoint,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    /** Injects the application (App has no injected members). */
    public abstract void init();

    /** The FragmentGetContextFix flags. */
    public abstract ImmutableSet<Boolean> getFlags();

    /**
     * The builder shared by every builder entry point below and by the view model factory; its
     * build() returns this component.
     */
    public abstract ComponentBuilder builder();

    /** The view model map of the component's ViewModelFactory. */
    public abstract ViewModelFactory viewModelFactory();

    /**
     * The activity-retained, activity and fragment builder entry points all return the same
     * builder.
     */
    @Override
    public final ComponentBuilder retainedComponentBuilder() {
        return builder();
    }

    @Override
    public final ComponentBuilder activityComponentBuilder() {
        return builder();
    }

    @Override
    public final ComponentBuilder fragmentComponentBuilder() {
        return builder();
    }

    /**
     * The lifecycle comes from Hilt's static provider, not from any state stored in this
     * component.
     */
    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
    }

    /**
     * Hilt reads this set to decide whether FragmentGetContextFix is disabled; it is the set that
     * getFlags() returns.
     */
    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        return getFlags();
    }

    /**
     * Every view model of the factory map is served by the Hilt view model factory, so
     * {@code by viewModels()} without a factory gets them too.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each class in the factory's provider map becomes a Hilt view model key marked true;
        // LinkedHashMap keeps the map's iteration order. For example, a factory holding two view
        // model classes yields two entries, both true.
        Map<Class<?>, Boolean> keySet = new LinkedHashMap<>();
        for (Class<?> modelClass : viewModelFactory().getProviders().keySet()) {
            keySet.put(modelClass, true);
        }
        // builder() also serves as the ViewModelComponent builder, so view models built by Hilt
        // resolve against this same component.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keySet, builder());
    }

    @Override
    public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // A read-only view of the factory's map: callers cannot add or remove providers through
        // it, but later changes to the underlying map show through.
        return Collections.unmodifiableMap(viewModelFactory().getProviders());
    }

    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // No view model uses assisted injection, so this map is empty.
        return Collections.emptyMap();
    }
}
