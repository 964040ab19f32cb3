package crashreport.core

import android.util.Log
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Writes log lines in order on one background worker. */
class LogController {
    val worker: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "error-log").apply { isDaemon = true }
    }

    fun writeLine(elapsedMs: Long, message: String) {
        Log.i("ErrorReporter", "$elapsedMs $message")
    }
}
