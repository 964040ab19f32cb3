/*
 * Lifecycle observer whose resume and pause callbacks each throw NullPointerException, so
 * dispatching either event to it fails.
 */
package pl.zalsavan.player.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class ForceOrientationHelper2 : LifecycleObserver {



    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        throw NullPointerException()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        throw NullPointerException()

    }
}
