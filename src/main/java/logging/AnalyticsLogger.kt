package logging

import android.util.Log

/**
 * The app's log: debug, info and error lines written to logcat under one tag.
 * `instance` and `logger` are the same object, for the callers that reach it through them.
 */
object AnalyticsLogger {

    private const val TAG = "Stream"

    val instance: AnalyticsLogger
        get() = this

    val logger: AnalyticsLogger
        get() = this

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun log(throwable: Throwable, message: String) {
        Log.e(TAG, message, throwable)
    }

    fun debug(message: String) {
        Log.d(TAG, message)
    }

    fun info(message: String) {
        Log.i(TAG, message)
    }

    fun error(throwable: Throwable, message: String) {
        Log.e(TAG, message, throwable)
    }

    fun logError(throwable: Throwable, message: String) {
        Log.e(TAG, message, throwable)
    }

    fun e(throwable: Throwable, message: String) {
        Log.e(TAG, message, throwable)
    }
}
