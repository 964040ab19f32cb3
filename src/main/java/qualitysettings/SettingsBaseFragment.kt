/*
 * Makes SettingsStreamQualityFragment a Hilt injection target. A lazily built
 * FragmentComponentManager supplies the component, and onAttach casts that component to
 * SettingsStreamQualityFragmentInjector to inject the fragment. getContext and onGetLayoutInflater
 * hand out contexts wrapped through the same manager. The wrapper is built from the host context,
 * so onAttach has to run before either of them returns one.
 */
package qualitysettings

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import pl.zalsavan.stream.presentation.ui.settings.quality.SettingsStreamQualityFragment

/**
 * Base for SettingsStreamQualityFragment that wraps its context and injects it exactly once, on the first attach.
 */
abstract class SettingsBaseFragment : Fragment(), GeneratedComponentManager<Any> {
    /**
     * Set at most once; every later getContext returns this same wrapper, even after a new attach
     * with another context.
     */
    private var contextWrapper: ContextWrapper? = null

    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentManagerLock = Any()
    private var injected = false

    /**
     * Callers must have a host context; with none, the non-null assertion throws.
     */
    private fun initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext()!!, this)
        }
    }

    /**
     * The volatile read skips the lock once the manager exists, and the null check repeated inside
     * the lock stops two racing threads from each building one.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        // Before attach this returns null, as a plain Fragment would.
        if (super.getContext() == null) {
            return null
        }
        initContextWrapper()
        return contextWrapper
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextWrapper()
        if (injected) {
            return
        }
        // The flag is set before injecting, so a later attach never injects again.
        injected = true
        (generatedComponent() as SettingsStreamQualityFragmentInjector).injectSettingsStreamQualityFragment(this as SettingsStreamQualityFragment)
    }

    /**
     * Wraps each inflater afresh, so views inflated here see the component-backed context rather
     * than the plain activity one.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }
}
