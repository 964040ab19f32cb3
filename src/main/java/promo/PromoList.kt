/*
 * Renders promoted occurrences as a full-size lazy column of ContentItemCard entries followed by a
 * trailing spacer item; item and menu clicks go straight to the caller's callbacks.
 */
package promo

import app.fonts.j_2
import androidx.compose.runtime.Composable
import app.broadcast.ui.ContentItemCard
import domain.Occurrence
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.Modifier

@Composable
fun PromoList(
    promoted: List<Occurrence>,
    activeIndex: Int,
    columnWidth: Int,
    onItemClicked: (Occurrence) -> Unit,
    onMenuClicked: (Occurrence) -> Unit,
) {
    val lazyListState = j_2.d()
    LazyColumn(Modifier.fillMaxSize(), lazyListState) {
        // One card per index with no keys given; the content-type factory returns null for every
        // index, so all cards share one type.
        items(promoted.size, null, PromoListKeyFactory(promoted)) { index ->
            val item = promoted[index]
            val firstVisibleIndex = lazyListState.firstVisibleItemIndex
            val firstVisibleOffset = lazyListState.firstVisibleItemScrollOffset

            // Selected while first visible and scrolled less than 400,
            // or when next after a first item scrolled more than 400.
            val callSelectedItem =
                (firstVisibleIndex == index && firstVisibleOffset < 400) ||
                    (index == firstVisibleIndex + 1 && firstVisibleOffset > 400)

            // The last card gets a quarter of columnWidth as bottom padding, for example 400 gives
            // 100f; all others get 8f.
            val normWidth = if (index == promoted.lastIndex) {
                (columnWidth / 4).toFloat()
            } else {
                8f
            }

            ContentItemCard(
                item = item,
                width = columnWidth,
                isAvailable = item.isAvailableNow,
                bottomPadding = normWidth,
                onItemClicked = onItemClicked,
                onMenuClicked = onMenuClicked,
            )
        }

        // The spacer has a null key and content type and always comes after the cards.
        item(null, null, PromoComposables.itemContentLambda)
    }
}
