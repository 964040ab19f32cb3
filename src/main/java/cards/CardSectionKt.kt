/*
 * Renders one occurrences block as an overline title above a horizontally scrolling row of cards.
 * Each card's content comes from RowItemsContent, and both click callbacks are forwarded along
 * with the block.
 */
package cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.domain.Occurrence2
import app.domain.DomainBlock.OccurrencesBlock2

@Composable
fun CardSection(
    item: OccurrencesBlock2,
    onShowMore: (Occurrence2, String) -> Unit,
    onCardClick:(Occurrence2, String) -> Unit
) {

    Column {

        Text(
                text = item.title,
                modifier = Modifier.padding(start = 16.dp),
                style = MaterialTheme.typography.overline,
        )
        Spacer(modifier = Modifier.height(8.dp))
        LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // There is one lazy slot per occurrence. ItemTypeLambda returns null for every index,
            // so all cards share a single content type.
            items(
                count = item.items.size,
                contentType = ItemTypeLambda(item.items),
                itemContent = { index ->
                    with(RowItemsContent(item.items, onShowMore, item, onCardClick)) { invoke(index) }
                }
            )
        }
    }
}
