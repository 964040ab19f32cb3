package pl.zalsavan.player.playback.trackselection

import app.audio.AudioFormatKey
import app.stream.subs.SubsTrackFormat
import player.format.VideoFormat

/**
 * The tracks chosen now: audio, video quality (null = automatic), subtitles, and whether
 * subtitles are on.
 */
data class TrackSelections(
    val audioFormat: AudioFormatKey? = null,
    val videoFormat: VideoFormat? = null,
    val subtitleFormat: SubsTrackFormat? = null,
    val subtitlesEnabled: Boolean = false,
)
