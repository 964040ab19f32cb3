package app.video.settings

import kotlinx.coroutines.Job
import pl.zalsavan.stream.presentation.ui.live.video.LiveVideoPlaybackViewModel
import pl.zalsavan.stream.presentation.ui.video.VideoDetailFragment.Action

/** Body of the settings sheet screen's LaunchedEffect. */
internal suspend fun SettingsSheetEffect(
    playback: LiveVideoPlaybackViewModel.LiveVideoPlaybackState,
    onClose: () -> Job,
    onEvent: (Action) -> Unit,
) {
    // Opens the sheet when the settings were asked for.
    if (playback.events.showSettings) {
        onClose()
    }
    // Sent in every case, without waiting for the close job to finish.
    onEvent(Action.HideControls)
}
