/*
 * Pairs the loaded stream details with the time-shift mode applied to the playback controls.
 */
package app.ui.dialog

import app.domain.StreamDetails
import pl.zalsavan.stream.presentation.ui.video.TimeShiftMode

data class StreamDetailsWithControlsConfig(
    val streamData: StreamDetails,
    val playbackControlsConfig: TimeShiftMode,
)
