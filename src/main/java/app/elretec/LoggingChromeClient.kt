package app.elretec

import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient

/**
 * Copies WebView console messages, with line and source, to the debug log under DecoderRequest's
 * tag when that tag is loggable at DEBUG.
 */
class LoggingChromeClient : WebChromeClient() {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        consoleMessage?.let {
            if (Log.isLoggable(DecoderRequest.TAG, Log.DEBUG)) Log.d(
                DecoderRequest.TAG,
                "${consoleMessage.message()} -- From line " +
                        "${consoleMessage.lineNumber()} of ${consoleMessage.sourceId()}"
            )
        }
        // Returning true marks each message as handled.
        return true
    }
}
