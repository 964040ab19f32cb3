/*
 * Composes the broadcast control row for the occurrence held in state. Each control is wired to
 * its own action object, built from onEvent, scope, context and the shared seriesTitle state.
 */
package pl.zalsavan.stream.presentation.ui.cumain

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import app.schedule.BroadcastControls

@Composable
fun OccurrenceListContent(
    state: CuMainViewModel.OccurrenceMenu?,
    onEmpty: () -> Unit,
    scope: CoroutineScope,
    onEvent: (CuMainFragment.Action2) -> Unit,
    seriesTitle: MutableState<String>,
    settings: CuMainViewModel.CuMainViewState,
    context: Context,
) {
    val occurrence = state?.occurrence
    if (occurrence == null) {
        // onEmpty runs directly during composition, so it is called again on every recomposition
        // while state or its occurrence is null.
        onEmpty()
    }
    occurrence?.let {
        // onEmpty is also handed to several actions as a callback. isFavourite is recomputed on
        // each composition by looking up the occurrence id in settings.favoriteIds.
        BroadcastControls(
            broadcastType = it.state,
            akpaAttributes = it.akpaAttributes,
            onInfoClicked = StartAppUpdateFlow(
                scope = scope,
                onStart = onEmpty,
                onEvent = onEvent,
                occurrence = it,
                messageState = seriesTitle
            ),
            onFavouriteClicked = ShowOccurrenceMenuAction(
                onEvent = onEvent,
                occurrence = it,
                state = settings
            ),
            isFavourite = settings.favoriteIds.contains(it.id),
            onShareClicked = OpenDeepLinkAction(onEmpty, scope, context, it),
            onRemindClicked = AddCalendarReminder(it, context),
            remindEnabled = false,
            onPlayClicked = OpenVideoDetailAction(onEmpty, onEvent, it),
            onPlayFromBeginningClicked = OpenPlayableVideoAction(onEmpty, onEvent, it)
        )
    }
}
