/*
 * Draws the promo screen inside a modal bottom sheet layout whose sheet shows controls for the
 * item currently selected in the view state. The sheet's position drives the bottom bar's
 * visibility and the back button. User choices go out through the action callback or the click
 * handler objects. closeBottomSheet hides the sheet from non-suspending code.
 */
package pl.zalsavan.stream.presentation.ui.promo

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.window.DateFormats
import app.domain.BroadcastState
import broadcast.BroadCastScreenModalSheetLayout as ModalSheetLayout
import app.theme.LocalStreamColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.zalsavan.stream.R
import pl.zalsavan.stream.presentation.ui.promo.PromoFragment.PromoAction
import promo.PromoViewState

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PromoScreen(viewState: PromoViewState, action: (PromoAction) -> Unit) {
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // True only when the sheet is not fully expanded and is heading to Hidden: at rest hidden it
    // is true, while opening it is false, and while closing from Expanded it stays false until
    // currentValue leaves Expanded.
    val autoCloseSheetTrigger by remember {
        derivedStateOf {
            sheetState.currentValue != ModalBottomSheetValue.Expanded
                && sheetState.targetValue == ModalBottomSheetValue.Hidden
        }
    }

    // Runs on first composition and again each time the trigger flips, so the bar shows while the
    // sheet is hidden and hides while it is open.
    LaunchedEffect(autoCloseSheetTrigger) {
        action(PromoAction.BottomNavVisibilityChanged(autoCloseSheetTrigger))
    }
    // Back is intercepted only while the sheet is shown or moving toward shown.
    BackHandler(enabled = sheetState.targetValue != ModalBottomSheetValue.Hidden) {
        closeBottomSheet(sheetState, scope)
    }

    val selectedItem = viewState.currentSelectedItem
    // The availability check comes before the state check, so an item that is unavailable and also
    // in the future gets the disabled message, not a date.
    val availability = when {
        selectedItem == null -> null
        !selectedItem.isAvailableNow -> stringResource(R.string.bottom_sheet_stream_disabled)
        selectedItem.state == BroadcastState.FUTURE -> DateFormats.formatAvailability(selectedItem.dateStart)
        else -> ""
    }

    ModalSheetLayout(
        sheetState = sheetState,
        availability = availability,
        title = selectedItem?.title,
        subtitle = selectedItem?.subtitle,
        contentTags = selectedItem?.contentTags,
        onDismiss = { closeBottomSheet(sheetState, scope) },
        sheetContent = {
            if (selectedItem == null) {
                // With no selection, the sheet content hides the sheet instead of drawing
                // controls.
                closeBottomSheet(sheetState, scope)
            } else {
                BroadcastControls(
                    state = selectedItem.state,
                    progress = selectedItem.akpaAttributes,
                    onPlayClick = PlayClickHandler(sheetState, action, scope, viewState),
                    onFavouriteClick = FavouriteClickHandler(viewState, action),
                    isInFavourites = viewState.favouritesListIds.contains(selectedItem.id),
                    onShareClick = ShareClickHandler(scope, sheetState, context, viewState),
                    onReminderClick = ReminderClickHandler(viewState, context),
                    isLive = false,
                    onEpisodesClick = EpisodesClickHandler(sheetState, action, scope, viewState),
                    onDetailsClick = DetailsClickHandler(sheetState, action, scope, viewState)
                )
            }
        },
        content = {
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = { PromoScaffoldContent(action) },
                backgroundColor = LocalStreamColors.current.background,
                content = { innerPadding ->
                    PromoScreenContent(viewState, action, innerPadding, sheetState, scope)
                }
            )
        }
    )
}

@OptIn(ExperimentalMaterialApi::class)
fun closeBottomSheet(sheetState: ModalBottomSheetState, scope: CoroutineScope) {
    scope.launch { sheetState.hide() }
}
