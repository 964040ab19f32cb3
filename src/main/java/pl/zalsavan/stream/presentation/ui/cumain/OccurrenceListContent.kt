package pl.zalsavan.stream.presentation.ui.cumain

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import schedule.BroadcastControls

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
    // A missing menu or occurrence calls onEmpty during composition, so it runs again on each
    // recomposition while the state stays empty.
    val occurrence = state?.occurrence
    if (occurrence == null) {
        onEmpty()
    }
    occurrence?.let {
        // Every callback captures this same occurrence. The favorite flag comes from
        // settings.favoriteIds by its id, and isExpanded is always false.
        BroadcastControls(
            state = it.state(),
            attributes = it.akpaAttributes,
            onStartAppUpdateFlow = StartAppUpdateFlow(
                scope = scope,
                onEmpty = onEmpty,
                onEvent = onEvent,
                it = it,
                seriesTitle = seriesTitle
            ),
            onShowOccurrenceMenu = ShowOccurrenceMenuAction(
                onEvent = onEvent,
                it = it,
                settings = settings
            ),
            isFavorite = settings.favoriteIds.contains(it.id),
            onAddReminderToCalendar = ReminderClickAction(onEmpty, scope, context, it),
            isSetReminder = AddCalendarReminder(it, context),
            isExpanded = false,
            openVideoDetail = OpenVideoDetailAction(onEmpty, onEvent, it),
            openPlayableVideo = OpenPlayableVideoAction(onEmpty, onEvent, it)
        )
    }
}
