package app.display

import pl.zalsavan.stream.presentation.ui.utils.TvpStreamOrientationHelper

// The orientation helper's members under the names OrientationObserver gives them.

/** Whether the sensor may turn the screen (the listener is enabled again on resume). */
var TvpStreamOrientationHelper.autoRotationEnabled: Boolean
    get() = enableOnResume
    set(value) {
        enableOnResume = value
    }

/** Portrait is held (forced) until the device is turned to it. */
val TvpStreamOrientationHelper.orientationLocked: Boolean
    get() = forcedPortrait

/** Landscape is held (forced) until the device is turned to it. */
val TvpStreamOrientationHelper.orientationForced: Boolean
    get() = forcedLandscape

/** Before a new requested orientation: no orientation stays forced. */
fun TvpStreamOrientationHelper.prepareOrientationChange() = clearForcedOrientationInfo()
