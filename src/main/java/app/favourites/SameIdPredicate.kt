/*
 * Matches an occurrence whose id exactly equals the given id; removeAll uses it to pick the items
 * to drop.
 */
package app.favourites

import app.domain.Occurrence
import kotlin.jvm.internal.Lambda

class SameIdPredicate(val id: String) : Lambda<Boolean>(1), (Occurrence) -> Boolean {
  override operator fun invoke(p1: Occurrence): Boolean = p1.id == id
}
