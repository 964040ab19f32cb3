/*
 * Base event with a name, a 10-entry per-instance cache, and parameters built on first read
 * without locking.
 */
package app.analytics.event

import androidx.collection.LruCache

abstract class Event2(val name: String) {
    companion object {
        val noOpFactory: Lazy<(Event2) -> Unit> = lazy(LazyThreadSafetyMode.NONE) { NoOpAction }
    }

    val lazyParams: Lazy<Map<String, Any?>> = lazy(LazyThreadSafetyMode.NONE) {
        // Runs the shared hook on this event before its attributes are read.
        noOpFactory.value.invoke(this)
        this.getAttributes()
    }
    open fun getAttributes(): Map<String, Any?> = emptyMap()
    /**
     * VideoEvent keys its entries by its metadata object.
     */
    val cache = LruCache<Any, Map<String, Any?>>(10)
}
