/*
 * Wires the search menu sheet to its callers. The occurrence callbacks are narrowed to ids for
 * favourites, share turns an occurrence into a short link before calling onShareClick, and the
 * reminder goes straight to the calendar action. When requested, a progress indicator is drawn
 * ahead of the sheet.
 */
package pl.zalsavan.stream.presentation.ui.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.deeplink.DynamicLinkParser
import app.domain.Occurrence2
import app.domain.People2
import app.ui2.LoadingIndicator
import kotlinx.coroutines.launch
import pl.zalsavan.stream.R
import pl.zalsavan.stream.presentation.ui.profile.favorites.CalendarReminderAction

/**
 * The search menu sheet: SearchSheet for [menuItem], with share building the item's link first
 * and the reminder opening the calendar. A person's "search more about" goes to [onItemClick].
 */
@Composable
internal fun MenuSheetContent(
    menuItem: SearchMenu,
    onItemClick: (People2) -> Unit,
    onFavouriteClick: (String) -> Unit,
    isFavourite: (String) -> Boolean,
    onShareClick: (String) -> Unit,
    getString: (Int) -> String,
    showProgress: Boolean,
    onPlayClick: (Occurrence2) -> Unit,
    onDetailsClick: (Occurrence2) -> Unit,
    onEpisodesClick: (Occurrence2) -> Unit,
) {
    // Tied to the composition, so a link request still in flight is cancelled when the sheet
    // leaves composition.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // The indicator is drawn in addition to the sheet, not in place of it.
    if (showProgress) {
        LoadingIndicator()
    }
    // canPlay is fixed to false for search items, yet play and play-from-beginning still reach
    // their callbacks.
    SearchSheet(
        currentItem = menuItem,
        onInfoClicked = onDetailsClick,
        onFavouriteClicked = { occurrence -> onFavouriteClick(occurrence.id) },
        isAddedToFavourite = { occurrence -> isFavourite(occurrence.id) },
        onShareClicked = { occurrence ->
            scope.launch {
                // Built from the occurrence id, its type and the link scheme string resolved
                // through getString.
                val link = DynamicLinkParser.generateShortLink(
                    occurrence.id,
                    occurrence.type,
                    getString(R.string.DYNAMIC_LINK_SCHEME)
                )
                // A null link shares nothing and reports nothing.
                if (link != null) {
                    onShareClick(link.toString())
                }
            }
        },
        onRemindClicked = { occurrence -> CalendarReminderAction(occurrence, context).invoke() },
        canPlay = false,
        onPlayClicked = onPlayClick,
        onPlayFromBeginningClicked = onEpisodesClick,
        onSearchMoreAbout = onItemClick,
    )
}
