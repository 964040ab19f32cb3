/*
 * Stream state callbacks that take StreamInfo. Only onProgress must be implemented, and every
 * other method defaults to an empty body.
 */
package player.analytics

import player.model.StreamInfo

interface PlayerStateListener {
    fun onProgress(streamInfo: StreamInfo)
    fun onStreamSelected(streamInfo: StreamInfo) {}
    fun onStreamPrepared(streamInfo: StreamInfo) {}
    fun onStreamStarted(stream: StreamInfo) {}
    fun onStreamPaused(streamInfo: StreamInfo) {}
    fun onStreamResumed(streamInfo: StreamInfo) {}
    fun onStreamEnded(streamInfo: StreamInfo) {}
}
