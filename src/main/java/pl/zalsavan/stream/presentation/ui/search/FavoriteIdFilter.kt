/*
 * Keeps an occurrence only when its id is in the favourite id list.
 */
package pl.zalsavan.stream.presentation.ui.search

import domain.Occurrence

internal class FavoriteIdFilter(private val favoriteIds: List<String>) : (Occurrence) -> Boolean {

    override fun invoke(item: Occurrence) = item.id in favoriteIds
}
