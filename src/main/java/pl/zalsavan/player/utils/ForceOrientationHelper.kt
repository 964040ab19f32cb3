/*
 * Logs the device roll angle at debug level from rotation-vector sensor events, and unregisters
 * from the sensor manager when the observed lifecycle pauses. onSensorChanged passes each
 * rotation-vector reading to logRoll. logRoll turns the reading into a rotation matrix, remaps its
 * axes, extracts the orientation angles and logs the roll scaled by RAD_TO_DEG.
 */
package pl.zalsavan.player.utils

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Gives "PLAYER_ForceOrientatio", which is 22 characters long.
 */
private val TAG = "PLAYER_" + "ForceOrientationHelper".substring(0, 15)
class ForceOrientationHelper : SensorEventListener, LifecycleObserver {

    private var sensorManager: SensorManager? = null


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        sensorManager?.unregisterListener(this)
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // not used
    }

    override fun onSensorChanged(event: SensorEvent) {
        // Events from any other sensor type, or with a null sensor, fall through to the empty
        // branch and are ignored.
        when (event.sensor?.type) {
            Sensor.TYPE_ROTATION_VECTOR -> {
                event.values.run {
                    // A reading with more than four values is cut down to its first four before
                    // conversion.
                    if (size > 4) {
                        val truncatedRotationVector = FloatArray(4)
                        System.arraycopy(this, 0, truncatedRotationVector, 0, 4)
                        logRoll(truncatedRotationVector)
                    } else {
                        logRoll(this)
                    }
                }
            }
            else -> {

            }
        }
    }

    companion object {
        val RAD_TO_DEG = -57
        fun logRoll(values: FloatArray) {
            val rotationMatrix = FloatArray(9)
            SensorManager.getRotationMatrixFromVector(rotationMatrix, values)

            val remappedR = FloatArray(9)
            // Maps device X to world X and device Y to world Z, so the roll is measured against
            // the remapped axes.
            SensorManager.remapCoordinateSystem(
                rotationMatrix,
                SensorManager.AXIS_X, SensorManager.AXIS_Z, remappedR
            )

            val orientations = FloatArray(3)
            SensorManager.getOrientation(remappedR, orientations)

            // orientations[2] holds the roll in radians, so 0.5 rad times -57 logs "roll -28.5".
            val message = "roll ${orientations[2] * RAD_TO_DEG}"

            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, message)
            }
        }
    }
}
