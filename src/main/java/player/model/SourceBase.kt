/*
 * Common base holding one video source with its duration, VAST and subtitle URLs.
 */
package player.model

open class SourceBase(
    val videoSource: VideoSource,
    val durationSec: Long?,
    val vastUrl: String?,
    val subtitlesUrl: String?,
)
