/*
 * Builds the live TV screen in Compose. LiveTvScreen wraps the guide in the app theme. LiveTvGuide
 * shows either the inflated player layout alone or a modal sheet layout over a scaffold holding
 * the pull-to-refresh station list. The remembered sheet state, panel and settings tab are shared
 * by the effects that open the sheet, by the sheet's content and by the collector that reports the
 * sheet being hidden. Every user action leaves through eventHandler as a LiveTvAction.
 */
package pl.zalsavan.stream.presentation.ui.live

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidViewBinding
import app.livetv.LiveFragmentInflater
import app.livetv.LiveTvComposables
import app.livetv.LiveTvPanel
import app.livetv.openPlayerSettingsSheet
import app.ui.dialog.SettingsContent
import app.ui.dialog.SettingsTab
import app.schedule.ModalSheetLayout
import app.theme.StreamTheme
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import pl.zalsavan.stream.R
import pl.zalsavan.stream.presentation.ui.live.LiveTvFragment.LiveTvAction
import pl.zalsavan.stream.presentation.ui.live.video.LiveVideoPlaybackViewModel

/**
 * The live TV screen: the player of the selected station (the embedded LiveVideoFragment) above
 * the guide, one row of programmes per station. In fullscreen or picture-in-picture only the
 * player shows. A programme's sheet (its controls) opens for the programme the state names.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LiveTvScreen(
    state: LiveTvViewModel.LiveTvState,
    liveState: LiveVideoPlaybackViewModel.LiveVideoPlaybackState,
    isFullscreen: Boolean,
    isMiniPlayer: Boolean,
    eventHandler: (LiveTvAction) -> Unit,
) {
    // The fragment's ComposeView has no theme of its own.
    StreamTheme {
        LiveTvGuide(state, liveState, isFullscreen, isMiniPlayer, eventHandler)
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun LiveTvGuide(
    state: LiveTvViewModel.LiveTvState,
    liveState: LiveVideoPlaybackViewModel.LiveVideoPlaybackState,
    isFullscreen: Boolean,
    isMiniPlayer: Boolean,
    eventHandler: (LiveTvAction) -> Unit,
) {
    // This returns before any state below is remembered. As a result, the sheet, panel and tab
    // start again from their initial values whenever the guide comes back from fullscreen or the
    // mini player.
    if (isFullscreen || isMiniPlayer) {
        AndroidViewBinding(factory = LiveFragmentInflater, modifier = Modifier.fillMaxSize())
        return
    }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // One sheet serves both the programme controls and the player settings, and panel tells them
    // apart.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // The dismissal collector also reads this value to choose between Dismiss and Back.
    val panel = remember { mutableStateOf(LiveTvPanel.PROGRAM) }
    // A programme still to come opens its sheet when it is played.
    val futureItem = state.event.openEpgItemSheet
    // Keyed on the item, so this runs again only when a different programme arrives, and a null
    // item does nothing. The panel is reset first so that the sheet shows programme content rather
    // than settings.
    LaunchedEffect(futureItem) {
        if (futureItem != null) {
            panel.value = LiveTvPanel.PROGRAM
            sheetState.show()
        }
    }
    // The player's settings button asks for the settings sheet.
    val settingsTab = remember { mutableStateOf(SettingsTab.MAIN) }
    // Restarts for each new events value. openPlayerSettingsSheet is handed the sheet, tab and
    // panel states.
    LaunchedEffect(liveState.events) {
        if (liveState.events.showSettings) openPlayerSettingsSheet(sheetState, settingsTab, panel)
    }
    // The pending future item wins over the menu item, and while settings are open the value is
    // null, which empties the title, subtitle, footer and tags. For example, with futureItem null,
    // currentMenuItem X and panel PROGRAM, the result is X.
    val sheetItem = (futureItem ?: state.currentMenuItem).takeIf { panel.value == LiveTvPanel.PROGRAM }
    // A sheet the user hides is done with: its event is cleared.
    LaunchedEffect(sheetState) {
        // drop(1) skips the value emitted when collection starts, so only later changes count, and
        // filter keeps only the changes to hidden. A sheet hidden from settings sends Dismiss, and
        // one hidden from a programme sends Back.
        snapshotFlow { sheetState.isVisible }
            .drop(1)
            .filter { !it }
            .collect { eventHandler(if (panel.value == LiveTvPanel.PLAYER_SETTINGS) LiveTvAction.Dismiss else LiveTvAction.Back) }
    }
    ModalSheetLayout(
        bottomSheetState = sheetState,
        title = sheetItem?.title,
        subtitle = sheetItem?.subtitle,
        footer = SubtitleProvider(stringResource(R.string.bottom_sheet_stream_disabled), sheetItem).invoke() as String?,
        items = sheetItem?.contentTags,
        onTitleIconClicked = { scope.launch { sheetState.hide() } },
        mainSheetContent = {
            if (panel.value == LiveTvPanel.PLAYER_SETTINGS) {
                // Track lists and the current selection come from the playback state. Tab changes
                // are written into settingsTab, and a null quality format is ignored. Closing only
                // hides the sheet, and the collector then reports Dismiss.
                SettingsContent(
                    selectedTab = settingsTab.value,
                    onTabSelected = remember { SetValueAction(settingsTab) },
                    contentActions = liveState.availableTracks,
                    sheetActions = liveState.trackSelection,
                    isPlaybackPlaying = false,
                    isCompact = true,
                    onClose = { scope.launch { sheetState.hide() } },
                    onResumePlayback = { eventHandler(LiveTvAction.Subscribe) },
                    onBackToMain = { settingsTab.value = SettingsTab.MAIN },
                    onQualityChange = { format -> format?.let { eventHandler(LiveTvAction.SelectQuality(it)) } },
                    onToggleAutoQuality = remember(eventHandler) { DismissEventSender(eventHandler) },
                    onAudioChange = { eventHandler(LiveTvAction.SelectAudio(it)) },
                    onSubtitlesChange = remember(eventHandler) { ItemSelectedHandler(eventHandler) },
                    // The live screen has no action that turns subtitles off.
                    onReplayRecent = {},
                )
            } else remember(sheetItem, state.allFavouritesIds) {
                // Remembered on the sheet item and the favourite ids, so this content is rebuilt
                // only when one of them changes. An auth request only hides the sheet.
                LiveTvScreen(
                    context = context,
                    selectedIds = state.allFavouritesIds,
                    onAuthRequired = { scope.launch { sheetState.hide() } },
                    onEvent = eventHandler,
                    viewModel = scope,
                    item = sheetItem,
                )
            }.invoke()
        },
    ) {
        // The refresh spinner shows only while the rows load after a pull-to-refresh, not during
        // other loads.
        Scaffold(topBar = { LiveTvScaffoldContent(eventHandler) }) { padding ->
            SwipeRefresh(
                state = rememberSwipeRefreshState(state.isLastRefreshWithPullToRefresh && state.stationsEpgRows is app.result.Result.Loading),
                onRefresh = remember(eventHandler) { ShowMoreHandler(eventHandler) },
                modifier = Modifier.fillMaxSize().padding(padding),
                indicator = LiveTvComposables.loadingLambda,
            ) {
                Column(modifier = Modifier.fillMaxSize()) {
                    LiveTvComposables.dividerLambda()
                    // weight(1f) gives the list whatever height is left under the divider.
                    Column(modifier = Modifier.weight(1f)) {
                        // A programme's menu click goes through OnEpgItemClick, which holds the
                        // scope, the sheet state and the panel. Selections go through
                        // EpgItemPairHandler. Both handlers are remembered per eventHandler.
                        LiveTvListContent(
                            state = state.stationsEpgRows,
                            onEvent = eventHandler,
                            itemContent = state.selection,
                            onEpgItemClick = remember(eventHandler) { OnEpgItemClick(scope, eventHandler, sheetState, panel) },
                            onEpgItemSelected = remember(eventHandler) { EpgItemPairHandler(eventHandler) },
                        )
                    }
                }
            }
        }
    }
}
