package crashreport

import android.util.Log
import crashreport.core.ReporterCore

/**
 * The app's non-fatal error reporter: a log of timed lines written on a worker thread, and
 * reported exceptions, both kept on the device log.
 */
class ErrorReporter private constructor() {
    val core = ReporterCore()

    fun report(ex: Throwable) {
        Log.e(TAG, "Non-fatal exception", ex)
    }

    companion object {
        private const val TAG = "ErrorReporter"
        private val instance by lazy { ErrorReporter() }

        fun get(): ErrorReporter = instance
    }
}
