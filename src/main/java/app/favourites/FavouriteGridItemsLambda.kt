/*
 * Renders one cell of a lazy grid of favourites. For the given index it draws a FavouriteItem
 * wired to an open action and a sheet action. Compose can skip the cell when its change flags
 * allow.
 */
package app.favourites

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import app.components.FavouriteItem
import app.domain.Occurrence
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import pl.zalsavan.stream.presentation.ui.profile.favorites.FavouritesFragment.FavouritesAction
import pl.zalsavan.stream.presentation.ui.profile.favorites.FavouriteItemOpen
import pl.zalsavan.stream.presentation.ui.profile.favorites.OpenFavouriteSheetAction

class FavouriteGridItemsLambda(
    val items: List<Occurrence>,
    val onItemClick: (FavouritesAction) -> Unit,
    val scope: CoroutineScope,
    val favouriteState: f0.e3_2
) : Lambda<Unit>(4), (LazyGridItemScope, Int, Composer, Int) -> Unit {

  override fun invoke(
      p1: LazyGridItemScope,
      p2: Int,
      p3: Composer,
      p4: Int
  ) {
    // Change flags of the item scope and the index
    var changed = p4
    // When bits 0xe of the incoming flags are zero, the state of the item scope is unknown, so the
    // Composer is asked and the result is recorded as 4 (changed) or 2 (same).
    if ((p4 and 0xe) == 0) {
      changed = (if (p3.changed(p1)) 4 else 2) or p4
    }
    // Bits 0x70 do the same for the index: 32 if it changed, 16 if not.
    if ((p4 and 0x70) == 0) {
      changed = changed or (if (p3.changed(p2)) 32 else 16)
    }
    // The cell is skipped only when the masked flags equal 146 and the composer allows skipping.
    // For example, 2 plus 16 gives 18, so bit 128 must also arrive in p4.
    if ((changed and 0x2db) == 146 && p3.skipping) {
      p3.skipToGroupEnd()
    } else {
      // items[p2] throws if the grid reports more cells than items holds, so the grid's count must
      // match this list.
      val item = items[p2]
      FavouriteItem(
          item,
          FavouriteItemOpen(onItemClick, item),
          OpenFavouriteSheetAction(
              favouriteState,
              onItemClick,
              scope,
              item
          ),
          p3,
          8,
      )
    }
  }
}
