package gemius

import pl.zalsavan.stream.data.analytics.VideoMetadata
import player.analytics.PlayerAnalyticsListener
import player.model.StreamInfo

/**
 * The player's Gemius stream measurement: it hears the player callbacks like the other video
 * analytics, and also the program on air (its metadata, and where one program ends and the next
 * starts on a live channel).
 */
abstract class GemiusPlayerAnalytics : PlayerAnalyticsListener() {

    abstract fun updateMetadata(metadata: VideoMetadata)

    abstract fun onProgramStart(streamInfo: StreamInfo)

    abstract fun onProgramEnd(streamInfo: StreamInfo)
}
