/*
 * Hosts a modal bottom sheet of playback settings, hidden at start, over empty main content. A
 * LaunchedEffect keyed on state.events hands SettingsSheetEffect a launcher that opens the sheet
 * in the composition's coroutine scope, and one close action serves both the back handler and the
 * sheet content.
 */
package app.video.settings

import androidx.activity.compose.BackHandler
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable

import app.theme.ShapeValues
import app.theme.StreamTheme
import app.tracks.AvailableTracks
import app.trackselection.TrackSelections

import pl.zalsavan.stream.presentation.ui.live.video.LiveVideoPlaybackViewModel
import pl.zalsavan.stream.presentation.ui.video.VideoDetailFragment

import androidx.compose.ui.graphics.Color

@Composable
internal fun VideoDetailScreen(
    state: LiveVideoPlaybackViewModel.LiveVideoPlaybackState,
    availableTracks: AvailableTracks?,
    trackSelectionState: TrackSelections,
    action: (VideoDetailFragment.Action) -> Unit,
) {
    StreamTheme {
        val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
        val scope = rememberCoroutineScope()

        // Both wrappers are rebuilt on every recomposition, but they hold the remembered sheet
        // state and coroutine scope, so the copy captured by a running LaunchedEffect still drives
        // the same sheet.
        val closeSheetAction = CloseSheetAction(sheetState, scope)
        val sheetLauncher = VideoSheetLauncher(sheetState, scope)

        // This restarts whenever state.events changes, so SettingsSheetEffect runs once for
        // each new event value.
        LaunchedEffect(state.events) { SettingsSheetEffect(state, sheetLauncher, action) }

        val isVisible = sheetState.isVisible
        // Back presses are taken here only while the sheet is visible; when it is hidden the
        // handler is disabled and the press goes to other handlers.
        BackHandler(enabled = isVisible, onBack = ConditionalDismiss(sheetState, closeSheetAction))

        // The state holder itself is handed to the sheet content.
        val screenState = rememberSaveable { mutableStateOf(MainScopeProvider.mainScope) }

        // A 70% black scrim covers the main content behind the open sheet, and the transparent
        // sheet background leaves the sheet's look to its content and smallShape.
        ModalBottomSheetLayout(
            sheetContent = {
                SettingsSheetContent(
                    screenState,
                    availableTracks,
                    trackSelectionState,
                    closeSheetAction,
                    action,
                )()
            },
            sheetBackgroundColor = Color.Transparent,
            sheetShape = ShapeValues.smallShape,
            sheetState = sheetState,
            scrimColor = Color.Black.copy(alpha = 0.7f),
            content = ComposableSingletons.sheetContent,
        )
    }
}
