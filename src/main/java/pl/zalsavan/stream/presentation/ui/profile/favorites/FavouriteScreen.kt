/*
 * Draws the favourites list with a modal bottom sheet for the selected occurrence, driven by the
 * view model's FavoriteViewState. The sheet is shown while selectedOccurrence is set and hidden
 * when it is cleared. Back presses also hide it while it is visible. Sheet buttons are action
 * objects that share the same coroutine scope and hideSheet callback. Each of them usually hides
 * the sheet first and then sends FavouritesAction events up through the action callback. A hide
 * returns a Job and does not wait for the animation to end, so events can be sent while the sheet
 * is still closing.
 */
package pl.zalsavan.stream.presentation.ui.profile.favorites

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import broadcast.BroadCastScreenContent
import broadcast.BroadCastScreenModalSheetLayout
import dates.formatAvailability
import app.domain.BroadcastState
import app.domain.Occurrence2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pl.zalsavan.stream.R
import theme.LocalStreamColors

@Composable
@OptIn(ExperimentalMaterialApi::class)
fun FavouritesScreen(
    favoritesState: FavouriteViewModel.FavoriteViewState,
    action: (FavouritesFragment.FavouritesAction) -> Unit
) {
    // The sheet starts hidden and is remembered across recompositions.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope()
    // Each call starts a new hide in the composition scope. The sheet actions receive this
    // callback so they can close the sheet before sending their events.
    val hideSheet: () -> Job = { closeSheet(scope, sheetState) }
    val occurrenceDetail = favoritesState.selectedOccurrence
    // This check runs on every recomposition that has no selection, so clearing selectedOccurrence
    // in the view state closes the sheet.
    if (occurrenceDetail == null) {
        hideSheet()
    }
    // Back is intercepted while the sheet is visible, whether expanded or half-expanded. Once it
    // is hidden, back falls through to the default handling.
    BackHandler(enabled = sheetState.currentValue != ModalBottomSheetValue.Hidden) {
        hideSheet()
    }
    val localContext = LocalContext.current
    BroadCastScreenModalSheetLayout(
        sheetState,
        occurrenceDetail?.stateText(),
        occurrenceDetail?.categoryTitle,
        occurrenceDetail?.subtitle,
        occurrenceDetail?.tags,
        { hideSheet() },
        {
            // The sheet body reads the selection again here, and renders nothing while no
            // occurrence is selected.
            val occurrence = favoritesState.selectedOccurrence
            if (occurrence != null) {
                // Keyed on the occurrence, the state is fixed while that occurrence's sheet stays
                // in composition.
                val state = remember(occurrence) { occurrence.state }
                // The favourite flag comes from favouriteIds holding the occurrence's chipId. The
                // watch and watch-live actions differ only in whether playback seeks to the
                // beginning.
                BroadCastScreenContent(
                    state,
                    occurrence.data,
                    RefreshFavouritesAction(scope, hideSheet, action, occurrence),
                    FavouriteToggleAction(scope, occurrence, action, favoritesState),
                    favoritesState.favouriteIds.contains(occurrence.chipId),
                    onShareClick = ShareAction(hideSheet, scope, localContext, occurrence),
                    onCalendarReminderClick = CalendarReminderAction(occurrence, localContext),
                    isLoading = false,
                    onWatchClick = VideoDetailAction(hideSheet, action, occurrence),
                    onWatchLiveClick = LiveDetailAction(hideSheet, action, occurrence)
                )
            }
        },
        {
            val backgroundColor = LocalStreamColors.current.background
            // The list gets the same sheet state and scope that the sheet layout uses.
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = { FavouritesTopBar(action) },
                backgroundColor = backgroundColor
            ) { paddingValues ->
                FavouritesList(paddingValues, sheetState, action, scope, favoritesState)
            }
        }
    )
}

/**
 * Availability text shown in the sheet: the start date for future broadcasts,
 * an empty text for other promoted ones and a notice when streaming is disabled.
 */
@Composable
private fun Occurrence2.stateText(): String? = when {
    // Order matters: a future occurrence that is not promoted shows the disabled notice, not its
    // start date.
    !isPromoted -> stringResource(R.string.bottom_sheet_stream_disabled)
    // For example, a promoted FUTURE occurrence shows formatAvailability of enabledAt, while a
    // promoted live or past one shows an empty string.
    state == BroadcastState.FUTURE -> formatAvailability(enabledAt)
    else -> ""
}

@OptIn(ExperimentalMaterialApi::class)
private fun closeSheet(
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState
): Job {
    // The Job is returned at once; hide() suspends in the launched coroutine until the sheet
    // finishes hiding.
    return scope.launch {
        sheetState.hide()
    }
}
