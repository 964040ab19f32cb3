/*
 * Receives video metadata, which may be null, through one callback.
 */
package player.analytics

import pl.zalsavan.stream.data.analytics.VideoMetadata

interface VideoMetadataListener {
    fun onVideoMetadata(metadata: VideoMetadata?)
}
