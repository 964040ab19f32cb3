/*
 * Returns null for every index after reading items[p1], which throws when the index is out of
 * range.
 */
package app.favourites

import app.domain.Occurrence
import kotlin.jvm.internal.Lambda

class ItemTypeLambda(val items: List<Occurrence>) : Lambda<Any?>(1), (Int) -> Any? {
  override fun invoke(p1: Int): Any? {
    items[p1]
    return null
  }
}
