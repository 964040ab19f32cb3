/*
 * Chooses the bottom sheet body for the selected search menu item. An occurrence item gets
 * broadcast controls, and each icon click passes that occurrence to the matching caller callback.
 * A people item gets a search-more-about entry that passes the person on. All behaviour comes from
 * the caller through these lambdas.
 */
package pl.zalsavan.stream.presentation.ui.search

import androidx.compose.runtime.Composable
import domain.Occurrence
import domain.People
import app.schedule.SearchMoreAbout

@Composable
internal fun SearchSheet(
    currentItem: SearchMenu,
    onInfoClicked: (Occurrence) -> Unit,
    onFavouriteClicked: (Occurrence) -> Unit,
    isAddedToFavourite: (Occurrence) -> Boolean,
    onShareClicked: (Occurrence) -> Unit,
    onRemindClicked: (Occurrence) -> Unit,
    canPlay: Boolean,
    onPlayClicked: (Occurrence) -> Unit,
    onPlayFromBeginningClicked: (Occurrence) -> Unit,
    onSearchMoreAbout: (People) -> Unit,
) {
    // Favourite status is computed on each composition by calling isAddedToFavourite.
    // downloadState is passed as null here, so the controls get no download state for search
    // results.
    when (currentItem) {
        is SearchMenu.OccurrenceMenu ->
            BroadcastControls(
                broadcastState = currentItem.occurrence.state,
                akpaAttr = currentItem.occurrence.akpaAttributes,
                onInfoIconClick = { onInfoClicked(currentItem.occurrence) },
                onFavouriteIconClick = { onFavouriteClicked(currentItem.occurrence) },
                isAddedToFavourite = isAddedToFavourite(currentItem.occurrence),
                downloadState = null,
                sharedIconClick = { onShareClicked(currentItem.occurrence) },
                onRemindIconClick = { onRemindClicked(currentItem.occurrence) },
                canPlay = canPlay,
                onPlayIconClick = { onPlayClicked(currentItem.occurrence) },
                onPlayFromBeginningIconClick = { onPlayFromBeginningClicked(currentItem.occurrence) },
            )
        is SearchMenu.PeopleMenu -> SearchMoreAbout { onSearchMoreAbout(currentItem.person) }
    }
}
