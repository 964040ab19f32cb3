/*
 * Playback data for one video: its format list, live and time-shift flags, an optional
 * durationSec, subtitle and VAST urls, display text, and the nullable rating and content-check
 * flags.
 */
package app.domain

data class StreamDetails(
    val videoId: Int,
    val videoFormats: List<VideoFormat>,
    val isLive: Boolean,
    val durationSec: Long?,
    val adsEnabled: Boolean?,
    val timeShiftEnabled: Boolean,
    val subtitlesUrl: String?,
    val vastUrl: String?,
    val title: String?,
    val subtitle: String?,
    val image: Image2?,
    val plrating: Int?,
    val violenceCheck: Boolean?,
    val profanityCheck: Boolean?,
    val sexCheck: Boolean?,
    val drugsCheck: Boolean?,
)
