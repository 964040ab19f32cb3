/*
 * Ties an OrientationLockListener to the activity's lifecycle and holds the forced-orientation
 * flags that go with it. The helper registers itself as an observer when it is built, so a pause
 * always disables the listener and a resume enables it again only when enableOnResume is set.
 */
package pl.zalsavan.stream.presentation.ui.utils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import logging.AnalyticsLogger

import pl.zalsavan.stream.presentation.ui.MainActivity

import app.window.OrientationLockListener

class TvpStreamOrientationHelper(activity: MainActivity) : LifecycleObserver {

    var forcedPortrait = false

    var forcedLandscape = false

    /**
     * Czy nasłuchiwanie orientacji ma zostać włączone przy wznowieniu
     */
    var enableOnResume = false

    val activity: FragmentActivity = activity
    val orientationListener = OrientationLockListener(this, activity)

    init {
        activity.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        orientationListener.disable()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        // A pause always disables the listener, so without this flag it stays off after the
        // activity returns.
        if (enableOnResume) {
            orientationListener.enable()
        }
    }

    /**
     * Zeruje flagi wymuszonej orientacji
     */
    fun clearForcedOrientationInfo() {
        AnalyticsLogger.log("TvpSportOrientationHelper clearForcedOrientationInfo")
        // Only the two flags are reset here; the listener's enabled state is left as it is.
        forcedLandscape = false
        forcedPortrait = false
    }


}
