package pl.zalsavan.stream.presentation.ui.profile.favorites

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

/*
 * The favourites list's and grid's items with their content as compiled item lambdas
 * (app.favourites.FavouriteItemsLambda, FavouriteGridItemsLambda): each item calls its lambda with
 * the composer; no change flags are passed, so the lambda compares its scope and index itself.
 */

internal fun LazyListScope.items(
    count: Int,
    contentType: (Int) -> Any?,
    itemContent: (LazyItemScope, Int, Composer, Int) -> Unit,
) = items(count, contentType = contentType) { index -> itemContent(this, index, currentComposer, 0) }

internal fun LazyGridScope.items(
    count: Int,
    contentType: (Int) -> Any?,
    itemContent: (LazyGridItemScope, Int, Composer, Int) -> Unit,
) = items(count, contentType = contentType) { index -> itemContent(this, index, currentComposer, 0) }
