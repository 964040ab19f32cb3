/*
 * Observes a lifecycle with callbacks that do nothing, except g and t, which throw
 * NullPointerException whenever they are called.
 */
package pl.zalsavan.core.analytics.gemius.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class GemiusScreenIdLifecycleObserver : DefaultLifecycleObserver {
    override fun c(owner: LifecycleOwner) {}
    override fun g(owner: LifecycleOwner) { throw NullPointerException() }
    override fun n(owner: LifecycleOwner) {}
    override fun q(owner: LifecycleOwner) {}
    override fun t(owner: LifecycleOwner) { throw NullPointerException() }
    override fun y(owner: LifecycleOwner) {}
}
