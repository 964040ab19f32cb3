package player.analytics

import player.model.StreamInfo

/**
 * Progress updates delivered as a StreamInfo rather than position and duration.
 */
interface PlayerStateListener {
    fun onProgress(streamInfo: StreamInfo)
}
