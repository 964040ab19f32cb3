package player.analytics

import player.model.StreamInfo

/**
 * No-op defaults for stream callbacks; onStreamSelected is final, so subclasses cannot react to
 * it.
 */
abstract class BaseVideoListener: MediaItemListener, PlayerStateListener {
    var enabled = true

    final override fun onStreamSelected(streamInfo: StreamInfo) { }

    override fun onStreamPrepared(streamInfo: StreamInfo) { }

    override fun onStreamPaused(streamInfo: StreamInfo) { }

    override fun onStreamResumed(streamInfo: StreamInfo) { }

    override fun onDestroy(streamInfo: StreamInfo) { }
}
