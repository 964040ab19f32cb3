package crashreport.core

/** Writes one log line, stamped with the milliseconds since the reporter started. */
class LogWriteTask(
    private val controller: LogController,
    private val elapsedMs: Long,
    private val message: String,
) : Runnable {
    override fun run() {
        controller.writeLine(elapsedMs, message)
    }
}
