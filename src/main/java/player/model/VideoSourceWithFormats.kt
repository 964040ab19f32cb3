/*
 * A SourceBase that also carries the video formats available for its source; the other fields pass
 * straight through.
 */
package player.model

import player.format.VideoFormat

class VideoSourceWithFormats(
    videoSource: VideoSource,
    val availableFormats: List<VideoFormat>,
    durationSec: Long?,
    vastUrl: String?,
    subtitlesUrl: String?,
) : SourceBase(
    videoSource = videoSource,
    durationSec = durationSec,
    vastUrl = vastUrl,
    subtitlesUrl = subtitlesUrl,
)
