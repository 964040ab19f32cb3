/*
 * Collects the chosen audio, video and subtitle formats into a TrackSelections value. It also
 * records whether subtitles are on, based on the controller's current track selector parameters.
 */
package app.playback

import app.audio.AudioFormatKey
import app.stream.subs.SubsTrackFormat
import player.format.VideoFormat
import pl.zalsavan.player.playback.trackselection.TrackSelections

/**
 * Builds [TrackSelections] from the given formats and whether the subtitle renderer is enabled. See [invoke].
 */
class TrackSelectionsCoroutine(
    private val playbackController: PlaybackController,
) {
    suspend operator fun invoke(
        aTrackFormat: AudioFormatKey?,
        vTrackFormat: VideoFormat?,
        sTrackFormat: SubsTrackFormat?,
    ): TrackSelections = playbackController.run {
        val trackSelectorParameters = mPlayerConfig.trackSelector.parameters
        val subsRendererIndex = subtitleRendererIndex
        // Subtitles count as enabled unless the renderer at subtitleRendererIndex is marked
        // disabled.
        val subsEnabled = !trackSelectorParameters.getRendererDisabled(subsRendererIndex)
        TrackSelections(aTrackFormat, vTrackFormat, sTrackFormat, subsEnabled)
    }
}
