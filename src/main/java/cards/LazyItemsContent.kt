/*
 * Composes one entry of a lazy list of domain blocks by index and picks the widget by block
 * subtype. A driver block becomes an OccurrenceDetails row with its selection flag and callbacks.
 * An occurrence block becomes a CardSection carousel, with the show-more and card callbacks passed
 * through unchanged.
 */
package cards

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.domain.DomainBlock
import app.domain.DomainBlock.DriverBlock2
import app.domain.Occurrence2
import app.domain.DomainBlock.OccurrencesBlock2
import pl.zalsavan.stream.presentation.ui.cumain.CuMainOccurrenceActionHandler
import pl.zalsavan.stream.presentation.ui.cumain.OccurrenceDetails

class LazyItemsContent(
    private val items: List<DomainBlock>,
    private val selectedIds: List<String>,
    private val onItemClick: (Occurrence2, String) -> Unit,
    private val onFavorite: (Occurrence2) -> Unit,
    private val onSelect: (Occurrence2) -> Unit,
    private val onRemove: (Occurrence2) -> Unit,
    private val onShowMore: (Occurrence2, String) -> Unit,
    private val onCardClick: (Occurrence2, String) -> Unit,
) {

    @Composable
    operator fun LazyItemScope.invoke(
        index: Int,
    ) {
        val item = items[index]
        // Block subtypes other than these two compose nothing.
        when (item) {
            is DriverBlock2 -> {
                val itemValue = item.driverItem
                // The selection flag is a linear membership test of the driver item's id in
                // selectedIds.
                val isSelected = selectedIds.contains(itemValue.id)
                // Keyed on the callback and the block, so the same handler instance is kept across
                // recompositions until either of them changes.
                val onClick = remember(onItemClick, item) {
                    CuMainOccurrenceActionHandler(onItemClick, item)
                }

                OccurrenceDetails(
                    occurrence = itemValue,
                    isFavorite = isSelected,
                    onInfoClick = onClick,
                    onPlayClick = onFavorite,
                    onRemindClick = onSelect,
                    onFavoriteClick = onRemove,
                )
            }

            is OccurrencesBlock2 -> {
                CardSection(item, onShowMore, onCardClick)
            }
        }
    }
}
