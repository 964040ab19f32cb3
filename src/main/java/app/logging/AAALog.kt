package app.logging

import android.util.Log

/**
 * Debug log of the live guide's on-air tracking, under the tag its messages start with.
 */
object AAALog {
    fun log(message: String) {
        Log.d("AAA", message)
    }
}
