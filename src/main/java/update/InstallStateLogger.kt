/*
 * Logs, at debug level, each Play in-app update state it is given: the status, bytes downloaded
 * out of the total, and the error code.
 */
package update

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import logging.Logger

/**
 * Logs each state of a Play in-app update.
 */
object InstallStateLogger : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        Logger.debug("Update state: status ${state.installStatus()}, ${state.bytesDownloaded()} of ${state.totalBytesToDownload()} bytes, error ${state.installErrorCode()}")
    }
}
