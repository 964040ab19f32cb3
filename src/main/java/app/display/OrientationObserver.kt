/*
 * Observes the fullscreen setting and applies it through the activity's orientation helper. The
 * sensor orientation listener is enabled only for AUTO. The requested orientation is then set to
 * full-sensor, portrait or sensor-landscape, each time after prepareOrientationChange.
 */
package app.display

import android.content.pm.ActivityInfo
import androidx.lifecycle.Observer
import logging.AnalyticsLogger
import pl.zalsavan.stream.presentation.ui.MainActivity
import settings.FullscreenMode

class OrientationObserver(private val activity: MainActivity) :
    Observer<FullscreenMode?> {

    override fun onChanged(fullscreen: FullscreenMode?) {

        AnalyticsLogger.log("orientation is Fullscreen enabled: $fullscreen")

        val helper = activity.orientationHelper
        // A null value counts as not AUTO, so it disables the listener and then requests no
        // orientation.
        val autoRotation = fullscreen == FullscreenMode.AUTO
        helper.autoRotationEnabled = autoRotation
        if (autoRotation) {
            helper.orientationListener.enable()
        } else {
            helper.orientationListener.disable()
        }
        AnalyticsLogger.log("orientation is Fullscreen enabled: $fullscreen")
        when (fullscreen) {
            FullscreenMode.AUTO -> {
                val current = activity.orientationHelper
                // Follow the sensor only while nothing holds the orientation
                if (!(current.orientationLocked || current.orientationForced)) {
                    val sensorHelper = activity.orientationHelper
                    sensorHelper.prepareOrientationChange()
                    sensorHelper.activity.requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                }
            }
            FullscreenMode.OFF -> {
                val portraitHelper = activity.orientationHelper
                portraitHelper.prepareOrientationChange()
                portraitHelper.activity.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            // Sensor landscape allows either landscape direction but never portrait.
            FullscreenMode.ON -> {
                val landscapeHelper = activity.orientationHelper
                landscapeHelper.prepareOrientationChange()
                landscapeHelper.activity.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }

            else -> Unit
        }
    }
}
