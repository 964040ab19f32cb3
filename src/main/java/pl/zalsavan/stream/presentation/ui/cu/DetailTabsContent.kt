/*
 * Renders the body of a detail sheet for the selected menu item: occurrence controls, the long
 * description, or a search-more-about entry for a person. Each button gets a small action object
 * that turns the tap into a CyleRelFragment.Action event or a callback. Most of these objects are
 * wrapped in remember, so the same instance survives recomposition until its keys change. A null
 * item means nothing is selected and triggers onBack.
 */
package pl.zalsavan.stream.presentation.ui.cu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.schedule.BroadcastControls
import app.schedule.showDescription
import app.schedule.SearchMoreAbout
import app.domain.Occurrence2

@Composable
fun DetailTabsContent(
    state: DetailMenuItem?,
    onBack: () -> Unit,
    onEvent: (CyleRelFragment.Action) -> Unit,
    occurrenceIds: List<String>?,
    onOccurrenceSelected: (Occurrence2) -> Unit,
    onToggle: (Occurrence2, Boolean) -> Unit
) {
    // Read here because AddReminderToCalendarAction needs a Context to start the calendar
    // activity.
    val context = LocalContext.current
    when (state) {
        is DetailMenuItem.OccurrenceMenu -> {
            // The occurrence state is remembered per menu item, so it keeps its value while that
            // item's sheet stays open. Other actions are rebuilt when their inputs change;
            // onRemind is recreated on every recomposition.
            BroadcastControls(
                broadcastType = remember(state) { state.data.state },
                akpaAttributes = state.data.akpaAttributes,
                isFavourite = OccurrenceIdInListPredicate(occurrenceIds)(state.data.id),
                onInfoClicked = remember(onEvent, state) { CyleRelParamsAction(onEvent, state) },
                onFavouriteClicked = remember(onOccurrenceSelected, state) {
                    OccurrenceSelectedAction(onOccurrenceSelected, state)
                },
                onShareClicked = remember(onBack, onEvent, state) { InvokeThenEventAction(onBack, onEvent, state) },
                onRemindClicked = AddReminderToCalendarAction(state, context),
                remindEnabled = false,
                onPlayClicked = remember(onEvent, state, onToggle) { ToggleWithEventAction(onEvent, state, onToggle) },
                onPlayFromBeginningClicked = remember(onEvent, state, onToggle) {
                    ToggleWithEventAltAction(onEvent, state, onToggle)
                }
            )
        }
        is DetailMenuItem.DescriptionMenu -> showDescription(state.data.descriptionLong)
        is DetailMenuItem.PeopleMenu -> SearchMoreAbout(
            remember(onEvent, state) { SearchByPeopleAction(onEvent, state) }
        )
        // onBack runs during composition, so it is called again on each recomposition while state
        // stays null.
        null -> onBack()
        else -> {}
    }
}
