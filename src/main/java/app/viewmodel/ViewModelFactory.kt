/*
 * Creates view models from an injected map of classes to providers, for use as a
 * ViewModelProvider.Factory.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import javax.inject.Provider

@Suppress("UNCHECKED_CAST")
class ViewModelFactory(
    val providers: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Tries an exact class match first, then the first entry whose class is a subtype of
        // modelClass, so asking for a base class returns a subclass provider.
        val provider = providers[modelClass] ?: run {
            providers.entries.firstOrNull { (key, _) -> modelClass.isAssignableFrom(key) }?.value
        } ?: throw IllegalArgumentException("unknown model class $modelClass")

        try {
            return provider.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras
    ): T = create(modelClass)
}
