/*
 * Lists the video, subtitle and audio track formats on offer; subtitles and audio may be null.
 */
package app.tracks

import app.audio.AudioFormatKey
import app.stream.subs.SubsTrackFormat
import player.format.VideoFormat

data class AvailableTracks(
    val availableVideoFormats: List<VideoFormat>,
    val availableSubtitles: List<SubsTrackFormat>?,
    val availableAudioTracks: List<AudioFormatKey>?
)
