/*
 * Gives the combine operator a fresh, null-filled array with one slot per source flow.
 */
package app.favourites

import kotlinx.coroutines.flow.Flow
import kotlin.jvm.internal.Lambda

class CombineArrayFactory(val flows: Array<Flow<*>>) : Lambda<Array<Any?>>(0), () -> Array<Any?> {
  override fun invoke(): Array<Any?> = arrayOfNulls(flows.size)
}
