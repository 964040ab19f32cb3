/*
 * Property delegate that gives a LifecycleOwner a random UUID screen ID that is kept across
 * saved-state restoration. Construction adds a lifecycle observer. On ON_CREATE, that observer
 * registers the delegate as a saved-state provider and reads back any restored ID. saveState then
 * writes the current ID under the same keys.
 */
package pl.zalsavan.stream.data.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner
import java.util.UUID
import kotlin.reflect.KProperty

class ScreenIdDelegate(private val savedStateRegistryOwner : SavedStateRegistryOwner) : SavedStateRegistry.SavedStateProvider {
    private var screenId : String? = null

    init {
        with(savedStateRegistryOwner.lifecycle) {
            addObserver(object:DefaultLifecycleObserver{
                override fun onCreate(owner: LifecycleOwner) {
                    savedStateRegistryOwner.savedStateRegistry.run {
                        registerSavedStateProvider("ScreenIdProvider", this@ScreenIdDelegate)
                        // Assigns null when nothing was restored, which replaces any ID generated
                        // before ON_CREATE.
                        screenId = consumeRestoredStateForKey("ScreenIdProvider")?.getString("ScreenId")
                    }
                }
            })
        }
    }

    override fun saveState(): Bundle = bundleOf("ScreenId" to screenId)

    /**
     * The first read creates and stores a UUID, and later reads return that same value.
     */
    operator fun getValue(thisRef: LifecycleOwner, property: KProperty<*>) =
        screenId?: UUID.randomUUID().toString().also { screenId = it }
}
