/*
 * Renders the settings sheet body and turns its callbacks into tab changes, a close request or
 * player actions. The shown tab is read from the shared mutable state, and tab selection writes
 * back into that same state, so whoever holds it sees the change and recomposes. Closing calls the
 * dismiss callback and ignores the Job it returns. The playback and track choices are wrapped in
 * Action values and passed to the event handler.
 */
package app.video.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.tracks.AvailableTracks
import app.tracks.TrackSelections
import app.ui.dialog.SettingsContent
import app.ui.dialog.SettingsTab
import app.ui.header.ThemedPaddingModifier
import kotlinx.coroutines.Job
import pl.zalsavan.stream.presentation.ui.video.VideoDetailFragment.Action

/** Sheet content of the ModalBottomSheetLayout. */
internal class SettingsSheetContent(
    private val screenState: MutableState<SettingsTab>,
    private val contentActions: AvailableTracks?,
    private val sheetActions: TrackSelections,
    private val onDismiss: () -> Job,
    private val onEvent: (Action) -> Unit,
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.composed(factory = ThemedPaddingModifier),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The playback flag and compact layout are passed as fixed false values rather than
            // taken from any state here.
            SettingsContent(
                selectedTab = screenState.value,
                onTabSelected = { selectedTab ->
                    screenState.value = selectedTab
                },
                contentActions = contentActions,
                sheetActions = sheetActions,
                isPlaybackPlaying = false,
                isCompact = false,
                onClose = { onDismiss() },
                onResumePlayback = { onEvent(Action.Resume) },
                onBackToMain = { onEvent(Action.DismissDialog) },
                onQualityChange = { selectedQuality ->
                    if (selectedQuality != null) {
                        // A null quality choice sends nothing, and only a non-null one becomes a
                        // SelectVideoQuality action.
                        onEvent(Action.SelectVideoQuality(selectedQuality))
                    }
                },
                onToggleAutoQuality = {
                    onEvent(Action.Refresh)
                },
                onAudioChange = { selectedAudioVariant ->
                    onEvent(Action.SelectAudio(selectedAudioVariant))
                },
                onSubtitlesChange = { selectedSubtitle ->
                    if (selectedSubtitle != null) {
                        // Null subtitle choices are dropped, unlike the audio callback above,
                        // which forwards its value without a null check.
                        onEvent(Action.SelectSubtitles(selectedSubtitle))
                    }
                },
                onReplayRecent = {
                    onEvent(Action.Replay)
                },
            )
        }
    }
}
