package app.playback

import app.audio.AudioFormatKey
import app.stream.subs.SubsTrackFormat
import player.format.VideoFormat

/**
 * Builds [TrackSelections] from the given formats and whether the subtitle renderer is enabled. See [invoke].
 */
private class TrackSelectionsCoroutine(
    private val playbackController: PlaybackController,
) {
    suspend operator fun invoke(
        aTrackFormat: AudioFormatKey,
        vTrackFormat: VideoFormat,
        sTrackFormat: SubsTrackFormat,
    ): TrackSelections = playbackController.run {
        val trackSelectorParameters = config.trackSelector.parameters
        val subsRendererIndex = subtitleRendererIndex
        // A renderer with no stored flag reads as not disabled, so subtitles count as enabled
        // unless explicitly disabled.
        val subsEnabled = !trackSelectorParameters.rendererDisabledFlags[subsRendererIndex]
        TrackSelections(aTrackFormat, vTrackFormat, sTrackFormat, subsEnabled)
    }
}
