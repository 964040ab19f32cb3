/*
 * Gives no-op bodies for the stream and lifecycle callbacks of MediaItemListener and
 * PlayerStateListener, so subclasses override only what they need. onStreamSelected is final, so
 * subclasses cannot replace its handling.
 */
package player.analytics

import player.model.StreamInfo

abstract class BaseVideoListener: MediaItemListener, PlayerStateListener {
    var enabled = true

    final override fun onStreamSelected(streamInfo: StreamInfo) { }

    override fun onProgress(streamInfo: StreamInfo) { }

    override fun onStreamPrepared(streamInfo: StreamInfo) { }

    override fun onStreamPaused(streamInfo: StreamInfo) { }

    override fun onStreamResumed(streamInfo: StreamInfo) { }

    override fun onDestroy(streamInfo: StreamInfo) { }

    override fun onResume(stream: StreamInfo) { }

    override fun onStart(stream: StreamInfo) { }

    override fun onPause(stream: StreamInfo) { }
}
