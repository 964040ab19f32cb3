/*
 * When the WebView finishes a page, sets the decoder's page flag and asks it to send its script.
 * The script is sent only if the page has also reported ready.
 */
package app.elretec

import android.util.Log
import android.webkit.WebView
import android.webkit.WebViewClient

class PageFinishedClient(private val player: DecoderRequest) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        if (Log.isLoggable(DecoderRequest.TAG, Log.DEBUG)) Log.d(DecoderRequest.TAG, "pagefinished $url")
        player.pageFinished = true
        player.loadScript()
    }
}
