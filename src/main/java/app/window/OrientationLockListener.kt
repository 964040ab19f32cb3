/*
 * Watches device rotation to release a forced orientation once the device is physically turned to
 * match it, or otherwise to reset the activity's requested orientation. State lives in the helper:
 * its forced flags choose the branch, and clearing them or disabling its listener ends the locked
 * phase.
 */
package app.window

import android.view.OrientationEventListener
import logging.AnalyticsLogger
import pl.zalsavan.stream.presentation.ui.MainActivity
import pl.zalsavan.stream.presentation.ui.utils.TvpStreamOrientationHelper

class OrientationLockListener(val helper: TvpStreamOrientationHelper, activity: MainActivity): OrientationEventListener(activity, 3) {
    override fun onOrientationChanged(i: Int) {
        AnalyticsLogger.log("TvpSportOrientationHelper degrees changed: $i")
        helper.apply {
            if (forcedPortrait) {
                // Each check is an open window of ten degrees either side. For example, 265
                // matches landscape at 270 while 260 does not.
                if ((270 > i - 10 && 270 < i + 10) || (90 > i - 10 && 90 < i + 10)) {
                    AnalyticsLogger.log("TvpSportOrientationHelper Unlocking landscape orientation")
                    helper.clearForcedOrientationInfo()
                }
            } else if (forcedLandscape) {
                // Portrait matches 171..189 or 0..9. The i >= 0 test also excludes the unknown
                // reading of -1.
                if ((180 > i - 10 && 180 < i + 10) || (i >= 0 && i - 10 < 0)) {
                    AnalyticsLogger.log("TvpSportOrientationHelper Unlocking portrait orientation")
                    helper.clearForcedOrientationInfo()
                }
            } else {
                if (enableOnResume) {
                    AnalyticsLogger.log("TvpSportOrientationHelper updateForcedOrientationIfNeeded fullscreenEnabled true setting orientation sensor")
                    orientationListener.disable()
                    activity.requestedOrientation = 10
                } else {
                    AnalyticsLogger.log("TvpSportOrientationHelper updateForcedOrientationIfNeeded fullscreenEnabled false setting orientation portrait")
                    orientationListener.disable()
                    activity.requestedOrientation = 7
                }
            }
        }
    }
}
