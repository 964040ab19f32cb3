/*
 * Bundles an item's video formats with its duration, VAST, subtitle, cast and time-shift data.
 */
package player.model

data class Sources(
    val videoFormats: List<VideoSource>,
    val mediaDurationSec: Long?,
    val vastUrl: String?,
    val subtitlesUrl: String?,
    val mediaDescription: MediaDescription?,
    val castTokenizerUrl: String? = null,
    val timeShiftEnabled: Boolean?,
)
