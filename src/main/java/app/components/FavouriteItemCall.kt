package app.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.domain.Occurrence2

/**
 * [FavouriteItem] as compiled item code calls it (app.favourites.FavouriteItemsLambda), with the
 * composer and its change flags: the item runs as a composable lambda in that composer.
 */
fun FavouriteItem(
    item: Occurrence2,
    onClick: (Occurrence2) -> Unit,
    onMenuClick: (Occurrence2) -> Unit,
    composer: Composer,
    changed: Int,
) {
    val content: @Composable () -> Unit = { FavouriteItem(item, onClick, onMenuClick) }
    // A composable lambda is compiled to a function of the composer and its change flags.
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    (content as (Composer, Int) -> Unit)(composer, changed)
}
