/*
 * Loads a decoder page in a lazily built WebView, seeds it with the cached cookie for cookieUrl,
 * and registers itself with the page's JavaScript as "android". Two flags gate the decode command.
 * pageFinished is set by PageFinishedClient, and scriptReady is set when sendData receives "tvpvt
 * ready"; whichever arrives second sends the command. A reply starting with "tvpvt vmap " or
 * "tvpvt vast " cancels the 8-second timeout, saves the current cookie to the cache and goes to
 * the listener's onData on the main thread. release detaches the listener, cancels the timeout and
 * destroys the WebView.
 */
package app.elretec

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.ads.cookie.VastCookieCache
import vast.Vast2

class DecoderRequest(
    val context: Context,
    private val vastCookieCache: VastCookieCache,
    request: Vast2
) {
    /**
     * JavaScript interface calls arrive off the main thread, so this main-looper handler brings
     * loadScript and listener callbacks back onto it.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val vastUrl = request.first
    private val duration = request.third
    private val cookieUrl = request.second
    private val gdprConsent = request.fourth
    var pageFinished = false
    private var scriptReady = false
    var listener: DecoderListener? = null

    /**
     * Lazy, so release can tell through isInitialized whether a WebView exists and never builds
     * one only to destroy it.
     */
    private val webView = lazy {
        WebView(context).apply {
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
            CookieManager.getInstance().setAcceptCookie(true);
            val sharedPrefsCookie = vastCookieCache.getVastCookie()
            if (Log.isLoggable(TAG, Log.DEBUG)) Log.d(TAG, "cookie in shared prefs $sharedPrefsCookie")
            // Set before any page loads, so the decoder page's requests carry the cached cookie.
            CookieManager.getInstance().setCookie(cookieUrl, sharedPrefsCookie)
            this.settings.javaScriptEnabled = true
            webChromeClient = LoggingChromeClient()
            this.webViewClient = PageFinishedClient(this@DecoderRequest)
            addJavascriptInterface(this@DecoderRequest, "android")
        }
    }

    private val timeoutTask = Runnable { listener?.onError() }

    // Sends the decode command once both the page and its script are ready
    fun loadScript() {
        if (scriptReady && pageFinished) {
            val scriptMessage = StringBuilder().apply {
                append("tvpvt get ")
                // A null or zero duration is left out. Duration 30 gives "tvpvt get  --duration 30
                // --remove vpaid --log 0 " followed by cookieUrl.
                if (duration != null && duration != 0L) append(" --duration $duration")
                append(" --remove vpaid")
                if (!gdprConsent.isNullOrEmpty()) append(" --gdprconsent $gdprConsent")
                append(" --log 0")
                append(" $cookieUrl")
            }.toString()

            // Backslashes are doubled before quotes are escaped, so the message stays inside the
            // single-quoted literal. Reversing the order would double the backslashes added for
            // quotes.
            val scriptUrl = "javascript:onData('${scriptMessage.replace("\\", "\\\\").replace("'", "\\'")}')"

            if (Log.isLoggable(TAG, Log.DEBUG)) Log.d(TAG, "created script message: \n$scriptUrl")

            webView.value.loadUrl(scriptUrl)
        }
    }

    /**
     * Loads the decoder page and gives it 8 s: after that the listener gets onError.
     */
    fun start() {
        webView.value.loadUrl(vastUrl)
        handler.postDelayed(timeoutTask, 8000L)
    }

    /**
     * Stops this decoder: no result or timeout reaches the listener any more, and its WebView is
     * destroyed.
     */
    fun release() {
        listener = null
        handler.removeCallbacks(timeoutTask)
        if (webView.isInitialized()) webView.value.destroy()
    }

    @Suppress("unused")
    @JavascriptInterface
    fun sendData(data: String?) {
        if (Log.isLoggable(TAG, Log.DEBUG)) Log.d(TAG, "send data $data")
        // A null message is ignored.
        if (data == null) return

        val scriptReady = (data == "tvpvt ready")

        if (scriptReady) {
            this.scriptReady = true
            handler.post {
                loadScript()
            }
        } else {
            // Any other message is ignored and the timeout keeps running.
            val brokenVastUrlLoaded = data.startsWith("tvpvt vmap ") || data.startsWith("tvpvt vast ")

            if (brokenVastUrlLoaded) {
                handler.removeCallbacks(timeoutTask)

                //Put cookie into cookie cache
                val cookie = CookieManager.getInstance().getCookie(cookieUrl)
                if (Log.isLoggable(TAG, Log.DEBUG)) Log.d(TAG, "coookie in broken vast url: $cookie")
                if (!TextUtils.isEmpty(cookie)) vastCookieCache.updateCookie(cookie)

                // Posted, so onData runs on the main thread and reads the listener only then.
                handler.post { listener?.onData(data) }
            }
        }
    }

    companion object {
        @JvmField
        val TAG = "PLAYER_" + "DecoderRequest"
    }
}
