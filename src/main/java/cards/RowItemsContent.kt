/*
 * Composes the card at one index of an occurrences row, wrapping the two callbacks in actions that
 * bind that occurrence and its section.
 */
package cards

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import app.domain.Occurrence2
import app.domain.DomainBlock.OccurrencesBlock2
import app.broadcast.ui.ItemCard

class RowItemsContent(
    private val items: List<Occurrence2>,
    private val onShowMore: (Occurrence2, String) -> Unit,
    private val section: OccurrencesBlock2,
    private val onClick: (Occurrence2, String) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(
        index: Int,
    ) {
        // The index must fall within items. CardSection passes the same list its item count comes
        // from.
        val item = items[index]
        // onShowMore feeds the card's onShowMoreClick and onClick its onCardClick; both get the section
        // title.
        ItemCard(
            item = item,
            onShowMoreClick = ItemCallbackAction(onShowMore, item, section),
            onCardClick = ItemCardAction(onClick, item, section),
        )
    }
}
