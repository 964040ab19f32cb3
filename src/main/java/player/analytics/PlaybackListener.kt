/*
 * Three callbacks, each receiving VideoAdMetadata; VideoAnalyticsTracker turns them into
 * commercials events.
 */
package player.analytics

import app.analytics2.VideoAdMetadata

interface PlaybackListener {

    fun onStarted(metadata: VideoAdMetadata)

    fun onPaused(metadata: VideoAdMetadata)

    fun onStopped(metadata: VideoAdMetadata)
}
