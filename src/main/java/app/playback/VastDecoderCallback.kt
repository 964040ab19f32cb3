/*
 * Handles the decoder's VAST result. A usable body becomes a base64 data: URI set as the
 * controller's ad tag before playback starts, and an error starts playback without an ad tag.
 */
package app.playback

import android.net.Uri
import android.util.Base64
import android.util.Log
import player.model.SourceBase
import app.elretec.DecoderListener

class VastDecoderCallback(
    private val playbackController: PlaybackController,
    private val contentSourceListener: SourceBase,
) : DecoderListener {
    override fun onData(vastBody: String) {
        // If the body is blank, 50 characters or shorter, or arrives when a local player already
        // exists, nothing happens and playback is not started from here.
        if (vastBody.isNotBlank() && vastBody.length > 50 && playbackController.localPlayer == null) {
            if (Log.isLoggable(PlaybackController.TAG, Log.DEBUG))
                Log.d(PlaybackController.TAG, "Vast decoder returned valid vast")
            val uriBytes = vastBody.toByteArray()
            val base64 = Base64.encodeToString(uriBytes, Base64.NO_WRAP)
            playbackController.adTagUri = Uri.parse("data:text/xml;base64,$base64")
            playbackController.startPlayback(contentSourceListener)
        }
    }

    override fun onError() {
        playbackController.startPlayback(contentSourceListener)
    }
}
