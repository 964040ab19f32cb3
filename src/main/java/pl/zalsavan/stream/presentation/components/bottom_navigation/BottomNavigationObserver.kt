/*
 * Lifecycle event observer that, once registered on a LifecycleOwner, receives each state change
 * through onStateChanged.
 */
package pl.zalsavan.stream.presentation.components.bottom_navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class BottomNavigationObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        throw NullPointerException()
    }
}
