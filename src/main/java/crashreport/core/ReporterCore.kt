package crashreport.core

/** Start time of the reporter and the controller that writes its log lines. */
class ReporterCore {
    val startTime: Long = System.currentTimeMillis()
    val controller = LogController()
}
